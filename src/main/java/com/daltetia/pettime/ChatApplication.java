/*
 * When the app starts, this application object registers a chat connection listener and
 * initializes the push and camera SDKs. It also holds the platform and LAN device lists that other
 * code sets and then searches by id. The setters store the caller's list reference as given, and
 * each lookup scans whichever list was set last.
 */
package com.daltetia.pettime;

import android.content.Intent;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.platform.entity.Device;
import com.easemob.chat.ConnectionListener;
import com.easemob.chat.EMChatManager;
import com.igexin.sdk.PushManager;
import com.daltetia.psocial.F;
import com.daltetia.pettime.frg.FrgPtLogin;

import java.util.List;

public class ChatApplication extends com.easemob.chatuidemo.ChatApplication {
	private List<Device> platformDevices;
	private List<LanDevice> lanDevices;

	@Override
	public void onCreate() {
		super.onCreate();
		EMChatManager.getInstance().addConnectionListener(
				new MyConnectionListener());
		PushManager.getInstance().initialize(this.getApplicationContext());
		Velravik.initialize(this.getApplicationContext());// 球机sdk
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	class MyConnectionListener implements ConnectionListener {

		@Override
		public void onReConnecting() {

		}

		@Override
		public void onReConnected() {

		}

		@Override
		public void onDisConnected(String errorString) {

			// logged in elsewhere: log out and return to the login screen
			if (errorString != null && errorString.contains("conflict")) {
				F.logout(applicationContext);
				F.close();
				// FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from the application
				// context rather than an activity; the "xiaxian" extra is passed on to the login
				// screen.
				startActivity(new Intent(applicationContext, FrgPtLogin.class)
						.putExtra("xiaxian", "xiaxian").addFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}

		@Override
		public void onConnecting(String progress) {

		}

		@Override
		public void onConnected() {

		}
	}

	public void setPlatformDeviceList(List<Device> devices) {
		this.platformDevices = devices;
	}

	/**
	 * Linear scan that returns the first device whose id equals deviceId, or null when none
	 * matches; setPlatformDeviceList must have run first.
	 */
	public Device getPlatformDeviceById(String deviceId) {
		for (Device d : this.platformDevices) {
			if (d.getDeviceId().equals(deviceId))
				return d;
		}
		return null;
	}

	public void setLanDeviceList(List<LanDevice> devices) {
		this.lanDevices = devices;
	}

	/**
	 * The same scan over the LAN list, which setLanDeviceList must have set beforehand; null means
	 * no match.
	 */
	public LanDevice getLanDeviceById(String deviceId) {
		for (LanDevice l : this.lanDevices) {
			if (l.getDeviceId().equals(deviceId)) {
				return l;
			}
		}
		return null;
	}
}
