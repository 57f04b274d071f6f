/*
 * Prepares the "MGetCatRegist" request with an id or with no parameters. Each get writes the
 * callback name, context and parent to this object and returns what initUpdateOne makes of the new
 * UpdateOne. Each load builds the request through the matching get and then submits it via
 * ApiManager.Load, reading the context and parent back from this object.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGetCatRegist extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String id) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MGetCatRegist", new String[][]{new String[]{"id",id}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String id) {
		UpdateOne updateOne=get(context, tag, callbackmethod,id);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	/**
	 * Passes nulls for context, tag and callback, ignores the returned request and returns this
	 * for chaining.
	 */
	public  ApiMGetCatRegist set(String id) {
		get(null, null, null,id);
		return this;
	}

	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MGetCatRegist", new String[0][]);
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod) {
		UpdateOne updateOne=get(context, tag, callbackmethod);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMGetCatRegist set() {
		get(null, null, null);
		return this;
	}
}
