/* Stand-in for the device SDK's TelephonyUtil: an id for this phone (the Android id), written from BaseRequest. */
package com.velravik.video.sdk.utils;

import android.content.Context;
import android.provider.Settings;

public class TelephonyUtil {
	public static String getDeviceId(Context context) {
		if (context == null) {
			return null;
		}
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
