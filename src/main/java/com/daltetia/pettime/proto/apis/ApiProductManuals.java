/*
 * Builds the ProductManuals request, whose only pair is option. load first runs get, which stores
 * callback, context and caller, then passes them and the UpdateOne to ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiProductManuals extends ApiUpdate {

	public UpdateOne get(Context context, Object from, String callback,
			String option) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne(
				"ProductManuals",
				new String[][] {
						{ "option", option },
				});
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback,
			String option) {
		UpdateOne one = get(context, from, callback, option);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	/**
	 * Sets the option with null callback, context and caller, and returns this for chaining.
	 */
	public ApiProductManuals set(String option) {
		get(null, null, null, option);
		return this;
	}
}
