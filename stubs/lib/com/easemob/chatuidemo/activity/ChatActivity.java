/* Stand-in for the EaseMob demo's ChatActivity: a plain chat screen built in code. Extras: "userId" (the other user) or, with
   "chatType" 2, "groupId"; "nickName" titles a one-to-one chat. It lists the conversation's messages, sends the typed text
   through EMChatManager and marks the conversation read. Written from the app's callers. */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.utils.SmileUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends Activity {
	public static final int CHATTYPE_GROUP = 2;

	public String toChatId;
	public boolean isGroup;
	public TextView titleView;
	public ListView listView;
	public EditText editText;
	public Button sendButton;
	private final List<CharSequence> rows = new ArrayList<CharSequence>();
	private ArrayAdapter<CharSequence> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isGroup = getIntent().getIntExtra("chatType", 1) == CHATTYPE_GROUP;
		toChatId = getIntent().getStringExtra(isGroup ? "groupId" : "userId");
		if (toChatId == null) {
			finish();
			return;
		}
		setContentView(buildView());
		titleView.setText(title());
	}

	private View buildView() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(this);
		root.addView(titleView);
		listView = new ListView(this);
		adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, rows);
		listView.setAdapter(adapter);
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(this);
		editText = new EditText(this);
		bar.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		sendButton = new Button(this);
		sendButton.setText("发送");
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		bar.addView(sendButton);
		root.addView(bar);
		return root;
	}

	private String title() {
		if (isGroup) {
			EMGroup group = EMGroupManager.getInstance().getGroup(toChatId);
			return group != null ? group.getGroupName() : toChatId;
		}
		String nick = getIntent().getStringExtra("nickName");
		return nick != null && nick.length() > 0 ? nick : toChatId;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (toChatId != null)
			refresh();
	}

	/** Shows the conversation's messages and marks them read. */
	public void refresh() {
		EMConversation conversation = EMChatManager.getInstance().getConversation(toChatId);
		rows.clear();
		for (EMMessage m : conversation.getAllMessages())
			rows.add(row(m));
		adapter.notifyDataSetChanged();
		conversation.resetUnreadMsgCount();
		if (!rows.isEmpty())
			listView.setSelection(rows.size() - 1);
	}

	private CharSequence row(EMMessage m) {
		String who = m.direct == EMMessage.Direct.SEND ? "我" : m.getFrom();
		// A body other than text shows only its type in brackets, such as [IMAGE], where the
		// demo's chat screen renders pictures and voice.
		String text = m.getBody() instanceof TextMessageBody ? ((TextMessageBody) m.getBody()).getMessage()
				: "[" + m.getType() + "]";
		return SmileUtils.getSmiledText(this, who + ": " + text);
	}

	/**
	 * Only typed text is sent from this screen; unlike the demo's ChatActivity, there is no voice,
	 * picture or location input.
	 */
	private void send() {
		String text = editText.getText().toString();
		if (text.trim().length() == 0)
			return;
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		if (isGroup)
			message.setChatType(EMMessage.ChatType.GroupChat);
		message.addBody(new TextMessageBody(text));
		message.setReceipt(toChatId);
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				editText.setText("");
				refresh();
			}

			@Override
			public void onError(int code, String error) {
				Toast.makeText(ChatActivity.this, error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}
}
