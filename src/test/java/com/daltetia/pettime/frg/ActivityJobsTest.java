/*
 * Exercises the pet activity screens against a fresh backend. These are the list opened from the
 * community tab, the older detail fragment hosted in NoTitleAct, the page of joined users and the
 * huodongHuifuActivity comment page. The tests never create an activity; they look one up by title
 * among the backend's posts of kind Activities.KIND, so RUNNING and ENDED must match titles the
 * backend already holds. setUp sets the static SeriConstant.city that the list requires, and
 * tearDown clears it again.
 */
package com.daltetia.pettime.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.ab.view.app.SeriConstant;
import com.daltetia.common.proto.MAct;
import com.daltetia.common.proto.STopic;
import com.daltetia.pettime.R;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.Activities;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.server.Posts;
import com.daltetia.pettime.ui.CityListActivity;
import com.daltetia.pettime.ui.huodongHuifuActivity;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Pet activities from the community tab: the list, an activity's page and comments, likes, join and cancel. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {
	/**
	 * RUNNING accepts entries and ENDED refuses them, as the join tests check.
	 */
	private static final String RUNNING = "萌宠春季运动会";
	private static final String ENDED = "冬季猫咪摄影展";
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
		// The city is set before any screen starts; activitiesNeedACityFirst clears it again to
		// take the other branch.
		SeriConstant.city = "北京市";
	}

	@After
	public void tearDown() {
		// SeriConstant.city is static, so it is reset here, even after a failed test.
		SeriConstant.city = "";
		AppRunner.stopBackend(server);
	}

	/**
	 * A linear search by the title field; it is called again after each action to read the
	 * backend's current record.
	 */
	private Posts.Post act(String title) {
		for (Posts.Post p : server.posts.of(Activities.KIND)) {
			if (title.equals(p.fields.get("title"))) {
				return p;
			}
		}
		// A missing title fails the test with that title as the message.
		throw new AssertionError(title);
	}

	/** The older detail page of an activity, as the list opens it. */
	private Activity detail(String title) throws Exception {
		// buildIntent hosts FraHuoDongDetail inside NoTitleAct and passes the post id as the extra
		// mid.
		return AppRunner.start(Helper.buildIntent(RuntimeEnvironment.getApplication(), FraHuoDongDetail.class,
				NoTitleAct.class, "mid", act(title).id));
	}

	@Test
	public void theListFromTheCommunityTabOpensAnActivity() throws Exception {
		AppRunner.signIn(server, "13900150001", "阿花");
		AppRunner.tabs("社区").findViewById(R.id.btn_chongwuhuodong).performClick();
		Activity list = AppRunner.next();
		MPageListView lv = (MPageListView) list.findViewById(R.id.mMPageListView);
		// The list holds three activities; waits in this file allow up to 10000 ms.
		assertTrue(AppRunner.waitFor(() -> lv.getListAdapter() != null && lv.getListAdapter().getCount() == 3, 10000));
		// RUNNING is found by title, so the test does not depend on the list's order; clicking its
		// row view opens its page.
		for (int i = 0; i < 3; i++) {
			if (RUNNING.equals(((MAct) lv.getListAdapter().getItem(i)).title)) {
				lv.getListAdapter().getView(i, null, lv).performClick();
			}
		}
		Activity page = AppRunner.next();
		assertTrue(AppRunner.waitFor(() -> RUNNING.equals(AppRunner.text(page, R.id.mTextView_title)), 10000));
		// The publisher text ends with a space, and both texts come from the stored activity.
		assertEquals("发布者：系统 ", AppRunner.text(page, R.id.mTextView_fabuzhe));
		assertEquals("地点：朝阳公园南门草坪", AppRunner.text(page, R.id.mTextView_address));
	}

	@Test
	public void activitiesNeedACityFirst() throws Exception {
		AppRunner.signIn(server, "13900150002", "阿草");
		// The city is cleared after sign-in, so the button shows a toast and opens the city list
		// instead of the activities.
		SeriConstant.city = "";
		AppRunner.tabs("社区").findViewById(R.id.btn_chongwuhuodong).performClick();
		assertEquals("请手动选择当前城市", AppRunner.lastToast());
		assertTrue(AppRunner.next() instanceof CityListActivity);
	}

	@Test
	public void joinAndCancelShowWhoTakesPart() throws Exception {
		Account me = AppRunner.signIn(server, "13900150003", "小满");
		Activity page = detail(RUNNING);
		assertTrue(AppRunner.waitFor(() -> RUNNING.equals(AppRunner.text(page, R.id.mTextView_title)), 10000));
		// The join count on the detail page opens the users page, whose button starts as 活动报名.
		page.findViewById(R.id.mTextView_canyu).performClick();
		Activity users = AppRunner.next();
		TextView canyu = (TextView) users.findViewById(R.id.mTextView_canyu);
		MPageListView lv = (MPageListView) users.findViewById(R.id.mMPageListView);
		assertEquals("活动报名", canyu.getText().toString());
		// The first tap joins, adding me to the list and flipping the label; the second tap
		// cancels and empties it.
		canyu.performClick();
		assertTrue(AppRunner.waitFor(() -> lv.getListAdapter() != null && lv.getListAdapter().getCount() == 1, 10000));
		assertEquals("报名成功", AppRunner.lastToast());
		assertEquals("取消报名", canyu.getText().toString());
		assertTrue(server.activities.joined(act(RUNNING)).contains(me.id));
		canyu.performClick();
		assertTrue(AppRunner.waitFor(() -> lv.getListAdapter().getCount() == 0, 10000));
		assertEquals("取消报名成功", AppRunner.lastToast());
		assertTrue(server.activities.joined(act(RUNNING)).isEmpty());
	}

	@Test
	public void anEndedActivityTakesNoMoreEntries() throws Exception {
		Account me = AppRunner.signIn(server, "13900150004", "大橘");
		Activity users = AppRunner.start(Helper.buildIntent(RuntimeEnvironment.getApplication(),
				FrgPtHuodongUser.class, NoTitleAct.class, "isJoin", 0, "mid", act(ENDED).id));
		users.findViewById(R.id.mTextView_canyu).performClick();
		assertTrue(AppRunner.waitForToast("活动已结束"));
		assertFalse(server.activities.joined(act(ENDED)).contains(me.id));
		assertEquals("活动报名", AppRunner.text(users, R.id.mTextView_canyu));
	}

	@Test
	public void commentsOnAnActivityPageAreSeenByOthersAndItCanBeReported() throws Exception {
		AppRunner.signIn(server, "13900150005", "豆豆");
		// The same intent is reused below to open the page as a second user.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), huodongHuifuActivity.class)
				.putExtra("huodongid", act(RUNNING).id);
		Activity page = AppRunner.start(open);
		ListView comments = (ListView) page.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> comments.getAdapter() != null, 10000));
		assertEquals(RUNNING, AppRunner.text(page, R.id.huodongtitle));
		AppRunner.type(page, R.id.huifuedit, "我带柯基去！");
		page.findViewById(R.id.btn_send).performClick();
		// The sent comment is counted on the backend record's replys list.
		assertTrue(AppRunner.waitFor(() -> act(RUNNING).replys.size() == 1, 10000));
		// btn_xiayibu opens a menu dialog; its choose_album item is the report action, which adds
		// one entry to reports.
		page.findViewById(R.id.btn_xiayibu).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.choose_album).performClick();
		assertTrue(AppRunner.waitForToast("举报成功"));
		assertEquals(1, act(RUNNING).reports.size());

		AppRunner.signIn(server, "13900150006", "可乐");
		Activity other = AppRunner.start(open);
		ListView lv = (ListView) other.findViewById(R.id.mListView);
		// Seen by the second user, the list has two rows with the comment at position 1, and
		// liulannum reads 2 after this second opening.
		assertTrue(AppRunner.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2, 10000));
		assertEquals("2", AppRunner.text(other, R.id.liulannum));
		assertTrue(AppRunner.texts(lv.getAdapter().getView(1, null, lv)).contains("我带柯基去！"));
	}

	@Test
	public void aCommentWrittenOnTheOlderActivityPageIsListedThere() throws Exception {
		AppRunner.signIn(server, "13900150008", "米粒");
		Activity page = detail(RUNNING);
		assertTrue(AppRunner.waitFor(() -> RUNNING.equals(AppRunner.text(page, R.id.mTextView_title)), 10000));
		// The comment count opens the writing screen; child 3 of its header layout is tapped to
		// send.
		page.findViewById(R.id.mTextView_pinlun).performClick();
		Activity write = AppRunner.next();
		AppRunner.type(write, R.id.mEditText_content, "几点集合？");
		((ViewGroup) write.findViewById(R.id.mHeadlayout)).getChildAt(3).performClick();
		// The writing screen finishes once the comment is sent, and the detail page's count
		// becomes "(1)".
		assertTrue(AppRunner.waitFor(write::isFinishing, 10000));
		assertEquals("发布成功", AppRunner.lastToast());
		assertTrue(AppRunner.waitFor(() -> "(1)".equals(AppRunner.text(page, R.id.mTextView_pinlun)), 10000));
		// A freshly opened detail page lists the comment as an STopic.
		MPageListView lv = (MPageListView) detail(RUNNING).findViewById(R.id.mMPageListView);
		assertTrue(AppRunner.waitFor(() -> lv.getListAdapter() != null && lv.getListAdapter().getCount() == 1, 10000));
		assertEquals("几点集合？", ((STopic) lv.getListAdapter().getItem(0)).content);
	}

	@Test
	public void likesShowOnBothActivityPages() throws Exception {
		Account me = AppRunner.signIn(server, "13900150007", "团子");
		Activity page = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), huodongHuifuActivity.class)
				.putExtra("huodongid", act(RUNNING).id));
		assertTrue(AppRunner.waitFor(() -> RUNNING.equals(AppRunner.text(page, R.id.huodongtitle)), 10000));
		// The like made on the comment page shows as "(1)" on the older page. Tapping it there
		// removes it again, and the label reverts to 赞.
		page.findViewById(R.id.btn_dianzan).performClick();
		assertTrue(AppRunner.waitFor(() -> "1".equals(AppRunner.text(page, R.id.dianzannum)), 10000));
		assertTrue(act(RUNNING).praises.contains(me.id));

		Activity older = detail(RUNNING);
		assertTrue(AppRunner.waitFor(() -> "(1)".equals(AppRunner.text(older, R.id.mTextView_zan)), 10000));
		older.findViewById(R.id.mTextView_zan).performClick();
		assertTrue(AppRunner.waitForToast("取消赞"));
		assertEquals("赞", AppRunner.text(older, R.id.mTextView_zan));
		assertTrue(act(RUNNING).praises.isEmpty());
	}
}
