/* Stand-in for the EaseMob chat SDK's ImageMessageBody: a picture in a chat message (the app only casts to it), written from the app's callers. */
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends MessageBody {
	private final String localUrl;

	public ImageMessageBody(File file) {
		this.localUrl = file.getAbsolutePath();
	}

	public String getLocalUrl() {
		return localUrl;
	}
}
