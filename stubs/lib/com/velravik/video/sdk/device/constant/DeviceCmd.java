/* Stand-in for the device SDK's DeviceCmd: the commands a device (LAN) result answers. */
package com.velravik.video.sdk.device.constant;

public enum DeviceCmd {
	searchLanDevice,
	destroy
}
