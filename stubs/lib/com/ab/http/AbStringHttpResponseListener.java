/* Stand-in for the andbase library's AbStringHttpResponseListener: receives the response body as
 * text (UTF-8); written from the app's callers. */
package com.ab.http;

public abstract class AbStringHttpResponseListener extends AbHttpResponseListener {

	public abstract void onSuccess(int statusCode, String content);
}
