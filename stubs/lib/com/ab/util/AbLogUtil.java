/* Stand-in for the andbase library's AbLogUtil: debug logging tagged with the caller's class name;
 * written from the app's callers. */
package com.ab.util;

import android.util.Log;

public class AbLogUtil {

	public static void d(Class<?> clazz, String msg) {
		Log.d(clazz.getSimpleName(), String.valueOf(msg));
	}
}
