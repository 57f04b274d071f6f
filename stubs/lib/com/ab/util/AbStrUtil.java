/* Stand-in for the andbase library's AbStrUtil: string checks; written from the app's callers. */
package com.ab.util;

public class AbStrUtil {

	/** True for null, empty or blank text. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
