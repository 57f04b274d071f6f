/* Stand-in for the device SDK's PlatformResultHandler: the callbacks of a device-cloud request, called on the main thread. */
package com.velravik.video.sdk.platform.handler;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;

public interface PlatformResultHandler {
	void onSuccess(PlatformResult result);

	void onCommandExecFailure(PlatformResult result, int errorCode);

	void onOtherFailure(PlatformResult result, HttpException exception);
}
