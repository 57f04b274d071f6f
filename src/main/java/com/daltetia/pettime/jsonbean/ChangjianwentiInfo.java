/*
 * Holds one string behind a getter and setter; it stays null until set.
 */
package com.daltetia.pettime.jsonbean;

public class ChangjianwentiInfo {
	private String mString;

	public String getmString() {
		return mString;
	}

	public void setmString(String mString) {
		this.mString = mString;
	}
	
}
