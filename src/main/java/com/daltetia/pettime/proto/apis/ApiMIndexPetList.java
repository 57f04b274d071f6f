/*
 * Builds the "MIndexPetList" request either with sex, petSex and cateCode pairs or with no
 * parameters. The get overloads store the callback method, context and parent on this object and
 * pass the new UpdateOne through initUpdateOne. The load overloads call the matching get and then
 * send the one request via ApiManager.Load, using the context and parent stored by get.
 */
package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMIndexPetList extends ApiUpdate {
	 
	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod,String sex,String petSex,String cateCode) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// The three pairs are sent in the order sex, petSex, cateCode; a null argument still
		// yields its pair, with a null value.
		UpdateOne updateOne=new UpdateOne("MIndexPetList", new String[][]{new String[]{"sex",sex},new String[]{"petSex",petSex},new String[]{"cateCode",cateCode}});
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod,String sex,String petSex,String cateCode) {
		UpdateOne updateOne=get(context, tag, callbackmethod,sex,petSex,cateCode);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMIndexPetList set(String sex,String petSex,String cateCode) {
		get(null, null, null,sex,petSex,cateCode);
		return this;
	}

	public UpdateOne get(android.content.Context context, Object tag, String callbackmethod) {
		setMethod(callbackmethod);
		setContext(context);
		setParent(tag);
		// The empty array means none of the three filter keys is sent.
		UpdateOne updateOne=new UpdateOne("MIndexPetList", new String[0][]);
		return initUpdateOne(updateOne);
	}

	public UpdateOne load(android.content.Context context, Object tag, String callbackmethod) {
		UpdateOne updateOne=get(context, tag, callbackmethod);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
		return updateOne;
	}

	public  ApiMIndexPetList set() {
		get(null, null, null);
		return this;
	}
}
