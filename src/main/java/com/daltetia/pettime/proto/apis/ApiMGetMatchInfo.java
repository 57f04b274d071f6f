/*
 * Builds the "MGetMatchInfo" request, either with a type pair or with no parameters. get records
 * the callback, context and parent on this object and returns the UpdateOne after initUpdateOne.
 * load relies on that order: it calls get first, then reads the stored context and parent to hand
 * a one-element array to ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGetMatchInfo extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String type) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MGetMatchInfo", new String[][]{new String[]{"type",type}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String type) {
		UpdateOne updateOne=get(context, tag, callbackmethod,type);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMGetMatchInfo set(String type) {
		get(null, null, null,type);
		return this;
	}

	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MGetMatchInfo", new String[0][]);
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod) {
		// This overload sends the request with an empty parameter array, so the server receives no
		// type value.
		UpdateOne updateOne=get(context, tag, callbackmethod);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMGetMatchInfo set() {
		get(null, null, null);
		return this;
	}
}
