/*
 * Builds the MUpateDevice request from an id and a name, both passed as strings in that order.
 * load runs get to record callback, context and caller, then gives them with the UpdateOne to
 * ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUpateDevice extends ApiUpdate {

	public UpdateOne get(Context context, Object from, String callback,
			String id, String name) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne("MUpateDevice",
				new String[][] { { "id", id }, { "name", name }, });
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback,
			String id, String name) {
		UpdateOne one = get(context, from, callback, id, name);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	/**
	 * Uses null callback, context and caller, then returns this.
	 */
	public ApiMUpateDevice set(String id, String name) {
		get(null, null, null, id, name);
		return this;
	}
}
