/*
 * Drives the chat and group screens end to end under Robolectric against a local backend that is
 * started before each test and stopped after it. Each test creates accounts and switches the
 * signed-in one with AppRunner.signIn to see the same conversations from each side. It asserts
 * both on-screen text and the state held by EMChatManager, EMGroupManager and server.groups. Waits
 * poll with timeouts because the screens load asynchronously.
 */
package com.daltetia.pettime.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtQunDetail;
import com.daltetia.pettime.jsonbean.MNearbygroup;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.server.Groups;
import com.daltetia.pettime.server.Json;
import com.daltetia.pettime.ui.GroupSimpleDetailActivity;
import com.daltetia.pettime.ui.HaoyourequestlistActivity;
import com.daltetia.pettime.ui.JianqunActivity;
import com.daltetia.pettime.ui.JianqunchosehaoyouActivity;
import com.daltetia.pettime.ui.QunchosehaoyouActivity;
import com.daltetia.pettime.ui.TabBottomActivity;
import com.daltetia.pettime.ui.TixingActivity;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeuisimpledemo.ui.ChatActivity1;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The chat and group jobs: the conversation list, one-to-one chat, creating, joining, editing and dissolving groups. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
	/**
	 * A fresh backend per test, so accounts and groups from one test do not reach another.
	 */
	private BackendServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		AppRunner.stopBackend(server);
	}

	/** Opens the chat screen with a user (or a group) and sends text as the signed-in account. */
	private Activity send(String to, boolean group, String text) throws Exception {
		// Group chats get the "groupId" extra plus chatType 2; one-to-one chats get "userId" only.
		Intent i = new Intent(app, ChatActivity1.class).putExtra(group ? "groupId" : "userId", to);
		ChatActivity1 chat = (ChatActivity1) AppRunner.start(group ? i.putExtra("chatType", 2) : i);
		chat.editText.setText(text);
		chat.sendButton.performClick();
		return chat;
	}

	/**
	 * Null when the conversation has no message, which is how a non-member's empty view is
	 * checked.
	 */
	private static String last(String conversation) {
		EMConversation c = EMChatManager.getInstance().getConversation(conversation);
		return c.getLastMessage() == null ? null : ((TextMessageBody) c.getLastMessage().getBody()).getMessage();
	}

	/** A chat group of the signed-in owner, registered on the server as the create screen does. */
	private EMGroup group(Account owner, String name, String... members) throws Exception {
		// Created directly in EMGroupManager, then mirrored into server.groups using the member
		// count the chat group reports. An owner with one member gives number 2, matching the two
		// grid cells seen later.
		EMGroup g = EMGroupManager.getInstance().createPublicGroup(name, "", members, false, 500);
		Groups.Group sg = new Groups.Group(g.getGroupId(), owner.id, BackendServer.now());
		sg.gname = name;
		sg.number = g.getMembers().size();
		server.groups.byGid.put(sg.gid, sg);
		return g;
	}

	@Test
	public void conversationListShowsNameLastMessageAndUnreadThenOpensAndDeletes() throws Exception {
		Account bo = AppRunner.account(server, "13900001002", "波波");
		Account me = AppRunner.signIn(server, "13900001001", "小明");
		send(bo.id, false, "你好");
		// Switching to bo shows the receiving side of the same message.
		AppRunner.signIn(server, "13900001002", "波波");
		Activity tabs = AppRunner.start(TabBottomActivity.class);
		FrgPtSixin sixin = AppRunner.fragment(tabs, FrgPtSixin.class);
		ListView list = sixin.mMPageListView;
		// Three rows: two fixed entries at positions 0 and 1, which open TixingActivity and
		// HaoyourequestlistActivity below, and the conversation at 2. The wait also covers the
		// sender's user data arriving.
		assertTrue(AppRunner.waitFor(() -> sixin.mModelAlls.size() == 1 && sixin.mModelAlls.get(0).getmSUser() != null
				&& list.getCount() == 3, 5000));
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("小明", AppRunner.text(row, R.id.mTextView_name));
		assertEquals("你好", AppRunner.text(row, R.id.mTextView_remark));
		// One unread message, shown both in the row and as the text just before the "消息" tab
		// label.
		assertEquals("1", AppRunner.text(row, R.id.mTextView_sixin));
		List<String> shown = AppRunner.texts(tabs);
		assertEquals("1", shown.get(shown.indexOf("消息") - 1));

		list.performItemClick(null, 2, 0);
		Activity chat = AppRunner.next();
		assertEquals(me.id, ((ChatActivity1) chat).toChatId);
		// Opening the conversation clears the unread count.
		assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
		list.performItemClick(null, 0, 0);
		assertTrue(AppRunner.next() instanceof TixingActivity);
		list.performItemClick(null, 1, 0);
		assertTrue(AppRunner.next() instanceof HaoyourequestlistActivity);

		// The long press opens a dialog whose choose_cam view deletes the conversation, leaving
		// only the two fixed rows.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_cam).performClick();
		assertTrue(AppRunner.waitFor(() -> list.getCount() == 2, 5000));
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(me.id));
	}

	@Test
	public void messagesFromTheUserPageReachTheOtherAccountAndTheReplyComesBack() throws Exception {
		Account bo = AppRunner.account(server, "13900002002", "波波");
		Account me = AppRunner.signIn(server, "13900002001", "小明");
		Activity page = AppRunner.start(new Intent(app, ZhurenziliaoActivity.class).putExtra("uid", bo.id));
		assertTrue(AppRunner.waitFor(() -> "波波".equals(AppRunner.text(page, R.id.zhurenname)), 5000));
		page.findViewById(R.id.siliaolay).performClick();
		ChatActivity1 chat = (ChatActivity1) AppRunner.next();
		chat.editText.setText("在吗");
		chat.sendButton.performClick();

		AppRunner.signIn(server, "13900002002", "波波");
		// The reply screen below lists two messages: the one received and the reply.
		assertEquals("在吗", last(me.id));
		ChatActivity1 reply = (ChatActivity1) send(me.id, false, "在的");
		assertEquals(2, reply.listView.getAdapter().getCount());

		AppRunner.signIn(server, "13900002001", "小明");
		assertEquals("在的", last(bo.id));
		// Back as 小明, the reply counts as unread.
		assertEquals(1, EMChatManager.getInstance().getConversation(bo.id).getUnreadMsgCount());
	}

	@Test
	public void createAGroupOfFriendsWhoseMessagesReachEveryMember() throws Exception {
		Account bo = AppRunner.account(server, "13900003002", "小波");
		Account cha = AppRunner.account(server, "13900003003", "小茶");
		Account ding = AppRunner.account(server, "13900003004", "小丁");
		Account me = AppRunner.signIn(server, "13900003001", "群主");
		// Befriending all three makes them the friend list of the choose screen.
		AppRunner.befriend(server, me, bo);
		AppRunner.befriend(server, me, cha);
		AppRunner.befriend(server, me, ding);
		ActivityController<? extends Activity> forming = AppRunner.controller(
				new Intent(RuntimeEnvironment.getApplication(), JianqunActivity.class));
		JianqunActivity form = (JianqunActivity) forming.get();
		AppRunner.type(form, R.id.qunnichengedt, "猫友会");
		AppRunner.type(form, R.id.qunjianjieedt, "爱猫的人");
		form.findViewById(R.id.choseavator).performClick();
		AppRunner.camera(form);
		AppRunner.crop(form);
		// camera then crop sets the avatar; imageId is set only once that finishes.
		assertTrue(AppRunner.waitFor(() -> form.imageId != null, 5000));
		form.findViewById(R.id.btn_xiayibu).performClick();
		// Going on without an address is refused with this toast.
		assertEquals("请选择群组地址", AppRunner.lastToast());
		form.findViewById(R.id.chooseAddress).performClick();
		ListView places = (ListView) AppRunner.newest().findViewById(R.id.listView);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(places) > 0, 5000));
		places.performItemClick(null, 0, 0);
		// Pausing and resuming the form stands for returning from the place list, after which the
		// picked place shows in R.id.address, as checked below.
		forming.pause().resume();
		form.findViewById(R.id.btn_xiayibu).performClick();

		JianqunchosehaoyouActivity choose = (JianqunchosehaoyouActivity) AppRunner.next();
		ListView friends = (ListView) choose.pt_dog.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(friends) == 3, 5000));
		((CheckBox) friends.getAdapter().getView(0, null, friends).findViewById(R.id.mCheckBox)).setChecked(true);
		// Ticking the first and third friends, and ticking then unticking the second, checks that
		// an untick drops a friend. The members come out as owner, bo and ding, in that order.
		CheckBox second = (CheckBox) friends.getAdapter().getView(1, null, friends).findViewById(R.id.mCheckBox);
		second.setChecked(true);
		second.setChecked(false);
		((CheckBox) friends.getAdapter().getView(2, null, friends).findViewById(R.id.mCheckBox)).setChecked(true);
		choose.findViewById(R.id.fujinjianqun).performClick();
		assertTrue(AppRunner.waitFor(choose::isFinishing, 5000));

		Groups.Group g = server.groups.byGid.values().iterator().next();
		assertEquals("猫友会", g.gname);
		assertEquals("爱猫的人", g.descr);
		assertEquals(AppRunner.text(form, R.id.address), g.position);
		assertFalse(g.position.isEmpty());
		assertEquals(form.imageId, g.headImg);
		// Three counts the owner plus the two ticked friends.
		assertEquals(3, g.number);
		assertEquals(Arrays.asList(me.id, bo.id, ding.id), EMGroupManager.getInstance().getGroup(g.gid).getMembers());

		send(g.gid, true, "大家好");
		AppRunner.signIn(server, "13900003002", "小波");
		assertEquals("大家好", last(g.gid));
		AppRunner.signIn(server, "13900003004", "小丁");
		assertEquals("大家好", last(g.gid));
		AppRunner.signIn(server, "13900003003", "小茶");
		// The unticked friend never got the group message.
		assertNull(last(g.gid));
	}

	@Test
	public void joinFromTheGroupPageThenTheOwnerAddsAMemberAndDissolves() throws Exception {
		Account owner = AppRunner.signIn(server, "13900004001", "群主");
		Account friend = AppRunner.account(server, "13900004002", "老友");
		Account walker = AppRunner.account(server, "13900004003", "路人");
		AppRunner.befriend(server, owner, friend);
		AppRunner.befriend(server, owner, walker);
		EMGroup g = group(owner, "跑步群");

		AppRunner.signIn(server, "13900004003", "路人");
		// The group page takes an MNearbygroup like a row of the nearby list, built here from JSON
		// with only gid and name.
		MNearbygroup row = new Gson().fromJson(Json.toJson(Json.obj("gid", g.getGroupId(), "gname", "跑步群")),
				MNearbygroup.class);
		Activity page = AppRunner.start(new Intent(app, GroupSimpleDetailActivity.class).putExtra("glist", row));
		TextView join = (TextView) page.findViewById(R.id.mButton_lookzhurenziliao);
		// A non-member sees "加入群聊" once the page has loaded.
		assertTrue(AppRunner.waitFor(() -> "加入群聊".equals(join.getText().toString()), 5000));
		join.performClick();
		assertTrue(AppRunner.waitForToast("加入群聊成功"));
		assertEquals(g.getGroupId(), ((ChatActivity1) AppRunner.next()).toChatId);
		assertTrue(g.getMembers().contains(walker.id));

		AppRunner.signIn(server, "13900004001", "群主");
		ChatActivity1 chat = (ChatActivity1) send(g.getGroupId(), true, "欢迎");
		chat.titleView.performClick();
		// The detail screen is kept open past this step; it is used again at the end to dissolve
		// the group and closed with closeKept.
		FrgPtQunDetail detail = (FrgPtQunDetail) AppRunner.nextKept();
		// Three cells: the owner, the walker at position 1 and the add cell at position 2. Only
		// the owner sees the dissolve button btn_exit_grp.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(detail.mGridView) == 3, 5000));
		assertEquals("路人", AppRunner.text(detail.mGridView.getAdapter().getView(1, null, detail.mGridView), R.id.mTextView_name));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_exit_grp).getVisibility());
		detail.mGridView.getAdapter().getView(2, null, detail.mGridView).findViewById(R.id.mLinearLayout).performClick();

		QunchosehaoyouActivity add = (QunchosehaoyouActivity) AppRunner.next();
		ListView friends = (ListView) add.pt_dog.findViewById(R.id.mListView);
		// Two candidate friends are shown, including the walker who is already a member; ticking
		// position 0 adds the friend as the third member.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(friends) == 2, 5000));
		friends.getAdapter().getView(1, null, friends);
		((CheckBox) friends.getAdapter().getView(0, null, friends).findViewById(R.id.mCheckBox)).setChecked(true);
		add.findViewById(R.id.fujinjianqun).performClick();
		assertTrue(AppRunner.waitFor(() -> g.getMembers().size() == 3, 5000));
		assertEquals(Arrays.asList(owner.id, walker.id, friend.id), g.getMembers());
		assertTrue(AppRunner.waitFor(add::isFinishing, 5000));
		assertEquals("操作成功", AppRunner.lastToast());
		AppRunner.back(detail);
		// Back on the kept detail screen, it refreshes to four cells: three members plus the add
		// cell.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(detail.mGridView) == 4, 5000));
		chat.titleView.performClick();
		FrgPtQunDetail again = (FrgPtQunDetail) AppRunner.next();
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(again.mGridView) == 4, 5000));
		// Waits until no dialog belonging to the new detail screen is showing, so that the latest
		// dialog found after the long press is its confirmation.
		assertTrue(AppRunner.waitFor(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> ((ContextWrapper) d.getContext()).getBaseContext() == again && d.isShowing()), 2000));
		// the owner removes a member with a long press
		again.mGridView.getAdapter().getView(1, null, again.mGridView).findViewById(R.id.mLinearLayout).performLongClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming removes the walker at position 1, leaving the owner and the friend.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(again.mGridView) == 3, 5000));
		assertEquals(Arrays.asList(owner.id, friend.id), g.getMembers());

		// Dissolving from the kept screen removes both the server record and the chat group, and
		// finishes the chat screen.
		detail.findViewById(R.id.btn_exit_grp).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRunner.waitFor(() -> server.groups.byGid.isEmpty(), 5000));
		assertNull(EMGroupManager.getInstance().getGroup(g.getGroupId()));
		assertTrue(chat.isFinishing());
		AppRunner.closeKept();
	}

	@Test
	public void aGroupNeedsAPictureAndANameAndAMemberCanOnlyLeave() throws Exception {
		Account owner = AppRunner.signIn(server, "13900005001", "群主");
		Account member = AppRunner.account(server, "13900005002", "成员");
		EMGroup g = group(owner, "读书群", member.id);

		JianqunActivity form = (JianqunActivity) AppRunner.start(JianqunActivity.class);
		form.findViewById(R.id.btn_xiayibu).performClick();
		// Checks come in order: avatar first, then name, and only then the address.
		assertEquals("请设置群组头像", AppRunner.lastToast());
		form.findViewById(R.id.choseavator).performClick();
		AppRunner.camera(form);
		AppRunner.crop(form);
		assertTrue(AppRunner.waitFor(() -> form.imageId != null, 5000));
		form.findViewById(R.id.btn_xiayibu).performClick();
		assertEquals("请设置群组昵称", AppRunner.lastToast());
		// Neither refusal opened another screen.
		assertNull(AppRunner.next());

		AppRunner.signIn(server, "13900005002", "成员");
		ChatActivity1 chat = (ChatActivity1) send(g.getGroupId(), true, "你们好");
		chat.titleView.performClick();
		FrgPtQunDetail detail = (FrgPtQunDetail) AppRunner.next();
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(detail.mGridView) == 2, 5000));
		// A member has no dissolve button, only btn_exit_grp1 to leave.
		assertEquals(View.GONE, detail.findViewById(R.id.btn_exit_grp).getVisibility());
		detail.findViewById(R.id.btn_exit_grp1).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRunner.waitFor(detail::isFinishing, 5000));
		assertEquals(Arrays.asList(owner.id), g.getMembers());
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(g.getGroupId()));
		// Leaving removes only the membership and the local conversation; the group stays on the
		// server.
		assertEquals(1, server.groups.byGid.size());
	}
}
