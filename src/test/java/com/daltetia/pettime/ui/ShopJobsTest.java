/*
 * Covers the city list, nearby and searched shop lists, a shop's page with staff and map, shop and
 * goods reviews, buying, the "me" shop pages and professional verification, against a backend
 * started for each test. The app keeps location and list state in static fields of SeriConstant,
 * Constant and SlidingPlayViewActivity. So setUp clears them before every test, and the in helper
 * sets the city the way choosing it from the city list leaves it. Screens are opened through
 * AppRunner, loads are awaited with waitFor, and results are checked both on screen and in the
 * server's posts, files, shops, accounts and social stores.
 */
package com.daltetia.pettime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.FragmentRefresh;
import com.daltetia.pettime.fragment.Fragmentwode;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.oto.FabuShangpinpinglunActivity;
import com.daltetia.pettime.oto.FragDiyongquanActivity;
import com.daltetia.pettime.oto.FragGoumailistActivity;
import com.daltetia.pettime.oto.FragGuanfangdingdanlistActivity;
import com.daltetia.pettime.oto.FragShangchengActivity;
import com.daltetia.pettime.oto.FragShangpinDingdanActivity;
import com.daltetia.pettime.oto.FragWodepingjiaActivity;
import com.daltetia.pettime.oto.FragWodeqianbaoActivity;
import com.daltetia.pettime.oto.FragWodeshoucangjiaActivity;
import com.daltetia.pettime.oto.FragYouhuiquandingdanlistActivity;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.server.Posts;
import com.daltetia.pettime.server.Shops;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pet shops, hospitals and beauticians nearby; reviews; buying and the "me" shop pages; professional verification. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
	private BackendServer server;
	/**
	 * The Robolectric application, used for preferences and to build explicit intents.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
		app = RuntimeEnvironment.getApplication();
		// Static fields can keep values from an earlier test in the same run, so the city, its id,
		// both addresses, the shared data list and the shop page's refresh flag are reset here.
		SeriConstant.city = "";
		SeriConstant.cityId = "";
		SeriConstant.address = "";
		SeriConstant.xiangxiaddress = "";
		Constant.mDataList.clear();
		SlidingPlayViewActivity.isRefresh = false;
		// Reports external storage as mounted, so code that checks the storage state before saving
		// pictures finds it available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		AppRunner.stopBackend(server);
	}

	// ---- city ----

	@Test
	public void choosingACityFromTheCommunityTab() throws Exception {
		AppRunner.signIn(server, "13810000001", "城市");
		// Stores isFirst = 1 in "mango_isfirst" before launch; with it set, the test expects the
		// splash to finish and the tabs to be the next screen.
		app.getSharedPreferences("mango_isfirst", Context.MODE_PRIVATE).edit().putInt("isFirst", 1).commit();
		Activity splash = AppRunner.launch();
		// Advances the clock three seconds so timed work posted by the splash can run, then waits
		// up to five seconds for it to finish.
		AppRunner.pass(Duration.ofSeconds(3));
		assertTrue(AppRunner.waitFor(splash::isFinishing, 5000));
		Activity tabs = AppRunner.next();
		// The city is already set when the tabs show, before the user picks one.
		assertEquals("北京市", SeriConstant.city);
		AppRunner.fragment(tabs, FragmentRefresh.class).getView().findViewById(R.id.localaddress).performClick();
		Activity cities = AppRunner.next();
		assertTrue(cities instanceof CityListActivity);
		assertEquals("北京市", AppRunner.text(cities, R.id.dangqiancity));
		ListView list = (ListView) cities.findViewById(R.id.listView);
		// Item 0 is skipped by rows(list, 1); items 1–5 give nine texts because the row for 深圳市
		// shows no letter, sharing S with the row before. Position 4 is therefore 上海市, which sets
		// id "2".
		assertTrue(AppRunner.waitFor(() -> list.getCount() == 6, 5000));
		assertEquals(List.of("B", "北京市", "G", "广州市", "H", "杭州市", "S", "上海市", "深圳市"), rows(list, 1));
		list.performItemClick(null, 4, 0);
		assertEquals("上海市", SeriConstant.city);
		assertEquals("2", SeriConstant.cityId);
		// a filter shows the cities it matches among all of them, and a tap takes the row shown
		AppRunner.type(cities, R.id.editText, "sha");
		AppRunner.type(cities, R.id.editText, "s");
		assertEquals(List.of("S", "上海市", "深圳市"), rows(list, 1));
		list.performItemClick(null, 2, 0);
		assertEquals("深圳市", SeriConstant.city);
	}

	// ---- shops ----

	@Test
	public void nearbyShopsComeNearestFirstPageByPage() throws Exception {
		in("北京市", "1", "13810000002");
		for (int i = 0; i < 8; i++) {
			// Adds eight Beijing shops, ids 900 to 907, each 0.01 degree of latitude further north
			// than the last, so their distances from the user differ.
			server.shops.shop("90" + i, "0", "测试宠物店" + i, "北京市顺义区" + i + "号", "", "1", "顺义区", "5", 40.13 + i * 0.01, 116.65);
		}
		Activity a = AppRunner.start(PullToRefreshListActivity.class);
		ListView list = (ListView) a.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> list.getAdapter() != null && list.getCount() == 10, 5000));
		// Distance is a string field parsed as a double; starting at -1 lets the first row pass,
		// and each later row must be no nearer than the one before.
		double last = -1;
		for (int i = 0; i < 10; i++) {
			double d = Double.parseDouble(distance(list, i));
			assertTrue(d >= last);
			last = d;
		}
		// Pulling up at the list's end loads the next page, which brings the count from 10 to 12.
		pullUp(a.findViewById(R.id.mPullRefreshView), list);
		assertTrue(AppRunner.waitFor(() -> list.getCount() == 12, 5000));
		list.performItemClick(null, 0, 0);
		Activity shop = AppRunner.next();
		assertTrue(shop instanceof SlidingPlayViewActivity);
		// The opened page must carry the shopid of the row tapped.
		assertEquals(((com.daltetia.pettime.jsonbean.ChongwudianInfo) list.getAdapter().getItem(0)).shopid,
				((SlidingPlayViewActivity) shop).shopid);
	}

	@Test
	public void searchListsEveryShopUntilAWordIsTyped() throws Exception {
		in("北京市", "1", "13810000003");
		Activity a = AppRunner.start(SearchchazhaochongwudianlistActivity.class);
		ListView list = (ListView) a.findViewById(R.id.listView);
		// With no word typed, the list holds six shops.
		assertTrue(AppRunner.waitFor(() -> list.getAdapter() != null && list.getCount() == 6, 5000));
		AppRunner.type(a, R.id.editText, "医院");
		assertTrue(AppRunner.waitFor(() -> list.getCount() == 2, 5000));
		// Position 1 among the two matches must open shop 201.
		list.performItemClick(null, 1, 0);
		Activity shop = AppRunner.next();
		assertEquals("201", ((SlidingPlayViewActivity) shop).shopid);
	}

	@Test
	public void shopPageShowsServicesPicturesStaffAndMap() throws Exception {
		in("上海市", "2", "13810000004");
		// Makes the signed-in user follow the account with phone 19900000202 directly in the
		// server's social store; the staff page later expects a follower count of 1.
		server.social.follows.computeIfAbsent(SeriConstant.UserId, k -> new LinkedHashSet<String>())
				.add(server.accounts.findByPhone("19900000202").id);
		Activity a = shopPage("201", "1");
		assertEquals("申城宠物医院", AppRunner.text(a, R.id.chongwudianname));
		assertEquals("021-58005005", AppRunner.text(a, R.id.chongwudianphone));
		// Two service sections must show and the jiyanglay one must be gone.
		assertEquals(View.VISIBLE, a.findViewById(R.id.yiyuanlay).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.meironglay).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.jiyanglay).getVisibility());
		ViewGroup banner = (ViewGroup) a.findViewById(R.id.mAbSlidingPlayView);
		// The banner's first child is a ViewPager whose adapter must hold four pages.
		assertEquals(4, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
		assertTrue(AppRunner.text(a, R.id.beizhu_weizhi).endsWith("km"));
		a.findViewById(R.id.shangjiaaddress).performClick();
		Activity map = AppRunner.next();
		assertTrue(map instanceof LocationDemo);
		// The map text must start with the address, a newline, then latitude and longitude
		// separated by a comma.
		assertTrue(AppRunner.text(map, R.id.locationtxt).startsWith("上海市浦东新区世纪大道100号\n31.235,121.505"));
		AdapterView<?> staff = (AdapterView<?>) a.findViewById(R.id.horizontallistview1);
		assertEquals(2, staff.getAdapter().getCount());
		// Taps the second staff item, position 1 with id 1.
		staff.performItemClick(null, 1, 1);
		Activity doctor = AppRunner.next();
		assertTrue(doctor instanceof ChongwudianyishengxqActivity);
		assertEquals("周美容师", AppRunner.text(doctor, R.id.yishengname));
		assertEquals("1", AppRunner.text(doctor, R.id.fensinum));
		assertEquals("申城宠物医院", AppRunner.text(doctor, R.id.chongwudian));
	}

	@Test
	public void hospitalsAndBeauticiansOfTheCity() throws Exception {
		in("北京市", "1", "13810000005");
		Activity hospitals = AppRunner.start(ChongwuyiyuanListActivity.class);
		ListView list = (ListView) hospitals.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> list.getAdapter() != null, 5000));
		// Only one hospital is listed for Beijing, while the groomer list below holds two.
		assertEquals(1, list.getCount());
		assertTrue(AppRunner.texts(hospitals).contains("爱宠宠物医院"));
		Activity groomers = AppRunner.start(ChongwumeironglistActivity.class);
		ListView groomerList = (ListView) groomers.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> groomerList.getAdapter() != null, 5000));
		assertEquals(2, groomerList.getCount());
		groomerList.performItemClick(null, 0, 0);
		Activity groomer = AppRunner.next();
		assertTrue(groomer instanceof RuzhuyishengxqActivity);
		assertEquals("李美容师", AppRunner.text(groomer, R.id.yishengname));
		assertEquals("萌爪宠物美容店", AppRunner.text(groomer, R.id.chongwudian));
	}

	// ---- reviews ----

	@Test
	public void writeAReviewWithAPhoto() throws Exception {
		in("北京市", "1", "13810000006");
		Activity shop = shopPage("102", "0");
		shop.findViewById(R.id.btn_pinglun_add).performClick();
		Activity a = AppRunner.next();
		assertTrue(a instanceof FabupinglunActivity);
		((RatingBar) a.findViewById(R.id.ratingbar_pinglun)).setRating(4);
		AppRunner.type(a, R.id.miaoshuedt, "洗得很干净");
		AppRunner.type(a, R.id.renjunprice, "120");
		// Without a photo, publishing is refused with a toast and no review reaches the server.
		a.findViewById(R.id.btn_fabu).performClick();
		assertEquals("请设置照片", AppRunner.lastToast());
		assertEquals(0, server.posts.of(Shops.REVIEW).size());
		((AdapterView<?>) a.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		AppRunner.camera(a);
		a.findViewById(R.id.btn_fabu).performClick();
		assertTrue(AppRunner.waitFor(a::isFinishing, 5000));
		assertEquals("发布成功", AppRunner.lastToast());
		Posts.Post p = server.posts.of(Shops.REVIEW).get(0);
		assertEquals("102", p.fields.get("shop_id"));
		// A rating of 4 arrives as the Double 4.0.
		assertEquals(4.0, p.fields.get("score"));
		// The images field must hold the id of a file the server stored.
		assertNotNull(server.files.get((String) p.fields.get("images")));
		// Calls onResume on the shop page directly, not through a controller, so the page reloads
		// and lists the new review.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(shop);
		ListView reviews = (ListView) shop.findViewById(R.id.mListView1);
		assertTrue(AppRunner.waitFor(() -> reviews.getAdapter() != null && reviews.getCount() == 1, 5000));
		assertTrue(AppRunner.texts(shop).contains("洗得很干净"));
	}

	@Test
	public void readLikeReplyAndDeleteAReview() throws Exception {
		Account author = AppRunner.signIn(server, "13810000007", "作者");
		// The author's review is created through the backend with showName 1, which marks it
		// anonymous.
		String id = review(author, "101", "医生很耐心", 1);
		// A second user, the reader, signs in; from here SeriConstant.UserId is the reader's id,
		// as the like check expects.
		in("北京市", "1", "13810000008");
		Activity shop = shopPage("101", "1");
		shop.findViewById(R.id.gengduopinglunlay).performClick();
		Activity all = AppRunner.next();
		assertTrue(all instanceof PinglunliebiaoActivity);
		ListView list = (ListView) all.findViewById(R.id.listView);
		assertTrue(AppRunner.waitFor(() -> list.getCount() == 1, 5000));
		list.performItemClick(null, 0, 0);
		Activity a = AppRunner.next();
		assertTrue(a instanceof ChongwuPinglunHuifuActivity);
		ListView thread = (ListView) a.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> thread.getAdapter() != null, 5000));
		assertTrue(AppRunner.texts(a).contains("医生很耐心"));
		a.findViewById(R.id.avator).performClick();
		// Tapping the avatar of an anonymous review must open no screen.
		assertNull(AppRunner.next());
		Posts.Post p = server.posts.find(id);
		a.findViewById(R.id.dianzan).performClick();
		assertTrue(AppRunner.waitForToast("点赞成功"));
		assertTrue(p.praises.contains(SeriConstant.UserId));
		AppRunner.type(a, R.id.huifuedit, "谢谢推荐");
		a.findViewById(R.id.btn_send).performClick();
		assertTrue(AppRunner.waitFor(() -> p.replys.size() == 1, 5000));
		// Each reply is stored as a map, with the text under "content".
		assertEquals("谢谢推荐", p.replys.get(0).get("content"));
		// The reader is not the author, so the menu button stays hidden.
		assertEquals(View.GONE, a.findViewById(R.id.btn_xiayibu).getVisibility());

		AppRunner.signIn(server, "13810000007", "作者");
		// The author signs in again and opens the same review by passing its id as the "uid"
		// extra.
		Activity mine = AppRunner.start(new Intent(app, ChongwuPinglunHuifuActivity.class).putExtra("uid", id));
		ListView authorThread = (ListView) mine.findViewById(R.id.mListView);
		assertTrue(AppRunner.waitFor(() -> authorThread.getAdapter() != null, 5000));
		mine.findViewById(R.id.btn_xiayibu).performClick();
		// The menu sheet reuses the choose_album id for its action, so the button's text is
		// checked to be the delete action before it is tapped.
		TextView delete = popupButton(R.id.choose_album);
		assertEquals("删除", delete.getText().toString());
		delete.performClick();
		assertTrue(AppRunner.waitFor(mine::isFinishing, 5000));
		assertEquals("删除成功", AppRunner.lastToast());
		assertFalse(server.posts.byId.containsKey(id));
	}

	// ---- buying and the "me" shop pages ----

	@Test
	public void buyingFromAShopReachesTheUnpaidOrder() throws Exception {
		in("北京市", "1", "13810000009");
		Activity shop = shopPage("103", "0");
		((ListView) shop.findViewById(R.id.mListView)).performItemClick(null, 0, 0);
		Activity goods = AppRunner.next();
		assertTrue(goods instanceof FragGoumailistActivity);
		goods.findViewById(R.id.jiesuanlay).performClick();
		Activity order = AppRunner.next();
		assertTrue(order instanceof FragShangpinDingdanActivity);
		assertTrue(AppRunner.texts(order).contains("踏浪狗粮"));
		order.findViewById(R.id.diyongquanlay).performClick();
		assertTrue(AppRunner.next() instanceof FragDiyongquanActivity);
		order.findViewById(R.id.fukuanbtn).performClick();
		assertTrue(AppRunner.next() instanceof FragShangchengActivity);
		// Paying opens the mall screen while the order screen stays open.
		assertFalse(order.isFinishing());
	}

	@Test
	public void meTabShopPagesAndAGoodsReview() throws Exception {
		AppRunner.signIn(server, "13810000010", "买家");
		Activity tabs = AppRunner.start(TabBottomActivity.class);
		View me = AppRunner.fragment(tabs, Fragmentwode.class).getView();
		me.findViewById(R.id.wodeshangchengdingdan).performClick();
		assertTrue(AppRunner.next() instanceof FragGuanfangdingdanlistActivity);
		me.findViewById(R.id.wodeyouhuiquanlay).performClick();
		assertTrue(AppRunner.next() instanceof FragYouhuiquandingdanlistActivity);
		me.findViewById(R.id.wodeqianbaolay).performClick();
		assertTrue(AppRunner.next() instanceof FragWodeqianbaoActivity);
		me.findViewById(R.id.wodepingjialay).performClick();
		assertTrue(AppRunner.next() instanceof FragWodepingjiaActivity);
		me.findViewById(R.id.wodeshoucangjia).performClick();
		Activity favourites = AppRunner.next();
		assertTrue(favourites instanceof FragWodeshoucangjiaActivity);
		ListView list = (ListView) favourites.findViewById(R.id.listView);
		// Builds row 0 straight from the adapter instead of taking a laid-out child, so its button
		// can be clicked without a layout pass.
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.btn_pingjia).performClick();
		Activity a = AppRunner.next();
		assertTrue(a instanceof FabuShangpinpinglunActivity);
		((RatingBar) a.findViewById(R.id.ratingbar_pinglun)).setRating(5);
		AppRunner.type(a, R.id.miaoshuedt, "狗粮很好");
		((AdapterView<?>) a.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		AppRunner.camera(a);
		a.findViewById(R.id.btn_fabu).performClick();
		assertTrue(AppRunner.waitFor(a::isFinishing, 5000));
		Posts.Post p = server.posts.of(Shops.REVIEW).get(0);
		assertEquals("狗粮很好", p.fields.get("content"));
		// A goods review carries an empty shop_id, unlike the shop review, which carries the
		// shop's id.
		assertEquals("", p.fields.get("shop_id"));
	}

	// ---- professional verification ----

	@Test
	public void professionalVerificationWithPicturesAndAShop() throws Exception {
		AppRunner.signIn(server, "13810000011", "医生");
		Activity tabs = AppRunner.start(TabBottomActivity.class);
		AppRunner.fragment(tabs, Fragmentwode.class).getView().findViewById(R.id.yishengrenzheng).performClick();
		ActivityController<? extends Activity> form = AppRunner.newestController();
		Activity a = form.get();
		assertTrue(a instanceof ZhiyerenzhengActivity);
		// Each of the four picture slots is filled with a photo and then a crop. After the first,
		// publishing is tried early and must fail while the other fields are empty.
		for (int id : new int[] { R.id.image1, R.id.image2, R.id.image3, R.id.image4 }) {
			a.findViewById(id).performClick();
			AppRunner.camera(a);
			AppRunner.crop(a);
			if (id == R.id.image1) {
				a.findViewById(R.id.btn_fabu).performClick();
				assertTrue(AppRunner.waitForToast("发布失败"));
				// a picture taken again replaces the one at its place
				a.findViewById(id).performClick();
				AppRunner.camera(a);
				AppRunner.crop(a);
			}
		}
		AppRunner.type(a, R.id.renzhengname, "张三");
		AppRunner.type(a, R.id.shenfenzheng, "110101199001011234");
		AppRunner.type(a, R.id.telephone, "13810000011");
		AppRunner.type(a, R.id.jianjie, "宠物医生");
		// yishi picks the occupation that is sent as type "0".
		a.findViewById(R.id.yishi).performClick();
		a.findViewById(R.id.guanlianpet).performClick();
		// The form is paused while the shop search is shown and resumed after a choice, as a real
		// screen change would do.
		form.pause();
		Activity search = AppRunner.next();
		assertTrue(String.valueOf(search), search instanceof SearchguanlianpetlistActivity);
		ListView list = (ListView) search.findViewById(R.id.listView);
		AppRunner.type(search, R.id.editText, "爱宠");
		assertTrue(AppRunner.waitFor(() -> list.getAdapter() != null && list.getCount() == 1, 5000));
		list.performItemClick(null, 0, 0);
		assertTrue(search.isFinishing());
		form.resume();
		assertEquals("爱宠宠物医院", AppRunner.text(a, R.id.guanlianpet));
		// A further pause and resume must keep the chosen shop's name.
		form.pause().resume();
		assertEquals("爱宠宠物医院", AppRunner.text(a, R.id.guanlianpet));
		a.findViewById(R.id.btn_fabu).performClick();
		assertTrue(AppRunner.waitFor(a::isFinishing, 8000));
		assertEquals("发布成功", AppRunner.lastToast());
		Map<String, Object> r = server.shops.verifyRequests.get(0);
		assertEquals("0", r.get("type"));
		assertEquals("张三", r.get("name"));
		assertEquals("101", r.get("shopid"));
		for (String image : new String[] { "image1", "image2", "image3", "image4" }) {
			assertNotNull(image, server.files.get((String) r.get(image)));
		}
		// File ids are numeric here; no file stored under image4's id plus one means nothing was
		// uploaded after the fourth picture.
		assertNull(server.files.get(String.valueOf(Integer.parseInt((String) r.get("image4")) + 1)));
	}

	@Test
	public void verificationWithoutNameOrOccupationIsRefused() throws Exception {
		AppRunner.signIn(server, "13810000012", "美容师");
		Activity a = AppRunner.start(ZhiyerenzhengActivity.class);
		a.findViewById(R.id.image1).performClick();
		AppRunner.camera(a);
		AppRunner.crop(a);
		AppRunner.type(a, R.id.shenfenzheng, "110101199001011234");
		AppRunner.type(a, R.id.telephone, "13810000012");
		// The first form picks an occupation but has no name; the second has a name but no
		// occupation. Both must be refused.
		a.findViewById(R.id.meirongshi).performClick();
		a.findViewById(R.id.btn_fabu).performClick();
		assertTrue(AppRunner.waitForToast("发布失败"));
		// Clears earlier toasts so the second wait matches the second form's toast, not the first.
		ShadowToast.reset();
		Activity b = AppRunner.start(ZhiyerenzhengActivity.class);
		b.findViewById(R.id.image1).performClick();
		AppRunner.camera(b);
		AppRunner.crop(b);
		AppRunner.type(b, R.id.renzhengname, "李四");
		AppRunner.type(b, R.id.shenfenzheng, "110101199001011234");
		AppRunner.type(b, R.id.telephone, "13810000012");
		b.findViewById(R.id.btn_fabu).performClick();
		assertTrue(AppRunner.waitForToast("发布失败"));
		// Neither refused form may reach the server, and both stay open.
		assertTrue(server.shops.verifyRequests.isEmpty());
		assertFalse(a.isFinishing());
		assertFalse(b.isFinishing());
	}

	// ---- helpers ----

	/** Signed in, with the city chosen as the city list leaves it. */
	private void in(String city, String cityId, String phone) throws Exception {
		// The nickname ends with the phone's digits from index 7, e.g. 13810000002 gives "用户0002".
		AppRunner.signIn(server, phone, "用户" + phone.substring(7));
		SeriConstant.city = city;
		SeriConstant.cityId = cityId;
		// Both the address and the detailed address are set to the city name itself.
		SeriConstant.address = city;
		SeriConstant.xiangxiaddress = city;
	}

	private Activity shopPage(String shopid, String shopFlag) throws Exception {
		Activity a = AppRunner.start(new Intent(app, SlidingPlayViewActivity.class).putExtra("shopid", shopid)
				.putExtra("shopFlag", shopFlag));
		// A non-empty shop name shows that the page's detail request has returned.
		assertTrue(AppRunner.waitFor(() -> AppRunner.text(a, R.id.chongwudianname).length() > 0, 5000));
		return a;
	}

	private static String distance(ListView list, int i) {
		// The distance is read from the adapter's data item as a string, not from the row's view.
		return ((com.daltetia.pettime.jsonbean.ChongwudianInfo) list.getAdapter().getItem(i)).distance;
	}

	/** A finger dragging the list up past its end, as the pull-to-refresh view reads it. */
	private static void pullUp(View v, ListView list) throws Exception {
		// Selecting the last row first puts the list at its end, where the pull-up starts; the 300
		// ms pause lets the selection apply.
		list.setSelection(list.getCount() - 1);
		AppRunner.waitFor(() -> false, 300);
		long t = SystemClock.uptimeMillis();
		// Press at y 500, move to 400, then to 0 and lift there, all at x 10 with the same event
		// time: a 500 px upward drag.
		float[] ys = { 500, 400, 0 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE };
		for (int i = 0; i < ys.length; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 0, 0));
	}

	/** The texts a list's rows show, from row from on. */
	private static List<String> rows(ListView list, int from) {
		List<String> out = new ArrayList<String>();
		// Builds each row fresh from the adapter, so rows not laid out on screen are counted too.
		for (int i = from; i < list.getAdapter().getCount(); i++) {
			out.addAll(AppRunner.texts(list.getAdapter().getView(i, null, list)));
		}
		return out;
	}

	private static TextView popupButton(int id) {
		// Reads the button from the newest dialog shown.
		return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
	}

	/** A review written by another user through the backend, as the review screen sends it (showName 1: anonymous); its id. */
	private String review(Account who, String shopId, String content, int showName) throws Exception {
		// The count taken first proves that exactly one review was added.
		int before = server.posts.of(Shops.REVIEW).size();
		// Sends the same createShopReplays request the review screen sends, with shop_flag 1,
		// score 5.0 and no images; the content is URL-encoded because it is not ASCII.
		URL url = new URL("https://app.example/newPetTime/mobile?methodno=createShopReplays&userid=" + who.id
				+ "&verify=" + who.verify + "&shop_id=" + shopId + "&shop_flag=1&score=5.0&showName=" + showName + "&images=&content="
				+ URLEncoder.encode(content, "UTF-8"));
		try (InputStream in = url.openStream()) {
			// Reads the reply to the end so the request completes before the count is checked.
			in.readAllBytes();
		}
		assertEquals(before + 1, server.posts.of(Shops.REVIEW).size());
		// Returns the id of item 0 in the review list, which the caller then opens.
		return server.posts.of(Shops.REVIEW).get(0).id;
	}
}
