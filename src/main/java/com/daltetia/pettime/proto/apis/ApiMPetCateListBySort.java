/*
 * Builds the "MPetCateListBySort" request, either with one parameter or with none. Both get
 * overloads store the callback method, context and parent on this object before initUpdateOne
 * handles the UpdateOne. Both load overloads go through the matching get and then submit the
 * request with ApiManager.Load, using the context and parent read back from this object.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMPetCateListBySort extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String mparent) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// The argument mparent is sent under the key "parent", so a rename on the Java side does
		// not change the request.
		UpdateOne updateOne=new UpdateOne("MPetCateListBySort", new String[][]{new String[]{"parent",mparent}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String mparent) {
		UpdateOne updateOne=get(context, tag, callbackmethod,mparent);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMPetCateListBySort set(String mparent) {
		get(null, null, null,mparent);
		return this;
	}

	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// With new String[0][] the request carries no "parent" key at all.
		UpdateOne updateOne=new UpdateOne("MPetCateListBySort", new String[0][]);
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod) {
		UpdateOne updateOne=get(context, tag, callbackmethod);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMPetCateListBySort set() {
		get(null, null, null);
		return this;
	}
}
