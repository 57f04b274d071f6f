/* Stand-in for the yixia video recorder SDK and its demo: string checks; written from the app's callers. */
package com.yixia.camera.util;

public class StringUtils {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
