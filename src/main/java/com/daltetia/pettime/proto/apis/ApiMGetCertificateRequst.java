/*
 * Builds the "MGetCertificateRequst" request with a single id pair or with an empty parameter
 * list. The get overloads set the callback method, context and parent on this object before
 * initUpdateOne processes the UpdateOne. The load overloads reuse get and then send the one
 * request through ApiManager.Load, taking the context and parent back from this object.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGetCertificateRequst extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String id) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MGetCertificateRequst", new String[][]{new String[]{"id",id}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String id) {
		UpdateOne updateOne=get(context, tag, callbackmethod,id);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMGetCertificateRequst set(String id) {
		get(null, null, null,id);
		return this;
	}

	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// The zero-length array means the request carries no id pair, as opposed to an id pair
		// whose value is null.
		UpdateOne updateOne=new UpdateOne("MGetCertificateRequst", new String[0][]);
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod) {
		UpdateOne updateOne=get(context, tag, callbackmethod);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMGetCertificateRequst set() {
		get(null, null, null);
		return this;
	}
}
