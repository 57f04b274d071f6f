/*
 * Builds and sends one API request named "sVersion" that carries a version and a platform string.
 * `get` records the method name, context and parent on the inherited `ApiUpdate` state and wraps
 * the parameters. `load` calls `get`, then submits the result through `ApiManager.Load`. `set`
 * fills in the parameters and returns this object so calls can be chained.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApisVersion extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String apiName,
			String version, String platform) {
		setMethod(apiName);
		setContext(context);
		setParent(parent);
		UpdateOne one = new UpdateOne("sVersion", new String[][] {
				new String[] { "version", version },
				new String[] { "platform", platform } });
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object parent, String apiName,
			String version, String platform) {
		UpdateOne one = get(context, parent, apiName, version, platform);
		// This reads the context and parent back from the inherited state, so it relies on the
		// `get` call just above having stored them.
		ApiManager.Load(getContext(), getParent(), new UpdateOne[] { one });
		return one;
	}

	public ApisVersion set(String version, String platform) {
		get(null, null, null, version, platform);
		return this;
	}
}
