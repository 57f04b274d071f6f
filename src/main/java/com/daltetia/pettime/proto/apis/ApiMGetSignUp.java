/*
 * Builds the "MGetSignUp" request with an id pair or with an empty parameter list. Each get stores
 * the callback method, context and parent on this object before initUpdateOne handles the
 * UpdateOne. Each load goes through the matching get and then hands the one-element array to
 * ApiManager.Load, using the context and parent read back from this object.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGetSignUp extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String id) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MGetSignUp", new String[][]{new String[]{"id",id}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String id) {
		UpdateOne updateOne=get(context, tag, callbackmethod,id);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	/**
	 * Sets up the request with nulls for context, tag and callback, and returns this rather than
	 * the request.
	 */
	public  ApiMGetSignUp set(String id) {
		get(null, null, null,id);
		return this;
	}

	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MGetSignUp", new String[0][]);
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod) {
		UpdateOne updateOne=get(context, tag, callbackmethod);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMGetSignUp set() {
		get(null, null, null);
		return this;
	}
}
