/*
 * Fills in and submits the cat show forms against a fresh backend, then checks the fields recorded
 * under each method name in server.activities.forms. A screen is reached in one of two ways. open
 * clicks through from the community tab and returns the newest activity controller, so a form can
 * be paused and resumed; form builds the screen directly by hosting a fragment class in
 * NoTitleAct. Helpers fill the shared parts: cattery names, a cat's details, list and date dialog
 * choices, and the city picker, whose result the form reads only when resumed. Photos are set
 * through AppRunner.gallery with a supplier that reads the fragment's image field.
 */
package com.daltetia.pettime.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.mdx.framework.activity.MActivity;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** Cat shows from the community tab: the WCF and CFA pages, their application forms, the CFA ranking. */
@RunWith(RobolectricTestRunner.class)
public class CatShowJobsTest {
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
	}

	@After
	public void tearDown() {
		AppRunner.stopBackend(server);
	}

	// ---- driving the screens ----

	/** Clicks the view, then starts the screen the app asked for, keeping its life cycle at hand. */
	private static ActivityController<? extends Activity> open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		// Called after the click, so the newest controller is that of the screen the click
		// started.
		return AppRunner.newestController();
	}

	/**
	 * Builds the screen without navigation, hosting the fragment class frg in NoTitleAct, for
	 * tests that do not care how the form is reached.
	 */
	private static ActivityController<? extends Activity> form(Class<?> frg) {
		Intent intent = Helper.buildIntent(RuntimeEnvironment.getApplication(), frg, NoTitleAct.class);
		// setup takes the activity through create, start, resume and visible, so its views are
		// ready for typing.
		return Robolectric.buildActivity(NoTitleAct.class, intent).setup();
	}

	@SuppressWarnings("unchecked")
	private static <T> T frg(Activity host) {
		// The cast to T is unchecked, and host must be an MActivity.
		return (T) ((MActivity) host).getFragment();
	}

	private static String title(Activity a) {
		// Child 1 of the header layout holds the title text, so this depends on the header's child
		// order.
		return ((TextView) ((ViewGroup) a.findViewById(R.id.mHeadlayout)).getChildAt(1)).getText().toString();
	}

	/** The names and the owner of the cattery, as the WCF registration form asks them. */
	private static void catteryNames(Activity a) {
		// The view mEditText_phone takes the main cattery name, which the first test sees leading
		// catCareName as 星河.
		AppRunner.type(a, R.id.mEditText_phone, "星河");
		AppRunner.type(a, R.id.mEditext_beiming1, "银河");
		AppRunner.type(a, R.id.mEditext_beiming2, "星海");
		AppRunner.type(a, R.id.mEditext_beiming3, "天河");
		AppRunner.type(a, R.id.ownername, "王芳");
	}

	/** The cat of a certificate form: its name, breed, eye and coat colours and birthday. */
	private static void cat(Activity a) {
		AppRunner.type(a, R.id.maozhiname, "雪球");
		// The breed is the first entry of the list dialog that pinzhong opens.
		pick(a, R.id.pinzhong);
		AppRunner.type(a, R.id.eyecolor, "蓝");
		AppRunner.type(a, R.id.bodycolor, "白");
		date(a, R.id.birth);
	}

	/** Picks a city in the city picker that view opens; the form reads it when it shows again. */
	private static void city(ActivityController<? extends Activity> form, int id) throws Exception {
		// Pausing before the picker opens and resuming after it finishes mirrors a return from
		// another screen; the form reads the city only on resume.
		form.pause();
		Activity picker = open(form.get(), id).get();
		// btn_xiayibu confirms the picker's default choice, which the forms then show as 北京市东城区.
		picker.findViewById(R.id.btn_xiayibu).performClick();
		assertTrue(picker.isFinishing());
		form.resume();
	}

	/** Takes the first entry of the list dialog that view opens. */
	private static void pick(Activity a, int id) {
		a.findViewById(id).performClick();
		// clickOnItem(0) picks the first row of the latest alert dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
	}

	/** Sets today in the date dialog that view opens. */
	private static void date(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the callbacks the dialog posted, so the date field is filled
		// before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<Map<String, String>> sent(String methodno) {
		// A method with no recorded forms yields an empty list, so a later get(0) throws and fails
		// the test.
		return server.activities.forms.getOrDefault(methodno, new java.util.ArrayList<Map<String, String>>());
	}

	// ---- the jobs ----

	@Test
	public void wcfCatteryRegistrationFromTheCommunityTab() throws Exception {
		Account me = AppRunner.signIn(server, "13900152001", "猫舍主");
		ActivityController<? extends Activity> wcf = open(AppRunner.tabs("社区"), R.id.wcfbt);
		assertEquals("WCF世界联合猫舍", title(wcf.get()));
		Activity intro = open(wcf.get(), R.id.wcfjianjie).get();
		// The intro page's text is matched only by its opening, leading spaces included.
		assertTrue(AppRunner.text(intro, R.id.textview1).startsWith("        “世界联合猫会”全称WORLDCATFEDERATION"));
		ActivityController<? extends Activity> regist = open(wcf.get(), R.id.maosheregister);
		Activity a = regist.get();
		catteryNames(a);
		AppRunner.type(a, R.id.ownerphone, "13900152001");
		// The picked city goes before the street in ownerAddress, joined by a dash.
		city(regist, R.id.owneraddress);
		assertEquals("北京市东城区", AppRunner.text(a, R.id.owneraddress));
		AppRunner.type(a, R.id.xiangxiaddress, "和平里1号");
		// maoshefukuan submits; on success the form finishes and shows a toast.
		a.findViewById(R.id.maoshefukuan).performClick();
		assertTrue(AppRunner.waitFor(a::isFinishing, 10000));
		assertEquals("猫舍注册申请成功", AppRunner.lastToast());
		// The first form under MCatRegist holds the four names joined by commas, the city and
		// street joined by a dash, the type WCF and the signed-in user's id.
		Map<String, String> sent = sent("MCatRegist").get(0);
		assertEquals("星河,银河,星海,天河", sent.get("catCareName"));
		assertEquals("北京市东城区-和平里1号", sent.get("ownerAddress"));
		assertEquals("WCF", sent.get("type"));
		assertEquals(me.id, sent.get("userId"));
	}

	@Test
	public void formsWithARequiredFieldLeftEmptyAreRefused() throws Exception {
		AppRunner.signIn(server, "13900152002", "小白");
		Activity regist = form(FrgPtWCFregist.class).get();
		catteryNames(regist);
		regist.findViewById(R.id.maoshefukuan).performClick();
		// Each form is submitted with one required part missing, and its toast names that part:
		// the owner's phone, the alternate cattery names, the front photo, and the cat's name on
		// an empty entry form.
		assertEquals("请输入所有人电话", AppRunner.lastToast());
		Activity cfa = form(FrgPtCFAregist.class).get();
		AppRunner.type(cfa, R.id.mEditText_phone, "星河");
		cfa.findViewById(R.id.maoshefukuan).performClick();
		assertEquals("请输入猫舍名称和备用猫舍名称", AppRunner.lastToast());
		Activity certificate = form(FrgPtWCFzhengshu.class).get();
		cat(certificate);
		certificate.findViewById(R.id.male).performClick();
		certificate.findViewById(R.id.chang).performClick();
		certificate.findViewById(R.id.maoshefukuan).performClick();
		assertEquals("请上传正面照片", AppRunner.lastToast());
		Activity entry = form(FrgPtWCFbaoming.class).get();
		entry.findViewById(R.id.maoshefukuan).performClick();
		assertEquals("请输入猫只名称", AppRunner.lastToast());
		// The condition never holds, so this simply waits the full 500 ms to let any send that
		// slipped through reach the backend before the check.
		AppRunner.waitFor(() -> false, 500);
		assertTrue(server.activities.forms.isEmpty());
		assertTrue(!regist.isFinishing() && !certificate.isFinishing() && !entry.isFinishing());
	}

	@Test
	public void pedigreeCertificateWithPhotosIsSent() throws Exception {
		AppRunner.signIn(server, "13900152003", "繁育人");
		ActivityController<? extends Activity> c = form(FrgPtWCFzhengshu.class);
		Activity a = c.get();
		FrgPtWCFzhengshu f = frg(a);
		cat(a);
		// fmale and duan choose the female sex and the short coat; the recorded sex comes out as
		// 母.
		a.findViewById(R.id.fmale).performClick();
		a.findViewById(R.id.duan).performClick();
		// Each gallery call sets one image, checked through the matching headImg field of the
		// fragment.
		AppRunner.gallery(a, R.id.zhengmianimg, () -> f.headImg);
		AppRunner.gallery(a, R.id.zhanliimg, () -> f.headImg1);
		AppRunner.gallery(a, R.id.cemianimg, () -> f.headImg2);
		AppRunner.type(a, R.id.fuqiname, "大黄");
		AppRunner.type(a, R.id.fuqinwcf, "WCF-001");
		AppRunner.gallery(a, R.id.fuqinzheng, () -> f.headImg3);
		AppRunner.type(a, R.id.muqinname, "小花");
		AppRunner.type(a, R.id.muqinwcf, "WCF-002");
		AppRunner.gallery(a, R.id.muqinzheng, () -> f.headImg4);
		AppRunner.type(a, R.id.fanyuzhe, "李明");
		AppRunner.type(a, R.id.zhuren, "王芳");
		city(c, R.id.zhurenaddress);
		AppRunner.type(a, R.id.xiangxiaddress, "和平里1号");
		AppRunner.type(a, R.id.email, "cat@example.com");
		AppRunner.type(a, R.id.phone, "13900152003");
		AppRunner.type(a, R.id.maoshename, "星河");
		a.findViewById(R.id.maoshefukuan).performClick();
		assertTrue(AppRunner.waitFor(a::isFinishing, 10000));
		assertEquals("申请证书成功", AppRunner.lastToast());
		Map<String, String> sent = sent("MCertificateRequst").get(0);
		assertEquals("雪球", sent.get("catName"));
		assertEquals("母", sent.get("sex"));
		// maImage carries the value of headImg4, the image set from muqinzheng.
		assertEquals(f.headImg4, sent.get("maImage"));
		// catImage1 names an upload that the backend's files map holds.
		assertTrue(server.files.get(sent.get("catImage1")) != null);
		assertEquals("WCF", sent.get("type"));

		// reopened from my applications, it is sent again as it was filled in
		Activity mine = form(FrgPtMaosheshenqing.class).get();
		ListView list = (ListView) mine.findViewById(R.id.mMPageListView);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(list) == 1, 10000));
		AppRunner.row(list, 0).findViewById(R.id.mLinearLayout_content).performClick();
		Activity detail = AppRunner.newest();
		// The detail fragment's mCatInfo is loaded asynchronously, so the test waits for it before
		// tapping finish_btn, which opens the filled form again.
		assertTrue(AppRunner.waitFor(() -> CatShowJobsTest.<FrgPtshenqingzhengshu>frg(detail).mCatInfo != null, 10000));
		detail.findViewById(R.id.finish_btn).performClick();
		Activity again = AppRunner.newest();
		again.findViewById(R.id.maoshefukuan).performClick();
		assertTrue(AppRunner.waitFor(again::isFinishing, 10000));
		assertEquals("申请证书成功", AppRunner.lastToast());
		Map<String, String> resent = sent("MCertificateRequst").get(0);
		// Compares the id, sex, coat length, address and first photo fields of the two recorded
		// forms.
		for (String field : new String[] { "id", "sex", "featherLenth", "ownerAddress", "catImage1" }) {
			assertEquals(sent.get(field), resent.get(field));
		}
	}

	@Test
	public void showEntryIsSent() throws Exception {
		AppRunner.signIn(server, "13900152004", "参赛人");
		ActivityController<? extends Activity> c = form(FrgPtWCFbaoming.class);
		Activity a = c.get();
		FrgPtWCFbaoming f = frg(a);
		AppRunner.type(a, R.id.mEditText_phone, "雪球");
		AppRunner.type(a, R.id.mEditext_registbianhao, "WCF-2024-88");
		date(a, R.id.birth);
		// male makes the recorded sex 公.
		a.findViewById(R.id.male).performClick();
		AppRunner.type(a, R.id.eyecolor, "蓝");
		AppRunner.type(a, R.id.bodycolor, "白");
		AppRunner.gallery(a, R.id.zhengmianimg, () -> f.headImg);
		AppRunner.gallery(a, R.id.zhanliimg, () -> f.headImg1);
		AppRunner.gallery(a, R.id.cemianimg, () -> f.headImg2);
		AppRunner.type(a, R.id.xiongqin, "大黄");
		AppRunner.type(a, R.id.ciqin, "小花");
		AppRunner.type(a, R.id.fanyuzhe, "李明");
		AppRunner.type(a, R.id.catowner, "王芳");
		AppRunner.type(a, R.id.owneremail, "cat@example.com");
		AppRunner.type(a, R.id.ownerphone, "13900152004");
		city(c, R.id.owneraddress);
		AppRunner.type(a, R.id.xiangxiaddress, "和平里1号");
		AppRunner.type(a, R.id.competition, "北京猫展");
		AppRunner.type(a, R.id.competitionaddress, "国家会议中心");
		date(a, R.id.competitiondate);
		a.findViewById(R.id.checkbox3).performClick();
		AppRunner.type(a, R.id.maoshename, "星河");
		// After these two checkboxes and cagebutton2, the recorded wcf_match_date reads 周六,周日 and
		// cage reads 2个笼位.
		a.findViewById(R.id.checkbox20).performClick();
		a.findViewById(R.id.checkbox21).performClick();
		a.findViewById(R.id.cagebutton2).performClick();
		pick(a, R.id.pinzhong);
		a.findViewById(R.id.maoshefukuan).performClick();
		assertTrue(AppRunner.waitFor(a::isFinishing, 10000));
		assertEquals("报名申请成功", AppRunner.lastToast());
		Map<String, String> sent = sent("MSignUp").get(0);
		assertEquals("周六,周日", sent.get("wcf_match_date"));
		assertEquals("2个笼位", sent.get("cage"));
		assertEquals("公", sent.get("sex"));
		// The owner's city and street are joined by a dash in pothunterAddress.
		assertEquals("北京市东城区-和平里1号", sent.get("pothunterAddress"));
		assertEquals("WCF", sent.get("type"));
	}

	@Test
	public void transferNeedsTheCertificatePhoto() throws Exception {
		AppRunner.signIn(server, "13900152005", "转会人");
		Activity a = form(FrgPtWCFzhuanhui.class).get();
		FrgPtWCFzhuanhui f = frg(a);
		// cfabt sets the type to CFA.
		a.findViewById(R.id.cfabt).performClick();
		a.findViewById(R.id.maoshefukuan).performClick();
		// A submit without the certificate photo shows a toast, and no MTurnInstitute list exists,
		// so get returns null.
		assertTrue(AppRunner.waitForToast("请上传证书照片"));
		assertNull(server.activities.forms.get("MTurnInstitute"));
		AppRunner.gallery(a, R.id.zhengmianimg, () -> f.headImg);
		a.findViewById(R.id.maoshefukuan).performClick();
		assertTrue(AppRunner.waitFor(a::isFinishing, 10000));
		assertEquals("转会申请成功", AppRunner.lastToast());
		assertEquals("CFA", sent("MTurnInstitute").get(0).get("type"));
		// The image field carries the value of headImg.
		assertEquals(f.headImg, sent("MTurnInstitute").get(0).get("image"));
	}

	@Test
	public void catteryPageSharesThroughTheShareSheet() throws Exception {
		AppRunner.signIn(server, "13900152006", "分享人");
		Activity wcf = open(AppRunner.tabs("社区"), R.id.wcfbt).get();
		Activity page = open(wcf, R.id.mingxing).get();
		((ViewGroup) page.findViewById(R.id.mHeadlayout)).getChildAt(2).performClick();
		AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(sheet.isShowing());
		shadowOf(sheet).clickOnItem(0);
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我在使用pettime软件"));
	}

	@Test
	public void wcfLivePageListsItsMatchesAndOpensOne() throws Exception {
		AppRunner.signIn(server, "13900152008", "看直播");
		Activity live = open(open(AppRunner.tabs("社区"), R.id.wcfbt).get(), R.id.zhibo).get();
		ListView lv = (ListView) live.findViewById(R.id.mMPageListView);
		// There are two matches: row 0 shows the live marker, and row 1, an ended match, hides it.
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(lv) == 2, 10000));
		assertEquals(View.VISIBLE, AppRunner.row(lv, 0).findViewById(R.id.iszhibo).getVisibility());
		View ended = AppRunner.row(lv, 1);
		assertEquals("WCF国际名猫展 上海站", AppRunner.text(ended, R.id.paihangnum));
		assertEquals(View.GONE, ended.findViewById(R.id.iszhibo).getVisibility());
		ended.findViewById(R.id.mLinearLayout_content).performClick();
		String url = ((FrgPtMaosheDetail) frg(AppRunner.newest())).url;
		// Adding 3 skips the characters id=, and the rest of the URL is the key of the page's
		// bytes in server.files, read as UTF-8.
		String page = new String(server.files.get(url.substring(url.indexOf("id=") + 3)).bytes, "UTF-8");
		assertTrue(page.contains("WCF国际名猫展 上海站"));
	}

	@Test
	public void cfaRankingAndRegistrationFromTheCommunityTab() throws Exception {
		AppRunner.signIn(server, "13900152007", "CFA会员");
		ActivityController<? extends Activity> cfa = open(AppRunner.tabs("社区"), R.id.cfabt);
		// paihang opens a screen whose mLinearLayout_2 opens the ranking with two entries.
		Activity ranking = open(open(cfa.get(), R.id.paihang).get(), R.id.mLinearLayout_2).get();
		ListView lv = (ListView) ranking.findViewById(R.id.mMPageListView);
		assertTrue(AppRunner.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2, 10000));
		View first = lv.getAdapter().getView(0, null, lv);
		assertEquals("GC RW ORIONS STARDUST", AppRunner.text(first, R.id.shenqingname));
		// Each of these three buttons opens a page whose header title is checked.
		assertEquals("CFA猫会", title(open(cfa.get(), R.id.cfajianjie).get()));
		assertEquals("证书申请", title(open(cfa.get(), R.id.zhengshushenqing).get()));
		assertEquals("比赛报名", title(open(cfa.get(), R.id.baoming).get()));
		ActivityController<? extends Activity> regist = open(cfa.get(), R.id.cfaregister);
		Activity a = regist.get();
		// The CFA form takes a main cattery name and two alternates, and its success toast differs
		// from the WCF form's.
		AppRunner.type(a, R.id.mEditText_phone, "月光");
		AppRunner.type(a, R.id.mEditext_beiming1, "月影");
		AppRunner.type(a, R.id.mEditext_beiming2, "月华");
		AppRunner.type(a, R.id.ownername, "赵敏");
		AppRunner.type(a, R.id.ownerphone, "13900152007");
		city(regist, R.id.owneraddress);
		AppRunner.type(a, R.id.xiangxiaddress, "南京东路2号");
		a.findViewById(R.id.maoshefukuan).performClick();
		assertTrue(AppRunner.waitFor(a::isFinishing, 10000));
		assertEquals("猫舍注册申请已提交", AppRunner.lastToast());
		assertEquals("CFA", sent("MCatRegist").get(0).get("type"));
		// catCareName joins the three names with commas, and the type is CFA.
		assertEquals("月光,月影,月华", sent("MCatRegist").get(0).get("catCareName"));
		assertEquals("北京市东城区-南京东路2号", sent("MCatRegist").get(0).get("ownerAddress"));
	}
}
