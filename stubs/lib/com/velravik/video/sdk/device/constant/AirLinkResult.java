/* Stand-in for the device SDK's AirLinkResult: how a Wi-Fi set-up ended. */
package com.velravik.video.sdk.device.constant;

public enum AirLinkResult {
	SUCCESS,
	TIMEOUT
}
