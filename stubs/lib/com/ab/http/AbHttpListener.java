/* Stand-in for the andbase library's AbHttpListener: a plain result callback (a list on success,
 * a message on failure) for helper classes that wrap AbHttpUtil; written from the app's callers. */
package com.ab.http;

import java.util.List;

public abstract class AbHttpListener {

	public void onSuccess(List<?> list) {
	}

	public void onFailure(String content) {
	}
}
