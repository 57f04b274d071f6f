package com.daltetia.pettime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.utils.Utils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account jobs: log in, register, forgotten password, the main tabs, log out. */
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

	private Activity login(String phone, String password) throws Exception {
		Activity a = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginMainActivity.class));
		((EditText) a.findViewById(R.id.et_username)).setText(phone);
		((EditText) a.findViewById(R.id.et_password)).setText(password);
		a.findViewById(R.id.loginbtn).performClick();
		return a;
	}

	@Test
	public void loginOpensTheMainTabs() throws Exception {
		String id = server.accounts.create("13800000001", Utils.getMd5Value("secret")).id;
		Activity a = login("13800000001", "secret");
		assertTrue(AppRunner.waitFor(a::isFinishing, 5000));
		assertEquals(id, SeriConstant.UserId);
		assertEquals(id, a.getSharedPreferences("User_verity", 0).getString("userid", ""));
		Activity tabs = AppRunner.next();
		assertTrue(tabs instanceof TabBottomActivity);
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		server.accounts.create("13800000002", Utils.getMd5Value("secret"));
		Activity a = login("13800000002", "nope");
		assertTrue(AppRunner.waitFor(() -> "密码错误".equals(AppRunner.lastToast()), 5000));
		assertTrue(!a.isFinishing());
	}
}
