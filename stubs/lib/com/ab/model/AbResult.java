/* Stand-in for the andbase library's AbResult: the reply envelope's error code and message
 * (JSON fields errorCode, errorMsg; 0 is success), the base of the app's result classes; written
 * from the app's callers. */
package com.ab.model;

import com.ab.util.AbJsonUtil;

public class AbResult {

	private int errorCode;
	private String errorMsg;

	public AbResult() {
	}

	/** Reads the code and message of a reply; an empty reply counts as an error. */
	public AbResult(String json) {
		AbResult r = json == null ? null : AbJsonUtil.fromJson(json, AbResult.class);
		if (r == null) {
			this.errorCode = -1;
		} else {
			this.errorCode = r.errorCode;
			this.errorMsg = r.errorMsg;
		}
	}

	public int getResultCode() {
		return errorCode;
	}

	public String getResultMessage() {
		return errorMsg;
	}
}
