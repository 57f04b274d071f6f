/* Stand-in for the device SDK's DeviceResultHandler: the callbacks of a device (LAN) request, called on the main thread. */
package com.velravik.video.sdk.device.handler;

import com.velravik.video.sdk.device.result.DeviceResult;

public interface DeviceResultHandler {
	void onSuccess(DeviceResult result);

	void onFailure(DeviceResult result, int errorCode);
}
