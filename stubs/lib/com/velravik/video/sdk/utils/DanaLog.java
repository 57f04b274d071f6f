/* Stand-in for the device SDK's DanaLog: debug logging, handed on to android.util.Log. */
package com.velravik.video.sdk.utils;

import android.util.Log;

public class DanaLog {
	private static final String TAG = "Velravik";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
