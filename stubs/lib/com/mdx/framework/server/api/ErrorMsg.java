/* Stand-in for the mdx framework's ErrorMsg: a server error (code and text); written from the
 * app's callers. */
package com.mdx.framework.server.api;

public class ErrorMsg {
	public int code;
	public String value;

	public ErrorMsg(int code, String value) {
		this.code = code;
		this.value = value;
	}
}
