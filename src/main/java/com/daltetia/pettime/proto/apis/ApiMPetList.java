/*
 * Builds the MPetList request carrying one userId pair. load submits it with ApiManager.Load,
 * using the context and caller that get has just stored in the inherited state.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMPetList extends ApiUpdate {

	public UpdateOne get(Context context, Object from, String callback,
			String userId) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne("MPetList",
				new String[][] { { "userId", userId }, });
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback,
			String userId) {
		UpdateOne one = get(context, from, callback, userId);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	/**
	 * Passes null for callback, context and caller, so those stored values are reset to null;
	 * returns this for chaining.
	 */
	public ApiMPetList set(String userId) {
		get(null, null, null, userId);
		return this;
	}
}
