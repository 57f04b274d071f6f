/* Stand-in for the device SDK's DeviceResult: the request id and command a device (LAN) answer belongs to. */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class DeviceResult {
	private int requestId;
	private DeviceCmd cmd;

	public DeviceResult(int requestId, DeviceCmd cmd) {
		this.requestId = requestId;
		this.cmd = cmd;
	}

	public int getRequestId() {
		return requestId;
	}

	public DeviceCmd getRequestCommand() {
		return cmd;
	}
}
