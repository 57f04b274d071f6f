package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.easemob.chat.EMContact;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.FrgPtSixin;
import com.daltetia.pettime.jsonbean.SGroup;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonmodel.ModelAll;

import java.util.List;

/**
 * Conversation list adapter. Each ModelAll wraps an EMConversation and, for one-to-one chats, an
 * optional SUser used for name, avatar and sex icon.
 */
public class PtsixinAdapter extends BaseAdapter {
	private Context mContext;
	private AbImageLoader mAbImageLoader = null;
	private int last_item;
	List<ModelAll> mModelAlls;
	/**
	 * The group list is fetched once when the adapter is created and is not reloaded here.
	 */
	private List<EMGroup> groups = EMGroupManager.getInstance().getAllGroups();
	EMContact emContact = null;

	public PtsixinAdapter(Context mContext, List<ModelAll> mModelAlls) {
		this.mContext = mContext;
		this.mModelAlls = mModelAlls;
		mAbImageLoader = AbImageLoader.getInstance(mContext);

	}

	@Override
	public int getCount() {
		return mModelAlls.size();
	}

	@Override
	public Object getItem(int position) {
		return mModelAlls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the row most recently bound by getView.
	 */
	public ModelAll item;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_pt_sixin, null);
			viewHolder.mMImageView = (ImageView) convertView
					.findViewById(R.id.mMImageView);
			viewHolder.mTextView_name = (TextView) convertView
					.findViewById(R.id.mTextView_name);
			viewHolder.mTextView_dog_name1 = (ImageView) convertView
					.findViewById(R.id.mTextView_dog_name1);

			viewHolder.mTextView_remark = (TextView) convertView
					.findViewById(R.id.mTextView_remark);
			viewHolder.mTextView_sixin = (TextView) convertView
					.findViewById(R.id.mTextView_sixin);
			viewHolder.mLinearLayout_content = (LinearLayout) convertView
					.findViewById(R.id.mLinearLayout_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		item = mModelAlls.get(position);
		final View progressBar = convertView.findViewById(R.id.progressBar);
		/** 获取群组对像 */
		for (EMGroup group : groups) {
			if (group.getGroupId().equals(
					item.getmEMConversation().getUserName())) {
				emContact = group;
				break;
			}
		}
		/** 获取左下端的头像 */
		if (FrgPtSixin.sgroup != null) {
			for (int v = 0; v < FrgPtSixin.sgroup.size(); v++) {
				SGroup sg = FrgPtSixin.sgroup.get(v);
				String gid = sg.gid;
				EMConversation mEMConversation = this.item
						.getmEMConversation();
				String sid = mEMConversation.getUserName();
				if (gid != null) {
					// The reference check is only a shortcut; equals decides the match.
					if (gid == sid || gid.equals(sid)) {
						String url = "http://files.petapp.example/newPetTime/download.do?id=" + sg.headImg;
						mAbImageLoader.display(viewHolder.mMImageView, url);
						viewHolder.mTextView_dog_name1
								.setVisibility(View.VISIBLE);
						break;
					} else {
						viewHolder.mTextView_dog_name1.setVisibility(View.GONE);
					}
				}
			}
		}

		// Runs after the group loop, so for a user row this avatar replaces any set above. Sex 0
		// shows ic_nv, any other value ic_nan.
		if (item.getmSUser() != null) {
			SUser mSUser = item.getmSUser();
			viewHolder.mTextView_name.setText(item.getmSUser().nickName);
			String url = "http://files.petapp.example/newPetTime/download.do?id=" + mSUser.headImg;
			mAbImageLoader.display(viewHolder.mMImageView, url);
			if (item.getmSUser().sex == 0) {
				viewHolder.mTextView_name
						.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.ic_nv, 0);
			} else {
				viewHolder.mTextView_name
						.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.ic_nan, 0);
			}
		} else if (emContact != null) {
			// The cast holds because emContact is only ever assigned from the EMGroup list.
			viewHolder.mTextView_name.setText(((EMGroup) emContact)
					.getGroupName());
		}
		// The unread badge is hidden when the count is zero.
		if (item.getmEMConversation().getUnreadMsgCount() > 0) {
			// 显示与此用户的消息未读数
			viewHolder.mTextView_sixin.setVisibility(View.VISIBLE);
			viewHolder.mTextView_sixin.setText(""
					+ item.getmEMConversation().getUnreadMsgCount());
		} else {
			viewHolder.mTextView_sixin.setVisibility(View.GONE);
		}
		if (item.getmEMConversation().getLastMessage() != null) {
			// SmileUtils turns emoji codes into image spans, which is why the SPANNABLE buffer
			// type is requested.
			viewHolder.mTextView_remark.setText(
					SmileUtils.getSmiledText(mContext,
							getMessageDigest(item.getmEMConversation()
									.getLastMessage(), mContext)),
					TextView.BufferType.SPANNABLE);
		}
		return convertView;
	}

	public void updateListView(List<ModelAll> list) {
		mModelAlls.clear();
		mModelAlls.addAll(list);
		notifyDataSetChanged();
	}

	static final class ViewHolder {
		public ImageView mMImageView;
		public TextView mTextView_name;
		public ImageView mTextView_dog_name1;
		public TextView mTextView_sixin;
		public TextView mTextView_remark;
		public LinearLayout mLinearLayout_content;
	}

	String getStrng(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * Builds a one-line preview of a message. Location text depends on message direction. Text
	 * flagged is_voice_call gets the voice_call string prefixed. Any unlisted type yields "".
	 */
	private String getMessageDigest(EMMessage message, Context context) {
		String digest = "";
		switch (message.getType()) {
		case LOCATION: // 位置消息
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
		case VOICE:// 语音消息
			digest = getStrng(context, R.string.voice);
			break;
		case VIDEO: // 视频消息
			digest = getStrng(context, R.string.video);
			break;
		case TXT: // 文本消息
			if (!message.getBooleanAttribute("is_voice_call",false)) {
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
