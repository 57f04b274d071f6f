/*
 * Builds the "MGetTurnInstitute" request, either with one id pair or with none. get records the
 * callback, context and parent on this object and returns the UpdateOne after initUpdateOne. load
 * depends on get running first, since it fetches the context and parent back through getContext()
 * and getParent() for ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGetTurnInstitute extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String id) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MGetTurnInstitute", new String[][]{new String[]{"id",id}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String id) {
		UpdateOne updateOne=get(context, tag, callbackmethod,id);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMGetTurnInstitute set(String id) {
		get(null, null, null,id);
		return this;
	}

	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// new String[0][] leaves the parameter list empty, so no id pair is sent at all.
		UpdateOne updateOne=new UpdateOne("MGetTurnInstitute", new String[0][]);
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod) {
		UpdateOne updateOne=get(context, tag, callbackmethod);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMGetTurnInstitute set() {
		get(null, null, null);
		return this;
	}
}
