/*
 * Builds the "MForgetPassword" request from phone, code, password and device, in two overloads
 * that differ only in whether a cid pair is added. Both get methods store the callback name,
 * context and parent on this object before wrapping the pairs with initUpdateOne. Both load
 * methods run the matching get and then pass the single request to ApiManager.Load, using the
 * context and parent that get just stored.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMForgetPassword extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String phone,String code,String password,String device,String cid) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MForgetPassword", new String[][]{new String[]{"phone",phone},new String[]{"code",code},new String[]{"password",password},new String[]{"device",device},new String[]{"cid",cid}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String phone,String code,String password,String device,String cid) {
		UpdateOne updateOne=get(context, tag, callbackmethod,phone,code,password,device,cid);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	/**
	 * Passes null for context, tag and callback, drops the built request and returns this, so
	 * calls can be chained.
	 */
	public ApiMForgetPassword set(String phone,String code,String password,String device,String cid) {
		get(null, null, null,phone,code,password,device,cid);
		return this;
	}

	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String phone,String code,String password,String device) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// Without cid, that pair is left out of the array entirely rather than sent with a null
		// value.
		UpdateOne updateOne=new UpdateOne("MForgetPassword", new String[][]{new String[]{"phone",phone},new String[]{"code",code},new String[]{"password",password},new String[]{"device",device}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String phone,String code,String password,String device) {
		UpdateOne updateOne=get(context, tag, callbackmethod,phone,code,password,device);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public ApiMForgetPassword set(String phone,String code,String password,String device) {
		get(null, null, null,phone,code,password,device);
		return this;
	}
}
