/* Stand-in for the device SDK's HttpServerException: the device cloud failed a request. */
package com.velravik.video.sdk.http.exception;

public class HttpServerException extends HttpException {
	public enum ServerException {
		ServerReject("server rejected the request"),
		ServerInner("server inner error"),
		RedirectTooMany("too many redirects");

		public String reason;

		private ServerException(String reason) {
			this.reason = reason;
		}
	}

	private ServerException exceptionType;

	public HttpServerException(ServerException exceptionType) {
		super(ExceptionType.server, exceptionType.reason);
		this.exceptionType = exceptionType;
	}

	public ServerException getExceptionType() {
		return exceptionType;
	}
}
