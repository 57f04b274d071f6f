/* Stand-in for the device SDK's OnlineType, written from the app's callers. */
package com.velravik.video.sdk.platform.constant;

public enum OnlineType {
	ONLINE,
	OFFLINE
}
