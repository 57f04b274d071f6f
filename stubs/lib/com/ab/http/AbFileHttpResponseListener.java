/* Stand-in for the andbase library's AbFileHttpResponseListener: AbHttpUtil saves the response
 * body to download/<package>/files/<MD5 of the URL><extension of the server's file name> on external
 * storage and hands that file on; written from the app's callers. */
package com.ab.http;

import java.io.File;

public abstract class AbFileHttpResponseListener extends AbHttpResponseListener {

	private final String url;

	public AbFileHttpResponseListener(String url) {
		this.url = url;
	}

	String getUrl() {
		return url;
	}

	public abstract void onSuccess(int statusCode, File file);
}
