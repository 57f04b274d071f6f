/* Stand-in for the andbase library's AbRequestParams: text and file parameters of a request, kept
 * in the order they were put; written from the app's callers. */
package com.ab.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class AbRequestParams {

	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
	private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

	public void put(String key, String value) {
		urlParams.put(key, value == null ? "" : value);
	}

	public void put(String key, int value) {
		put(key, String.valueOf(value));
	}

	public void put(String key, double value) {
		put(key, String.valueOf(value));
	}

	public void put(String key, File file) {
		if (file != null) {
			fileParams.put(key, file);
		}
	}

	Map<String, String> getUrlParams() {
		return urlParams;
	}

	Map<String, File> getFileParams() {
		return fileParams;
	}
}
