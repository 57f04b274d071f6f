/*
 * Builds the "MGetFeedAuto2" request carrying one id pair. load calls get to store the callback,
 * context and parent and build the UpdateOne, then queues it with ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGetFeedAuto2 extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String id) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MGetFeedAuto2", new String[][]{new String[]{"id",id}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String id) {
		UpdateOne updateOne=get(context, tag, callbackmethod,id);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	/**
	 * Passes nulls for the first three arguments and returns this, discarding the request.
	 */
	public  ApiMGetFeedAuto2 set(String id) {
		get(null, null, null,id);
		return this;
	}
}
