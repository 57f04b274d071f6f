/* Stand-in for the mdx framework's UpdateOne: one backend call (method number, form fields, an
 * optional Wire message to send, and the name of the callback that takes the reply); written from
 * the app's callers. */
package com.mdx.framework.server.api;

public class UpdateOne {
	private final String methodno;
	private final String[][] params;
	private final Object data;
	private String callback;

	public UpdateOne(String methodno, String[][] params) {
		this(methodno, params, null);
	}

	public UpdateOne(String methodno, String[][] params, Object data) {
		this.methodno = methodno;
		this.params = params == null ? new String[0][] : params;
		this.data = data;
	}

	public String getMethodno() {
		return methodno;
	}

	public String[][] getParams() {
		return params;
	}

	public Object getData() {
		return data;
	}

	/** Name of the method of the parent that receives (reply, son). */
	public String getCallback() {
		return callback;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}
}
