/*
 * Builds the "MGetReport" request from id, day and type strings. load first calls get, which
 * stores the callback, context and parent and wraps the three pairs, and then queues the result
 * with ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGetReport extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String id,String day,String type) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MGetReport", new String[][]{new String[]{"id",id},new String[]{"day",day},new String[]{"type",type}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String id,String day,String type) {
		UpdateOne updateOne=get(context, tag, callbackmethod,id,day,type);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	/**
	 * Passes null for context, tag and callback and returns this, so the built request itself is
	 * discarded.
	 */
	public  ApiMGetReport set(String id,String day,String type) {
		get(null, null, null,id,day,type);
		return this;
	}
}
