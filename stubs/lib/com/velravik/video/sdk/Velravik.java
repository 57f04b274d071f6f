/* Stand-in for the device SDK's entry point Velravik: keeps the application context and hands out the device-cloud Session. */
package com.velravik.video.sdk;

import android.content.Context;

import com.velravik.video.sdk.platform.constant.AppType;
import com.velravik.video.sdk.platform.entity.Session;

public class Velravik {
	private static Context context;

	public static void initialize(Context ctx) {
		Context app = ctx == null ? null : ctx.getApplicationContext();
		context = app != null ? app : ctx;
	}

	public static Context getContext() {
		return context;
	}

	public static Session getSession() {
		return Session.getSession();
	}

	public static AppType getApiType() {
		return Session.getSession().getAppType();
	}
}
