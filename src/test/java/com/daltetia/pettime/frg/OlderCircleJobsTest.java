/*
 * Tests the older screens' community features under Robolectric, against a fresh in-process
 * backend for each test. It covers circle posts with likes and comments, an author's page, a board
 * topic from writing to deleting, and comment notices in the message inbox. Screens are reached by
 * choosing tabs of the older home and clicking rows or title-bar buttons, and AppRunner.next hands
 * over the screen just started. Accounts, posts and replies are seeded straight into the server
 * objects, and checks read both the rendered rows and those objects.
 */
package com.daltetia.pettime.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.daltetia.common.proto.STopic;
import com.daltetia.pettime.R;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.server.Circle;
import com.daltetia.pettime.server.Posts;
import com.daltetia.pettime.server.Topics;
import com.mdx.framework.activity.MActivity;
import com.mdx.framework.widget.MPageListView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older screens' pet circle, boards and inbox, reached from the older home. */
@RunWith(RobolectricTestRunner.class)
public class OlderCircleJobsTest {
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
	}

	@After
	public void tearDown() {
		AppRunner.stopBackend(server);
	}

	/** The page of the older home's tab titled title, chosen. */
	private static View tab(Activity home, String title) throws Exception {
		// The tab bar is child 1 of the sliding fragment's root view; the view showing the title
		// is found and its parent, the tab item, is clicked.
		View bar = ((ViewGroup) ((FrgPtHome) ((MActivity) home).getFragment()).mSlidingFragment.getView()).getChildAt(1);
		((View) AppRunner.find(bar, title).getParent()).performClick();
		// A fixed 500 ms pause lets the page switch; the whole decor view is returned so callers
		// can find views on any page.
		AppRunner.waitFor(() -> false, 500);
		return home.getWindow().getDecorView();
	}

	/** The screen's paged list, once it has n rows. */
	private static MPageListView rows(Activity a, int n) throws Exception {
		MPageListView lv = (MPageListView) a.findViewById(R.id.mMPageListView);
		// Polls up to 10 s for exactly n data rows, so n = 0 waits for a loaded but empty list.
		assertTrue(AppRunner.waitFor(() -> lv.getListAdapter() != null && lv.getListAdapter().getCount() == n, 10000));
		return lv;
	}

	/** The word button at the right of a screen's title bar. */
	private static void titleWord(Activity a) {
		((ViewGroup) a.findViewById(R.id.mHeadlayout)).getChildAt(3).performClick();
	}

	/** The picture button at the right of a screen's title bar. */
	private static void titlePicture(Activity a) {
		((ViewGroup) a.findViewById(R.id.mHeadlayout)).getChildAt(2).performClick();
	}

	/** 社区 → 宠物圈. */
	private Activity circle(Activity home) throws Exception {
		tab(home, "社区").findViewById(R.id.mLinearLayout_1).performClick();
		return AppRunner.next();
	}

	@Test
	public void postListLikeAndCommentOnTheOlderCircle() throws Exception {
		Account other = AppRunner.account(server, "13900250002", "小白");
		Posts.Post cat = server.circle.post(other, "看我的猫", "", "", "", 1, "");
		// olderHome signs in with this phone, and the account is then looked up to compare ids.
		Activity home = AppRunner.olderHome(server, "13900250001", "阿黄");
		Account me = server.accounts.findByPhone("13900250001");
		Activity circle = circle(home);
		rows(circle, 1);
		// In the circle the picture button opens the writing screen; on a board it opens a menu
		// instead.
		titlePicture(circle);
		Activity write = AppRunner.next();
		AppRunner.type(write, R.id.mEditText_content, "今天去公园");
		titleWord(write);
		assertTrue(AppRunner.waitFor(write::isFinishing, 10000));
		assertEquals("发布成功", AppRunner.lastToast());
		ListView lv = rows(circle, 2);
		// The new post must be the top row, ahead of the seeded one.
		assertEquals("今天去公园", ((STopic) lv.getAdapter().getItem(0)).content);
		assertEquals(me.id, server.posts.of(Circle.KIND).get(0).userId);

		View row = AppRunner.row(lv, 1);
		assertTrue(AppRunner.texts(row).contains("小白"));
		// Row 1 is the seeded post of the other user; liking it adds the current user to its
		// praises and sets the count text to "1".
		row.findViewById(R.id.mTextView_zan).performClick();
		assertTrue(AppRunner.waitFor(() -> cat.praises.contains(me.id), 10000));
		assertEquals("1", AppRunner.text(row, R.id.mTextView_zan));

		row.performClick();
		Activity detail = AppRunner.next();
		assertTrue(AppRunner.waitFor(() -> AppRunner.texts(detail).contains("动态详情"), 10000)); // the post has loaded
		AppRunner.type(detail, R.id.et_sendmessage, "好可爱");
		detail.findViewById(R.id.mTextView_sent).performClick();
		assertTrue(AppRunner.waitForToast("回复成功"));
		// Replies are stored as maps, holding the text under "content" and the author's id under
		// "userId".
		assertEquals("好可爱", cat.replys.get(0).get("content"));
		assertEquals(me.id, cat.replys.get(0).get("userId"));
	}

	@Test
	public void theAuthorsPageFromACircleRowShowsTheirProfileAndPosts() throws Exception {
		Account other = AppRunner.account(server, "13900250042", "小白");
		server.circle.post(other, "看我的猫", "", "", "", 1, "");
		server.circle.post(other, "猫在睡觉", "", "", "", 1, "");
		ListView lv = rows(circle(AppRunner.olderHome(server, "13900250041", "阿黄")), 2);
		AppRunner.row(lv, 0).findViewById(R.id.mTextView_name).performClick();
		Activity page = AppRunner.next();
		// The author page's full adapter puts a header at index 0, while rows counts the data
		// adapter, which has the two posts.
		ListView posts = rows(page, 2);
		View head = posts.getAdapter().getView(0, null, posts);
		assertTrue(AppRunner.waitFor(() -> "小白".equals(AppRunner.text(head, R.id.mTextView_name)), 10000));
		// The later of the two posts comes first in the data adapter.
		assertEquals("猫在睡觉", ((STopic) ((MPageListView) posts).getListAdapter().getItem(0)).content);
	}

	@Test
	public void anotherUsersCirclePostCannotBeDeleted() throws Exception {
		Posts.Post cat = server.circle.post(AppRunner.account(server, "13900250012", "小白"), "看我的猫", "", "", "", 1,
				"");
		Activity circle = circle(AppRunner.olderHome(server, "13900250011", "阿黄"));
		ListView lv = rows(circle, 1);
		// The delete icon on another user's post only toasts; the post stays on the backend and in
		// the list.
		AppRunner.row(lv, 0).findViewById(R.id.mImageView_delete1).performClick();
		assertTrue(AppRunner.waitForToast("只能删除自己发布的内容"));
		assertTrue(server.posts.byId.containsKey(cat.id));
		assertEquals(1, lv.getAdapter().getCount());
	}

	@Test
	public void postCommentOpenAndDeleteATopicOnABoard() throws Exception {
		Activity home = AppRunner.olderHome(server, "13900250021", "阿黄");
		// The third entry of this tab opens a board, which starts with no topics.
		tab(home, "社区").findViewById(R.id.mLinearLayout_3).performClick();
		Activity board = AppRunner.next();
		rows(board, 0);
		titlePicture(board);
		// On a board the picture button opens a popup menu, and the entry is picked by its text.
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		AppRunner.find(menu, "发布").performClick();
		Activity write = AppRunner.next();
		AppRunner.type(write, R.id.mEditText_title, "柯基找新家");
		AppRunner.type(write, R.id.mEditText_content, "两岁，已打疫苗");
		titleWord(write);
		assertTrue(AppRunner.waitFor(write::isFinishing, 10000));
		ListView lv = rows(board, 1);
		Posts.Post topic = server.posts.of(Topics.KIND).get(0);
		// A topic written from this board is stored with category code "001".
		assertEquals("001", topic.fields.get("cateCode"));
		assertEquals("柯基找新家", AppRunner.text(AppRunner.row(lv, 0), R.id.mTextView_title));

		AppRunner.row(lv, 0).findViewById(R.id.mTextView_pinlun).performClick();
		Activity comment = AppRunner.next();
		AppRunner.type(comment, R.id.mEditText_content, "我想领养");
		titleWord(comment);
		assertTrue(AppRunner.waitFor(comment::isFinishing, 10000));
		// The comment count in the row must become "1" after the comment screen closes.
		assertTrue(AppRunner.waitFor(() -> "1".equals(AppRunner.text(AppRunner.row(lv, 0), R.id.mTextView_pinlun)),
				10000));

		lv.performItemClick(AppRunner.row(lv, 0), 0, 0);
		Activity detail = AppRunner.next();
		// The detail list holds the topic as a header, with one data row for the comment.
		ListView floors = rows(detail, 1);
		View head = floors.getAdapter().getView(0, null, floors);
		assertTrue(AppRunner.waitFor(() -> "柯基找新家".equals(AppRunner.text(head, R.id.mTextView_title)), 10000));
		assertEquals("我想领养", ((STopic) ((MPageListView) floors).getListAdapter().getItem(0)).content);
		// Deleting from the header closes the detail screen and leaves no topic on the backend.
		head.findViewById(R.id.mImageView_delete3).performClick();
		assertTrue(AppRunner.waitFor(detail::isFinishing, 10000));
		assertEquals("删除帖子成功", AppRunner.lastToast());
		assertTrue(server.posts.of(Topics.KIND).isEmpty());
	}

	@Test
	public void anotherUsersCommentIsInTheInboxToReadAndDelete() throws Exception {
		Activity home = AppRunner.olderHome(server, "13900250031", "阿黄");
		Posts.Post mine = server.circle.post(server.accounts.findByPhone("13900250031"), "我家狗会握手", "", "", "", 1, "");
		// A reply from another user on the current user's post creates the notice.
		server.posts.reply(mine, AppRunner.account(server, "13900250032", "小白"), "真聪明", "");
		tab(home, "更多").findViewById(R.id.mLinearLayout_xiaoxi).performClick();
		Activity messages = AppRunner.next();
		// The messages screen shows a comment count of "1" once loaded.
		assertTrue(AppRunner.waitFor(() -> "1".equals(AppRunner.text(messages, R.id.mTextView_pinglun)), 10000));
		messages.findViewById(R.id.mLinearLayout_pinglun).performClick();
		Activity comments = AppRunner.next();
		ListView lv = rows(comments, 1);
		View row = AppRunner.row(lv, 0);
		assertEquals("小白评论了你", AppRunner.text(row, R.id.mTextView_content));
		assertEquals("真聪明", AppRunner.text(row, R.id.mTextView_content_more));

		// Opening the notice marks it read, which hides the count on the messages screen.
		row.findViewById(R.id.mLinearLayout_content).performClick();
		assertTrue(AppRunner.waitFor(
				() -> messages.findViewById(R.id.mTextView_pinglun).getVisibility() == View.GONE, 10000));
		row.findViewById(R.id.mButton_delete).performClick();
		assertTrue(AppRunner.waitForToast("删除成功"));
		rows(comments, 0);
		// Deleting the notice removes the row, but the reply stays on the post.
		assertEquals(1, mine.replys.size());
	}
}
