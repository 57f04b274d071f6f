/* Stand-in for the app's backend (the newPetTime server): the error a call answers with,
 * a non-zero errorCode and its message. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

public class ApiError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/** Any refused call: wrong password, unknown phone, wrong code... */
	public static final int FAILED = 1;
	/** userid/verify missing or not matching. */
	public static final int NOT_LOGGED_IN = 2;

	public final int code;

	public ApiError(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public ApiError(String msg) {
		this(FAILED, msg);
	}
}
