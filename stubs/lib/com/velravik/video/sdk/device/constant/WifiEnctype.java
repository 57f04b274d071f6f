/* Stand-in for the device SDK's WifiEnctype: a Wi-Fi network's encryption, read from a scan result's capabilities. */
package com.velravik.video.sdk.device.constant;

public enum WifiEnctype {
	WIFI_ENCTYPE_OPEN,
	WIFI_ENCTYPE_WEP,
	WIFI_ENCTYPE_WPA,
	WIFI_ENCTYPE_WPA2;

	public static WifiEnctype getEnctype(String capabilities) {
		if (capabilities == null) {
			return WIFI_ENCTYPE_OPEN;
		}
		if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
			return WIFI_ENCTYPE_WPA2;
		}
		if (capabilities.contains("WPA")) {
			return WIFI_ENCTYPE_WPA;
		}
		if (capabilities.contains("WEP")) {
			return WIFI_ENCTYPE_WEP;
		}
		return WIFI_ENCTYPE_OPEN;
	}
}
