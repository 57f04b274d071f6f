/* Stand-in for the device SDK's platform Device: a device bound to the signed-in account. */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.platform.constant.OnlineType;

public class Device {
	private String deviceId;
	private String alias;
	private OnlineType onlineType;
	private Connection connection;

	public Device(String deviceId, String alias, OnlineType onlineType) {
		this.deviceId = deviceId;
		this.alias = alias;
		this.onlineType = onlineType;
		this.connection = new Connection(deviceId);
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getAlias() {
		return alias;
	}

	public OnlineType getOnlineType() {
		return onlineType;
	}

	public Connection getConnection() {
		return connection;
	}
}
