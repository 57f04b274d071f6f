/*
 * Builds the MReport2 request from a numeric type, converted with Util.number2String, and a string
 * id. get stores callback, context and caller first, and load reuses them when handing the
 * UpdateOne to ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMReport2 extends ApiUpdate {

	public UpdateOne get(Context context, Object from, String callback,
			Double type, String id) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne("MReport2",
				new String[][] { { "type", Util.number2String(type) }, { "id", id }, });
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback,
			Double type, String id) {
		UpdateOne one = get(context, from, callback, type, id);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	/**
	 * Returns this for chaining; callback, context and caller are set to null.
	 */
	public ApiMReport2 set(Double type, String id) {
		get(null, null, null, type, id);
		return this;
	}
}
