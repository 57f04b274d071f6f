/*
 * Builds the "MLogin" request from phone, password and device, in two overloads that differ only
 * in whether a cid pair is included. Both get methods put the callback name, context and parent on
 * this object and wrap the pairs with initUpdateOne. Both load methods build the request through
 * the matching get and then hand the single request to ApiManager.Load, reading back the context
 * and parent that get stored.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMLogin extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String phone,String password,String device,String cid) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MLogin", new String[][]{new String[]{"phone",phone},new String[]{"password",password},new String[]{"device",device},new String[]{"cid",cid}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String phone,String password,String device,String cid) {
		UpdateOne updateOne=get(context, tag, callbackmethod,phone,password,device,cid);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	/**
	 * Passes null for context, tag and callback, ignores the built request and returns this for
	 * chaining.
	 */
	public  ApiMLogin set(String phone,String password,String device,String cid) {
		get(null, null, null,phone,password,device,cid);
		return this;
	}

	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String phone,String password,String device) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// This overload leaves out the cid pair entirely instead of sending it with a null value.
		UpdateOne updateOne=new UpdateOne("MLogin", new String[][]{new String[]{"phone",phone},new String[]{"password",password},new String[]{"device",device}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String phone,String password,String device) {
		UpdateOne updateOne=get(context, tag, callbackmethod,phone,password,device);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMLogin set(String phone,String password,String device) {
		get(null, null, null,phone,password,device);
		return this;
	}
}
