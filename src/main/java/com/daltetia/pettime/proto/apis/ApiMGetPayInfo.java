/*
 * Builds the "MGetPayInfo" request either with id and tb pairs or with no parameters. get puts the
 * callback name, context and parent on this object and passes the UpdateOne through initUpdateOne.
 * load calls the matching get and then submits the single request with ApiManager.Load, using the
 * context and parent read back from this object.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGetPayInfo extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String id,String tb) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// The pairs go in as id then tb; a null argument still produces its pair, with a null
		// value.
		UpdateOne updateOne=new UpdateOne("MGetPayInfo", new String[][]{new String[]{"id",id},new String[]{"tb",tb}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String id,String tb) {
		UpdateOne updateOne=get(context, tag, callbackmethod,id,tb);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMGetPayInfo set(String id,String tb) {
		get(null, null, null,id,tb);
		return this;
	}

	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		UpdateOne updateOne=new UpdateOne("MGetPayInfo", new String[0][]);
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod) {
		UpdateOne updateOne=get(context, tag, callbackmethod);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMGetPayInfo set() {
		get(null, null, null);
		return this;
	}
}
