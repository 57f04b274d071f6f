/* Stand-in for the EaseMob demo's ChatApplication (the superclass of the app's own ChatApplication): keeps the application
   instance and context and starts the chat SDK stand-in. Written from the app's callers. */
package com.easemob.chatuidemo;

import android.app.Application;
import android.content.Context;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

public class ChatApplication extends Application {
	public static Context applicationContext;
	private static ChatApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		applicationContext = this;
		instance = this;
		EMChat.getInstance().init(this);
	}

	public static ChatApplication getInstance() {
		return instance;
	}

	/** The signed-in chat account. */
	public String getUserName() {
		return EMChatManager.getInstance().getCurrentUser();
	}
}
