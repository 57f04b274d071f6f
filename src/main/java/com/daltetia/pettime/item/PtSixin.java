package com.daltetia.pettime.item;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContact;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.ChatApplication;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.mdx.framework.Frame;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.SwipMoreView;
import com.daltetia.common.proto.SGroup;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtSixin;
import com.daltetia.pettime.model.ModelAll;
import com.daltetia.psocial.F;

/**
 * Conversation row. Swiping left reveals a delete panel over the content.
 */
public class PtSixin extends SwipMoreView {
	public PtSixin(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PtSixin(Context context) {
		super(context);
		initView();
	}

	public int position;
	public LinearLayout mLinearLayout_delete;
	public Button mButton_delete;
	public LinearLayout mLinearLayout_content;
	public MImageView mMImageView;
	public TextView mTextView_name;
	public ImageView mTextView_dog_name1;
	public TextView mTextView_remark;
	public TextView mTextView_sixin;
	/**
	 * The group list is read once, when the row is created.
	 */
	private java.util.List<EMGroup> groups = EMGroupManager.getInstance().getAllGroups();
	EMContact emContact = null;
	public ModelAll item;

	@Override
	public View swipView() {
		return mLinearLayout_content;
	}

	@Override
	public View moreView() {
		return mLinearLayout_delete;
	}

	/**
	 * Only a left swipe is allowed, which is the direction that exposes moreView().
	 */
	@Override
	public boolean swipRightAble() {
		return false;
	}

	@Override
	public boolean swipLeftAble() {
		return true;
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_pt_sixin, this);
		mMImageView = (MImageView) findViewById(R.id.mMImageView);
		mTextView_name = (TextView) findViewById(R.id.mTextView_name);
		mTextView_dog_name1 = (ImageView) findViewById(R.id.mTextView_dog_name1);
		mTextView_remark = (TextView) findViewById(R.id.mTextView_remark);
		mTextView_sixin = (TextView) findViewById(R.id.mTextView_sixin);

		mLinearLayout_delete = (LinearLayout) findViewById(R.id.mLinearLayout_delete);
		mButton_delete = (Button) findViewById(R.id.mButton_delete);
		mLinearLayout_content = (LinearLayout) findViewById(R.id.mLinearLayout_content);
		setClick();

	}

	private void setClick() {
		mButton_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (item.getmSUser() != null) {
					// The conversation is deleted first, then the first handler registered for
					// FrgPtSixin gets message 1 with this row's position.
					EMChatManager.getInstance().deleteConversation(item.getmSUser().id);
					Frame.HANDLES.get(FrgPtSixin.class.getSimpleName()).get(0).sent(1, position);
				}
			}
		});

		mLinearLayout_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (item.getmSUser() != null) {
					if (item.getmSUser().id.equals(ChatApplication.getInstance().getUserName())) {
						Toast.makeText(getContext(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
					} else {
						getContext().startActivity(
								new Intent(getContext(), ChatActivity.class).putExtra("userId", item.getmSUser().id)
										.putExtra("headImg", item.getmSUser().headImg)
										.putExtra("nickName", item.getmSUser().nickName));
						// Records the id of the user whose chat was just opened.
						F.isID = item.getmSUser().id;
					}
				} else if (emContact != null) {
					if (emContact instanceof EMGroup) {
						// chatType 2 opens the chat in group mode, keyed by groupId rather than
						// userId.
						getContext().startActivity(
								new Intent(getContext(), ChatActivity.class).putExtra("groupId", ((EMGroup) emContact)
										.getGroupId()).putExtra("chatType", 2));
					}

				}
				// This runs on every tap, so the unread badge is hidden even when no chat was
				// opened.
				mTextView_sixin.setVisibility(View.GONE);
			}

		});

	}

	public void set(ModelAll item, int position) {
		this.item = item;
		this.position = position;
		// The conversation's user name doubles as the group id, so a group conversation is matched
		// by comparing the two.
		for (EMGroup emGroup : groups) {
			if (emGroup.getGroupId().equals(item.getmEMConversation().getUserName())) {
				emContact = emGroup;
				break;
			}
		}

		if (FrgPtSixin.sgroup != null) {
			for (int i = 0; i < FrgPtSixin.sgroup.size(); i++) {
				SGroup sg = FrgPtSixin.sgroup.get(i);
				String gid = sg.gid;
				EMConversation mEMConversation = item.getmEMConversation();
				String sid = mEMConversation.getUserName();
				if (gid == sid || gid.equals(sid)) {
					mMImageView.setObj(sg.headImg);
					mTextView_dog_name1.setVisibility(View.VISIBLE);
					break;
				} else {
					// The badge is hidden for each group that doesn't match, until a match shows
					// it and ends the loop.
					mTextView_dog_name1.setVisibility(View.GONE);
				}
			}
		}
		// This runs after the group loop, so a user's head image replaces any group image set
		// above.
		if (item.getmSUser() != null) {
			mTextView_name.setText(item.getmSUser().nickName);
			mMImageView.setObj(item.getmSUser().headImg);
			// sex 0 shows the female icon. Any other value shows the male one.
			if (item.getmSUser().sex == 0) {
				mTextView_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_nv, 0);
			} else {
				mTextView_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_nan, 0);
			}
		} else if (emContact != null) {

			if (emContact instanceof EMGroup) {
				mTextView_name.setText(((EMGroup) emContact).getGroupName());
				// For an EM group with no user, this replaces any head image taken from
				// FrgPtSixin.sgroup.
				mMImageView.setImageResource(R.drawable.group_icon);
			}
		}
		if (item.getmEMConversation().getUnreadMsgCount() > 0) {
			mTextView_sixin.setVisibility(View.VISIBLE);
			mTextView_sixin.setText(item.getmEMConversation().getUnreadMsgCount() + "");
		} else {
			mTextView_sixin.setVisibility(View.GONE);
		}
		if (item.getmEMConversation().getLastMessage() != null) {
			String lastMessage = getMessageDigest(item.getmEMConversation().getLastMessage(), getContext());
			// SPANNABLE keeps the emoticon spans that SmileUtils builds.
			mTextView_remark.setText(SmileUtils.getSmiledText(getContext(), lastMessage), TextView.BufferType.SPANNABLE);
		}
	}

	String getStrng(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * Builds the one-line preview for the last message. Unknown types give an empty string.
	 */
	private String getMessageDigest(EMMessage message, Context context) {
		String digest = "";

		switch (message.getType()) {
		case LOCATION: // 位置消息
			// A location preview is worded differently for received and sent messages.
			if (message.direct == EMMessage.Direct.RECEIVE) {
				digest = getStrng(context, R.string.location_recv1);
			} else {
				digest = getStrng(context, R.string.location_prefix);
			}
			break;
		case IMAGE: // 图片消息
			ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
			digest = getStrng(context, R.string.picture);
			break;
		case VOICE: // 语音消息
			digest = getStrng(context, R.string.voice);
			break;
		case VIDEO: // 视频消息
			digest = getStrng(context, R.string.video);
			break;
		case TXT: // 文本消息
			// A text message flagged is_voice_call gets the voice-call label in front of its text.
			if (!message.getBooleanAttribute("is_voice_call", false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
			} else {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = getStrng(context, R.string.voice_call) + txtBody.getMessage();
			}
			break;
		case FILE: // 普通文件消息
			digest = getStrng(context, R.string.file);
			break;
		default:
			System.err.println("error, unknow type");
			return "";
		}

		return digest;
	}
}
