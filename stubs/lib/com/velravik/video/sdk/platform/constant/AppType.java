/* Stand-in for the device SDK's AppType: the client kind sent with a login, written from the app's callers. */
package com.velravik.video.sdk.platform.constant;

public enum AppType {
	ANDROID(1);

	private int num;

	private AppType(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}
}
