/*
 * Builds the MProductInfo2 request with a single id pair. get records callback, context and caller
 * before creating the UpdateOne, and load depends on that order when it reads them back for
 * ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMProductInfo2 extends ApiUpdate {

	public UpdateOne get(Context context, Object from, String callback,
			String id) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne("MProductInfo2",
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
	 * Returns this, not the UpdateOne, so it can be chained.
	 */
	public ApiMProductInfo2 set(String id) {
		get(null, null, null, id);
		return this;
	}
}
