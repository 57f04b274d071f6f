/*
 * Shows another user's profile: a header with the user's details and pets above a paged list of
 * that user's circle posts, plus a bottom bar to follow or chat. create reads the target id from
 * the intent extra "uId", builds the views, wires the clicks and calls loaddata. loaddata starts
 * the post list and the user-info request. Its SGetUserInfo reply then asks for the pet list, so
 * the header fills in two steps. Each load call names its reply method by string, and disposeMsg
 * turns numeric messages into list or praise requests. The field position carries a row index from
 * disposeMsg to the reply that edits that row.
 */
package com.daltetia.pettime.frg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.STopicList;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.ChatApplication;
import com.daltetia.pettime.R;
import com.daltetia.pettime.ada.AdaPtGerenziliao;
import com.daltetia.pettime.dataformat.DfPtGerenziliao;
import com.daltetia.pettime.item.PtZhurenziliaoTop;
import com.daltetia.pettime.proto.MPetList;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtZhurenZiliao extends FrgBase {
	public TextView mTextView_guanzhu;
	public MPageListView mMPageListView;
	public RelativeLayout mRelativeLayout;
	public LinearLayout mLinearLayout_bottom, addhaoyoulay;
	public Headlayout mHeadlayout;
	public LinearLayout mLinearLayout;
	public LinearLayout mLinearLayout_chat;
	public TextView mTextView_liaotian;
	/**
	 * Conversation with uId fetched at creation; sendText and sendTextWithType each fetch their
	 * own local conversation instead of using this one.
	 */
	private EMConversation conversation;
	public String uId = "";
	public View viewTtop;
	private SUser mSUser;
	/**
	 * Adapter index saved when disposeMsg sends a re-fetch or delete request, and read back by
	 * updata or SDelCircle. A second request sent before the first reply overwrites it.
	 */
	private int position;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_zhuren_ziliao);
		// The launching intent must carry "uId"; the equals calls below and in loaddata
		// dereference it.
		uId = getActivity().getIntent().getStringExtra("uId");
		conversation = EMChatManager.getInstance().getConversation(uId);
		initView();
		setClick();
		loaddata();
		// On one's own profile the whole bottom bar (follow and chat) is hidden; loaddata also
		// hides the chat row for the same case.
		if (uId.equals(F.UserId)) {
			mLinearLayout_bottom.setVisibility(View.GONE);
		} else {
			mLinearLayout_bottom.setVisibility(View.VISIBLE);
		}
	}

	private void setClick() {
		mTextView_liaotian.setOnClickListener(this);
		mTextView_guanzhu.setOnClickListener(this);
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		switch (what) {
		case 0:
			finish();
			// Forwards only when at least one handler is registered under that name, so get(0) has
			// an element.
			if (Frame.HANDLES.get("FrgPtChongwuZiliao").size() > 0)
				Frame.HANDLES.get("FrgPtChongwuZiliao").get(0).sent(0, obj.toString());
			break;
		case 1:
			// 点赞
			ApisFactory.getApiSEditCirclePraise().load(getContext(), this, "EditTopicPraiseS", obj.toString(), 1D);
			break;
		case 2:
			// 取消点赞
			ApisFactory.getApiSEditCirclePraise().load(getContext(), this, "EditTopicPraiseC", obj.toString(), 2D);
			break;
		case 3:
			// 重新获取该条动态
			position=Integer.valueOf(obj.toString());
			ApisFactory.getApiSFriendCircles().load(getContext(), this, "updata", "",
					((AdaPtGerenziliao) mMPageListView.getListAdapter()).get(position).id, 1D);
			break;
		case 4:
			// 删除
			position=Integer.valueOf(obj.toString());
			ApisFactory.getApiSDelCircle().load(getContext(), this, "SDelCircle",
					((AdaPtGerenziliao) mMPageListView.getListAdapter()).get(position).id);
			break;
		case 8:
			// 刷新
			mMPageListView.reload();
			break;

		default:
			break;
		}
	}

	/**
	 * Replaces the row at position with the first returned topic; an empty list changes nothing.
	 */
	public void updata(STopicList mSTopicList, Son son) {
		// Error replies and empty lists are ignored. The row is removed and re-added at the same
		// index, so for position 2 the list size stays the same and only item 2 changes.
		if (son.getError() == 0 && mSTopicList.list.size() > 0) {
			((AdaPtGerenziliao) mMPageListView.getListAdapter()).remove(position);
			((AdaPtGerenziliao) mMPageListView.getListAdapter()).add(position,mSTopicList.list.get(0));
			((AdaPtGerenziliao) mMPageListView.getListAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * Removes the row saved in position only when the server reports error 0; the reply carries no
	 * data that is used.
	 */
	public void SDelCircle(Son son) {
		if (son.getError() == 0) {
			Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
			((AdaPtGerenziliao) mMPageListView.getListAdapter()).remove(position);
			((AdaPtGerenziliao) mMPageListView.getListAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * Success reply for message 1 only shows a toast; the row's praise display is not changed
	 * here.
	 */
	public void EditTopicPraiseS(Son son) {
		if (son.getError() == 0) {
			Toast.makeText(getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Success reply for message 2, likewise only a toast.
	 */
	public void EditTopicPraiseC(Son son) {
		if (son.getError() == 0) {
			Toast.makeText(getContext(), "取消赞", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void destroy() {
		super.destroy();
		// Closes the handler entry registered under this page's class name when the page is
		// destroyed.
		Frame.HANDLES.close("FrgPtZhurenZiliao");
	}

	private void initView() {
		mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mRelativeLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		mLinearLayout_bottom = (LinearLayout) findViewById(R.id.mLinearLayout_bottom);
		mTextView_guanzhu = (TextView) findViewById(R.id.mTextView_guanzhu);
		mLinearLayout_chat = (LinearLayout) findViewById(R.id.mLinearLayout_chat);
		mTextView_liaotian = (TextView) findViewById(R.id.mTextView_liaotian);
		addhaoyoulay = (LinearLayout) findViewById(R.id.addhaoyoulay);
	}

	public void loaddata() {
		// 聊天权限
		if (uId.equals(F.UserId)) {
			mLinearLayout_chat.setVisibility(View.GONE);
		}
		mHeadlayout.setTitle("主人资料");
		mHeadlayout.setGoBack(getActivity());
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		
		// The header view's tag holds the PtZhurenziliaoTop that SGetUserInfo and MPetList fill in
		// later, and it scrolls with the posts.
		viewTtop = PtZhurenziliaoTop.getView(getContext(), null);
		mMPageListView.addHeaderView(viewTtop);
		mMPageListView.setDataFormat(new DfPtGerenziliao());
		// The list fetches uId's circle posts through SGetUserCircle, and pullLoad starts the
		// first page.
		mMPageListView.setApiUpdate(ApisFactory.getApiSGetUserCircle().set(uId));
		mMPageListView.pullLoad();
		// The reply arrives in SGetUserInfo, which fills the header and chains the pet-list
		// request.
		ApisFactory.getApiSGetUserInfo().load(getContext(), this, "SGetUserInfo", uId);
	}

	/**
	 * Fills the header, then fires the pet-list request whose reply MPetList completes the header.
	 * mSUser is stored only here, so chat is refused with a toast until this reply has arrived.
	 */
	public void SGetUserInfo(SUser mModel, Son son) {
		((PtZhurenziliaoTop) viewTtop.getTag()).set(mModel, uId);
		// 宠物列表
		ApisFactory.getApiMPetList().load(getContext(), this, "MPetList", uId);
		mSUser = mModel;
		if (mSUser.isFocus != null) {
			if (mSUser.isFocus == 0) {
				mTextView_guanzhu.setBackgroundResource(R.drawable.bt_addhaoyou_n);
			} else {
				mTextView_guanzhu.setBackgroundResource(R.drawable.bt_addhaoyou_n);
			}
		}
		// isFocus 0 shows the add-friend row; null or any other value hides it. For example, a
		// user already followed with isFocus 1 gets the row hidden.
		if (mModel.isFocus != null && mModel.isFocus == 0) {
			addhaoyoulay.setVisibility(View.VISIBLE);
		} else {
			addhaoyoulay.setVisibility(View.GONE);
		}
	}

	public void MPetList(MPetList mModel, Son son) {
		((PtZhurenziliaoTop) viewTtop.getTag()).setPet(mModel);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Sends the friend request to the server, then two chat messages to uId: one naming the
		// current user's nickname, then "是否同意" tagged with type "1". The server reply goes to
		// SEditFriend1.
		case R.id.mTextView_guanzhu:
			// 关注
			ApisFactory.getApiSEditFriend().load(getContext(), this, "SEditFriend1", 1D,uId);
			sendText("\""+F.mSUser.nickName+"\"" + "请求添加你"+"为好友");
			sendTextWithType("是否同意");
			break;
		case R.id.mTextView_liaotian:
			// The self-chat check compares against the chat client's user name, not F.UserId.
			if(uId.equals(ChatApplication.getInstance().getUserName())){
				Toast.makeText(getContext(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
			}else{
			// mSUser is null until SGetUserInfo has run, so a tap before then shows the
			// cannot-get-info toast.
			if (mSUser != null) {
				// 聊天界面
				getContext().startActivity(
						new Intent(getContext(), ChatActivity.class).putExtra("userId", uId)
								.putExtra("headImg", mSUser.headImg)
								.putExtra("nickName", mSUser.nickName));
			} else {
				Toast.makeText(getContext(), "无法从服务器获取该用户的信息", Toast.LENGTH_SHORT).show();
			}}
			break;

		default:
			break;
		}
	}

	/**
	 * On success only the cached mSUser.isFocus becomes 1; the button background and the
	 * add-friend row keep their state until the user info is loaded again.
	 */
	public void SEditFriend1(Son son) {
		if (son.getError() == 0) {
			Toast.makeText(getContext(), "关注成功", Toast.LENGTH_SHORT).show();
			if (mSUser != null) {
				mSUser.isFocus = 1;
			}
		}
	}

	/**
	 * 发送文本消息
	 * 
	 * @param content
	 *            message content
	 */
	private void sendText(String content) {

		// Empty content sends nothing. The message is added to the local conversation before
		// sending so it appears in chat history at once; the callbacks are empty, so send results
		// are not acted on.
		if (content.length() > 0) {
			EMConversation conversation = EMChatManager.getInstance().getConversation(uId);
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			TextMessageBody txtBody = new TextMessageBody(content);
			// 设置消息body
			message.addBody(txtBody);
			// 设置要发给谁,用户username或者群聊groupid
			message.setReceipt(uId);
			conversation.addMessage(message);

			EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

				@Override
				public void onSuccess() {
				}

				@Override
				public void onProgress(int progress, String status) {
				}

				@Override
				public void onError(int code, String message) {
				}
			});
		}
	}

	/**
	 * 发送带 type 属性的文本消息
	 * 
	 * @param content
	 */
	private void sendTextWithType(String content) {
		if (content.length() > 0) {
			EMConversation conversation = EMChatManager.getInstance().getConversation(uId);
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);

			TextMessageBody txtBody = new TextMessageBody(content);
			// 设置消息body
			message.addBody(txtBody);
			// This attribute is the only difference from sendText; the message is otherwise built
			// and sent the same way.
			message.setAttribute("type", "1");
			// 设置要发给谁,用户username或者群聊groupid
			message.setReceipt(uId);
			conversation.addMessage(message);

			EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

				@Override
				public void onSuccess() {
				}

				@Override
				public void onProgress(int progress, String status) {
				}

				@Override
				public void onError(int code, String message) {
				}
			});
		}
	}

}
