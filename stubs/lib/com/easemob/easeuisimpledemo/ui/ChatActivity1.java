/* Stand-in for the EaseMob UI demo's ChatActivity1: the same plain chat screen as the demo ChatActivity (same extras), which
   also keeps the last opened one in the static instance that other screens finish. In a group chat the title opens the app's
   group details screen (frg.FrgPtQunDetail, extra "groupId"), the only way the app reaches it. Written from the app's callers. */
package com.easemob.easeuisimpledemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daltetia.pettime.frg.FrgPtQunDetail;
import com.easemob.chatuidemo.activity.ChatActivity;

public class ChatActivity1 extends ChatActivity {
	public static ChatActivity1 instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
		if (isGroup && titleView != null) {
			titleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(ChatActivity1.this, FrgPtQunDetail.class).putExtra("groupId", toChatId));
				}
			});
		}
	}
}
