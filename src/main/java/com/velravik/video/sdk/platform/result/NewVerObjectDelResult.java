/*
 * Result of the object-delete command. It adds no data to PlatformResult, and its constructor sets
 * only the request id and command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * @description  删除文件的回应
 *
 */
public class NewVerObjectDelResult extends PlatformResult{

	public NewVerObjectDelResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.newVerObjectDel;
	}

}
