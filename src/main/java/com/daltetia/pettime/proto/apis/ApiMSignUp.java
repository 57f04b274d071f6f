/*
 * Builds MSignUp requests either from thirty-one string fields or with no parameters at all. The
 * long get records callback, context and caller, then copies every field into a name/value pair
 * whose key matches the parameter name. load forwards all arguments to that get in the same order
 * and submits the result with ApiManager.Load. set does the same without a context or callback.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMSignUp extends ApiUpdate {

	/**
	 * All parameters are plain strings, including dates, images, type and kind, so callers must
	 * format them beforehand. No value is checked or converted here, and a null argument still
	 * produces a pair.
	 */
	public UpdateOne get(Context context, Object from, String callback,
			String catName, String certificateNo, String birthday,
			String sex, String eyeColor, String bodyColorDes,
			String featherLenth, String catImage1, String catImage2,
			String catImage3, String sire, String dam, String breedName,
			String pothunter, String pothunterEmail, String pothunterPhone,
			String pothunterAddress, String club, String matchAddress,
			String matchDate, String area, String group, String special,
			String owner, String specialSure, String catCareName,
			String cage, String wcf_match_date, String type, String kind, String id) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		// Keys repeat the parameter spellings exactly, featherLenth and wcf_match_date included,
		// so renaming a parameter must not change its key string.
		UpdateOne one = new UpdateOne("MSignUp",
				new String[][] { { "catName", catName },
						{ "certificateNo", certificateNo },
						{ "birthday", birthday },
						{ "sex", sex },
						{ "eyeColor", eyeColor },
						{ "bodyColorDes", bodyColorDes },
						{ "featherLenth", featherLenth },
						{ "catImage1", catImage1 },
						{ "catImage2", catImage2 },
						{ "catImage3", catImage3 },
						{ "sire", sire },
						{ "dam", dam },
						{ "breedName", breedName },
						{ "pothunter", pothunter },
						{ "pothunterEmail", pothunterEmail },
						{ "pothunterPhone", pothunterPhone },
						{ "pothunterAddress", pothunterAddress },
						{ "club", club },
						{ "matchAddress", matchAddress },
						{ "matchDate", matchDate },
						{ "area", area },
						{ "group", group },
						{ "special", special },
						{ "owner", owner },
						{ "specialSure", specialSure },
						{ "catCareName", catCareName },
						{ "cage", cage }, 
						{ "wcf_match_date", wcf_match_date },
						{ "type", type },
						{ "kind", kind },
						{ "id", id }, });
		return initUpdateOne(one);
	}

	/**
	 * Argument order here has to match the get signature position for position. Because every
	 * field is a String, swapping two of them would still compile.
	 */
	public UpdateOne load(Context context, Object from, String callback,
			String catName, String certificateNo, String birthday,
			String sex, String eyeColor, String bodyColorDes,
			String featherLenth, String catImage1, String catImage2,
			String catImage3, String sire, String dam, String breedName,
			String pothunter, String pothunterEmail, String pothunterPhone,
			String pothunterAddress, String club, String matchAddress,
			String matchDate, String area, String group, String special,
			String owner, String specialSure, String catCareName,
			String cage, String wcf_match_date, String type, String kind, String id) {
		UpdateOne one = get(context, from, callback, catName, certificateNo,
				birthday, sex, eyeColor, bodyColorDes, featherLenth, catImage1,
				catImage2, catImage3, sire, dam, breedName, pothunter,
				pothunterEmail, pothunterPhone, pothunterAddress, club,
				matchAddress, matchDate, area, group, special, owner,
				specialSure, catCareName, cage, wcf_match_date, type, kind, id);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	/**
	 * Builds the same thirty-one pairs with null callback, context and caller, then returns this
	 * so calls can be chained.
	 */
	public ApiMSignUp set(String catName, String certificateNo, String birthday,
			String sex, String eyeColor, String bodyColorDes,
			String featherLenth, String catImage1, String catImage2,
			String catImage3, String sire, String dam, String breedName,
			String pothunter, String pothunterEmail, String pothunterPhone,
			String pothunterAddress, String club, String matchAddress,
			String matchDate, String area, String group, String special,
			String owner, String specialSure, String catCareName,
			String cage, String wcf_match_date, String type, String kind, String id) {
		get(null, null, null, catName, certificateNo, birthday, sex, eyeColor,
				bodyColorDes, featherLenth, catImage1, catImage2, catImage3,
				sire, dam, breedName, pothunter, pothunterEmail, pothunterPhone,
				pothunterAddress, club, matchAddress, matchDate, area, group,
				special, owner, specialSure, catCareName, cage, wcf_match_date, type, kind, id);
		return this;
	}

	/**
	 * Parameterless form: the UpdateOne gets an empty pair array. This is the form that set() and
	 * the three-argument load use.
	 */
	public UpdateOne get(Context context, Object from, String callback) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne("MSignUp",
				new String[][] {});
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback) {
		UpdateOne one = get(context, from, callback);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	public ApiMSignUp set() {
		get(null, null, null);
		return this;
	}
}
