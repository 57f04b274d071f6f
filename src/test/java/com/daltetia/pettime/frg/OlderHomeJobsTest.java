/*
 * Robolectric tests that drive the older home screen against a backend started before each test
 * and stopped after it. Each test clicks through real views and then checks both what the screens
 * show and what the backend stored. A test gets its home from AppRunner.olderHome, switches tabs
 * with page, and takes each newly opened screen through AppRunner.newest right after the click
 * that opens it, so the order of clicks and lookups matters. Waits poll through AppRunner.waitFor,
 * and assertTrue fails the test when the condition is not met in the time given. The helpers here
 * only locate views and fragments; timing and backend access go through AppRunner.
 */
package com.daltetia.pettime.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.FragmentLoad;
import com.daltetia.pettime.jsonbean.MNearbygroup;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.server.Groups;
import com.daltetia.pettime.server.Pets;
import com.daltetia.pettime.ui.TabBottomActivity;
import com.daltetia.pettime.wheelview.WheelView;
import com.mdx.framework.activity.MActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** From the older home (reached when the account is logged in elsewhere): applications, pets, friends and groups. */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeJobsTest {
	/**
	 * Backend for the current test, set in setUp and stopped in tearDown, so each test runs
	 * against its own server instance.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
	}

	@After
	public void tearDown() {
		// JUnit runs @After whether the test passed or failed, so the stop is reached either way.
		AppRunner.stopBackend(server);
	}

	/** The page of the older home's tab titled title, chosen in the tab bar. */
	private static <T extends Fragment> T page(Activity home, String title, Class<T> type) throws Exception {
		// Child 1 of the sliding fragment's root is taken as the tab bar; the casts require home
		// to be an MActivity whose fragment is a FrgPtHome, otherwise a ClassCastException is
		// thrown.
		View bar = ((ViewGroup) ((FrgPtHome) ((MActivity) home).getFragment()).mSlidingFragment.getView()).getChildAt(1);
		((View) AppRunner.find(bar, title).getParent()).performClick();
		// The condition never holds, so this only waits out the full 500 to let the tab switch
		// settle before the fragment is looked up.
		AppRunner.waitFor(() -> false, 500);
		return AppRunner.fragment(home, type);
	}

	/** Child i of the title bar under v: 0 the left button, 2 the right picture, 3 the right word. */
	private static View header(View v, int i) {
		// Indexes the direct children of the mHeadlayout found under v; an index past the last
		// child gives null from getChildAt, and a v without that layout throws a
		// NullPointerException.
		return ((ViewGroup) v.findViewById(R.id.mHeadlayout)).getChildAt(i);
	}

	private static View header(Activity a, int i) {
		// Searches from the activity's decor view, so the title bar is found wherever it sits in
		// the window.
		return header(a.getWindow().getDecorView(), i);
	}

	@SuppressWarnings("unchecked")
	private static <T> T frg(Activity host) {
		// The cast is unchecked, so a wrong type fails only where the result is assigned to a
		// typed variable, as a ClassCastException.
		return (T) ((MActivity) host).getFragment();
	}

	/** The list of a screen, once it is there and shows n rows. */
	private static ListView rows(Activity a, int id, int n) throws Exception {
		// Polls for up to 10000 until the list exists and holds exactly n rows; a list that stays
		// shorter or longer fails here, so n is also a check of the row count.
		assertTrue(AppRunner.waitFor(() -> a.findViewById(id) != null && AppRunner.count((ListView) a.findViewById(id)) == n, 10000));
		return (ListView) a.findViewById(id);
	}

	/**
	 * Sends a transfer from the community page, finds it as the only application under the 更多 tab,
	 * and checks that reopening it restores both the picked picture and the chosen option.
	 */
	@Test
	public void aTransferSentFromTheCommunityIsListedUnderMyApplicationsAndOpensFilledIn() throws Exception {
		Activity home = AppRunner.olderHome(server, "13900250001", "猫友");
		page(home, "社区", FrgPtShequ.class).getView().findViewById(R.id.wcfbt).performClick();
		// The community button opens a chooser screen, and zhuanhui on it opens the transfer form
		// read next.
		AppRunner.newest().findViewById(R.id.zhuanhui).performClick();
		Activity form = AppRunner.newest();
		FrgPtWCFzhuanhui sent = frg(form);
		// The picture picked here sets sent.headImg, the value the detail and the reopened form
		// must show later.
		AppRunner.gallery(form, R.id.zhengmianimg, () -> sent.headImg);
		form.findViewById(R.id.cfabt).performClick();
		form.findViewById(R.id.maoshefukuan).performClick();
		// The list is read only once the form has finished, the sign that sending went through.
		assertTrue(AppRunner.waitFor(form::isFinishing, 10000));

		page(home, "更多", FrgPtMore.class).getView().findViewById(R.id.mLinearLayout_shenqing).performClick();
		// Exactly one row is expected, so the transfer must be this account's only application.
		View row = AppRunner.row(rows(AppRunner.newest(), R.id.mMPageListView, 1), 0);
		assertEquals("转协会", AppRunner.text(row, R.id.shenqingname));
		row.findViewById(R.id.mLinearLayout_content).performClick();
		Activity detail = AppRunner.newest();
		FrgPtshenqingzhuanhui mine = frg(detail);
		// mCatInfo is filled by the detail's own load, so it is polled before its image is
		// compared.
		assertTrue(AppRunner.waitFor(() -> mine.mCatInfo != null, 10000));
		assertEquals(sent.headImg, mine.mCatInfo.image);
		// finish_btn on the detail is expected to open the transfer form again, filled in from the
		// stored request.
		detail.findViewById(R.id.finish_btn).performClick();
		Activity again = AppRunner.newest();
		// cfabt is the option clicked on the first form; its being checked shows the choice was
		// restored as well as the image.
		assertTrue(((RadioButton) again.findViewById(R.id.cfabt)).isChecked());
		assertEquals(sent.headImg, ((FrgPtWCFzhuanhui) frg(again)).headImg);
	}

	/**
	 * Adds a pet from the 更多 tab's pet list, picking the breed through a category list and a
	 * letter-sorted breed list and the age from a wheel, then checks the list row and the stored
	 * pet.
	 */
	@Test
	public void aPetWithABreedPickedByLetterIsAddedUnderMyPets() throws Exception {
		Activity home = AppRunner.olderHome(server, "13900250011", "铲屎官");
		page(home, "更多", FrgPtMore.class).getView().findViewById(R.id.mLinearLayout_dog).performClick();
		Activity pets = AppRunner.newest();
		// Child 2 of the pet list's title bar, its right picture, opens the pet form.
		header(pets, 2).performClick();
		Activity a = AppRunner.newest();
		FrgPtWanshanziliao f = frg(a);
		AppRunner.gallery(a, R.id.mMImageView_headview, () -> f.headImg);
		AppRunner.type(a, R.id.mEditText_name, "咪咪");
		a.findViewById(R.id.mTextView_zhonglei).performClick();
		Activity cates = AppRunner.newest();
		// Four categories are expected; row 1, the second, leads to the breed list.
		AppRunner.row(rows(cates, R.id.mMPageListView, 4), 1).performClick();
		Activity breeds = AppRunner.newest();
		// the cats by the first letter of their names: 布偶猫 (B) first, 英国短毛猫 (Y) last
		ListView byLetter = rows(breeds, R.id.city_list, 5);
		assertEquals("英国短毛猫", AppRunner.text(AppRunner.row(byLetter, 4), R.id.name));
		// performItemClick with a null view still calls the list's item click listener, here for
		// position 0, the first breed by letter.
		byLetter.performItemClick(null, 0, 0);
		// Picking a breed must close both the breed list and the category list, returning straight
		// to the form.
		assertTrue(AppRunner.waitFor(() -> breeds.isFinishing() && cates.isFinishing(), 5000));
		assertEquals("布偶猫", AppRunner.text(a, R.id.mTextView_zhonglei));
		a.findViewById(R.id.mEditText_age).performClick();
		// The age picker is taken as the latest dialog shown, so no other dialog may open between
		// the click and this line.
		Dialog age = ShadowDialog.getLatestDialog();
		((WheelView) age.findViewById(R.id.year)).setCurrentItem(2);
		// Item 2 on the year wheel, confirmed, is what must be stored as the age 2年 checked at the
		// end.
		age.findViewById(R.id.btn_datetime_sure).performClick();
		AppRunner.type(a, R.id.mEditText_wage, "4");
		AppRunner.type(a, R.id.mEditText_qianming, "爱睡觉");
		// Child 3, the right word of the title bar, submits the form.
		header(a, 3).performClick();
		assertTrue(AppRunner.waitFor(a::isFinishing, 10000));
		assertEquals("布偶猫", AppRunner.text(AppRunner.row(rows(pets, R.id.mMPageListView, 1), 0), R.id.mTextView_dog_type));
		// The test adds no other pet, so the first stored value is the one just made.
		Pets.Pet p = server.pets.byId.values().iterator().next();
		assertEquals("10102", p.cateCode);
		assertEquals("2年", p.age);
	}

	/**
	 * Finds another user by nickname from the contacts page, opens their pet and then the owner
	 * page, and follows them; the follow must land on the server under this account.
	 */
	@Test
	public void aUserFoundBySearchIsFollowedFromTheirPetsOwnerPage() throws Exception {
		Account other = AppRunner.account(server, "13900250021", "小花");
		// The other account gets one pet, so its search row has a pet to open.
		server.pets.add(other.id).name = "豆豆";
		Activity home = AppRunner.olderHome(server, "13900250022", "阿明");
		FrgPtLianxiren contacts = page(home, "联系人", FrgPtLianxiren.class);
		// view_haoyou being set is taken as the sign that the contacts page has loaded before its
		// header is used.
		assertTrue(AppRunner.waitFor(() -> contacts.view_haoyou != null, 10000));
		// Child 0, the left button of the contacts title bar, opens the search.
		header(contacts.getView(), 0).performClick();
		Activity search = AppRunner.newest();
		AppRunner.type(search, R.id.mEditText, "小花");
		header(search, 3).performClick();
		View row = AppRunner.row(rows(AppRunner.newest(), R.id.mMPageListView, 1), 0);
		assertEquals("小花", AppRunner.text(row, R.id.mTextView_peo_name));
		row.findViewById(R.id.mLinearLayout_dog).performClick();
		Activity pet = AppRunner.newest();
		// The pet page fills in after its own load, so its name is polled rather than read at
		// once.
		assertTrue(AppRunner.waitFor(() -> "豆豆".equals(AppRunner.text(pet, R.id.mTextView_name)), 10000));
		pet.findViewById(R.id.mButton_lookzhurenziliao).performClick();
		Activity owner = AppRunner.newest();
		View top = ((FrgPtZhurenZiliao) frg(owner)).viewTtop;
		// viewTtop is read once; its name field is polled because it fills in after the owner page
		// loads.
		assertTrue(AppRunner.waitFor(() -> "小花".equals(AppRunner.text(top, R.id.mTextView_name)), 10000));
		owner.findViewById(R.id.mTextView_guanzhu).performClick();
		assertTrue(AppRunner.waitForToast("关注成功"));
		// The follower is looked up by phone, since the test does not hold this account's id.
		assertTrue(server.social.followsOf(server.accounts.findByPhone("13900250022").id).contains(other.id));
	}

	/**
	 * Makes a group through the two older group screens with one friend available, then checks the
	 * server's single group and that it shows in the newer Discover tab's nearby groups.
	 */
	@Test
	public void aGroupMadeOnTheOlderScreensShowsOnTheNewerDiscoverTab() throws Exception {
		Account me = AppRunner.account(server, "13900250031", "群主");
		// The friend is made first; the second group screen must show exactly one row.
		AppRunner.befriend(server, me, AppRunner.account(server, "13900250032", "老友"));
		Activity home = AppRunner.olderHome(server, "13900250031", "群主");
		FrgPtLianxiren contacts = page(home, "联系人", FrgPtLianxiren.class);
		assertTrue(AppRunner.waitFor(() -> contacts.view_haoyou != null, 10000));
		// Child 2, the right picture of the contacts title bar, opens the first group screen.
		header(contacts.getView(), 2).performClick();
		// The controller is kept so the form can be paused while the place picker covers it and
		// resumed after, in the order the system would use.
		ActivityController<? extends Activity> first = AppRunner.newestController();
		Activity a = first.get();
		FrgPtJianqun1 f = frg(a);
		AppRunner.gallery(a, R.id.mImage_touxiang, () -> f.headImg);
		AppRunner.type(a, R.id.mEditText, "周末遛狗群");
		AppRunner.type(a, R.id.mEditjianjie, "一起遛狗");
		a.findViewById(R.id.mTextView_address).performClick();
		first.pause();
		Activity place = AppRunner.newest();
		// Three places are expected; the first is picked and the picker must close itself.
		AppRunner.row(rows(place, R.id.mListView, 3), 0).performClick();
		assertTrue(AppRunner.waitFor(place::isFinishing, 5000));
		first.resume();
		// The right word moves on to the second screen, whose own right word then creates the
		// group.
		header(a, 3).performClick();
		Activity second = AppRunner.newest();
		rows(second, R.id.mMPageListView, 1);
		header(second, 3).performClick();
		assertTrue(AppRunner.waitFor(second::isFinishing, 10000));
		// the contacts page loaded the groups again and closed its loading dialog
		assertTrue(AppRunner.waitFor(() -> contacts.progressDialog != null && !contacts.progressDialog.isShowing(), 10000));
		// The server's groups are copied into a list so the single group can be read by index.
		List<Groups.Group> groups = new ArrayList<Groups.Group>(server.groups.byGid.values());
		assertEquals(1, groups.size());
		assertEquals(me.id, groups.get(0).createUid);
		assertEquals(f.headImg, groups.get(0).headImg);

		// Starts the newer tab screen and takes its FragmentLoad, whose pt_qun holds the nearby
		// group list.
		FragmentLoad discover = AppRunner.fragment(AppRunner.start(TabBottomActivity.class), FragmentLoad.class);
		ListView nearby = (ListView) discover.pt_qun.findViewById(R.id.mListView);
		// One group exists on the server, so the list must reach exactly one row.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(nearby) == 1, 10000));
		assertEquals("周末遛狗群", ((MNearbygroup) nearby.getAdapter().getItem(0)).getGname());
		// The stored group must carry a non-empty position; the place picked earlier is the only
		// place chosen in this test.
		assertFalse(groups.get(0).position.isEmpty());
	}
}
