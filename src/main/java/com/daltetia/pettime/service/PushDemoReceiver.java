/*
 * Receives push broadcasts from the Getui SDK and acts on them by their "action" code. A 10001
 * broadcast acknowledges the message through `PushManager`, parses the JSON payload, and turns the
 * "msg_android" text into a status-bar notification through `showNormal`. A 10002 broadcast stores
 * the client id in the shared static `F.cid`. That notification opens `IndexAct` when tapped.
 * `isRunning` is a static helper that checks the running process names.
 */
package com.daltetia.pettime.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.mdx.framework.activity.IndexAct;
import com.daltetia.pettime.R;
import com.daltetia.psocial.F;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDemoReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		// 透传消息的处理
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		// Action codes other than 10001 and 10002 fall through to `default` and are ignored.
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			// 第三方回执调用接口
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");
			// The feedback call is made before the payload is checked, so it is sent even when the
			// payload is null or is not valid JSON.
			boolean result = PushManager.getInstance().sendFeedbackMessage(
					context, taskid, messageid, 90001);
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
			if (payload != null) {
				String data = new String(payload);
				JSONObject mJSONObject;

				try {
					mJSONObject = new JSONObject(data);
					// Types 1 to 5 all take the same branch; any other type value posts nothing. A
					// missing "type" or "msg_android" key throws a `JSONException`, which is
					// caught below, so no notification is shown.
					if (mJSONObject.getInt("type") == 1) {
						showNormal(context, mJSONObject.getString("msg_android"), "com.daltetia.pettime");
					} else if (mJSONObject.getInt("type") == 2) {
						showNormal(context, mJSONObject.getString("msg_android"), "com.daltetia.pettime");
					} else if (mJSONObject.getInt("type") == 3) {
						showNormal(context, mJSONObject.getString("msg_android"), "com.daltetia.pettime");
					} else if (mJSONObject.getInt("type") == 4) {
						showNormal(context, mJSONObject.getString("msg_android"), "com.daltetia.pettime");
					} else if (mJSONObject.getInt("type") == 5) {
						showNormal(context, mJSONObject.getString("msg_android"), "com.daltetia.pettime");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 10002:
			// 获取ClientID(CID)
			// Each 10002 broadcast overwrites the previous client ID.
			F.cid = bundle.getString("clientid");
			
			break;
		default:
			break;
		}
	}

	/**
	 * 收到通知消息处理
	 * 
	 * @param context
	 * @param content
	 */
	private void showNormal(Context context, String content, String pakegeName) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The intent is built like a launcher intent for `IndexAct`, and the reset-task flag is
		// set, so tapping brings the app's task forward.
		Intent openAppIntent = new Intent(Intent.ACTION_MAIN);
		openAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		openAppIntent.setClass(context, IndexAct.class);
		openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Request code 0 combined with `FLAG_UPDATE_CURRENT` reuses a single `PendingIntent` and
		// updates its extras on each call.
		PendingIntent intent = PendingIntent.getActivity(context, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setTicker("pettime消息")
				.setContentTitle("pettime消息")
				.setContentText(content)
				.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_ALL)
				.setContentIntent(intent)
				.build();
		// This assignment replaces the whole flags field, leaving only auto-cancel.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// Every notification is posted with id 0, so a new message replaces the one already shown
		// instead of adding another.
		nm.notify(0, notification);
	}

	public static boolean isRunning(Context context, String packageName) {
		// 判断该应用程序是否已经启动
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// A process matches only when its name is exactly equal to the package name, so processes
		// named "package:suffix" do not count.
		List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo rapi : infos) {
			if (rapi.processName.equals(packageName))
				return true;
		}
		return false;
	}
}
