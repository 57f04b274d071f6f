/* Stand-in for the yixia video recorder SDK and its demo: device checks; written from the app's callers. */
package com.yixia.camera.util;

import android.os.Build;

public class DeviceUtils {
	public static boolean hasJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}
}
