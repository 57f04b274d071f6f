/*
 * Shows a reminder when a broadcast arrives. onReceive reads the message stored under
 * "naoling_xizao" in the private preferences file "tixing_xizao", shows it as a long toast, then
 * posts it as a notification. The context and text are kept in fields because
 * showDefaultNotification takes no arguments, so it must run only after onReceive has set them.
 */
package com.daltetia.pettime.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.Toast;

import com.daltetia.pettime.R;

public class AlarmReceiver extends BroadcastReceiver {

	public Context context;
	public String content = "";
	public int type = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		SharedPreferences sp = context.getSharedPreferences("tixing_xizao",
				Context.MODE_PRIVATE);

		// A missing key yields "", so the toast and the notification body are then blank.
		content = sp.getString("naoling_xizao", "");
		Toast.makeText(context, content, Toast.LENGTH_LONG).show();
		showDefaultNotification();
	}

	private void showDefaultNotification() {
		Notification notification = new Notification(R.drawable.icon,
				"i am new", System.currentTimeMillis() + 10000);
		notification.flags = Notification.FLAG_INSISTENT;
		// 定义一个Notification
		Notification mNotification = new Notification();
		// 设置通知消息图标
		mNotification.icon = R.drawable.icon;
		// 设置通知消息提示
		mNotification.tickerText = "提醒";
		// 设置通知出现时间
		mNotification.when = System.currentTimeMillis();
		// 通知使用默认声音
		mNotification.defaults |= Notification.DEFAULT_SOUND;
		// 设置通知消息
		PendingIntent pi = PendingIntent.getActivity(context, 0, new Intent(
				Settings.ACTION_SETTINGS), 0);
		mNotification.setLatestEventInfo(context, "提醒", content, pi);
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 2 is fixed, so a later notify with id 2 from this app replaces this notification
		// instead of adding another.
		manager.notify(2, mNotification);
	}
}
