/*
 * Robolectric tests drive the community-tab adoption, breeding and foster screens and the "my
 * posts" screen against an in-process backend that is started before each test and stopped after
 * it. Each test seeds posts straight into server.posts through post(), signs in one or more
 * accounts, clicks through the screens, then checks both the widgets and the post objects the
 * server holds. The last signIn decides who acts, so the order of sign-ins picks author or
 * visitor. Helpers open screens from the main tabs, walk a picker screen and return to the form
 * with AppRunner.back, and click popup rows by their text.
 */
package com.daltetia.pettime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwujiyangAdapter1;
import com.daltetia.pettime.adapter.ChongwupeizhongAdapter;
import com.daltetia.pettime.adapter.ChongwuWendaAdapter;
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

/** The adoption, breeding and foster jobs from the community tab, and managing my posts from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class AdoptionJobsTest {
	/**
	 * A fresh backend per test, set in setUp; post() seeds into it and the assertions read its
	 * posts and files.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
		// SeriConstant.city is static, so every setUp sets it again; all seeded locations lie
		// inside this city.
		SeriConstant.city = "北京市";
	}

	@After
	public void tearDown() {
		// The screens collected by nextKept/startKept are closed first, and only then is the
		// backend they talk to stopped.
		AppRunner.closeKept();
		AppRunner.stopBackend(server);
	}

	@Test
	public void adoptionBrowseFilterContactAndReport() throws Exception {
		Account a = AppRunner.signIn(server, "13900001601", "小明");
		// Three adoption posts with different districts and sexes: the district filter keeps the
		// first and third (2 rows), and the female filter then keeps only the corgi post ("0"),
		// which is the 2-then-1 count asserted below.
		post("adopt", a, "金毛求领养", "北京市朝阳区", "1");
		post("adopt", a, "泰迪送人", "北京市海淀区", "0");
		Posts.Post corgi = post("adopt", a, "柯基找新家", "北京市朝阳区", "0");
		// Signing in a second account after seeding makes the browsing, chat and report act as
		// someone other than the author.
		Account b = AppRunner.signIn(server, "13900001602", "小红");
		Activity list = fromTab("社区", R.id.btn_chongwulingyang);
		ListView lv = (ListView) list.findViewById(R.id.mListView);
		// The list loads asynchronously, so the count is polled; 3 is every seeded adoption post.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(lv) == 3, 5000));
		// the district filter of the bar
		((ViewGroup) list.findViewById(R.id.expandtab_view)).getChildAt(0).performClick();
		// The district choices are a ListView held as the first child of the popup's content view.
		ListView districts = (ListView) ((ViewGroup) popup()).getChildAt(0);
		click(districts, "朝阳区");
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(lv) == 2, 5000));
		// the filter screen: females only
		list.findViewById(R.id.btn_shaixuan).performClick();
		click((ListView) popup().findViewById(R.id.pop_list), "筛选");
		Activity filter = AppRunner.nextKept();
		filter.findViewById(R.id.sexlay).performClick();
		// The sex row opens a picker screen; its female choice is clicked and the test then
		// returns to the filter screen.
		AppRunner.nextKept().findViewById(R.id.fmale).performClick();
		AppRunner.back(filter);
		// Applying the filter from the filter screen, then returning to the list, is what triggers
		// the reload checked below.
		filter.findViewById(R.id.btn_shaixuan).performClick();
		AppRunner.back(list);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(lv) == 1 && "柯基找新家".equals(title(lv, 0)), 5000));
		// the detail, with the others near it; contact by chat; report
		lv.performItemClick(null, 0, 0);
		Activity detail = AppRunner.nextKept();
		assertEquals("柯基找新家", AppRunner.text(detail, R.id.titletxt));
		ListView others = (ListView) detail.findViewById(R.id.mListView);
		// The detail's own list shows only the other post in the same district: it leaves out the
		// post being shown and the one in the other district.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(others) == 1 && "金毛求领养".equals(title(others, 0)), 5000));
		detail.findViewById(R.id.siliaolay).performClick();
		// Starting the chat is checked through the intent Robolectric recorded, whose userId extra
		// must be the author's id.
		Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(a.id, chat.getStringExtra("userId"));
		report(detail);
		// Opening the detail once counts as exactly one view on the server, although the list
		// loaded the post before.
		assertEquals(1, corgi.viewNum);
		// The server records the reporter's id, so the report is tied to the visitor, not the
		// author.
		assertTrue(corgi.reports.contains(b.id));
	}

	@Test
	public void adoptionPublish() throws Exception {
		Account a = AppRunner.signIn(server, "13900001603", "小明");
		Activity list = fromTab("社区", R.id.btn_chongwulingyang);
		list.findViewById(R.id.btn_shaixuan).performClick();
		click((ListView) popup().findViewById(R.id.pop_list), "发布");
		// No adoption post is seeded, so the one published here is the only one and get(0) below
		// is it.
		AppRunner.nextKept().findViewById(R.id.wangxingren).performClick();
		Activity form = AppRunner.nextKept();
		pickBreed(form);
		// Each pick is checked against a stored field below: fmale as sex "0", liulian as the
		// vaccine, zenyu as issupply.
		pick(form, R.id.fanbusex, R.id.fmale);
		pick(form, R.id.fabuxuetong, R.id.jinghuanlay);
		pick(form, R.id.fabuyimiao, R.id.liulian);
		// The age and area pickers are accepted as they open, through their btn_xiayibu.
		pick(form, R.id.fabuage, R.id.btn_xiayibu);
		pick(form, R.id.arealay, R.id.btn_xiayibu);
		pick(form, R.id.fabulaiyuan, R.id.weishiqilay);
		pick(form, R.id.fabugongxu, R.id.zenyu);
		AppRunner.type(form, R.id.biaotiedt, "布偶猫找主人");
		// The price is typed as text but asserted below as the number 500 in the stored fields.
		AppRunner.type(form, R.id.priceedt, "500");
		AppRunner.type(form, R.id.miaoshuedt, "三个月大，已驱虫");
		AppRunner.type(form, R.id.lianxirenedt, "小明");
		AppRunner.type(form, R.id.phoneedt, "13900001603");
		photo(form);
		form.findViewById(R.id.btn_fabu).performClick();
		// A successful publish finishes the form, so isFinishing is polled until the request
		// returns.
		assertTrue(AppRunner.waitFor(form::isFinishing, 5000));
		assertEquals("发布成功", AppRunner.lastToast());
		Posts.Post p = server.posts.of("adopt").get(0);
		assertEquals(a.id, p.userId);
		assertEquals("0", p.fields.get("sex"));
		assertEquals("六联", p.fields.get("vaccine"));
		assertEquals("赠与", p.fields.get("issupply"));
		assertEquals(500, p.fields.get("price"));
		// imgs holds a file id that resolves in server.files, showing the photo was uploaded
		// before the post was made.
		assertNotNull(server.files.get((String) p.fields.get("imgs")));
	}

	@Test
	public void breedingCommentReportAndDelete() throws Exception {
		Account a = AppRunner.signIn(server, "13900001604", "小明");
		Posts.Post p = post("breed", a, "金毛找女朋友", "北京市朝阳区", "1");
		// The visitor replies and reports; the author signs back in later to delete.
		AppRunner.signIn(server, "13900001605", "小红");
		Activity list = fromTab("社区", R.id.btn_chongwupeizhong);
		ListView lv = (ListView) list.findViewById(R.id.mListView122);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(lv) == 1, 5000));
		// Breeding rows open their detail through the contentlay view, not through an item click
		// on the list.
		AppRunner.row(lv, 0).findViewById(R.id.contentlay).performClick();
		Activity detail = AppRunner.nextKept();
		ListView replies = (ListView) detail.findViewById(R.id.mListView);
		AppRunner.type(detail, R.id.huifuedit, "我家有母金毛");
		detail.findViewById(R.id.btn_send).performClick();
		// Both sides are checked: the reply stored on the post and the reply row shown on the
		// detail.
		assertTrue(AppRunner.waitFor(() -> p.replys.size() == 1 && AppRunner.count(replies) == 1, 5000));
		report(detail);
		assertEquals(1, p.reports.size());
		// the author deletes it
		AppRunner.signIn(server, "13900001604", "小明");
		// A new list screen is started so it loads under the author's session instead of reusing
		// the visitor's.
		Activity again = AppRunner.startKept(new Intent(list, ChongwupeizhongActivity.class));
		ListView authorList = (ListView) again.findViewById(R.id.mListView122);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(authorList) == 1, 5000));
		AppRunner.row(authorList, 0).findViewById(R.id.contentlay).performClick();
		Activity mine = AppRunner.nextKept();
		// The same button that offered reporting to the visitor offers deletion to the author; the
		// first sheet button's text proves which one is shown.
		mine.findViewById(R.id.btn_xiayibu).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("删除", AppRunner.text(d.getWindow().getDecorView(), R.id.choose_album));
		d.findViewById(R.id.choose_album).performClick();
		assertTrue(AppRunner.waitFor(mine::isFinishing, 5000));
		// Deleting removes the post from the server store, not only from the screen.
		assertTrue(server.posts.of("breed").isEmpty());
	}

	@Test
	public void breedingPublish() throws Exception {
		Account a = AppRunner.signIn(server, "13900001606", "小明");
		Activity list = fromTab("社区", R.id.btn_chongwupeizhong);
		list.findViewById(R.id.btn_shaixuan).performClick();
		click((ListView) popup().findViewById(R.id.pop_list), "发布");
		AppRunner.nextKept().findViewById(R.id.miaoxingren).performClick();
		// fillBreedForm takes the form from nextKept, so it must follow the click that opens the
		// form.
		Activity form = fillBreedForm("英短找对象");
		form.findViewById(R.id.btn_fabu).performClick();
		assertTrue(AppRunner.waitFor(form::isFinishing, 5000));
		Posts.Post p = server.posts.of("breed").get(0);
		assertEquals(a.id, p.userId);
		assertEquals("英短找对象", p.fields.get("title"));
		// The breeding form stores under "breed" only; an empty "care" list shows it did not land
		// in the foster kind.
		assertTrue(server.posts.of("care").isEmpty());
	}

	@Test
	public void fosterBrowseAndPublish() throws Exception {
		Account a = AppRunner.signIn(server, "13900001607", "小明");
		Posts.Post p = post("care", a, "出差求寄养", "北京市朝阳区", "1");
		AppRunner.signIn(server, "13900001608", "小红");
		Activity list = fromTab("社区", R.id.btn_chongwujiyang);
		ListView lv = (ListView) list.findViewById(R.id.mListView122);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(lv) == 1, 5000));
		lv.performItemClick(null, 0, 0);
		Activity detail = AppRunner.nextKept();
		// The view count rises on the server after the detail opens, so it is polled.
		assertTrue(AppRunner.waitFor(() -> p.viewNum == 1, 5000));
		assertTrue(AppRunner.texts(detail).contains("出差求寄养"));
		// publish a foster post of my own
		list.findViewById(R.id.btn_shaixuan).performClick();
		click((ListView) popup().findViewById(R.id.pop_list), "发布");
		AppRunner.nextKept().findViewById(R.id.wangxingren).performClick();
		Activity form = fillBreedForm("国庆可帮忙寄养");
		// The foster form uses the same fields as the breeding form, which is why fillBreedForm
		// fits; only its heading differs.
		assertEquals("寄养发布", AppRunner.text(form, R.id.fabutitle));
		form.findViewById(R.id.btn_fabu).performClick();
		assertTrue(AppRunner.waitFor(form::isFinishing, 5000));
		assertEquals("国庆可帮忙寄养", server.posts.of("care").get(0).fields.get("title"));
		// The foster publish lands only under "care", never under "breed".
		assertTrue(server.posts.of("breed").isEmpty());
	}

	@Test
	public void myPostsByKindAndDeleteRemovesEverywhere() throws Exception {
		Account a = AppRunner.signIn(server, "13900001609", "小明");
		post("adopt", a, "我的领养", "北京市朝阳区", "1");
		post("adopt", a, "海淀的领养", "北京市海淀区", "1");
		post("breed", a, "我的配种", "北京市朝阳区", "1");
		post("care", a, "我的寄养", "北京市朝阳区", "1");
		// A question post is seeded with its own field names rather than through post(), which
		// fills the adoption-style fields.
		Posts.Post q = server.posts.add("qa", a);
		q.fields.put("title", "我的问题");
		q.fields.put("content", "狗狗总挠耳朵");
		q.fields.put("images", "");
		q.fields.put("location", "北京市朝阳区");
		q.fields.put("hot", "1");
		Account b = AppRunner.signIn(server, "13900001610", "小红");
		// A post by another account in the same district, which "my posts" must never show.
		post("adopt", b, "别人的领养", "北京市朝阳区", "1");
		AppRunner.signIn(server, "13900001609", "小明");
		Activity mine = fromTab("我的", R.id.wodefabu);
		ListView lv = (ListView) mine.findViewById(R.id.mListView);
		// The screen first lists adoption posts, so 2 counts only this account's two adoption
		// posts, not the other account's.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(lv) == 2, 5000));
		// the district of the bar narrows my posts
		((ViewGroup) mine.findViewById(R.id.expandtab_view)).getChildAt(0).performClick();
		click((ListView) ((ViewGroup) popup()).getChildAt(0), "朝阳区");
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(lv) == 1 && "我的领养".equals(title(lv, 0)), 5000));
		lv.performItemClick(null, 0, 0);
		assertTrue(AppRunner.nextKept() instanceof ChongwulingyangxqActivity);
		// Each filter row switches the kind of post shown; the adapter class asserted after it
		// proves which kind is loaded.
		choose(mine, R.id.sexlay);
		assertTrue(AppRunner.waitFor(() -> lv.getAdapter() instanceof ChongwupeizhongAdapter && AppRunner.count(lv) == 1
				&& "我的配种".equals(AppRunner.text(AppRunner.row(lv, 0), R.id.peizhongstr)), 5000));
		AppRunner.row(lv, 0).findViewById(R.id.contentlay).performClick();
		assertTrue(AppRunner.nextKept() instanceof ChongwupeizhongHuifuActivity);
		choose(mine, R.id.wenzhenlay);
		assertTrue(AppRunner.waitFor(() -> lv.getAdapter() instanceof ChongwuWendaAdapter && AppRunner.count(lv) == 1
				&& "我的问题".equals(title(lv, 0)), 5000));
		lv.performItemClick(null, 0, 0);
		// The question detail receives the question's id in its "uid" extra.
		assertEquals(q.id, AppRunner.nextKept().getIntent().getStringExtra("uid"));
		// leaving the filter without a choice keeps the kind that the list shows
		mine.findViewById(R.id.btn_shaixuan).performClick();
		AppRunner.nextKept();
		AppRunner.back(mine);
		lv.performItemClick(null, 0, 0);
		assertEquals(q.id, AppRunner.nextKept().getIntent().getStringExtra("uid"));
		choose(mine, R.id.agelay);
		assertTrue(AppRunner.waitFor(() -> lv.getAdapter() instanceof ChongwujiyangAdapter1 && AppRunner.count(lv) == 1
				&& "我的寄养".equals(title(lv, 0)), 5000));
		// open my foster post and delete it: gone from my posts and from the public list
		lv.performItemClick(null, 0, 0);
		Activity detail = AppRunner.nextKept();
		// On the author's own detail the first sheet button deletes, as in the breeding test.
		detail.findViewById(R.id.btn_xiayibu).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_album).performClick();
		assertTrue(AppRunner.waitFor(detail::isFinishing, 5000));
		assertEquals("删除成功", AppRunner.lastToast());
		// The foster kind is reloaded to show the deleted post is gone from my posts: 0 rows.
		choose(mine, R.id.agelay);
		assertTrue(AppRunner.waitFor(() -> lv.getAdapter() instanceof ChongwujiyangAdapter1
				&& AppRunner.count(lv) == 0, 5000));
		Activity foster = AppRunner.startKept(new Intent(mine, ChongwujiyangActivity1.class));
		ListView all = (ListView) foster.findViewById(R.id.mListView122);
		// A count of 0 is also what an unloaded list shows, so the test waits for an adapter
		// before counting.
		assertTrue(AppRunner.waitFor(() -> all.getAdapter() != null, 5000));
		assertEquals(0, AppRunner.count(all));
	}

	@Test
	public void publishFormsRefuseAMissingField() throws Exception {
		AppRunner.signIn(server, "13900001611", "小明");
		// Pressing publish on an empty adoption form must stop at the first missing field, the
		// breed.
		Activity adopt = AppRunner.startKept(new Intent(RuntimeEnvironment.getApplication(), FabulingyangActivity.class)
				.putExtra("parent", "100"));
		adopt.findViewById(R.id.btn_fabu).performClick();
		assertEquals("请选择品种", AppRunner.lastToast());
		// The breeding form is filled except for the title and has no photo, so each press shows
		// the next missing field in turn: title, then photo.
		Activity breed = fillBreedFormAt(AppRunner.startKept(new Intent(RuntimeEnvironment.getApplication(), FabupeizhongActivity.class)
				.putExtra("parent", "100")), "");
		breed.findViewById(R.id.btn_fabu).performClick();
		assertEquals("请输入标题", AppRunner.lastToast());
		AppRunner.type(breed, R.id.biaotiedt, "有标题");
		breed.findViewById(R.id.btn_fabu).performClick();
		assertEquals("请设置照片", AppRunner.lastToast());
		// The condition is never true, so this only pauses for the 300 ms timeout before the
		// server is checked for stray posts.
		AppRunner.waitFor(() -> false, 300);
		assertTrue(server.posts.of("adopt").isEmpty() && server.posts.of("breed").isEmpty());
	}

	// ---- helpers ----

	/** The main tabs, the named tab chosen, the button on it clicked: the screen it opens. */
	private Activity fromTab(String tab, int button) throws Exception {
		// AppRunner.tabs gives the tab screen; the clicked button opens the next kept activity.
		AppRunner.tabs(tab).findViewById(button).performClick();
		return AppRunner.nextKept();
	}

	/** FabuguanliActivity's filter: the row clicked, back on the list. */
	private void choose(Activity mine, int row) throws Exception {
		// The filter screen opens from btn_shaixuan; its row is clicked and the test returns to
		// the list that reloads.
		mine.findViewById(R.id.btn_shaixuan).performClick();
		AppRunner.nextKept().findViewById(row).performClick();
		AppRunner.back(mine);
	}

	private Activity fillBreedForm(String title) throws Exception {
		// Adds the photo that fillBreedFormAt leaves out, so the refusal test can reach the
		// missing-photo check.
		Activity form = fillBreedFormAt(AppRunner.nextKept(), title);
		photo(form);
		return form;
	}

	private Activity fillBreedFormAt(Activity form, String title) throws Exception {
		pickBreed(form);
		pick(form, R.id.fanbusex, R.id.male);
		pick(form, R.id.fabuage, R.id.btn_xiayibu);
		pick(form, R.id.arealay, R.id.btn_xiayibu);
		AppRunner.type(form, R.id.biaotiedt, title);
		AppRunner.type(form, R.id.miaoshuedt, "性格温顺");
		AppRunner.type(form, R.id.lianxirenedt, "小明");
		// Every field the breeding and foster forms need except the photo is set here.
		AppRunner.type(form, R.id.phoneedt, "13900001600");
		return form;
	}

	/** The breed picker of a publish form: the first breed listed. */
	private void pickBreed(Activity form) throws Exception {
		form.findViewById(R.id.fabupinzhong).performClick();
		Activity breeds = AppRunner.nextKept();
		ListView lv = (ListView) breeds.findViewById(R.id.listView);
		// The breed list loads asynchronously; the test waits for at least one row, then picks row
		// 0.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(lv) > 0, 5000));
		lv.performItemClick(null, 0, 0);
		AppRunner.back(form);
	}

	/** A picker screen opened by the form's row, its choice clicked, back on the form. */
	private void pick(Activity form, int row, int choice) throws Exception {
		form.findViewById(row).performClick();
		AppRunner.nextKept().findViewById(choice).performClick();
		AppRunner.back(form);
	}

	/** A picture taken with the camera for a publish form. */
	private void photo(Activity form) throws Exception {
		form.findViewById(R.id.image1).performClick();
		// AppRunner.camera supplies the picture the form asked for before the test returns to the
		// form.
		AppRunner.camera(form);
		AppRunner.back(form);
	}

	/** The report/delete sheet of a detail screen, its first button clicked as another user: reported. */
	private void report(Activity detail) throws Exception {
		detail.findViewById(R.id.btn_xiayibu).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_album).performClick();
		// waitForToast polls, since the report request answers asynchronously.
		assertTrue(AppRunner.waitForToast("举报成功"));
	}

	/** A post of kind by a, as the publish forms leave it. */
	private Posts.Post post(String kind, Account a, String title, String location, String sex) {
		// Posts are added straight to the server store, skipping the publish screens, with the
		// field names those screens send.
		Posts.Post p = server.posts.add(kind, a);
		p.fields.put("title", title);
		p.fields.put("disc", "健康活泼");
		p.fields.put("category", "100101");
		p.fields.put("sex", sex);
		p.fields.put("age", "3个月");
		p.fields.put("location", location);
		// imgs holds the id that files.put returns, so the post points at a stored file as a
		// published one would.
		p.fields.put("imgs", server.files.put("a.jpg", "image/jpeg", new byte[] { (byte) 0xFF, (byte) 0xD8, 0, 0 }));
		p.fields.put("contactname", a.nickName);
		p.fields.put("contactnumber", a.phone);
		p.fields.put("vaccine", "六联");
		p.fields.put("hasbloodline", "有");
		p.fields.put("issupply", "赠与");
		p.fields.put("src", "个人");
		// The price is stored as a number, matching how a published price is asserted.
		p.fields.put("price", 0);
		return p;
	}

	private static View popup() {
		// Popups are not activities, so their content is taken from the latest popup window
		// Robolectric recorded.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Clicks the row of the list whose text is s. */
	private static void click(ListView lv, String s) {
		ListAdapter ad = lv.getAdapter();
		for (int i = 0; i < ad.getCount(); i++) {
			// A fresh row view is built for each position and searched for the text; the first row
			// that holds it is clicked.
			if (AppRunner.find(ad.getView(i, null, lv), s) != null) {
				lv.performItemClick(ad.getView(i, null, lv), i, i);
				return;
			}
		}
		// Failing with the missing text makes a wrong label or an unloaded list show up in the
		// test report.
		throw new AssertionError("no row " + s);
	}

	private static String title(ListView lv, int i) {
		// List rows keep their title in the city_name view.
		return AppRunner.text(AppRunner.row(lv, i), R.id.city_name);
	}

}
