/*
 * Builds MRegist requests from phone, code, password and device, plus cid and eid in the longer
 * overloads. Both get overloads store callback, context and caller before building the UpdateOne.
 * Each load calls its matching get before ApiManager.Load, which is given those stored values.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMRegist extends ApiUpdate {

	/**
	 * Pairs go in the order phone, code, password, device, cid, eid; a null argument is still
	 * added as a pair with a null value.
	 */
	public UpdateOne get(Context context, Object from, String callback,
			String phone, String code, String password, String device,
			String cid, String eid) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne("MRegist",
				new String[][] { { "phone", phone }, { "code", code },
						{ "password", password }, { "device", device },
						{ "cid", cid }, { "eid", eid }, });
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback,
			String phone, String code, String password, String device,
			String cid, String eid) {
		UpdateOne one = get(context, from, callback, phone, code, password,
				device, cid, eid);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	public ApiMRegist set(String phone, String code, String password,
			String device, String cid, String eid) {
		get(null, null, null, phone, code, password, device, cid, eid);
		return this;
	}

	/**
	 * Four-field form: cid and eid are absent from the pair array, not present with null values.
	 */
	public UpdateOne get(Context context, Object from, String callback,
			String phone, String code, String password, String device) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne("MRegist",
				new String[][] { { "phone", phone }, { "code", code },
						{ "password", password }, { "device", device }, });
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback,
			String phone, String code, String password, String device) {
		UpdateOne one = get(context, from, callback, phone, code, password,
				device);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	public ApiMRegist set(String phone, String code, String password,
			String device) {
		get(null, null, null, phone, code, password, device);
		return this;
	}
}
