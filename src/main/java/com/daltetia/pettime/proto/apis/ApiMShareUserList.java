/*
 * Builds the MShareUserList request with one id pair. load submits it through ApiManager.Load,
 * using the context and caller that get has just recorded via the inherited setters.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMShareUserList extends ApiUpdate {

	public UpdateOne get(Context context, Object from, String callback,
			String id) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne("MShareUserList",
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
	 * Resets the stored callback, context and caller to null.
	 */
	public ApiMShareUserList set(String id) {
		get(null, null, null, id);
		return this;
	}
}
