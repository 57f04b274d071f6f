/*
 * Stand-in for the device SDK's AirLink (one-key Wi-Fi set-up). The device "hears" the network name and
 * password at once: when the name is given and an encrypted network has a password, the device (the given
 * id, or a new generated one) comes on line on the local network (LanDevice) and SUCCESS is reported on the
 * main thread; otherwise TIMEOUT is reported when the timeout has passed. stop() cancels a pending report.
 */
package com.velravik.video.sdk.device.entity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velravik.video.sdk.device.constant.AirLinkResult;
import com.velravik.video.sdk.device.constant.WifiEnctype;

import java.util.Random;

public class AirLink {
	public interface OnReceiveAirLinkListener {
		void onReceiveAirLinkResult(AirLinkResult result);
	}

	private static Handler handler;
	private static Runnable pending;

	public static void start(String ssid, String pwd, WifiEnctype enctype, long timeoutInMillis,
			OnReceiveAirLinkListener listener) {
		start(ssid, pwd, enctype, null, timeoutInMillis, listener);
	}

	public static synchronized void start(String ssid, String pwd, WifiEnctype enctype, String deviceId,
			long timeoutInMillis, final OnReceiveAirLinkListener listener) {
		stop();
		boolean open = enctype == null || enctype == WifiEnctype.WIFI_ENCTYPE_OPEN;
		final AirLinkResult result;
		long delay = 0;
		if (!TextUtils.isEmpty(ssid) && (open || !TextUtils.isEmpty(pwd))) {
			LanDevice.addLanDevice(TextUtils.isEmpty(deviceId) ? newDeviceId() : deviceId);
			result = AirLinkResult.SUCCESS;
		} else {
			result = AirLinkResult.TIMEOUT;
			delay = timeoutInMillis;
		}
		pending = new Runnable() {
			@Override
			public void run() {
				synchronized (AirLink.class) {
					if (pending != this) {
						return;
					}
					pending = null;
				}
				if (listener != null) {
					listener.onReceiveAirLinkResult(result);
				}
			}
		};
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(pending, delay);
	}

	public static synchronized void stop() {
		if (pending != null) {
			handler.removeCallbacks(pending);
			pending = null;
		}
	}

	private static String newDeviceId() {
		return String.format("%012X", new Random().nextLong() & 0xffffffffffffL);
	}
}
