/* Stand-in for the device SDK's HttpException: why a device-cloud request failed outside the platform's own error codes. */
package com.velravik.video.sdk.http.exception;

public abstract class HttpException extends Exception {
	public enum ExceptionType {
		client, net, server
	}

	private ExceptionType type;

	protected HttpException(ExceptionType type, String reason) {
		super(reason);
		this.type = type;
	}

	public ExceptionType getType() {
		return type;
	}
}
