/*
 * Builds the "MGetCatRange" request, either with one type parameter or with none. get stores the
 * callback, context and parent on this object and hands the UpdateOne to initUpdateOne. load must
 * call get first, because it reads the context and parent back through getContext() and
 * getParent() when it passes the one-element array to ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGetCatRange extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String type) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MGetCatRange", new String[][]{new String[]{"type",type}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String type) {
		UpdateOne updateOne=get(context, tag, callbackmethod,type);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMGetCatRange set(String type) {
		get(null, null, null,type);
		return this;
	}

	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// new String[0][] gives the request an empty parameter list, so no type pair is sent at
		// all.
		UpdateOne updateOne=new UpdateOne("MGetCatRange", new String[0][]);
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod) {
		UpdateOne updateOne=get(context, tag, callbackmethod);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMGetCatRange set() {
		get(null, null, null);
		return this;
	}
}
