/* Stand-in for the device SDK's LoginResult: answer to Session.login. */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class LoginResult extends PlatformResult {
	public LoginResult(int requestId) {
		super(requestId, PlatformCmd.login);
	}
}
