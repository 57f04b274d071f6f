/*
 * Base for the command results. Each subclass shown assigns requestId and reqCmd directly through
 * the protected fields in its constructor. errorCode stays zero and httpException null until
 * something sets them, and the getters return them unchanged.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class PlatformResult {

	protected int requestId;
	protected PlatformCmd reqCmd;
	protected int errorCode;
	protected HttpException httpException;
	
	
	/**
	 * @return 请求id
	 */
	public int getRequestId() {
		return requestId;
	}
	/**
	 * @return 请求指令
	 */
	public PlatformCmd getRequestCommand() {
		return reqCmd;
	}
	/**
	 * @return 错误码
	 */
	public int getErrorCode() {
		return errorCode;
	}
	/**
	 * @return 请求异常信息，如果请求成功，返回null
	 */
	public HttpException getHttpException() {
		return httpException;
	}
}
