/*
 * Builds and sends the "MFeedNow2" request with an id and a number. get records the callback,
 * context and parent on this object and wraps the parameter pairs with initUpdateOne, and load
 * calls get and then queues the result with ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMFeedNow2 extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String id,Double num) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// num is a Double, so Util.number2String turns it into text, because every parameter pair
		// holds only strings.
		UpdateOne updateOne=new UpdateOne("MFeedNow2", new String[][]{new String[]{"id",id},new String[]{"num", Util.number2String(num)}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String id,Double num) {
		UpdateOne updateOne=get(context, tag, callbackmethod,id,num);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public ApiMFeedNow2 set(String id,Double num) {
		get(null, null, null,id,num);
		return this;
	}
}
