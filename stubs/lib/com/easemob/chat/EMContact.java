/* Stand-in for the EaseMob chat SDK's EMContact: the base of a chat peer (the app holds groups through it), written from the app's callers. */
package com.easemob.chat;

public class EMContact {
	protected String username;

	public EMContact(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}
}
