/*
 * Builds MTurnInstitute requests either with image, type and id pairs or with none. Each get sets
 * callback, context and caller before building the UpdateOne. Each load calls the matching get, so
 * ApiManager.Load receives those stored values.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMTurnInstitute extends ApiUpdate {

	public UpdateOne get(Context context, Object from, String callback,
			String image, String type, String id) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		// Pair order is image, type, id; all three are passed through unchanged as strings.
		UpdateOne one = new UpdateOne("MTurnInstitute",
				new String[][] { { "image", image }, { "type", type },
						{ "id", id }, });
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback,
			String image, String type, String id) {
		UpdateOne one = get(context, from, callback, image, type, id);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	public ApiMTurnInstitute set(String image, String type, String id) {
		get(null, null, null, image, type, id);
		return this;
	}

	public UpdateOne get(Context context, Object from, String callback) {
		setMethod(callback);
		setContext(context);
		setParent(from);
		// Empty pair array: none of image, type or id appears in this UpdateOne.
		UpdateOne one = new UpdateOne("MTurnInstitute",
				new String[][] {});
		return initUpdateOne(one);
	}

	public UpdateOne load(Context context, Object from, String callback) {
		UpdateOne one = get(context, from, callback);
		ApiManager.Load(getContext(), getParent(), one);
		return one;
	}

	public ApiMTurnInstitute set() {
		get(null, null, null);
		return this;
	}
}
