/*
 * Stand-in for the Getui push SDK's PushManager, written from the app's callers. No network:
 * initialize() gives this install a client id (kept in the shared preferences "igexin_push") and
 * hands it to the app the way the SDK does, as a broadcast inside the app's package with action
 * "com.igexin.sdk.action.<PUSH_APPID meta-data>" ("com.igexin.sdk.action" without that
 * meta-data) and extras action=10002, clientid=<id>. sendFeedbackMessage() only checks and
 * logs the receipt.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushManager {
	private static final PushManager INSTANCE = new PushManager();
	private String clientId;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		SharedPreferences sp = app.getSharedPreferences("igexin_push", Context.MODE_PRIVATE);
		clientId = sp.getString("clientid", null);
		if (clientId == null) {
			clientId = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("clientid", clientId).commit();
		}
		final Intent intent = new Intent(action(app));
		intent.setPackage(app.getPackageName());
		intent.putExtra("action", 10002);
		intent.putExtra("clientid", clientId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				app.sendBroadcast(intent);
			}
		});
	}

	/** Receipt for a delivered message; false before initialize() or for a malformed receipt. */
	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		if (clientId == null || taskid == null || taskid.length() == 0 || messageid == null
				|| messageid.length() == 0 || actionid < 90001 || actionid > 90999)
			return false;
		Log.d("PushManager", "feedback " + taskid + "/" + messageid + " " + actionid);
		return true;
	}

	private static String action(Context app) {
		try {
			ApplicationInfo ai = app.getPackageManager().getApplicationInfo(app.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = ai.metaData;
			if (meta != null && meta.get("PUSH_APPID") != null)
				return "com.igexin.sdk.action." + meta.get("PUSH_APPID");
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "com.igexin.sdk.action";
	}
}
