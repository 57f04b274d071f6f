/* Stand-in for the device SDK's HttpClientException: a request refused on this side before it was sent. */
package com.velravik.video.sdk.http.exception;

public class HttpClientException extends HttpException {
	public enum ClientException {
		UrlIsNull("url is null"),
		OtherException("client error");

		public String reason;

		private ClientException(String reason) {
			this.reason = reason;
		}
	}

	private ClientException exceptionType;

	public HttpClientException(ClientException exceptionType, String reason) {
		super(ExceptionType.client, reason);
		this.exceptionType = exceptionType;
	}

	public ClientException getExceptionType() {
		return exceptionType;
	}
}
