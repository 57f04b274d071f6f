/* Stand-in for the andbase library's AbJsonUtil: JSON to and from objects, handed on to Gson
 * (lenient parsing); written from the app's callers. */
package com.ab.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AbJsonUtil {

	private static final Gson GSON = new GsonBuilder().setLenient().create();

	public static <T> T fromJson(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	public static String toJson(Object src) {
		return GSON.toJson(src);
	}
}
