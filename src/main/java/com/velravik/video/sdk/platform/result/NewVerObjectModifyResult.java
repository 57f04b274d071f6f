/*
 * Result of the object-modify command. It adds no fields, and its constructor assigns only the
 * request id and command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * @description  修改文件的回应
 *
 */
public class NewVerObjectModifyResult extends PlatformResult{

	public NewVerObjectModifyResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.newVerObjectModify;
	}

}
