/*
 * Builds the "MGetMobileMsg" request from a phone string and a numeric type. get stores the
 * callback, context and parent and wraps the pairs, and load does the same through get before
 * handing the request to ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMGetMobileMsg extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String phone,Double type) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// type is a Double, so Util.number2String turns it into text before it enters the string
		// pair.
		UpdateOne updateOne=new UpdateOne("MGetMobileMsg", new String[][]{new String[]{"phone",phone},new String[]{"type", Util.number2String(type)}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String phone,Double type) {
		UpdateOne updateOne=get(context, tag, callbackmethod,phone,type);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMGetMobileMsg set(String phone,Double type) {
		get(null, null, null,phone,type);
		return this;
	}
}
