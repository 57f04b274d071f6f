/* Stand-in for the device SDK's GetDeviceListResult: one page of the account's devices. */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;

import java.util.List;

public class GetDeviceListResult extends PlatformResult {
	private List<Device> devices;

	public GetDeviceListResult(int requestId, List<Device> devices) {
		super(requestId, PlatformCmd.getDeviceList);
		this.devices = devices;
	}

	public List<Device> getDeviceList() {
		return devices;
	}
}
