/* Stand-in for the EaseMob UI demo's ChatActivity1: the same plain chat screen as the demo ChatActivity (same extras), which
   also keeps the last opened one in the static instance that other screens finish. Written from the app's callers. */
package com.easemob.easeuisimpledemo.ui;

import android.os.Bundle;

import com.easemob.chatuidemo.activity.ChatActivity;

public class ChatActivity1 extends ChatActivity {
	public static ChatActivity1 instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
	}
}
