package com.daltetia.pettime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.server.Posts;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pet encyclopedia and the questions and answers, from the community tab. */
@RunWith(RobolectricTestRunner.class)
public class WikiJobsTest {
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
		SeriConstant.city = "北京市";
	}

	@After
	public void tearDown() {
		AppRunner.closeKept();
		AppRunner.stopBackend(server);
	}

	@Test
	public void encyclopediaArticlesPageAndComments() throws Exception {
		Account b = AppRunner.signIn(server, "13900001801", "小红");
		Activity tabs = AppRunner.tabs("社区");
		// today's topic on the community tab is an article
		TextView topic = (TextView) tabs.findViewById(R.id.huatititle);
		assertTrue(AppRunner.waitFor(() -> "今日话题：猫咪换粮".equals(topic.getText().toString()), 5000));
		tabs.findViewById(R.id.huatiimage).performClick();
		assertEquals(server.wiki.articles.get(1).id, AppRunner.nextIntent().getStringExtra("uid"));
		tabs.findViewById(R.id.btn_chongwumeirong).performClick();
		Activity wiki = AppRunner.nextKept();
		ListView lv = (ListView) wiki.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(lv) == 3, 5000));
		// the banner opens its article's page
		lv.performItemClick(null, 0, 0);
		Activity page = AppRunner.nextKept();
		assertTrue(page instanceof WebviewActivity);
		WebView web = (WebView) page.findViewById(R.id.mWebView);
		assertEquals(server.wiki.pages.get(0), shadowOf(web).getLastLoadedUrl());
		// an article and its comments
		String title = AppRunner.text(AppRunner.row(lv, 0), R.id.city_name);
		lv.performItemClick(null, 1, 1);
		Activity article = AppRunner.nextKept();
		ListView comments = (ListView) article.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> comments.getAdapter() != null && AppRunner.count(comments) == 0, 5000));
		assertTrue(AppRunner.texts(article).contains(title));
		AppRunner.type(article, R.id.huifuedit, "写得很实用");
		article.findViewById(R.id.btn_send).performClick();
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(comments) == 1, 5000));
		Posts.Post p = server.posts.of("wiki").get(0);
		assertEquals(title, p.fields.get("title"));
		assertEquals(b.id, p.replys.get(0).get("userId"));
	}

	@Test
	public void askedQuestionIsAnsweredByAnother() throws Exception {
		Account a = AppRunner.signIn(server, "13900001802", "小明");
		Activity tabs = AppRunner.tabs("社区");
		tabs.findViewById(R.id.btn_chongwuyiyuan).performClick();
		Activity list = AppRunner.nextKept();
		list.findViewById(R.id.btn_shaixuan).performClick();
		Activity ask = AppRunner.nextKept();
		AppRunner.type(ask, R.id.biaotiedt, "猫咪不吃饭怎么办");
		AppRunner.type(ask, R.id.miaoshuedt, "两天没吃猫粮了，精神还好");
		ask.findViewById(R.id.arealay).performClick();
		AppRunner.nextKept().findViewById(R.id.btn_xiayibu).performClick();
		AppRunner.back(ask);
		ask.findViewById(R.id.btn_jinji).performClick();
		ask.findViewById(R.id.image1).performClick();
		AppRunner.camera(ask);
		AppRunner.back(ask);
		ask.findViewById(R.id.btn_fabu).performClick();
		assertTrue(AppRunner.waitFor(ask::isFinishing, 5000));
		assertEquals("发布成功", AppRunner.lastToast());
		Posts.Post q = server.posts.of("qa").get(0);
		assertEquals(a.id, q.userId);
		assertEquals("2", q.fields.get("hot"));
		assertNotNull(server.files.get((String) q.fields.get("images")));
		AppRunner.back(list);
		ListView lv = (ListView) list.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(lv) == 1 && "猫咪不吃饭怎么办".equals(AppRunner.text(AppRunner.row(lv, 0), R.id.city_name)), 5000));
		// the other user sees it, answers and reports it
		Account b = AppRunner.signIn(server, "13900001803", "小红");
		Activity other = AppRunner.startKept(new Intent(list, ChongwuWendaActivity.class));
		ListView olv = (ListView) other.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(olv) == 1, 5000));
		olv.performItemClick(null, 0, 0);
		Activity answer = AppRunner.nextKept();
		ListView replies = (ListView) answer.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> replies.getAdapter() != null, 5000));
		AppRunner.type(answer, R.id.huifuedit, "可以换个口味试试");
		answer.findViewById(R.id.btn_send).performClick();
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(replies) == 1, 5000));
		assertEquals(b.id, q.replys.get(0).get("userId"));
		answer.findViewById(R.id.btn_xiayibu).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_album).performClick();
		assertTrue(AppRunner.waitForToast("举报成功"));
		assertTrue(q.reports.contains(b.id));
		// the asker replies to the answer, then deletes the question
		AppRunner.signIn(server, "13900001802", "小明");
		Activity mine = AppRunner.startKept(new Intent(list, ChongwuWendaHuifuActivity.class).putExtra("uid", q.id));
		ListView mlv = (ListView) mine.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(mlv) == 1, 5000));
		mlv.performItemClick(null, 1, 1);
		EditText reply = (EditText) mine.findViewById(R.id.huifuedit);
		assertEquals("回复小红:", reply.getText().toString());
		reply.append("谢谢");
		mine.findViewById(R.id.btn_send).performClick();
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(mlv) == 2, 5000));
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
		Activity ask = AppRunner.startKept(new Intent(RuntimeEnvironment.getApplication(), FabuWendaActivity.class));
		ask.findViewById(R.id.btn_fabu).performClick();
		assertEquals("请输入标题", AppRunner.lastToast());
		AppRunner.type(ask, R.id.biaotiedt, "狗狗掉毛");
		ask.findViewById(R.id.btn_fabu).performClick();
		assertEquals("请输入简要描述", AppRunner.lastToast());
		AppRunner.waitFor(() -> false, 300);
		assertTrue(server.posts.of("qa").isEmpty());
	}

}
