/*
 * Builds the MReport request, whose single type value arrives as a Double and is turned into text
 * by Util.number2String before being paired. load then submits it through ApiManager.Load with the
 * context and caller stored by get.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMReport extends ApiUpdate {

	public UpdateOne get(Context context, Object from, String callback,
			Double type) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne("MReport",
				new String[][] { { "type", Util.number2String(type) }, });
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback,
			Double type) {
		UpdateOne one = get(context, from, callback, type);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	public ApiMReport set(Double type) {
		get(null, null, null, type);
		return this;
	}
}
