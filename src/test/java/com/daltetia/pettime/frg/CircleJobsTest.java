/*
 * Robolectric tests that drive the pet circle screens end to end against a backend started fresh
 * for each test, checking both what the screens show and what the backend stored. Tests seed
 * posts, accounts and files straight into the backend, sign a user in, then open the circle screen
 * either through the main tabs or by starting it directly. List contents arrive asynchronously, so
 * every check on a list or toast polls with AppRunner.waitFor or waitForToast. Publishing flows
 * share one order: open the publish screen, pick visibility and reminded friends on child screens,
 * pause and resume the publishing controller so the labels show those picks, then publish and wait
 * for the screen to finish.
 */
package com.daltetia.pettime.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonmodel.CircleResult;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.server.Circle;
import com.daltetia.pettime.server.Posts;
import com.daltetia.pettime.ui.ChongwuquanHuifuActivity;
import com.daltetia.pettime.ui.FabuchakanquanxianActivity;
import com.daltetia.pettime.ui.FabuvideotixingchakanActivity;
import com.daltetia.pettime.ui.PicInfoActivity2;
import com.daltetia.pettime.ui.PtTixingchakanActivity;
import com.daltetia.pettime.ui.PtWenziTixingchakanActivity;
import com.ralvotro.multiphotopicker.adapter.ImagePublishAdapter;
import com.ralvotro.multiphotopicker.model.ImageItem;
import com.ralvotro.multiphotopicker.view.ImageBucketChooseActivity;
import com.ralvotro.multiphotopicker.view.PublishActivity;
import com.ralvotro.multiphotopicker.view.WenziPublishActivity;
import com.yixia.camera.demo.media.os.ui.record.MediaRecorderActivity;
import com.yixia.camera.demo.media.os.ui.record.VideoPlayerActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The pet circle jobs: browse the feed, post photos, text or video, like, comment, delete, report. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {
	/**
	 * Backend for the current test; helpers such as only() read its posts and files directly.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		// A new backend per test keeps posts, accounts and likes from one test out of the next.
		server = AppRunner.startBackend();
	}

	@After
	public void tearDown() {
		// Stopped after each test, including failed ones, before the next setUp starts another.
		AppRunner.stopBackend(server);
	}

	/** The community tab of the main screen, its pet circle button, the circle screen it opens. */
	private ChongwuquanListActivity openCircle() throws Exception {
		// Opens the main screen on the tab whose label is given; the circle button lives on that
		// tab.
		Activity tabs = AppRunner.tabs("社区");
		// The static city is assigned before the click, so it is already in place when the circle
		// screen is opened.
		SeriConstant.city = "北京市";
		tabs.findViewById(R.id.btn_chongwuquan).performClick();
		// next() is the activity the click started; the cast fails if the button opened some other
		// screen.
		return (ChongwuquanListActivity) AppRunner.next();
	}

	/**
	 * Depth-first, pre-order list of a view and all its descendants; a view that is not a group
	 * yields a one-element list.
	 */
	private static java.util.List<View> all(View v) {
		java.util.List<View> out = new java.util.ArrayList<View>();
		out.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(all(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	private static ListView feed(View page) {
		// Both pages of the circle screen use the same list id, so the lookup is scoped to the
		// given page view.
		return (ListView) page.findViewById(R.id.mListView);
	}

	private static CircleResult item(ListView list, int i) {
		// Positions are adapter positions, so index 0 is the first row of the feed's adapter.
		return (CircleResult) list.getAdapter().getItem(i);
	}

	/** The list pulled up past its end: the pull view hands the page's own listener the load. */
	private static void pullUp(View page) {
		// The load is triggered by calling the listener kept as the page's tag, not by a drag; the
		// cast fails if the tag is anything else.
		AbPullToRefreshView pull = (AbPullToRefreshView) page.findViewById(R.id.mPullRefreshView);
		((AbPullToRefreshView.OnFooterLoadListener) page.getTag()).onFooterLoad(pull);
	}

	@Test
	public void browseTheFeedPicturesAndVideo() throws Exception {
		Account me = AppRunner.signIn(server, "13900140001", "我");
		Account other = AppRunner.account(server, "13900140002", "小白");
		// Kept so the file the player is handed can be compared byte for byte with what was
		// uploaded.
		byte[] video = new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2' };
		String img1 = server.files.put("a.jpg", "image/jpeg", new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2 });
		String img2 = server.files.put("b.jpg", "image/jpeg", new byte[] { (byte) 0xFF, (byte) 0xD8, 3, 4 });
		// Several pictures are stored in one field as file ids joined by commas.
		server.circle.post(other, "带狗狗去公园", img1 + "," + img2, "", "朝阳公园", 1, "");
		server.circle.post(other, "跑步视频", "", server.files.put("v.mp4", "video/mp4", video), "", 1, "");
		// Ten posts added after the other two are the newest, so they fill the whole first page of
		// ten and the older two only appear after a pull-up.
		for (int i = 1; i <= 10; i++) {
			server.circle.post(me, "第" + i + "条", "", "", "", 1, "");
		}
		ChongwuquanListActivity circle = openCircle();
		ListView square = feed(circle.pt_qun);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(square) == 10, 5000));
		// Newest first: the last of the ten posts is row 0.
		assertEquals("第10条", item(square, 0).content);
		ListView followed = feed(circle.pt_dog);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(followed) == 10, 5000));
		// The pt_dog page lists the signed-in user's own posts; row 9 is the oldest of the ten.
		assertEquals(me.id, item(followed, 9).userId);

		pullUp(circle.pt_qun);
		// The second page holds the remaining two, still newest first: the video post at row 10,
		// then the picture post at row 11.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(square) == 12, 5000));
		assertEquals("跑步视频", item(square, 10).content);
		assertEquals("带狗狗去公园", item(square, 11).content);
		assertEquals("小白", item(square, 11).nickName);

		GridView pictures = (GridView) AppRunner.row(square, 11).findViewById(R.id.mGridView1);
		assertEquals(2, pictures.getAdapter().getCount());
		// Clicking picture 1 of 2 opens the viewer at that picture, so its counter reads 2/2.
		pictures.performItemClick(pictures.getAdapter().getView(1, null, pictures), 1, 1);
		Activity viewer = AppRunner.next();
		assertTrue(viewer instanceof PicInfoActivity2);
		assertTrue(AppRunner.texts(viewer).contains("2/2"));

		AppRunner.row(square, 10).findViewById(R.id.videoimg).performClick();
		// The player is started only after the video is fetched, so the started intent is polled
		// for instead of read at once.
		assertTrue(AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
		Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
		// The path extra names a local copy of the video, which must hold exactly the uploaded
		// bytes.
		assertTrue(Arrays.equals(video, Files.readAllBytes(new File(play.getStringExtra("path")).toPath())));
	}

	/** The device located, as the splash screen leaves it. */
	private static void located() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.mLocationClient.start();
		app.mLocationClient.requestLocation();
		// A latitude of zero counts as not yet located; the wait ends once the location client has
		// reported one.
		assertTrue(AppRunner.waitFor(() -> SeriConstant.latitude != 0, 5000));
	}

	private ChongwuquanListActivity startCircle() throws Exception {
		// Starts the circle screen directly, skipping the tabs and the city assignment openCircle
		// makes.
		return (ChongwuquanListActivity) AppRunner
				.start(new Intent(RuntimeEnvironment.getApplication(), ChongwuquanListActivity.class));
	}

	private static Posts.Post only(BackendServer server) {
		// Fails unless exactly one circle post exists, so each call also checks nothing extra was
		// posted.
		assertEquals(1, server.posts.of(Circle.KIND).size());
		return server.posts.of(Circle.KIND).get(0);
	}

	@Test
	public void postPhotosSeenByFriendsAtAPlace() throws Exception {
		Account me = AppRunner.signIn(server, "13900140011", "我");
		Account friend = AppRunner.account(server, "13900140012", "小黑");
		AppRunner.befriend(server, me, friend);
		located();
		ChongwuquanListActivity circle = startCircle();
		circle.findViewById(R.id.btn_camera).performClick();
		circle.findViewById(R.id.xiangcelay).performClick();
		// The controller is kept so the publishing screen can be paused and resumed after the
		// child screens return.
		ActivityController<? extends Activity> publishing = AppRunner.newestController();
		PublishActivity publish = (PublishActivity) publishing.get();
		// The album button of the chooser dialog opens the bucket chooser screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_album).performClick();
		assertTrue(AppRunner.newest() instanceof ImageBucketChooseActivity);
		// the picker leaves the picked photo in the list of the publishing screen
		File photo = new File(publish.getCacheDir(), "dog.jpg");
		byte[] jpeg = { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9 };
		Files.write(photo.toPath(), jpeg);
		// with no photo the upload is refused, and the screen says so instead of waiting on
		AppRunner.type(publish, R.id.contentEdt, "晒晒我家狗");
		publish.findViewById(R.id.fabu).performClick();
		assertTrue(AppRunner.waitForToast("发布失败"));
		// After a failed upload the progress dialog must be closed, not left showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ImageItem picked = new ImageItem();
		picked.sourcePath = photo.getPath();
		// The photo is added straight to the shared shown list, which the publish screen uploads
		// from.
		ImagePublishAdapter.getShownList().add(picked);
		AppRunner.type(publish, R.id.contentEdt, "晒晒我家狗");

		publish.findViewById(R.id.quanxianlay).performClick();
		((FabuchakanquanxianActivity) AppRunner.newest()).findViewById(R.id.weishiqilay).performClick();
		publish.findViewById(R.id.chooseaddress).performClick();
		ListView places = (ListView) ((ChoseAddresslistActivity) AppRunner.newest()).findViewById(R.id.listView);
		// Places load asynchronously after location; the first one supplies the address asserted
		// at the end.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(places) > 0, 5000));
		places.performItemClick(null, 0, 0);
		publish.findViewById(R.id.tixingchakan).performClick();
		ActivityController<? extends Activity> reminding = AppRunner.newestController();
		assertTrue(reminding.get() instanceof PtTixingchakanActivity);
		ListView friends = (ListView) reminding.get().findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(friends) == 1, 5000));
		((CheckBox) AppRunner.row(friends, 0).findViewById(R.id.mCheckBox)).setChecked(true);
		reminding.get().findViewById(R.id.fabuaction).performClick();
		// Pausing and resuming makes the publish screen show the visibility and friend picked on
		// the child screens.
		publishing.pause().resume();
		assertEquals("朋友关注可见", AppRunner.text(publish, R.id.chakanquanxian));
		assertEquals("小黑", AppRunner.text(publish, R.id.tixingnametxt));

		publish.findViewById(R.id.fabu).performClick();
		// The screen finishes only after a successful upload, so finishing marks the post as done.
		assertTrue(AppRunner.waitFor(publish::isFinishing, 5000));
		assertEquals("发布成功", AppRunner.lastToast());
		Posts.Post p = only(server);
		assertEquals("晒晒我家狗", p.fields.get("content"));
		// imgs holds the id of the uploaded file, whose bytes must equal the photo written above.
		assertTrue(Arrays.equals(jpeg, server.files.get((String) p.fields.get("imgs")).bytes));
		assertEquals("东长安街天安门东侧", p.fields.get("address"));
		assertEquals(2, p.fields.get("right"));
		assertEquals(friend.id, p.fields.get("friendId"));
	}

	@Test
	public void postTextForFriendsAndAnEmptyPostIsRefused() throws Exception {
		Account me = AppRunner.signIn(server, "13900140021", "我");
		AppRunner.befriend(server, me, AppRunner.account(server, "13900140022", "小白"));
		ChongwuquanListActivity circle = startCircle();
		circle.findViewById(R.id.btn_camera).performClick();
		circle.findViewById(R.id.wenzilay).performClick();
		ActivityController<? extends Activity> publishing = AppRunner.newestController();
		WenziPublishActivity publish = (WenziPublishActivity) publishing.get();
		publish.findViewById(R.id.fabu).performClick();
		// With nothing typed, publishing is refused with a toast at once, without a request.
		assertEquals("请写点什么", AppRunner.lastToast());
		AppRunner.type(publish, R.id.contentEdt, "  ");
		publish.findViewById(R.id.fabu).performClick();
		// A plain 500 ms wait, its result ignored, giving a whitespace-only post time to reach the
		// backend if it were sent.
		AppRunner.waitFor(() -> false, 500);
		assertTrue(server.posts.of(Circle.KIND).isEmpty());

		publish.findViewById(R.id.quanxianlay).performClick();
		((FabuchakanquanxianActivity) AppRunner.newest()).findViewById(R.id.weishiqilay).performClick();
		publish.findViewById(R.id.tixingchakan).performClick();
		PtWenziTixingchakanActivity reminding = (PtWenziTixingchakanActivity) AppRunner.newest();
		ListView friends = (ListView) reminding.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(friends) == 1, 5000));
		((CheckBox) AppRunner.row(friends, 0).findViewById(R.id.mCheckBox)).setChecked(true);
		// Checking a friend's box adds to the static WenziPublishActivity.list immediately, before
		// the reminder screen is confirmed.
		assertEquals(1, WenziPublishActivity.list.size());
		reminding.findViewById(R.id.fabuaction).performClick();
		publishing.pause().resume();
		assertEquals("小白", AppRunner.text(publish, R.id.tixingnametxt));
		// asked again and cancelled: nobody is reminded
		publish.findViewById(R.id.tixingchakan).performClick();
		reminding = (PtWenziTixingchakanActivity) AppRunner.newest();
		reminding.findViewById(R.id.quxiao).performClick();
		// Cancelling the reminder screen empties the shared list, so the earlier pick is dropped.
		assertTrue(WenziPublishActivity.list.isEmpty());
		publishing.pause().resume();
		assertEquals("朋友关注可见", AppRunner.text(publish, R.id.chakanquanxian));
		assertEquals("", AppRunner.text(publish, R.id.tixingnametxt));

		// a photo taken on the text screen is uploaded with the post
		((GridView) publish.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		// Position 0 of the grid opens the camera; AppRunner.camera supplies the taken photo to
		// the text screen.
		AppRunner.camera(publish);
		AppRunner.type(publish, R.id.contentEdt, "今天天气真好");
		publish.findViewById(R.id.fabu).performClick();
		assertTrue(AppRunner.waitFor(publish::isFinishing, 5000));
		assertEquals("今天天气真好", only(server).fields.get("content"));
		assertNotNull(server.files.get((String) only(server).fields.get("imgs")));
		assertEquals(2, only(server).fields.get("right"));
		// The cancelled reminder leaves friendId empty while the visibility choice stays at 2.
		assertEquals("", only(server).fields.get("friendId"));
	}

	@Test
	public void aPostForFriendsIsNotShownToOthers() throws Exception {
		// The author is created without signing in, so the feed is read by other users only.
		Account author = server.accounts.create("13900140031", "x");
		Account friend = AppRunner.signIn(server, "13900140032", "朋友");
		Account reminded = AppRunner.account(server, "13900140033", "被提醒的人");
		AppRunner.befriend(server, author, friend);
		server.circle.post(author, "大家都能看", "", "", "", 1, "");
		// A right 2 post names one reminded account that is not the author's friend.
		server.circle.post(author, "只给朋友看", "", "", "", 2, reminded.id);
		ListView square = feed(startCircle().pt_qun);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(square) == 2, 5000));

		// Signing in switches the current user; a new circle screen is started so the feed is
		// loaded for that user.
		AppRunner.signIn(server, "13900140033", "被提醒的人");
		ListView remindedSquare = feed(startCircle().pt_qun);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(remindedSquare) == 2, 5000));

		AppRunner.signIn(server, "13900140034", "路人");
		ListView others = feed(startCircle().pt_qun);
		// A signed-in user who is neither friend nor reminded sees only the right 1 post.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(others) == 1, 5000));
		assertEquals("大家都能看", item(others, 0).content);
	}

	@Test
	public void likeAndUnlikeAPost() throws Exception {
		Account me = AppRunner.signIn(server, "13900140041", "我");
		Posts.Post cat = server.circle.post(server.accounts.create("13900140042", "x"), "看我的猫", "", "", "", 1, "");
		ListView square = feed(startCircle().pt_qun);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(square) == 1, 5000));
		AppRunner.row(square, 0).findViewById(R.id.btn_dianzan).performClick();
		assertTrue(AppRunner.waitForToast("点赞成功"));
		assertTrue(cat.praises.contains(me.id));
		// The liked row's count goes up in the adapter as well as on the server.
		assertEquals(1, item(square, 0).praiseCnt);
		AppRunner.row(square, 0).findViewById(R.id.btn_dianzan).performClick();
		assertTrue(AppRunner.waitForToast("取消点赞"));
		assertTrue(cat.praises.isEmpty());
		// Removing the post on the server makes the next like request fail.
		server.posts.byId.remove(cat.id);
		AppRunner.row(square, 0).findViewById(R.id.btn_dianzan).performClick();
		assertTrue(AppRunner.waitForToast("操作失败"));
		// On failure the row stays marked as not liked.
		assertEquals(0, item(square, 0).hasPraised);
	}

	/** Opens the first post of the square on its detail screen and waits for its comments. */
	private ListView openFirstPost() throws Exception {
		ListView square = feed(startCircle().pt_qun);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(square) == 1, 5000));
		square.performItemClick(null, 0, 0);
		Activity detail = AppRunner.next();
		assertTrue(detail instanceof ChongwuquanHuifuActivity);
		ListView comments = (ListView) detail.findViewById(R.id.mListView);
		// The feed item is shown as a header above the comments, so the list adapter is a
		// HeaderViewListAdapter; the wait ends once its wrapped comment adapter exists.
		assertTrue(AppRunner.waitFor(() -> comments.getAdapter() instanceof HeaderViewListAdapter
				&& ((HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter() != null, 5000));
		return comments;
	}

	private static void send(ListView comments, String text) {
		// The list's root view is the detail screen's window, which holds the reply box and send
		// button.
		View detail = comments.getRootView();
		((EditText) detail.findViewById(R.id.huifuedit)).setText(text);
		detail.findViewById(R.id.btn_send).performClick();
	}

	@Test
	public void commentAndReply() throws Exception {
		AppRunner.signIn(server, "13900140051", "我");
		Account author = AppRunner.account(server, "13900140052", "狗主人");
		Posts.Post dog = server.circle.post(author, "我家狗会握手", "", "", "", 1, "");
		ListView comments = openFirstPost();
		// An empty reply is not sent: after the next send the post has a single reply.
		send(comments, "");
		send(comments, "好可爱");
		// The count includes the header row, so one reply gives 2.
		assertTrue(AppRunner.waitFor(() -> comments.getAdapter().getCount() == 2, 5000));
		assertEquals(1, dog.replys.size());
		assertEquals("好可爱", dog.replys.get(0).get("content"));

		AppRunner.signIn(server, "13900140052", "狗主人");
		ListView mine = openFirstPost();
		assertEquals(2, mine.getAdapter().getCount());
		// Position 1 is the first reply, below the header; clicking it starts a reply to its
		// author.
		mine.performItemClick(null, 1, 1);
		EditText edit = (EditText) mine.getRootView().findViewById(R.id.huifuedit);
		// The reply box is prefilled with a prefix naming the replied-to user; the text typed
		// after it is what the server stores as content.
		assertEquals("回复我:", edit.getText().toString());
		edit.append("谢谢");
		mine.getRootView().findViewById(R.id.btn_send).performClick();
		assertTrue(AppRunner.waitFor(() -> mine.getAdapter().getCount() == 3, 5000));
		assertEquals("谢谢", dog.replys.get(1).get("content"));
		// The reply keeps the name of the user being answered in replyName.
		assertEquals("我", dog.replys.get(1).get("replyName"));
	}

	@Test
	public void othersReportMyPostAndIDeleteIt() throws Exception {
		Account author = AppRunner.account(server, "13900140061", "作者");
		Account reader = AppRunner.signIn(server, "13900140062", "读者");
		Posts.Post p = server.circle.post(author, "卖萌", "", "", "", 1, "");
		ListView comments = openFirstPost();
		comments.getRootView().findViewById(R.id.btn_xiayibu).performClick();
		Button action = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.choose_album);
		// For a reader who is not the author, the dialog's action is not delete.
		assertTrue(!"删除".contentEquals(action.getText()));
		action.performClick();
		assertTrue(AppRunner.waitForToast("举报成功"));
		assertTrue(p.reports.contains(reader.id));
		// A report records the reader on the post but leaves the post in place.
		assertTrue(server.posts.byId.containsKey(p.id));

		AppRunner.signIn(server, "13900140061", "作者");
		ListView mine = openFirstPost();
		mine.getRootView().findViewById(R.id.btn_xiayibu).performClick();
		action = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.choose_album);
		assertEquals("删除", action.getText().toString());
		action.performClick();
		assertTrue(AppRunner.waitForToast("删除成功"));
		assertTrue(server.posts.of(Circle.KIND).isEmpty());
		// After a delete the static isFresh flag of the list screen is set to 1.
		assertEquals(1, ChongwuquanListActivity.isFresh);
	}

	@Test
	public void recordAndPostAVideo() throws Exception {
		Account me = AppRunner.signIn(server, "13900140071", "我");
		Account friend = server.accounts.create("13900140072", "x");
		AppRunner.befriend(server, me, friend);
		// Camera and microphone are granted up front so the recorder opens without asking.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
				android.Manifest.permission.RECORD_AUDIO);
		ChongwuquanListActivity circle = startCircle();
		circle.findViewById(R.id.btn_camera).performClick();
		circle.findViewById(R.id.shipinlay).performClick();
		Activity recorder = AppRunner.newest();
		assertTrue(recorder instanceof MediaRecorderActivity);
		Button record = null;
		// The last Button in the depth-first walk is taken as the record button; the cast-free
		// null start means the test fails if the recorder has none.
		for (View v : all(recorder.getWindow().getDecorView())) {
			if (v instanceof Button) {
				record = (Button) v;
			}
		}
		record.performClick();
		// The first click starts recording, the second stops it and hands the path on to the video
		// publish screen.
		record.performClick();
		Intent handed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FabuVideoPlayerActivity.class.getName(), handed.getComponent().getClassName());
		// the recording, as the recorder writes it
		byte[] mp4 = { 0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm' };
		// The recording is written to the handed path, since no real recorder runs under
		// Robolectric.
		Files.write(new File(handed.getStringExtra("path")).toPath(), mp4);
		// Built from the handed intent so the publish screen reads the same path the file was
		// written to.
		ActivityController<FabuVideoPlayerActivity> publishing = Robolectric.buildActivity(FabuVideoPlayerActivity.class,
				handed).setup();
		FabuVideoPlayerActivity publish = publishing.get();
		AppRunner.type(publish, R.id.contentEdt, "遛狗");
		publish.findViewById(R.id.quanxianlay).performClick();
		((FabuchakanquanxianActivity) AppRunner.newest()).findViewById(R.id.weishiqilay).performClick();
		publish.findViewById(R.id.tixingchakan).performClick();
		Activity reminding = AppRunner.newest();
		assertTrue(reminding instanceof FabuvideotixingchakanActivity);
		ListView friends = (ListView) reminding.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(friends) == 1, 5000));
		((CheckBox) AppRunner.row(friends, 0).findViewById(R.id.mCheckBox)).setChecked(true);
		reminding.findViewById(R.id.fabuaction).performClick();
		publishing.pause().resume();
		assertEquals("朋友关注可见", AppRunner.text(publish, R.id.chakanquanxian));
		publish.findViewById(R.id.fabu).performClick();
		assertTrue(AppRunner.waitFor(publish::isFinishing, 5000));
		assertEquals("发布成功", AppRunner.lastToast());
		Posts.Post p = only(server);
		assertEquals("遛狗", p.fields.get("content"));
		assertEquals(2, p.fields.get("right"));
		// video holds the uploaded file id; its bytes and content type must match the written
		// recording.
		assertTrue(Arrays.equals(mp4, server.files.get((String) p.fields.get("video")).bytes));
		assertEquals("video/mp4", server.files.get((String) p.fields.get("video")).contentType);
		assertEquals(friend.id, p.fields.get("friendId"));
	}
}
