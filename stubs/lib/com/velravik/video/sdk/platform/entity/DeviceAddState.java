/* Stand-in for the device SDK's DeviceAddState: whether a device being set up has come on line. */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.OnlineType;

public class DeviceAddState {
	private String deviceId;
	private OnlineType onlineType;

	public DeviceAddState(String deviceId, OnlineType onlineType) {
		this.deviceId = deviceId;
		this.onlineType = onlineType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public OnlineType getOnlineType() {
		return onlineType;
	}
}
