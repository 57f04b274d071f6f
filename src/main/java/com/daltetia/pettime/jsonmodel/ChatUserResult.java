/*
 * Holds one ChatUser in data, a public field that also has accessors.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.ChatUser;

public class ChatUserResult {
	public ChatUser data;

	public ChatUser getData() {
		return data;
	}

	public void setData(ChatUser data) {
		this.data = data;
	}
}
