/* Stand-in for the mdx framework's Son: the outcome of one backend call (error code, message and
 * the decoded reply message); written from the app's callers. */
package com.mdx.framework.server.api;

public class Son {
	private final int error;
	private final String msg;
	private final Object build;
	private final String methodno;

	public Son(int error, String msg, Object build, String methodno) {
		this.error = error;
		this.msg = msg;
		this.build = build;
		this.methodno = methodno;
	}

	/** 0 on success. */
	public int getError() {
		return error;
	}

	public String getMsg() {
		return msg;
	}

	/** The reply message (a Wire Message). */
	public Object getBuild() {
		return build;
	}

	public String getMethodno() {
		return methodno;
	}
}
