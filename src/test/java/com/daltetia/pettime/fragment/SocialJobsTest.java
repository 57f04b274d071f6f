package com.daltetia.pettime.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtWodeQunLiao;
import com.daltetia.pettime.item.PtNearqun;
import com.daltetia.pettime.jsonbean.LianxirenInfoList;
import com.daltetia.pettime.jsonbean.MNearbygroup;
import com.daltetia.pettime.jsonbean.Searchhaoyouinfo;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.server.Groups;
import com.daltetia.pettime.ui.GroupSimpleDetailActivity;
import com.daltetia.pettime.ui.HaoyourequestlistActivity;
import com.daltetia.pettime.ui.SearchguanfangActivity;
import com.daltetia.pettime.ui.SearchguanfanglistActivity;
import com.daltetia.pettime.ui.SearchhaoyouActivity;
import com.daltetia.pettime.ui.SearchhaoyoulistActivity;
import com.daltetia.pettime.ui.TabBottomActivity;
import com.daltetia.pettime.ui.WodefensilistActivity;
import com.daltetia.pettime.ui.WodequnzulistActivity;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;
import com.daltetia.pettime.utils.Utils;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.easeuisimpledemo.ui.ChatActivity1;
import java.util.LinkedHashSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discover and friends jobs: nearby groups, the contacts tab, search and add, friend requests, user pages. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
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

	private Account account(String phone, String nickName) {
		Account a = server.accounts.create(phone, Utils.getMd5Value("123456"));
		a.nickName = nickName;
		return a;
	}

	private void befriend(Account a, Account b) {
		server.social.friends.computeIfAbsent(a.id, k -> new LinkedHashSet<String>()).add(b.id);
		server.social.friends.computeIfAbsent(b.id, k -> new LinkedHashSet<String>()).add(a.id);
	}

	private void follow(Account a, Account b) {
		server.social.follows.computeIfAbsent(a.id, k -> new LinkedHashSet<String>()).add(b.id);
	}

	/** A chat group of the signed-in user, registered on the server as the create screen does, placed at lat/lng. */
	private void group(Account owner, String name, double lat) throws Exception {
		EMGroup g = EMGroupManager.getInstance().createPublicGroup(name, "", new String[0], false, 500);
		Groups.Group sg = new Groups.Group(g.getGroupId(), owner.id, BackendServer.now());
		sg.gname = name;
		sg.lat = String.valueOf(lat);
		sg.lng = "120.0";
		server.groups.byGid.put(sg.gid, sg);
	}

	private static <T extends Fragment> T fragment(Activity a, Class<T> type) {
		for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		return null;
	}

	private static boolean rows(ListView list, int n) {
		return list.getAdapter() != null && list.getAdapter().getCount() == n;
	}

	private static TextView text(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	@Test
	public void discoverListsNearbyGroupsNearestFirstPagesRefreshesAndOpensAGroup() throws Exception {
		Account owner = AppRunner.signIn(server, "13900000101", "群主");
		for (int i = 10; i >= 0; i--) {
			group(owner, "群" + i, 30.0 + i * 0.01);
		}
		owner.lat = "30.01";
		owner.lng = "120.0";
		server.pets.add(owner.id).name = "旺财";
		Account me = AppRunner.signIn(server, "13900000102", "我");
		me.lat = "30.0";
		me.lng = "120.0";
		Activity tabs = AppRunner.start(new Intent(app, TabBottomActivity.class));
		FragmentLoad load = fragment(tabs, FragmentLoad.class);
		ListView pets = (ListView) load.pt_dog.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> rows(pets, 1), 5000));
		pets.performItemClick(null, 0, 0);
		assertEquals(owner.id, ((ZhurenziliaoActivity) AppRunner.next()).uid);
		ListView groups = (ListView) load.pt_qun.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> rows(groups, 10), 5000));
		ListAdapter rows = groups.getAdapter();
		assertEquals("群0", ((MNearbygroup) rows.getItem(0)).getGname());
		assertEquals("0", ((MNearbygroup) rows.getItem(0)).getDistance());
		assertEquals("群1", ((MNearbygroup) rows.getItem(1)).getGname());
		assertEquals("1112", text(rows.getView(1, null, groups), R.id.distance).getText().toString());

		PtNearqun list = (PtNearqun) load.pt_qun.getTag();
		list.onFooterLoad(null);
		assertTrue(AppRunner.waitFor(() -> rows(groups, 11), 5000));
		list.onHeaderRefresh(null);
		assertTrue(AppRunner.waitFor(() -> rows(groups, 10), 5000));

		groups.performItemClick(null, 0, 0);
		Activity page = AppRunner.next();
		assertTrue(page instanceof GroupSimpleDetailActivity);
		assertEquals("群0", text(page.getWindow().getDecorView(), R.id.grouptitle).getText().toString());
		android.widget.GridView members = (android.widget.GridView) page.findViewById(R.id.mGridView);
		assertTrue(AppRunner.waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 1, 5000));
		assertEquals("加入群聊", text(page.getWindow().getDecorView(), R.id.mButton_lookzhurenziliao).getText().toString());
	}

	@Test
	public void contactsTabSortsFriendsByLetterAndOpensFollowsFansAndGroups() throws Exception {
		Account me = AppRunner.signIn(server, "13900000201", "我");
		Account zhang = account("13900000202", "张三");
		Account mao = account("13900000203", "阿猫");
		Account bob = account("13900000204", "bob");
		befriend(me, zhang);
		befriend(me, mao);
		befriend(me, bob);
		follow(me, zhang);
		follow(mao, me);
		Activity tabs = AppRunner.start(new Intent(app, TabBottomActivity.class));
		FragmentLianxiren contacts = fragment(tabs, FragmentLianxiren.class);
		ListView list = (ListView) contacts.getView().findViewById(R.id.listView);
		assertTrue(AppRunner.waitFor(() -> rows(list, 8), 5000));
		assertEquals("阿猫", ((LianxirenInfoList) list.getAdapter().getItem(5)).getInfo().getNickName());
		assertEquals("bob", ((LianxirenInfoList) list.getAdapter().getItem(6)).getInfo().getNickName());
		assertEquals("Z", ((LianxirenInfoList) list.getAdapter().getItem(7)).getDesc());

		list.performItemClick(null, 6, 0);
		Activity page = AppRunner.next();
		assertTrue(page instanceof ZhurenziliaoActivity);
		assertEquals(bob.id, ((ZhurenziliaoActivity) page).uid);

		list.performItemClick(null, 2, 0);
		FrgPtWodeQunLiao follows = fragment(AppRunner.next(), FrgPtWodeQunLiao.class);
		assertTrue(AppRunner.waitFor(() -> rows(follows.mMPageListView, 1), 5000));
		assertEquals("张三", ((com.daltetia.common.proto.SUser) follows.mMPageListView.getAdapter().getItem(0)).nickName);

		list.performItemClick(null, 3, 0);
		Activity fans = AppRunner.next();
		assertTrue(fans instanceof WodefensilistActivity);
		ListView fanList = (ListView) fans.findViewById(R.id.listView);
		assertTrue(AppRunner.waitFor(() -> rows(fanList, 1), 5000));
		assertEquals("阿猫", ((Searchhaoyouinfo) fanList.getAdapter().getItem(0)).getNickName());

		list.performItemClick(null, 1, 0);
		assertTrue(AppRunner.next() instanceof WodequnzulistActivity);
	}

	@Test
	public void searchAddAndAcceptMakesBothFriends() throws Exception {
		Account bo = account("13900000302", "波波");
		Account me = AppRunner.signIn(server, "13900000301", "小明");
		Activity search = AppRunner.start(new Intent(app, SearchhaoyouActivity.class));
		((EditText) search.findViewById(R.id.mEditText)).setText("波");
		search.findViewById(R.id.btn_xiayibu).performClick();
		Activity found = AppRunner.next();
		assertTrue(found instanceof SearchhaoyoulistActivity);
		ListView list = (ListView) found.findViewById(R.id.listView);
		assertTrue(AppRunner.waitFor(() -> rows(list, 1), 5000));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("波波", text(row, R.id.city_name).getText().toString());
		row.findViewById(R.id.tianjiahaoyou).performClick();
		assertTrue(AppRunner.waitFor(() -> "好友申请已发送".equals(AppRunner.lastToast()), 5000));

		AppRunner.signIn(server, "13900000302", "波波");
		Activity requests = AppRunner.start(new Intent(app, HaoyourequestlistActivity.class));
		ListView pending = (ListView) requests.findViewById(R.id.listView);
		assertTrue(AppRunner.waitFor(() -> rows(pending, 1), 5000));
		assertEquals("小明", ((SUser) pending.getAdapter().getItem(0)).nickName);
		pending.getAdapter().getView(0, null, pending).findViewById(R.id.tongyilay).performClick();
		assertTrue(AppRunner.waitFor(() -> rows(pending, 0), 5000));
		assertTrue(server.social.friendsOf(bo.id).contains(me.id));
		assertTrue(server.social.friendsOf(me.id).contains(bo.id));
		assertTrue(server.social.requests.get(bo.id).isEmpty());
	}

	@Test
	public void emptySearchIsRefusedOfficialSearchFindsOfficialsAndARejectedRequestMakesNoFriend() throws Exception {
		Account me = AppRunner.signIn(server, "13900000401", "官方迷");
		Activity search = AppRunner.start(new Intent(app, SearchhaoyouActivity.class));
		((EditText) search.findViewById(R.id.mEditText)).setText("  ");
		search.findViewById(R.id.btn_xiayibu).performClick();
		assertEquals("请输入关键字", AppRunner.lastToast());
		assertNull(AppRunner.next());

		Activity official = AppRunner.start(new Intent(app, SearchguanfangActivity.class));
		((EditText) official.findViewById(R.id.mEditText)).setText("官方");
		official.findViewById(R.id.btn_xiayibu).performClick();
		Activity found = AppRunner.next();
		assertTrue(found instanceof SearchguanfanglistActivity);
		ListView list = (ListView) found.findViewById(R.id.listView);
		assertTrue(AppRunner.waitFor(() -> rows(list, 1), 5000));
		assertEquals("官方小助手", ((Searchhaoyouinfo) list.getAdapter().getItem(0)).getNickName());

		Account other = account("13900000402", "路人");
		server.social.requests.computeIfAbsent(me.id, k -> new java.util.LinkedHashMap<String, String>())
				.put(other.id, BackendServer.now());
		Activity requests = AppRunner.start(new Intent(app, HaoyourequestlistActivity.class));
		ListView pending = (ListView) requests.findViewById(R.id.listView);
		assertTrue(AppRunner.waitFor(() -> rows(pending, 1), 5000));
		pending.getAdapter().getView(0, null, pending).findViewById(R.id.jujuelay).performClick();
		assertTrue(AppRunner.waitFor(() -> rows(pending, 0), 5000));
		assertFalse(server.social.friendsOf(me.id).contains(other.id));
		assertTrue(server.social.requests.get(me.id).isEmpty());
	}

	@Test
	public void userPageShowsTheProfileFollowsAndUnfollowsAndOpensAChat() throws Exception {
		Account owner = account("13900000502", "花花");
		owner.location = "杭州";
		Account fan = account("13900000503", "粉丝");
		follow(fan, owner);
		server.pets.add(owner.id).name = "球球";
		Account me = AppRunner.signIn(server, "13900000501", "访客");
		Activity page = AppRunner.start(new Intent(app, ZhurenziliaoActivity.class).putExtra("uid", owner.id));
		TextView fans = (TextView) page.findViewById(R.id.fensinum);
		assertTrue(AppRunner.waitFor(() -> "1".equals(fans.getText().toString()), 5000));
		TextView pets = (TextView) page.findViewById(R.id.tadechongwunum);
		assertTrue(AppRunner.waitFor(() -> "Ta的宠物(1)".equals(pets.getText().toString()), 5000));
		assertEquals("花花", ((TextView) page.findViewById(R.id.zhurenname)).getText().toString());
		assertEquals("杭州", ((TextView) page.findViewById(R.id.zhurenaddress)).getText().toString());

		page.findViewById(R.id.guanzhulay).performClick();
		assertTrue(AppRunner.waitFor(() -> "关注成功".equals(AppRunner.lastToast()), 5000));
		assertEquals("取消关注", ((TextView) page.findViewById(R.id.guanzhutxt)).getText().toString());
		assertTrue(server.social.followsOf(me.id).contains(owner.id));
		page.findViewById(R.id.guanzhulay).performClick();
		assertTrue(AppRunner.waitFor(() -> "取消关注成功".equals(AppRunner.lastToast()), 5000));
		assertFalse(server.social.followsOf(me.id).contains(owner.id));

		page.findViewById(R.id.siliaolay).performClick();
		Activity chat = AppRunner.next();
		assertTrue(chat instanceof ChatActivity1);
		assertEquals(owner.id, ((ChatActivity1) chat).toChatId);
	}
}
