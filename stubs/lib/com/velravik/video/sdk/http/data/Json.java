/* Stand-in for the device SDK's Json helper: JSON to objects, handed on to Gson. Written from BaseResponse. */
package com.velravik.video.sdk.http.data;

import com.google.gson.Gson;

public class Json {
	private static final Json INSTANCE = new Json();
	private Gson gson = new Gson();

	public static Json get() {
		return INSTANCE;
	}

	public <T> T toObject(String json, Class<T> claxx) {
		return gson.fromJson(json, claxx);
	}
}
