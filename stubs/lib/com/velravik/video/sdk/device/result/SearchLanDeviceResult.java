/* Stand-in for the device SDK's SearchLanDeviceResult: the devices found on the local network. */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.LanDevice;

import java.util.List;

public class SearchLanDeviceResult extends DeviceResult {
	private List<LanDevice> devices;

	public SearchLanDeviceResult(int requestId, List<LanDevice> devices) {
		super(requestId, DeviceCmd.searchLanDevice);
		this.devices = devices;
	}

	public List<LanDevice> getLanDeviceList() {
		return devices;
	}
}
