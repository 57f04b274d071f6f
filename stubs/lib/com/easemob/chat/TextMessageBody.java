/* Stand-in for the EaseMob chat SDK's TextMessageBody: the text of a chat message, written from the app's callers. */
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
