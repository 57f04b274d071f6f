/*
 * Builds and sends one "setEnterTime" request with an id and a number. `get` stores the method,
 * context and parent on the inherited `ApiUpdate` state and wraps both values as string pairs.
 * `load` calls `get` and passes the single request to `ApiManager.Load`. `set` rebuilds the
 * parameters with null context and returns this object.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApisetEnterTime extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String apiName,
			String id, Double num) {
		setMethod(apiName);
		setContext(context);
		setParent(parent);
		UpdateOne one = new UpdateOne("setEnterTime", new String[][] {
				new String[] { "id", id },
				new String[] { "num", Util.number2String(num) } });
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object parent, String apiName,
			String id, Double num) {
		UpdateOne one = get(context, parent, apiName, id, num);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { one });
		return one;
	}

	public ApisetEnterTime set(String id, Double num) {
		get(null, null, null, id, num);
		return this;
	}
}
