/*
 * Drives the friends and discover screens under Robolectric against a backend that setUp starts
 * fresh for each test. Each test seeds the backend's maps, signs accounts in through AppRunner and
 * starts a screen. It waits by polling for the lists that load asynchronously and follows each
 * screen the app opens through AppRunner.next. Finally it checks both what the views show and what
 * the backend holds afterwards. The helpers follow and group write straight into
 * server.social.follows and server.groups.byGid, so they must run before the screen that reads
 * that data is started.
 */
package com.daltetia.pettime.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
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
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.easeuisimpledemo.ui.ChatActivity1;
import java.util.LinkedHashSet;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discover and friends jobs: nearby groups, the contacts tab, search and add, friend requests, user pages. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
	/**
	 * Set anew in every setUp; all seeding and every backend-side assertion go through this
	 * instance.
	 */
	private BackendServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		// Started first, because signIn, account and every seeding helper take this server.
		server = AppRunner.startBackend();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// JUnit runs @After methods even when the test failed, so the backend started in setUp is
		// always stopped.
		AppRunner.stopBackend(server);
	}

	/**
	 * Records that a follows b, keyed by the follower's id; the set is created on first use, and
	 * as a set it ignores a repeated follow.
	 */
	private void follow(Account a, Account b) {
		server.social.follows.computeIfAbsent(a.id, k -> new LinkedHashSet<String>()).add(b.id);
	}

	/** A chat group of the signed-in user, registered on the server as the create screen does, placed at lat/lng. */
	private void group(Account owner, String name, double lat) throws Exception {
		// The SDK group is created first because its generated id is reused as the server record's
		// gid, which links the chat group to the listed one.
		EMGroup g = EMGroupManager.getInstance().createPublicGroup(name, "", new String[0], false, 500);
		Groups.Group sg = new Groups.Group(g.getGroupId(), owner.id, BackendServer.now());
		sg.gname = name;
		// Latitude is stored as a string and longitude is fixed at 120.0, so distances between
		// these groups differ only by latitude.
		sg.lat = String.valueOf(lat);
		sg.lng = "120.0";
		// Keyed by the SDK id, so two groups with the same name still make two entries.
		server.groups.byGid.put(sg.gid, sg);
	}

	@Test
	public void discoverListsNearbyGroupsNearestFirstPagesRefreshesAndOpensAGroup() throws Exception {
		Account owner = AppRunner.signIn(server, "13900000101", "群主");
		// Creates 11 groups, from 群10 down to 群0, so insertion order is the reverse of distance
		// order. Group i sits at latitude 30.0 + i × 0.01, so 群0 shares the viewer's latitude and
		// 群10 is the farthest.
		for (int i = 10; i >= 0; i--) {
			group(owner, "群" + i, 30.0 + i * 0.01);
		}
		// The owner gets a position and one named pet, which gives exactly one row in the nearby
		// pets list.
		owner.lat = "30.01";
		owner.lng = "120.0";
		server.pets.add(owner.id).name = "旺财";
		Account me = AppRunner.signIn(server, "13900000102", "我");
		// At 30.0, 120.0 the viewer is 0 from 群0 and 0.01 degree of latitude from 群1. At about
		// 111.2 km per degree that is about 1112 metres, the figure the second row shows.
		me.lat = "30.0";
		me.lng = "120.0";
		Activity tabs = AppRunner.start(TabBottomActivity.class);
		FragmentLoad load = AppRunner.fragment(tabs, FragmentLoad.class);
		ListView pets = (ListView) load.pt_dog.findViewById(R.id.mListView);
		// waitFor polls the condition for up to 5000 ms and returns whether it came true;
		// asserting on it fails the test if the rows never arrive.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(pets) == 1, 5000));
		pets.performItemClick(null, 0, 0);
		// The pet row opens the owner's profile, identified by its uid field.
		assertEquals(owner.id, ((ZhurenziliaoActivity) AppRunner.next()).uid);
		ListView groups = (ListView) load.pt_qun.findViewById(R.id.mListView);
		// The first page holds 10 of the 11 groups, ordered nearest first although they were
		// inserted farthest first; 群10 is left for the next page.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(groups) == 10, 5000));
		ListAdapter rows = groups.getAdapter();
		assertEquals("群0", ((MNearbygroup) rows.getItem(0)).getGname());
		// getDistance returns the distance as a string, so a group at the viewer's spot reads "0".
		assertEquals("0", ((MNearbygroup) rows.getItem(0)).getDistance());
		assertEquals("群1", ((MNearbygroup) rows.getItem(1)).getGname());
		// Rendering row 1 checks the text the user sees in the distance view, not just the bean.
		assertEquals("1112", AppRunner.text(rows.getView(1, null, groups), R.id.distance));

		// The list controller is kept as the tab view's tag; its footer and header callbacks are
		// called directly with null in place of a pull gesture.
		PtNearqun list = (PtNearqun) load.pt_qun.getTag();
		list.onFooterLoad(null);
		// Loading the footer appends the eleventh group.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(groups) == 11, 5000));
		list.onHeaderRefresh(null);
		// A header refresh reloads only the first page, which drops the list back to 10 rows.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(groups) == 10, 5000));

		// Row 0 is 群0, whose detail page shows its title and its single member, the owner.
		groups.performItemClick(null, 0, 0);
		Activity page = AppRunner.next();
		assertTrue(page instanceof GroupSimpleDetailActivity);
		assertEquals("群0", AppRunner.text(page, R.id.grouptitle));
		android.widget.GridView members = (android.widget.GridView) page.findViewById(R.id.mGridView);
		assertTrue(AppRunner.waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 1, 5000));
		// The viewer is not a member of the group, so the button offers to join.
		assertEquals("加入群聊", AppRunner.text(page, R.id.mButton_lookzhurenziliao));
	}

	@Test
	public void contactsTabSortsFriendsByLetterAndOpensFollowsFansAndGroups() throws Exception {
		// Only me is signed in; the other three are accounts only, made friends with me and then
		// given one follow and one fan.
		Account me = AppRunner.signIn(server, "13900000201", "我");
		Account zhang = AppRunner.account(server, "13900000202", "张三");
		Account mao = AppRunner.account(server, "13900000203", "阿猫");
		Account bob = AppRunner.account(server, "13900000204", "bob");
		AppRunner.befriend(server, me, zhang);
		AppRunner.befriend(server, me, mao);
		AppRunner.befriend(server, me, bob);
		follow(me, zhang);
		// mao following me makes mao the single fan, while me follows only zhang.
		follow(mao, me);
		Activity tabs = AppRunner.start(TabBottomActivity.class);
		FragmentLianxiren contacts = AppRunner.fragment(tabs, FragmentLianxiren.class);
		ListView list = (ListView) contacts.getView().findViewById(R.id.listView);
		// Positions 1 to 3 are the groups, follows and fans entries tapped below. The friends are
		// sorted by the letter of their nickname, so 阿猫 and bob come before the row at position 7,
		// whose description is Z.
		assertTrue(AppRunner.waitFor(() -> list.getCount() == 8, 5000));
		assertEquals("阿猫", ((LianxirenInfoList) list.getAdapter().getItem(5)).getInfo().getNickName());
		assertEquals("bob", ((LianxirenInfoList) list.getAdapter().getItem(6)).getInfo().getNickName());
		assertEquals("Z", ((LianxirenInfoList) list.getAdapter().getItem(7)).getDesc());

		// Tapping a friend row opens that friend's profile.
		list.performItemClick(null, 6, 0);
		Activity page = AppRunner.next();
		assertTrue(page instanceof ZhurenziliaoActivity);
		assertEquals(bob.id, ((ZhurenziliaoActivity) page).uid);

		list.performItemClick(null, 2, 0);
		// The follows entry opens a host whose FrgPtWodeQunLiao fragment lists followed users,
		// here only zhang. Its items are the common.proto SUser, not the imported jsonbean one.
		FrgPtWodeQunLiao follows = AppRunner.fragment(AppRunner.next(), FrgPtWodeQunLiao.class);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(follows.mMPageListView) == 1, 5000));
		assertEquals("张三", ((com.daltetia.common.proto.SUser) follows.mMPageListView.getAdapter().getItem(0)).nickName);

		list.performItemClick(null, 3, 0);
		Activity fans = AppRunner.next();
		assertTrue(fans instanceof WodefensilistActivity);
		ListView fanList = (ListView) fans.findViewById(R.id.listView);
		// The fans list holds only mao, from follow(mao, me) above.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(fanList) == 1, 5000));
		assertEquals("阿猫", ((Searchhaoyouinfo) fanList.getAdapter().getItem(0)).getNickName());

		list.performItemClick(null, 1, 0);
		assertTrue(AppRunner.next() instanceof WodequnzulistActivity);
	}

	@Test
	public void searchAddAndAcceptMakesBothFriends() throws Exception {
		// bo exists before me signs in, so me is the account that searches and sends the request.
		Account bo = AppRunner.account(server, "13900000302", "波波");
		Account me = AppRunner.signIn(server, "13900000301", "小明");
		Activity search = AppRunner.start(SearchhaoyouActivity.class);
		// The keyword 波 matches bo's nickname 波波.
		AppRunner.type(search, R.id.mEditText, "波");
		search.findViewById(R.id.btn_xiayibu).performClick();
		Activity found = AppRunner.next();
		assertTrue(found instanceof SearchhaoyoulistActivity);
		ListView list = (ListView) found.findViewById(R.id.listView);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(list) == 1, 5000));
		// a filter that matches nobody empties the rows, and the list comes back when it matches again
		AppRunner.type(found, R.id.editText, "波x");
		// Counts are checked right after typing, with no waiting, so the filter applies at once.
		assertEquals(0, AppRunner.count(list));
		AppRunner.type(found, R.id.editText, "波");
		assertEquals(1, AppRunner.count(list));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("波波", AppRunner.text(row, R.id.city_name));
		// The add button on the row sends a friend request, seen here only through its toast.
		row.findViewById(R.id.tianjiahaoyou).performClick();
		assertTrue(AppRunner.waitForToast("好友申请已发送"));

		// Signing in with bo's number again makes the request list below bo's.
		AppRunner.signIn(server, "13900000302", "波波");
		Activity requests = AppRunner.start(HaoyourequestlistActivity.class);
		ListView pending = (ListView) requests.findViewById(R.id.listView);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(pending) == 1, 5000));
		// The pending request shows the sender's nickname; here the item is the jsonbean SUser.
		assertEquals("小明", ((SUser) pending.getAdapter().getItem(0)).nickName);
		// tongyilay accepts the request, after which its row leaves the list.
		pending.getAdapter().getView(0, null, pending).findViewById(R.id.tongyilay).performClick();
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(pending) == 0, 5000));
		// The friendship is stored in both directions, and bo's pending map is left empty.
		assertTrue(server.social.friendsOf(bo.id).contains(me.id));
		assertTrue(server.social.friendsOf(me.id).contains(bo.id));
		assertTrue(server.social.requests.get(bo.id).isEmpty());
	}

	@Test
	public void emptySearchIsRefusedOfficialSearchFindsOfficialsAndARejectedRequestMakesNoFriend() throws Exception {
		Account me = AppRunner.signIn(server, "13900000401", "官方迷");
		Activity search = AppRunner.start(SearchhaoyouActivity.class);
		// A keyword of spaces only is refused with a toast, and no screen starts, so next returns
		// null.
		AppRunner.type(search, R.id.mEditText, "  ");
		search.findViewById(R.id.btn_xiayibu).performClick();
		assertEquals("请输入关键字", AppRunner.lastToast());
		assertNull(AppRunner.next());

		// The single match for 官方, 官方小助手, is not created in this test; it comes from what the
		// backend already holds.
		Activity official = AppRunner.start(SearchguanfangActivity.class);
		AppRunner.type(official, R.id.mEditText, "官方");
		official.findViewById(R.id.btn_xiayibu).performClick();
		Activity found = AppRunner.next();
		assertTrue(found instanceof SearchguanfanglistActivity);
		ListView list = (ListView) found.findViewById(R.id.listView);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(list) == 1, 5000));
		assertEquals("官方小助手", ((Searchhaoyouinfo) list.getAdapter().getItem(0)).getNickName());

		// Requests are keyed by the recipient's id, with an inner map from sender id to time;
		// LinkedHashMap keeps the order in which they are added.
		Map<String, String> toMe = server.social.requests.computeIfAbsent(me.id, k -> new java.util.LinkedHashMap<String, String>());
		// Ten senders with numbers ending 410 to 419, then other as the eleventh, make 11 pending
		// requests.
		for (int i = 0; i < 10; i++) {
			toMe.put(AppRunner.account(server, "1390000041" + i, "申请人" + i).id, BackendServer.now());
		}
		Account other = AppRunner.account(server, "13900000402", "路人");
		toMe.put(other.id, BackendServer.now());
		HaoyourequestlistActivity requests = (HaoyourequestlistActivity) AppRunner.start(HaoyourequestlistActivity.class);
		ListView pending = (ListView) requests.findViewById(R.id.listView);
		// The first page shows 10 of the 11 requests.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(pending) == 10, 5000));
		// the next page holds the eleventh request
		requests.onFooterLoad(null);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(pending) == 11, 5000));
		// Row 0 holds other's request, the one added last, as the checks below show. jujuelay
		// rejects it.
		pending.getAdapter().getView(0, null, pending).findViewById(R.id.jujuelay).performClick();
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(pending) == 10, 5000));
		// A rejected request is removed without making the two friends.
		assertFalse(server.social.friendsOf(me.id).contains(other.id));
		assertFalse(toMe.containsKey(other.id));
	}

	@Test
	public void userPageShowsTheProfileFollowsAndUnfollowsAndOpensAChat() throws Exception {
		Account owner = AppRunner.account(server, "13900000502", "花花");
		// The owner's location is what the page shows as the address.
		owner.location = "杭州";
		Account fan = AppRunner.account(server, "13900000503", "粉丝");
		// One fan and one pet give the counts "1" and "Ta的宠物(1)" checked below.
		follow(fan, owner);
		server.pets.add(owner.id).name = "球球";
		Account me = AppRunner.signIn(server, "13900000501", "访客");
		// The uid extra chooses whose page opens.
		Activity page = AppRunner.start(new Intent(app, ZhurenziliaoActivity.class).putExtra("uid", owner.id));
		TextView fans = (TextView) page.findViewById(R.id.fensinum);
		// The counts arrive asynchronously, so the test polls for them instead of reading them at
		// once.
		assertTrue(AppRunner.waitFor(() -> "1".equals(fans.getText().toString()), 5000));
		TextView pets = (TextView) page.findViewById(R.id.tadechongwunum);
		assertTrue(AppRunner.waitFor(() -> "Ta的宠物(1)".equals(pets.getText().toString()), 5000));
		assertEquals("花花", AppRunner.text(page, R.id.zhurenname));
		assertEquals("杭州", AppRunner.text(page, R.id.zhurenaddress));

		// guanzhulay toggles: the first tap follows and changes the label to 取消关注, the second
		// unfollows.
		page.findViewById(R.id.guanzhulay).performClick();
		assertTrue(AppRunner.waitForToast("关注成功"));
		assertEquals("取消关注", AppRunner.text(page, R.id.guanzhutxt));
		assertTrue(server.social.followsOf(me.id).contains(owner.id));
		page.findViewById(R.id.guanzhulay).performClick();
		assertTrue(AppRunner.waitForToast("取消关注成功"));
		assertFalse(server.social.followsOf(me.id).contains(owner.id));

		// siliaolay opens a chat whose toChatId is the owner's id.
		page.findViewById(R.id.siliaolay).performClick();
		Activity chat = AppRunner.next();
		assertTrue(chat instanceof ChatActivity1);
		assertEquals(owner.id, ((ChatActivity1) chat).toChatId);

		// a page whose profile did not load takes the taps without acting on a missing user
		Activity gone = AppRunner.start(new Intent(app, ZhurenziliaoActivity.class).putExtra("uid", "nosuch"));
		// Waits until the backend reports 300 ms without traffic, so the profile request for the
		// unknown uid has finished before the taps.
		assertTrue(AppRunner.waitFor(() -> server.quietFor(300), 5000));
		gone.findViewById(R.id.guanzhulay).performClick();
		gone.findViewById(R.id.siliaolay).performClick();
		gone.findViewById(R.id.btn_shaixuan).performClick();
		// None of the three taps on the page without a profile starts an activity.
		assertNull(AppRunner.next());
	}
}
