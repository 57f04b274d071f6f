/*
 * Shows a chat group passed in as the SGroup extra "glist" and lets the current user join it or
 * open its chat. onCreate fills the header, avatar and introduction from that SGroup. It then
 * starts two independent background fetches of the same group from the chat server. One stores the
 * group in group so that showGroupDetail can set the button label and close the progress dialog.
 * The other caches the group locally, joins its member ids and requests their profiles, which come
 * back through GetUserInfos to fill the member grid.
 */
package com.daltetia.pettime.frg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.exceptions.EaseMobException;
import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.SGroup;
import com.daltetia.common.proto.SUserList;
import com.daltetia.pettime.R;
import com.daltetia.pettime.ada.AdaPtNearQunmember;
import com.daltetia.psocial.view.Headlayout;

public class GroupSimpleDetailActivity extends Activity {

	public Headlayout mHeadlayout;
	public SGroup sg;
	private Button btn_add_group;
	/**
	 * Written by background threads and read on the UI thread by showGroupDetail and the button
	 * listener; null until a server fetch has returned.
	 */
	private EMGroup group;
	private ProgressDialog progressDialog;
	private String groupid;
	public MImageView mMImageView;
	public AdaPtNearQunmember mAdaPtQunDetail;
	private GridView mGridView;
	private TextView tv_admin;
	private TextView tv_introduction;
	/**
	 * Comma-separated member ids built by updateGroup and sent as the argument of the profile
	 * request.
	 */
	public String dataUp = "";
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_simle_details);
		tv_admin = (TextView) findViewById(R.id.tv_admin);
		btn_add_group = (Button) findViewById(R.id.mButton_lookzhurenziliao);
		tv_introduction = (TextView) findViewById(R.id.tv_introduction);
		mMImageView = (MImageView) findViewById(R.id.mMImageView);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mGridView = (GridView) findViewById(R.id.mGridView);
		sg = (SGroup) getIntent().getSerializableExtra("glist");
		// The dialog can be cancelled by the user (last argument true); otherwise showGroupDetail
		// or the fetch failure handler dismisses it.
		progressDialog = ProgressDialog.show(GroupSimpleDetailActivity.this, null, "加载中", true, true);
		// loaddata reads sg's fields directly, so the "glist" extra must be present before this
		// call.
		loaddata();
		String adminname = "";
		if (sg != null) {
			groupid = sg.gid;
			adminname = sg.createuser.nickName;
		}
		// On a freshly created activity group has not been assigned yet, so the server fetch in
		// the else branch is what runs.
		if (group != null)
			showGroupDetail();
		else {
			// 获取群聊详情
			new Thread(new Runnable() {
				public void run() {
					try {
						// A network call, so it runs off the UI thread, and its result is handed
						// back through runOnUiThread because views may only be changed there.
						group = EMGroupManager.getInstance().getGroupFromServer(groupid);
						runOnUiThread(new Runnable() {
							public void run() {
								showGroupDetail();
							}
						});
					} catch (EaseMobException e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							public void run() {
								progressDialog.dismiss();
								Toast.makeText(GroupSimpleDetailActivity.this, "获取群聊失败" + e.getMessage(), Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			}).start();
			// Starts a second fetch that also loads the member grid; it does not wait for the
			// thread above.
			upDate();
		}
	}

	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(this);
		mHeadlayout.setTitle(sg.gname);
		mMImageView.setObj(sg.headImg);
		tv_introduction.setText(sg.desc);
		btn_add_group.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Taps that arrive before the group has come back from the server are ignored.
				if (group == null)
					return;
				// Membership is decided by whether the group's member ids include the logged-in
				// chat user.
				if (!group.getMembers().contains(EMChatManager.getInstance().getCurrentUser())) {
					new Thread(new Runnable() {
						public void run() {
							try {
								EMGroupManager.getInstance().joinGroup(sg.gid);
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(GroupSimpleDetailActivity.this, "加入群聊成功", Toast.LENGTH_SHORT).show();
										btn_add_group.setText("进入群聊");
										// The screen closes first. Then the first handle
										// registered under "FrgPtLianxiren", if there is one, gets
										// message 1 with no payload, and the chat screen opens for
										// this group with chatType 2.
										finish();
										if (Frame.HANDLES.get("FrgPtLianxiren").size() > 0)
											Frame.HANDLES.get("FrgPtLianxiren").get(0).sent(1, null);
										startActivity(new Intent(GroupSimpleDetailActivity.this, ChatActivity.class).putExtra("groupId", sg.gid).putExtra("chatType", 2));
									}
								});
							} catch (final EaseMobException e) {
								e.printStackTrace();
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(GroupSimpleDetailActivity.this, "加入群聊失败", Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}).start();
				} else {
					// 已在群中则进入聊天页面
					startActivity(new Intent(GroupSimpleDetailActivity.this, ChatActivity.class).putExtra("groupId", sg.gid).putExtra("chatType", 2));
				}

			}
		});
	}

	private void upDate() {
		updateGroup();
	}

	/**
	 * 更新群组信息
	 */
	protected void updateGroup() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// Fetches the group again, saves it in the local group cache and reads it
					// back, so group ends up holding the cached copy.
					EMGroup returnGroup = EMGroupManager.getInstance().getGroupFromServer(groupid);
					EMGroupManager.getInstance().createOrUpdateLocalGroup(returnGroup);
					group = EMGroupManager.getInstance().getGroup(groupid);
					dataUp = "";
					// For members a, b and c the loop builds "a,b,c," and the substring drops the
					// last comma, giving "a,b,c". With no members, no profile request is sent.
					if (group.getMembers().size() > 0) {
						for (int i = 0; i < group.getMembers().size(); i++) {
							dataUp += group.getMembers().get(i) + ",";
						}
						dataUp = dataUp.substring(0, dataUp.length() - 1);
						// The name passed matches GetUserInfos below, which receives the profiles
						// as an SUserList.
						ApisFactory.getApiSGetUserInfos().load(GroupSimpleDetailActivity.this, GroupSimpleDetailActivity.this, "GetUserInfos", dataUp);
					}
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(GroupSimpleDetailActivity.this, "获取群成员失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();

	}

	/**
	 * Each call builds a new adapter from the returned users and tags it with the group id before
	 * attaching it to the grid.
	 */
	public void GetUserInfos(SUserList mModel, Son son) {
		mAdaPtQunDetail = new AdaPtNearQunmember(this, mModel.users);
		mAdaPtQunDetail.setGroupId(groupid);
		mGridView.setAdapter(mAdaPtQunDetail);
	}

	private void showGroupDetail() {

		// The label reads join group for a non-member and enter group for a member; the dialog is
		// dismissed in both cases.
		if (!group.getMembers().contains(EMChatManager.getInstance().getCurrentUser()))
			btn_add_group.setText("加入群聊");
		else
			btn_add_group.setText("进入群聊");

		progressDialog.dismiss();
	}

	/**
	 * Closes the screen; the View parameter lets a layout's onClick attribute call it.
	 */
	public void back(View v) {
		finish();
	}
}
