/*
 * Builds MPetCateListForPage requests, either with one parent pair or with no parameters. Each get
 * stores callback, context and caller through the inherited setters, then wraps the name and its
 * pairs in an UpdateOne. Each load runs get first, then passes the stored context and caller with
 * that UpdateOne to ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMPetCateListForPage extends ApiUpdate {

	public UpdateOne get(Context context, Object from, String callback,
			String parent) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne(
				"MPetCateListForPage",
				new String[][] {
						{ "parent", parent },
				});
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback,
			String parent) {
		UpdateOne one = get(context, from, callback, parent);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	public ApiMPetCateListForPage set(String parent) {
		get(null, null, null, parent);
		return this;
	}

	/**
	 * Same request with an empty pair array, so the UpdateOne holds no parent key at all rather
	 * than a parent pair with a null value.
	 */
	public UpdateOne get(Context context, Object from, String callback) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		UpdateOne one = new UpdateOne(
				"MPetCateListForPage",
				new String[][] {});
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback) {
		UpdateOne one = get(context, from, callback);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	public ApiMPetCateListForPage set() {
		get(null, null, null);
		return this;
	}

	
}
