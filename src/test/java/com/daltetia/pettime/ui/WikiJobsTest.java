package com.daltetia.pettime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.server.Posts;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The pet encyclopedia and the questions and answers, from the community tab. */
@RunWith(RobolectricTestRunner.class)
public class WikiJobsTest {
	private BackendServer server;
	private final Map<Activity, ActivityController<? extends Activity>> screens = new LinkedHashMap<>();

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
		SeriConstant.city = "北京市";
	}

	@After
	public void tearDown() {
		List<ActivityController<? extends Activity>> open = new ArrayList<>(screens.values());
		Collections.reverse(open);
		for (ActivityController<? extends Activity> c : open) {
			c.pause().stop().destroy();
		}
		AppRunner.stopBackend(server);
	}

	@Test
	public void encyclopediaArticlesPageAndComments() throws Exception {
		Account b = AppRunner.signIn(server, "13900001801", "小红");
		Activity tabs = tab("社区");
		// today's topic on the community tab is an article
		TextView topic = (TextView) tabs.findViewById(R.id.huatititle);
		assertTrue(AppRunner.waitFor(() -> "今日话题：猫咪换粮".equals(topic.getText().toString()), 5000));
		tabs.findViewById(R.id.huatiimage).performClick();
		assertEquals(server.wiki.articles.get(1).id, nextIntent().getStringExtra("uid"));
		tabs.findViewById(R.id.btn_chongwumeirong).performClick();
		Activity wiki = next();
		ListView lv = (ListView) wiki.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> count(lv) == 3, 5000));
		// the banner opens its article's page
		lv.performItemClick(null, 0, 0);
		Activity page = next();
		assertTrue(page instanceof WebviewActivity);
		WebView web = (WebView) page.findViewById(R.id.mWebView);
		assertEquals(server.wiki.pages.get(0), shadowOf(web).getLastLoadedUrl());
		// an article and its comments
		String title = text(row(lv, 0), R.id.city_name);
		lv.performItemClick(null, 1, 1);
		Activity article = next();
		ListView comments = (ListView) article.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> comments.getAdapter() != null && count(comments) == 0, 5000));
		assertTrue(AppRunner.texts(article).contains(title));
		type(article, R.id.huifuedit, "写得很实用");
		article.findViewById(R.id.btn_send).performClick();
		assertTrue(AppRunner.waitFor(() -> count(comments) == 1, 5000));
		Posts.Post p = server.posts.of("wiki").get(0);
		assertEquals(title, p.fields.get("title"));
		assertEquals(b.id, p.replys.get(0).get("userId"));
	}

	@Test
	public void askedQuestionIsAnsweredByAnother() throws Exception {
		Account a = AppRunner.signIn(server, "13900001802", "小明");
		Activity tabs = tab("社区");
		tabs.findViewById(R.id.btn_chongwuyiyuan).performClick();
		Activity list = next();
		list.findViewById(R.id.btn_shaixuan).performClick();
		Activity ask = next();
		type(ask, R.id.biaotiedt, "猫咪不吃饭怎么办");
		type(ask, R.id.miaoshuedt, "两天没吃猫粮了，精神还好");
		ask.findViewById(R.id.arealay).performClick();
		next().findViewById(R.id.btn_xiayibu).performClick();
		back(ask);
		ask.findViewById(R.id.btn_jinji).performClick();
		photo(ask);
		ask.findViewById(R.id.btn_fabu).performClick();
		assertTrue(AppRunner.waitFor(ask::isFinishing, 5000));
		assertEquals("发布成功", AppRunner.lastToast());
		Posts.Post q = server.posts.of("qa").get(0);
		assertEquals(a.id, q.userId);
		assertEquals("2", q.fields.get("hot"));
		assertNotNull(server.files.get((String) q.fields.get("images")));
		back(list);
		ListView lv = (ListView) list.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> count(lv) == 1 && "猫咪不吃饭怎么办".equals(text(row(lv, 0), R.id.city_name)), 5000));
		// the other user sees it, answers and reports it
		Account b = AppRunner.signIn(server, "13900001803", "小红");
		Activity other = start(new Intent(list, ChongwuWendaActivity.class));
		ListView olv = (ListView) other.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> count(olv) == 1, 5000));
		olv.performItemClick(null, 0, 0);
		Activity answer = next();
		ListView replies = (ListView) answer.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> replies.getAdapter() != null, 5000));
		type(answer, R.id.huifuedit, "可以换个口味试试");
		answer.findViewById(R.id.btn_send).performClick();
		assertTrue(AppRunner.waitFor(() -> count(replies) == 1, 5000));
		assertEquals(b.id, q.replys.get(0).get("userId"));
		answer.findViewById(R.id.btn_xiayibu).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_album).performClick();
		assertTrue(AppRunner.waitFor(() -> "举报成功".equals(AppRunner.lastToast()), 5000));
		assertTrue(q.reports.contains(b.id));
		// the asker replies to the answer, then deletes the question
		AppRunner.signIn(server, "13900001802", "小明");
		Activity mine = start(new Intent(list, ChongwuWendaHuifuActivity.class).putExtra("uid", q.id));
		ListView mlv = (ListView) mine.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> count(mlv) == 1, 5000));
		mlv.performItemClick(null, 1, 1);
		EditText reply = (EditText) mine.findViewById(R.id.huifuedit);
		assertEquals("回复小红:", reply.getText().toString());
		reply.append("谢谢");
		mine.findViewById(R.id.btn_send).performClick();
		assertTrue(AppRunner.waitFor(() -> count(mlv) == 2, 5000));
		assertEquals("谢谢", q.replys.get(1).get("content"));
		assertEquals("小红", q.replys.get(1).get("replyName"));
		mine.findViewById(R.id.btn_xiayibu).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_album).performClick();
		assertTrue(AppRunner.waitFor(mine::isFinishing, 5000));
		assertEquals("删除成功", AppRunner.lastToast());
		assertTrue(server.posts.of("qa").isEmpty());
	}

	@Test
	public void questionWithoutTitleOrTextIsRefused() throws Exception {
		AppRunner.signIn(server, "13900001804", "小明");
		Activity ask = start(new Intent(RuntimeEnvironment.getApplication(), FabuWendaActivity.class));
		ask.findViewById(R.id.btn_fabu).performClick();
		assertEquals("请输入标题", AppRunner.lastToast());
		type(ask, R.id.biaotiedt, "狗狗掉毛");
		ask.findViewById(R.id.btn_fabu).performClick();
		assertEquals("请输入简要描述", AppRunner.lastToast());
		AppRunner.waitFor(() -> false, 300);
		assertTrue(server.posts.of("qa").isEmpty());
	}

	// ---- helpers ----

	/** The main tabs with the named tab chosen. */
	private Activity tab(String name) throws Exception {
		Activity tabs = start(new Intent(RuntimeEnvironment.getApplication(), TabBottomActivity.class));
		((View) find(tabs.getWindow().getDecorView(), name).getParent()).performClick();
		AppRunner.waitFor(() -> false, 300);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return tabs;
	}

	/** A picture taken with the camera for a publish form. */
	private void photo(Activity form) throws Exception {
		form.findViewById(R.id.image1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_cam).performClick();
		Intent camera = shadowOf(form).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File f = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.write(f.toPath(), new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0 });
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		back(form);
	}

	private Activity start(Intent i) throws Exception {
		Class<? extends Activity> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, i).setup();
		screens.put(c.get(), c);
		return c.get();
	}

	/** The last screen the app asked to start. */
	private Intent nextIntent() {
		Intent i = null;
		for (Intent n; (n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			i = n;
		}
		assertNotNull("no screen was started", i);
		return i;
	}

	private Activity next() throws Exception {
		return start(nextIntent());
	}

	/** Back on a screen after the ones above it closed: it pauses and resumes as on the device. */
	private void back(Activity a) {
		screens.get(a).pause().resume();
	}

	private static View find(View v, String s) {
		if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), s);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	private static int count(ListView lv) {
		ListAdapter ad = lv.getAdapter();
		return ad == null ? -1 : ad.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private static View row(ListView lv, int i) {
		return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}
}
