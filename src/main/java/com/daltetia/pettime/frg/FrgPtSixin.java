/*
 * Shows the recent chat conversations and keeps the list current. upData reads the conversations
 * from F, wraps each in a ModelAll and reports F.getCount() to the handler registered as
 * FrgPtHome. It then splits the conversation names into a comma-joined list of single-chat users
 * and one of groups. User details come back in GetUserInfos, which attaches them and sets the list
 * adapter, while group details are stored in the static sgroup. The list is rebuilt on every
 * resume, on each new-message broadcast and on message 1, and the two receivers registered in
 * initView are removed in onDestroy.
 */
package com.daltetia.pettime.frg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.framewidget.newMenu.ICallback;
import com.mdx.framework.Frame;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.SGroup;
import com.daltetia.common.proto.SGroupList;
import com.daltetia.common.proto.SUser;
import com.daltetia.common.proto.SUserList;
import com.daltetia.pettime.R;
import com.daltetia.pettime.ada.AdaPtSixin;
import com.daltetia.pettime.model.ModelAll;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrgPtSixin extends FrgBase implements ICallback {

	public ListView mMPageListView;
	/**
	 * dataUp and ids hold the comma-joined user and group names and are reset on each upData call.
	 */
	public String dataUp = "";
	/**
	 * The same list object is cleared and refilled in place on every refresh and handed to each
	 * new AdaPtSixin.
	 */
	public List<ModelAll> mModelAlls = new ArrayList<ModelAll>();
	ModelAll mModelAll;
	private NewMessageBroadcastReceiver msgReceiver;
	/**
	 * Swallows the ack broadcast: abortBroadcast stops an ordered broadcast from reaching
	 * receivers of lower priority.
	 */
	private BroadcastReceiver ackMessageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			abortBroadcast();
		}

	};
	public Headlayout mHeadlayout;
	public String ids = "";
	/**
	 * Static, so it is shared by all instances. It holds the groups from the last successful
	 * lookup and stays null until one succeeds.
	 */
	public static List<SGroup> sgroup = null;

	public String gid = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		LoadingShow = false;
		this.setContentView(R.layout.frg_pt_sixin);
		initView();
		loaddata();
	}

	@Override
	public void disposeMsg(int what, Object d) {
		switch (what) {
		// Message 1 empties the current adapter, then rebuilds the list from the chat store.
		case 1:
			((MAdapter) mMPageListView.getAdapter()).clear();
			refresh();
			break;
		case 2:
			((MAdapter) mMPageListView.getAdapter()).remove(Integer.valueOf(d
					.toString()));
			((MAdapter) mMPageListView.getAdapter()).notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mMPageListView = (ListView) findViewById(R.id.mMPageListView);
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager
				.getInstance().getNewMessageBroadcastAction());
		// Priority 3 lets this receiver run before lower-priority receivers of the same ordered
		// broadcast, so the abort in NewMessageBroadcastReceiver hides the message from them.
		intentFilter.setPriority(3);
		getActivity().registerReceiver(msgReceiver, intentFilter);
		IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager
				.getInstance().getAckMessageBroadcastAction());
		ackMessageIntentFilter.setPriority(3);
		getActivity().registerReceiver(ackMessageReceiver, ackMessageIntentFilter);
		EMChat.getInstance().setAppInited();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Rebuilding on every resume picks up messages that arrived while another screen was in
		// front.
		refresh();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		 recallBack();
	}
	
	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
	 * Each call is wrapped separately, so one failing does not keep the other receiver registered.
	 */
	void recallBack() {
		try {
			getActivity().unregisterReceiver(msgReceiver);
		} catch (Exception e) {
		}
		try {
			getActivity().unregisterReceiver(ackMessageReceiver);
		} catch (Exception e) {
		}
	}

	public void loaddata() {
		mHeadlayout.setTitle("消息");
	}

	public void upData() {
		List<EMConversation> mEMConversations = F
				.loadConversationsWithRecentChat();
		mModelAlls.clear();
		// Expects a handler to be registered under FrgPtHome; its first entry gets what 1 with the
		// current count.
		Frame.HANDLES.get("FrgPtHome").get(0).sent(1, F.getCount());
		dataUp = "";
		ids = "";
		if (mEMConversations.size() > 0) {

			for (int i = 0; i < mEMConversations.size(); i++) {
				mModelAll = new ModelAll();
				mModelAll.setmEMConversation(mEMConversations.get(i));
				mModelAlls.add(mModelAll);
				// Example: conversations user u1, group g1 and user u2 give dataUp "u1,u2," and
				// ids "g1,".
				if (!mEMConversations.get(i).isGroup()) {
					dataUp = dataUp + mEMConversations.get(i).getUserName()
							+ ",";
				} else if (mEMConversations.get(i).isGroup()) {
					ids = ids + mEMConversations.get(i).getUserName() + ",";
				}

			}
			if (!dataUp.equals("")) {
				// Drops the trailing comma, so "u1,u2," becomes "u1,u2".
				dataUp = dataUp.substring(0, dataUp.length() - 1);
				// Redraws the current adapter with the refilled list while the user lookup runs;
				// GetUserInfos later replaces the adapter.
				if (mMPageListView.getAdapter() != null) {
					((MAdapter) mMPageListView.getAdapter()).notifyDataSetChanged();
				}
				ApisFactory.getApiSGetUserInfos().load(getContext(), this,
						"GetUserInfos", dataUp);
			} else {
				// With no single chats GetUserInfos never runs, so the adapter is set here
				// instead. With no conversations at all the empty list is set further below.
				mMPageListView
						.setAdapter(new AdaPtSixin(getContext(), mModelAlls));
			}
			// The group lookup runs whether or not there are single chats, and only when at least
			// one group conversation was seen.
			if(ids!=null&&ids.length()>0){
				gid = ids.substring(0, ids.length() - 1);
				ApisFactory.getApiSGetGroupsByIDs().load(getContext(), this,
						"SGetGroupsByIDs", gid);
			}
			

		} else {
			mMPageListView.setAdapter(new AdaPtSixin(getContext(), mModelAlls));
		}
	}
	
	public void SGetGroupsByIDs(SGroupList result,Son son){
		// On error sgroup keeps its previous value.
		if(son.getError()==0){
			sgroup = result.group;
		}
	}

	/**
	 * Indexes the returned users by id, with a later duplicate id overwriting an earlier one. It
	 * then gives each conversation the user whose id equals its name; conversations with no match,
	 * such as groups, get null. Unlike SGetGroupsByIDs, it does not check son.getError().
	 */
	public void GetUserInfos(SUserList mModel, Son son) {
		Map<String, SUser> datas = new HashMap<String, SUser>();
		for (int i = 0, size = mModel.users.size(); i < size; i++) {
			datas.put(mModel.users.get(i).id, mModel.users.get(i));
		}
		for (int j = 0; j < mModelAlls.size(); j++) {
			mModelAlls.get(j).setmSUser(
					datas.get(mModelAlls.get(j).getmEMConversation()
							.getUserName()));
		}
		mMPageListView.setAdapter(new AdaPtSixin(getContext(), mModelAlls));
	}

	public void refresh() {
		// 刷新消息列表
		upData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void dataLoad_ICallback() {
	}

	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Rebuilds the list first, then aborts, so lower-priority receivers of this ordered
			// broadcast never see the message.
			upData();
			abortBroadcast();
		}
	}
}
