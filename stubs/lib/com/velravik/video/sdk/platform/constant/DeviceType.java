/* Stand-in for the device SDK's DeviceType: which devices a LAN search asks for, written from the app's callers. */
package com.velravik.video.sdk.platform.constant;

public enum DeviceType {
	ALL
}
