/* Stand-in for the device SDK's GetDeviceAddStateResult: whether devices being set up are on line. */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceAddState;

import java.util.List;

public class GetDeviceAddStateResult extends PlatformResult {
	private List<DeviceAddState> states;

	public GetDeviceAddStateResult(int requestId, List<DeviceAddState> states) {
		super(requestId, PlatformCmd.getDeviceAddState);
		this.states = states;
	}

	public List<DeviceAddState> getDeviceState() {
		return states;
	}
}
