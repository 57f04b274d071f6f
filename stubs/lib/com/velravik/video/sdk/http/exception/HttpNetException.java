/* Stand-in for the device SDK's HttpNetException: the network failed a request. */
package com.velravik.video.sdk.http.exception;

public class HttpNetException extends HttpException {
	public enum NetException {
		UnReachable("network unreachable"),
		NetworkError("network error"),
		NetworkDisabled("network disabled");

		public String reason;

		private NetException(String reason) {
			this.reason = reason;
		}
	}

	private NetException exceptionType;

	public HttpNetException(NetException exceptionType) {
		super(ExceptionType.net, exceptionType.reason);
		this.exceptionType = exceptionType;
	}

	public NetException getExceptionType() {
		return exceptionType;
	}
}
