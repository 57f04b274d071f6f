/*
 * Builds MUpdateUser requests in two shapes: a full profile of eight strings plus a numeric age,
 * or just nickName, headImg and age. In both, age comes in as a Double and is turned into a string
 * by Util.number2String, while the other values are paired as given. Each load calls the matching
 * get first, so ApiManager.Load receives the stored context and caller.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMUpdateUser extends ApiUpdate {

	/**
	 * lat and lng are strings here, not numbers, so any coordinate formatting happens before this
	 * call; only age is converted.
	 */
	public UpdateOne get(Context context, Object from, String callback,
			String nickName, String headImg, String sex, String imgs,
			String remark, String lat, String lng, String location, Double age) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne("MUpdateUser",
				new String[][] { { "nickName", nickName },
						{ "headImg", headImg }, { "sex", sex },
						{ "imgs", imgs }, { "remark", remark },
						{ "lat", lat }, { "lng", lng },
						{ "location", location },
						{ "age", Util.number2String(age) }, });
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback,
			String nickName, String headImg, String sex, String imgs,
			String remark, String lat, String lng, String location, Double age) {
		UpdateOne one = get(context, from, callback, nickName, headImg, sex,
				imgs, remark, lat, lng, location, age);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	public ApiMUpdateUser set(String nickName, String headImg, String sex,
			String imgs, String remark, String lat, String lng, String location,
			Double age) {
		get(null, null, null, nickName, headImg, sex, imgs, remark, lat, lng,
				location, age);
		return this;
	}

	/**
	 * Short form: sex, imgs, remark, lat, lng and location are absent from the pair array rather
	 * than present with null values.
	 */
	public UpdateOne get(Context context, Object from, String callback,
			String nickName, String headImg, Double age) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne("MUpdateUser",
				new String[][] { { "nickName", nickName },
						{ "headImg", headImg },
						{ "age", Util.number2String(age) }, });
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback,
			String nickName, String headImg, Double age) {
		UpdateOne one = get(context, from, callback, nickName, headImg, age);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	public ApiMUpdateUser set(String nickName, String headImg, Double age) {
		get(null, null, null, nickName, headImg, age);
		return this;
	}
}
