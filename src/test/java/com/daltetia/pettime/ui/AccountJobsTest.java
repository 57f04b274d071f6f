/*
 * Robolectric tests of the account flows on the newer screens, each against its own backend: the
 * first-run guide, a start with a stored, stale or missing login, login, register, password
 * recovery, the five main tabs with their unread badge, account settings, log-out and the
 * logged-in-elsewhere conflict. Tests seed accounts straight into server.accounts and write logins
 * into the User_verity and mango_isfirst preferences, then launch screens and follow them through
 * AppRunner.next. Outcomes are read from toasts, finishing screens, the server's records and
 * static state such as SeriConstant.UserId and Constant.userinfo. Several tests also scan every
 * address the server received for a password in the query.
 */
package com.daltetia.pettime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.frg.FrgPtLogin;
import com.daltetia.pettime.frg.FrgPtMore;
import com.daltetia.pettime.frg.FrgPtWodeQunLiao;
import com.daltetia.pettime.frg.FrgPtZhurenZiliao;
import com.daltetia.pettime.frg.FrgPtchangepass;
import com.daltetia.pettime.fragment.FragmentLianxiren;
import com.daltetia.pettime.fragment.FragmentLoad;
import com.daltetia.pettime.fragment.FragmentRefresh;
import com.daltetia.pettime.fragment.FrgPtSixin;
import com.daltetia.pettime.fragment.Fragmentwode;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.utils.Utils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The account jobs: the start, log in, register, forgotten password, the main tabs, account settings, log-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
	}

	@After
	public void tearDown() {
		AppRunner.stopBackend(server);
	}

	/** A later run: the guide was seen; with a stored login when id is not null. */
	private static void laterRun(String id, String verify) {
		// An isFirst of 1 marks the guide as seen; commit writes synchronously, so the value is in
		// place before the launch reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("mango_isfirst", Context.MODE_PRIVATE).edit().putInt("isFirst", 1).commit();
		// With a null id nothing is written, and a login stored earlier stays, so callers clear
		// User_verity themselves when they need none.
		if (id != null) {
			RuntimeEnvironment.getApplication().getSharedPreferences("User_verity", Context.MODE_PRIVATE).edit()
					.putString("userid", id).putString("verify", verify).commit();
		}
	}

	/**
	 * A first run shows the five-page guide; reaching the last page starts nothing, and dragging
	 * past it finishes the guide and opens login.
	 */
	@Test
	public void firstRunGuideLeadsToLogin() throws Exception {
		Activity a = AppRunner.launch();
		assertTrue(a instanceof QidongActivity);
		ViewPager pager = (ViewPager) a.findViewById(R.id.myViewpager);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, pager.getAdapter().getCount());
		pager.setCurrentItem(4, false);
		assertNull(shadowOf(a).getNextStartedActivity());
		pager.beginFakeDrag();
		// A negative offset drags the content left, the swipe that would go beyond page 4.
		pager.fakeDragBy(-200);
		pager.endFakeDrag();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertTrue(AppRunner.next() instanceof LoginMainActivity);
	}

	/**
	 * A stored valid login skips the guide, signs in to chat as the account, loads its nickname
	 * and opens the main tabs.
	 */
	@Test
	public void storedLoginOpensTheMainTabs() throws Exception {
		// The password is stored as Utils.getMd5Value of the text, the form later checks compare
		// against acc.password.
		Account acc = server.accounts.create("13800000011", Utils.getMd5Value("secret"));
		acc.nickName = "阿花";
		// verify is the token the server holds for this account, so the start's check of it
		// passes.
		laterRun(acc.id, acc.verify);
		Activity a = AppRunner.launch();
		assertEquals(View.GONE, a.findViewById(R.id.myViewpager).getVisibility());
		assertTrue(AppRunner.waitFor(a::isFinishing, 8000));
		assertEquals("阿花", Constant.userinfo.getNickName());
		assertEquals(acc.id, EMChatManager.getInstance().getCurrentUser());
		assertTrue(AppRunner.next() instanceof TabBottomActivity);
	}

	/**
	 * Three starts that must each end on login: a stale token, no stored login, and an unreachable
	 * server.
	 */
	@Test
	public void withoutAValidStoredLoginTheStartOpensLogin() throws Exception {
		Account acc = server.accounts.create("13800000012", Utils.getMd5Value("secret"));
		// stale does not match the account's verify, so the check is refused with the toast below.
		laterRun(acc.id, "stale");
		Activity a = AppRunner.launch();
		assertTrue(AppRunner.waitFor(a::isFinishing, 8000));
		assertEquals("登录验证失败", AppRunner.lastToast());
		assertTrue(AppRunner.next() instanceof LoginMainActivity);

		laterRun(null, null);
		// laterRun(null, null) keeps the earlier stored login, so it is cleared here.
		RuntimeEnvironment.getApplication().getSharedPreferences("User_verity", Context.MODE_PRIVATE).edit().clear().commit();
		Activity b = AppRunner.launch();
		assertTrue(AppRunner.waitFor(b::isFinishing, 8000));
		assertTrue(AppRunner.next() instanceof LoginMainActivity);

		// with the server out of reach the start does not stay on the splash
		laterRun(acc.id, "stale");
		// The server is stopped before the launch, so the start's check cannot connect.
		server.stop();
		Activity c = AppRunner.launch();
		assertTrue(AppRunner.waitFor(c::isFinishing, 8000));
		assertEquals("网络连接失败", AppRunner.lastToast());
		assertTrue(AppRunner.next() instanceof LoginMainActivity);
	}

	/**
	 * Login stores the id, signs in to chat and opens the tabs; an older screen opened from 我的
	 * then lists the account's follow, proving it calls the server as the same account.
	 */
	@Test
	public void loginOpensTheMainTabsWhoseOlderScreensActAsTheSameAccount() throws Exception {
		String id = server.accounts.create("13800000001", Utils.getMd5Value("secret")).id;
		Account zhang = AppRunner.account(server, "13800000003", "张三");
		// One follow is seeded straight into the server's map, so the follows list has exactly one
		// row to expect.
		server.social.follows.computeIfAbsent(id, k -> new java.util.LinkedHashSet<String>()).add(zhang.id);
		Activity a = AppRunner.login("13800000001", "secret");
		assertTrue(AppRunner.waitFor(a::isFinishing, 5000));
		// The id must land in three places: SeriConstant.UserId, the stored preferences and the
		// chat user.
		assertEquals(id, SeriConstant.UserId);
		assertEquals(id, a.getSharedPreferences("User_verity", Context.MODE_PRIVATE).getString("userid", ""));
		assertEquals(id, EMChatManager.getInstance().getCurrentUser());
		Activity tabs = AppRunner.next();
		assertTrue(tabs instanceof TabBottomActivity);
		// 我的 → 我的关注 opens an older screen, which sends the same login with its calls
		AppRunner.tab(tabs, "我的").performClick();
		AppRunner.waitFor(() -> false, 300);
		AppRunner.fragment(tabs, Fragmentwode.class).getView().findViewById(R.id.wodeguanzhulay).performClick();
		FrgPtWodeQunLiao follows = AppRunner.fragment(AppRunner.newest(), FrgPtWodeQunLiao.class);
		assertTrue(AppRunner.waitFor(() -> AppRunner.count(follows.mMPageListView) == 1, 5000));
		assertEquals("张三", ((SUser) follows.mMPageListView.getAdapter().getItem(0)).nickName);
		// Item 0 must open the owner page with uId set to the followed account's id.
		follows.mMPageListView.performItemClick(null, 0, 0);
		assertEquals(zhang.id, AppRunner.fragment(AppRunner.next(), FrgPtZhurenZiliao.class).uId);
	}

	/**
	 * Each refusal leaves the login screen open and stores no login: an empty password, a wrong
	 * password and an unregistered phone.
	 */
	@Test
	public void loginRefusals() throws Exception {
		server.accounts.create("13800000002", Utils.getMd5Value("secret"));
		Activity a = AppRunner.login("13800000002", "");
		// Read without waiting, so the empty password must be refused on the device before any
		// call.
		assertEquals("请输入手机号和密码", AppRunner.lastToast());
		AppRunner.type(a, R.id.et_password, "nope");
		a.findViewById(R.id.loginbtn).performClick();
		assertTrue(AppRunner.waitForToast("密码错误"));
		AppRunner.type(a, R.id.et_username, "13800000003");
		AppRunner.type(a, R.id.et_password, "secret");
		a.findViewById(R.id.loginbtn).performClick();
		assertTrue(AppRunner.waitForToast("该手机号未注册"));
		assertFalse(a.isFinishing());
		// The empty default proves no userid was stored.
		assertEquals("", a.getSharedPreferences("User_verity", Context.MODE_PRIVATE).getString("userid", ""));
	}

	/**
	 * Registers with a code, then sets nickname, sex and avatar; each must reach the server and
	 * the tabs open.
	 */
	@Test
	public void registerOpensTheMainTabs() throws Exception {
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		Activity login = AppRunner.start(LoginMainActivity.class);
		login.findViewById(R.id.registerbtn).performClick();
		Activity reg = AppRunner.next();
		assertTrue(reg instanceof RegisterActivity);
		AppRunner.type(reg, R.id.phone_edt, "13800000021");
		reg.findViewById(R.id.btn_getcode).performClick();
		assertTrue(AppRunner.waitForToast("验证码发送成功"));
		AppRunner.type(reg, R.id.code_edt, server.accounts.codeFor("13800000021"));
		AppRunner.type(reg, R.id.newpass_edt, "secret1");
		reg.findViewById(R.id.btn_zhuce).performClick();
		assertTrue(AppRunner.waitFor(reg::isFinishing, 5000));
		// Registering must finish both the register screen and the login screen under it.
		assertTrue(login.isFinishing());
		Account acc = server.accounts.findByPhone("13800000021");
		assertEquals(Utils.getMd5Value("secret1"), acc.password);

		Activity set = AppRunner.next();
		assertTrue(set instanceof RegistersetziliaoActivity);
		AppRunner.type(set, R.id.petname, "小白");
		set.findViewById(R.id.btn_xiayibu).performClick();
		// A nickname alone is refused until an avatar is set.
		assertEquals("请设置头像", AppRunner.lastToast());
		// zhurennv is clicked before the avatar; the stored sex of 0 checked below follows this
		// choice.
		set.findViewById(R.id.zhurennv).performClick();
		set.findViewById(R.id.chongwuavator).performClick();
		AppRunner.camera(set);
		AppRunner.crop(set);
		// imageId is polled because it is set some time after the crop, not at once.
		assertTrue(AppRunner.waitFor(() -> ((RegistersetziliaoActivity) set).imageId != null, 5000));
		set.findViewById(R.id.btn_xiayibu).performClick();
		assertTrue(AppRunner.waitFor(set::isFinishing, 5000));
		assertEquals("小白", acc.nickName);
		assertEquals(0, acc.sex);
		// The head image id must name a file the server holds.
		assertNotNull(server.files.get(acc.headImg));
		assertEquals("小白", Constant.userinfo.getNickName());
		assertTrue(AppRunner.next() instanceof TabBottomActivity);
		assertNoPasswordInAnAddress();
	}

	/** Passwords go in the body of a call, never in its address. */
	private void assertNoPasswordInAnAddress() {
		// Holds the list's monitor while iterating, so any writer that locks the same list waits
		// until the scan ends.
		synchronized (server.addresses) {
			for (String address : server.addresses) {
				// For example /login?phone=1&password=x matches, while /login?phone=1 does not,
				// and neither does a password sent only in the body.
				assertFalse(address, address.matches("(?i).*[?&](password|oldPwd|newPwd)=.*"));
			}
		}
	}

	/**
	 * An existing phone is refused a code; then a wrong code and a five-character password each
	 * stop registration, and no account is made.
	 */
	@Test
	public void registerRefusals() throws Exception {
		server.accounts.create("13800000022", Utils.getMd5Value("secret"));
		Activity reg = AppRunner.start(RegisterActivity.class);
		AppRunner.type(reg, R.id.phone_edt, "13800000022");
		reg.findViewById(R.id.btn_getcode).performClick();
		assertTrue(AppRunner.waitForToast("该手机号已注册"));
		// the screen stays, and the code can be asked for again with the number corrected
		assertFalse(reg.isFinishing());
		// The get-code button must show again, so the code can be asked for a second time.
		assertTrue(AppRunner.waitFor(() -> reg.findViewById(R.id.btn_getcode).getVisibility() == View.VISIBLE, 3000));

		AppRunner.type(reg, R.id.phone_edt, "13800000023");
		reg.findViewById(R.id.btn_getcode).performClick();
		assertTrue(AppRunner.waitForToast("验证码发送成功"));
		// The x prefix makes the code wrong while the real code stays inside it.
		AppRunner.type(reg, R.id.code_edt, "x" + server.accounts.codeFor("13800000023"));
		AppRunner.type(reg, R.id.newpass_edt, "secret1");
		reg.findViewById(R.id.btn_zhuce).performClick();
		assertTrue(AppRunner.waitForToast("注册失败"));
		AppRunner.type(reg, R.id.code_edt, server.accounts.codeFor("13800000023"));
		// 12345 has five characters, one under the six required, and lastToast is read at once, so
		// it must be refused on the device.
		AppRunner.type(reg, R.id.newpass_edt, "12345");
		reg.findViewById(R.id.btn_zhuce).performClick();
		assertEquals("密码长度不能少于6位", AppRunner.lastToast());
		assertNull(server.accounts.findByPhone("13800000023"));
	}

	/**
	 * Recovery refuses an unregistered phone and a mismatched repeat, then the new password works
	 * and the old one is refused.
	 */
	@Test
	public void forgottenPasswordSetsANewOne() throws Exception {
		server.accounts.create("13800000031", Utils.getMd5Value("oldpass"));
		Activity login = AppRunner.start(LoginMainActivity.class);
		login.findViewById(R.id.forgetpasstxt).performClick();
		Activity f = AppRunner.next();
		assertTrue(f instanceof FindPasswordActivity);
		// a number that is not registered is refused, and the code can be asked for again at once
		AppRunner.type(f, R.id.phoneEdt, "13800000030");
		f.findViewById(R.id.btn_yanzhengma).performClick();
		assertTrue(AppRunner.waitForToast("该手机号未注册"));
		assertTrue(AppRunner.waitFor(() -> f.findViewById(R.id.btn_yanzhengma).getVisibility() == View.VISIBLE, 3000));
		AppRunner.type(f, R.id.phoneEdt, "13800000031");
		f.findViewById(R.id.btn_yanzhengma).performClick();
		assertTrue(AppRunner.waitForToast("验证码发送成功"));
		AppRunner.type(f, R.id.yanzhengma, server.accounts.codeFor("13800000031"));
		AppRunner.type(f, R.id.newpass, "newpass");
		// newpasx differs from newpass in its last letter, so the repeat check refuses it.
		AppRunner.type(f, R.id.repass, "newpasx");
		f.findViewById(R.id.btn_tijiao).performClick();
		assertEquals("两次输入的密码不一致", AppRunner.lastToast());
		AppRunner.type(f, R.id.repass, "newpass");
		f.findViewById(R.id.btn_tijiao).performClick();
		assertTrue(AppRunner.waitFor(f::isFinishing, 5000));
		assertEquals("密码找回成功", AppRunner.lastToast());

		// The old password must now be refused, and the login screen stays open.
		Activity old = AppRunner.login("13800000031", "oldpass");
		assertTrue(AppRunner.waitForToast("密码错误"));
		assertFalse(old.isFinishing());
		Activity now = AppRunner.login("13800000031", "newpass");
		assertTrue(AppRunner.waitFor(now::isFinishing, 5000));
		assertNoPasswordInAnAddress();
	}

	/**
	 * An unregistered phone gets no code stored on the server.
	 */
	@Test
	public void forgottenPasswordOfAnUnknownPhoneIsRefused() throws Exception {
		Activity f = AppRunner.start(FindPasswordActivity.class);
		AppRunner.type(f, R.id.phoneEdt, "13800000032");
		f.findViewById(R.id.btn_yanzhengma).performClick();
		assertTrue(AppRunner.waitForToast("该手机号未注册"));
		assertNull(server.accounts.codeFor("13800000032"));
	}

	/**
	 * Each of the five tabs shows its page; a chat message from another id raises the 消息 badge to
	 * 1.
	 */
	@Test
	public void theFiveTabsOpenAndCountUnreadMessages() throws Exception {
		Account me = AppRunner.signIn(server, "13800000041", "小明");
		Activity tabs = AppRunner.start(TabBottomActivity.class);
		// instance must be the tab screen started here, since the unread update below goes through
		// it.
		assertTrue(TabBottomActivity.instance == tabs);
		String[] titles = { "发现", "消息", "社区", "联系人", "我的" };
		List<Class<? extends Fragment>> pages = List.of(FragmentLoad.class, FrgPtSixin.class, FragmentRefresh.class,
				FragmentLianxiren.class, Fragmentwode.class);
		for (int i = 0; i < titles.length; i++) {
			AppRunner.tab(tabs, titles[i]).performClick();
			AppRunner.waitFor(() -> false, 300);
			Fragment f = AppRunner.fragment(tabs, pages.get(i));
			assertTrue(titles[i], f != null && f.isVisible() && f.getView() != null);
		}
		// The badge is child 1 inside the first child of the 消息 tab, hidden while there is nothing
		// unread.
		View badge = ((ViewGroup) ((ViewGroup) AppRunner.tab(tabs, "消息")).getChildAt(0)).getChildAt(1);
		assertEquals(View.GONE, badge.getVisibility());

		// a friend writes from another device
		EMCallBack none = new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		};
		// Chat is logged in as a second id to send the message, then switched back to this account
		// to receive it.
		EMChatManager.getInstance().login("99999", "123", none);
		EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
		m.addBody(new TextMessageBody("你好"));
		m.setReceipt(me.id);
		EMChatManager.getInstance().sendMessage(m, none);
		EMChatManager.getInstance().login(me.id, "123", none);
		// The label is refreshed by hand, so the count can be read right after without waiting.
		TabBottomActivity.instance.updateUnreadLabel();
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", ((TextView) badge).getText().toString());
	}

	/**
	 * Signs in, opens the 我的 tab and then its account settings, and checks the nickname shown
	 * before returning the settings screen.
	 */
	private Activity accountSettings(String phone) throws Exception {
		AppRunner.signIn(server, phone, "小明");
		Activity tabs = AppRunner.tabs("我的");
		AppRunner.fragment(tabs, Fragmentwode.class).getView().findViewById(R.id.zhanghaoset).performClick();
		Activity set = AppRunner.next();
		assertTrue(set instanceof ZhanghaosetActivity);
		assertEquals("小明", AppRunner.text(set, R.id.zhanghaoname));
		return set;
	}

	/**
	 * The server checks the old password: a wrong one leaves the screen open, the right one saves
	 * the new password's MD5 value.
	 */
	@Test
	public void changePasswordChecksTheOldOne() throws Exception {
		Activity set = accountSettings("13800000051");
		set.findViewById(R.id.changepass).performClick();
		Activity ch = AppRunner.next();
		assertTrue(ch instanceof FrgPtchangepass);
		AppRunner.type(ch, R.id.password_old, "654321");
		AppRunner.type(ch, R.id.password_new, "abcdef");
		AppRunner.type(ch, R.id.repassword_new, "abcdef");
		ch.findViewById(R.id.mButton_baocun).performClick();
		assertTrue(AppRunner.waitForToast("修改密码失败"));
		assertFalse(ch.isFinishing());
		// 123456 is the account's current password, as the success that follows shows.
		AppRunner.type(ch, R.id.password_old, "123456");
		ch.findViewById(R.id.mButton_baocun).performClick();
		assertTrue(AppRunner.waitFor(ch::isFinishing, 5000));
		assertEquals("修改成功", AppRunner.lastToast());
		assertEquals(Utils.getMd5Value("abcdef"), server.accounts.findByPhone("13800000051").password);
		assertNoPasswordInAnAddress();
	}

	/**
	 * Log-out finishes settings and the tabs, ends the chat login, stores an empty id and opens
	 * login.
	 */
	@Test
	public void logOutClearsTheLoginAndShowsTheLoginScreen() throws Exception {
		Activity set = accountSettings("13800000052");
		set.findViewById(R.id.logout).performClick();
		// Runs queued main-thread work so the log-out's steps have finished before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(set.isFinishing());
		assertTrue(TabBottomActivity.instance.isFinishing());
		assertNull(EMChatManager.getInstance().getCurrentUser());
		// The default of x makes a missing key fail; the key must be present and hold an empty
		// value.
		assertEquals("", set.getSharedPreferences("User_verity", Context.MODE_PRIVATE).getString("userid", "x"));
		assertTrue(AppRunner.next() instanceof LoginMainActivity);
	}

	/**
	 * A login conflict ends the chat login, closes the tabs and opens FrgPtLogin with a toast, and
	 * the next start opens login rather than signing back in.
	 */
	@Test
	public void loggedInElsewhereShowsTheLoginScreen() throws Exception {
		AppRunner.signIn(server, "13800000061", "小明");
		AppRunner.conflict();
		assertNull(EMChatManager.getInstance().getCurrentUser());
		assertTrue(TabBottomActivity.instance.isFinishing());
		Activity next = AppRunner.next();
		assertTrue(next instanceof FrgPtLogin);
		assertEquals("你的账号在另一个地点登录", AppRunner.lastToast());
		// the next start does not sign the account back in
		laterRun(null, null);
		Activity start = AppRunner.launch();
		assertTrue(AppRunner.waitFor(start::isFinishing, 8000));
		assertTrue(AppRunner.next() instanceof LoginMainActivity);
	}

	/**
	 * After a conflict, signing in a different account on the older login must make that account
	 * the one shown in settings and held in SeriConstant.UserId.
	 */
	@Test
	public void afterTheConflictAnotherAccountOnTheOlderLoginIsTheOneInTheSettings() throws Exception {
		Account b = AppRunner.account(server, "13800000063", "小兰");
		AppRunner.signIn(server, "13800000062", "小明");
		AppRunner.conflict();
		// The older login is driven from the screen the conflict opened, taken by next.
		AppRunner.olderLogin(AppRunner.next(), "13800000063", "123456");
		assertTrue(AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null,
				10000));
		Activity home = AppRunner.next();
		FrgPtMore more = AppRunner.fragment(home, FrgPtMore.class);
		more.mHeadlayout.getChildAt(2).performClick(); // its settings button
		Activity settings = AppRunner.next();
		assertEquals("小兰", AppRunner.text(settings, R.id.zhanghaoname));
		// UserId must change to the second account rather than keep the one signed out by the
		// conflict.
		assertEquals(b.id, SeriConstant.UserId);
	}
}
