/* Stand-in for the device SDK's base PlatformResult: the request id and command a device-cloud answer belongs to, written from the app's callers. */
package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class PlatformResult {
	protected int requestId;
	protected PlatformCmd reqCmd;

	protected PlatformResult() {
	}

	public PlatformResult(int requestId, PlatformCmd reqCmd) {
		this.requestId = requestId;
		this.reqCmd = reqCmd;
	}

	public int getRequestId() {
		return requestId;
	}

	public PlatformCmd getRequestCommand() {
		return reqCmd;
	}
}
