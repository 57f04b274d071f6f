/* Stand-in for the andbase library's AbHttpResponseListener: the callbacks every AbHttpUtil request
 * reports to, all on the main thread; written from the app's callers. */
package com.ab.http;

public abstract class AbHttpResponseListener {

	public void onStart() {
	}

	public void onFinish() {
	}

	public void onFailure(int statusCode, String content, Throwable error) {
	}

	public void onProgress(long bytesWritten, long totalSize) {
	}
}
