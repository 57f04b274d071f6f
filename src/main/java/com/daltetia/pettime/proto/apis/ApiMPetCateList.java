/*
 * Builds the "MPetCateList" request, either with one parameter or with none. get records the
 * callback, context and parent on this object and returns the UpdateOne after initUpdateOne. load
 * calls get first and then reads the stored context and parent back to pass a one-element array to
 * ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMPetCateList extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String mparent) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// The Java argument is mparent, but the key sent in the request is "parent".
		UpdateOne updateOne=new UpdateOne("MPetCateList", new String[][]{new String[]{"parent",mparent}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String mparent) {
		UpdateOne updateOne=get(context, tag, callbackmethod,mparent);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMPetCateList set(String mparent) {
		get(null, null, null,mparent);
		return this;
	}

	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// An empty parameter array means no "parent" key is sent at all, which differs from
		// sending it with a null value.
		UpdateOne updateOne=new UpdateOne("MPetCateList", new String[0][]);
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod) {
		UpdateOne updateOne=get(context, tag, callbackmethod);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMPetCateList set() {
		get(null, null, null);
		return this;
	}
}
