/*
 * Robolectric tests for the older login path, each against its own backend: a login that opens the
 * five-tab home, the two-step register with a code typed by hand, and a refused password. Screens
 * are followed through AppRunner.next and AppRunner.newest, and the home's tab bar is found by
 * position under the sliding fragment.
 */
package com.daltetia.pettime.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import com.daltetia.pettime.R;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.psocial.F;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.activity.MActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older screens' login (reached when the chat account is logged in elsewhere) and their home with five tabs. */
@RunWith(RobolectricTestRunner.class)
public class OlderLoginJobsTest {
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
	}

	@After
	public void tearDown() {
		AppRunner.stopBackend(server);
	}

	/** From the older start screen to its login form, the phone and password typed and sent. */
	private Activity login(String phone, String password) throws Exception {
		// The helper only sends the form; callers check the outcome themselves, by toast or by the
		// next started screen.
		Activity form = AppRunner.olderLogin(AppRunner.start(FrgPtLogin.class), phone, password);
		// Checks that the form reached is FrgPtLoginMain, so a failure points at the navigation
		// rather than at the login reply.
		assertTrue(((MActivity) form).getFragment() instanceof FrgPtLoginMain);
		return form;
	}

	@Test
	public void loggedInElsewhereTheOlderLoginOpensTheHomeWhoseFiveTabsShowTheirPages() throws Exception {
		// olderHome must also leave F.mSUser holding the nickname given, checked below.
		Activity home = AppRunner.olderHome(server, "13800000901", "小红");
		assertTrue(home instanceof IndexAct);
		assertTrue(((MActivity) home).getFragment() instanceof FrgPtHome);
		assertEquals("小红", F.mSUser.nickName);
		// the tab bar, at the bottom under the pages (whose title bars show the same words)
		View bar = ((ViewGroup) ((FrgPtHome) ((MActivity) home).getFragment()).mSlidingFragment.getView()).getChildAt(1);
		Class<?>[] pages = { FrgPtFaxian.class, FrgPtSixin.class, FrgPtShequ.class, FrgPtLianxiren.class, FrgPtMore.class };
		String[] titles = { "发现", "消息", "社区", "联系人", "更多" };
		for (int i = 0; i < titles.length; i++) {
			((View) AppRunner.find(bar, titles[i]).getParent()).performClick();
			// The condition never holds, so this waits the full 1000 for the page switch before
			// the fragment is looked up.
			AppRunner.waitFor(() -> false, 1000);
			Fragment page = AppRunner.fragment(home, pages[i].asSubclass(Fragment.class));
			assertNotNull(titles[i], page);
			assertTrue(titles[i], page.isVisible() && page.getView() != null);
			// On every tab the bar's bottom edge must match the content area's height, so
			// switching pages never leaves the bar short of the bottom or pushed past it.
			assertEquals(titles[i], home.findViewById(R.id.mLinearLayout_content).getHeight(), bar.getBottom());
		}
		// the community page shows the pictures of the hospitals the server ships
		assertTrue(AppRunner.fragment(home, FrgPtShequ.class).mLinearLayout_con_5.getChildCount() > 0);
	}

	/**
	 * The register code field must not be filled by the server: asking again clears what was
	 * typed, and only the code read from the server's record lets register create the account.
	 */
	@Test
	public void olderRegisterTakesTheCodeThatTheUserTypes() throws Exception {
		AppRunner.start(FrgPtLogin.class).findViewById(R.id.mButton_register).performClick();
		Activity step1 = AppRunner.next();
		AppRunner.type(step1, R.id.mEditText_phone, "13800000903");
		step1.findViewById(R.id.mButton_get).performClick();
		// peekNextStartedActivity leaves the started screen queued, so AppRunner.next can still
		// take it on the next line.
		assertTrue(AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
		Activity step2 = AppRunner.next();
		AppRunner.type(step2, R.id.mEditText_yanzhengma, "1");
		step2.findViewById(R.id.mButton_reget).performClick();
		// a new code clears the old one; the reply does not fill it in
		assertTrue(AppRunner.waitFor(() -> !"1".equals(AppRunner.text(step2, R.id.mEditText_yanzhengma)), 5000));
		// Polled first, then checked to be exactly empty, so any other text, such as a filled-in
		// code, fails.
		assertEquals("", AppRunner.text(step2, R.id.mEditText_yanzhengma));
		// codeFor reads the code the server issued for this phone.
		AppRunner.type(step2, R.id.mEditText_yanzhengma, server.accounts.codeFor("13800000903"));
		AppRunner.type(step2, R.id.mEditText_password, "secret1");
		AppRunner.type(step2, R.id.mEditText_sure_password, "secret1");
		step2.findViewById(R.id.mButton_register).performClick();
		// The account appears only if the server accepted the code, so its presence is the pass.
		assertTrue(AppRunner.waitFor(() -> server.accounts.findByPhone("13800000903") != null, 5000));
	}

	/**
	 * A wrong password shows the refusal toast and starts no screen.
	 */
	@Test
	public void wrongPasswordIsRefused() throws Exception {
		AppRunner.account(server, "13800000902", "小蓝");
		login("13800000902", "654321");
		assertTrue(AppRunner.waitForToast("密码错误"));
		assertNull(AppRunner.nextIntent());
	}
}
