/* Stand-in for the device SDK's RecordStoreSite: where a cloud recording is stored, written from CloudRecordPlayback. */
package com.velravik.video.sdk.platform.constant;

public enum RecordStoreSite {
	/** No cloud store is reachable from this stand-in. */
	NONE(0, "");

	private int num;
	private String host;

	private RecordStoreSite(int num, String host) {
		this.num = num;
		this.host = host;
	}

	public int getNum() {
		return num;
	}

	public String getHost() {
		return host;
	}
}
