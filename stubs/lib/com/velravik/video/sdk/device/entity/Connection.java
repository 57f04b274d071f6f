/*
 * Stand-in for the device SDK's Connection: the link to one device. LAN search answers with the devices
 * LanDevice knows; no video or audio ever arrives, as there is no device to stream it.
 */
package com.velravik.video.sdk.device.entity;

import android.os.Handler;
import android.os.Looper;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.DeviceResult;
import com.velravik.video.sdk.device.result.SearchLanDeviceResult;
import com.velravik.video.sdk.platform.constant.DeviceType;

public class Connection {
	public interface RawLiveVideoReceiver {
		void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data);
	}

	public interface LiveAudioReceiver {
		void onReceiveAudio(byte[] data);
	}

	private String deviceId;

	public Connection(String deviceId) {
		this.deviceId = deviceId;
	}

	public static void searchLanDevice(int requestId, DeviceType type, final DeviceResultHandler handler) {
		post(handler, new SearchLanDeviceResult(requestId, LanDevice.present()));
	}

	public void destroy(int requestId, DeviceResultHandler handler) {
		post(handler, new DeviceResult(requestId, DeviceCmd.destroy));
	}

	private static void post(final DeviceResultHandler handler, final DeviceResult result) {
		if (handler == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				handler.onSuccess(result);
			}
		});
	}
}
