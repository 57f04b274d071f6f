/*
 * Builds the MUnbindProduct2 request with a single id pair. get stores callback, context and
 * caller, and load reads them back when passing the UpdateOne to ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUnbindProduct2 extends ApiUpdate {

	public UpdateOne get(Context context, Object from, String callback,
			String id) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne("MUnbindProduct2",
				new String[][] { { "id", id }, });
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback,
			String id) {
		UpdateOne one = get(context, from, callback, id);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	/**
	 * Returns this; the stored callback, context and caller become null.
	 */
	public ApiMUnbindProduct2 set(String id) {
		get(null, null, null, id);
		return this;
	}
}
