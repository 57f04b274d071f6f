/*
 * Robolectric tests of push handling. The client id stored by the push setup must match F.cid and
 * be sent to the server on login. Pass-through messages broadcast to the app must each show one
 * notification that opens the start screen. push fakes a message by broadcasting the intent and
 * then running the main looper, so the receiver has run before any notification is read.
 */
package com.daltetia.pettime.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.ui.QidongActivity;
import com.daltetia.pettime.utils.Utils;
import com.daltetia.psocial.F;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push: the client id reaches the app and the server; pushed messages show as notifications that open the app. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
	}

	@After
	public void tearDown() {
		AppRunner.stopBackend(server);
	}

	@Test
	public void theClientIdIsKeptAndSentWithTheLogin() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Runs pending main-thread work so the push setup has stored a client id before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// The empty default makes a missing id fail the next check.
		String cid = app.getSharedPreferences("igexin_push", Context.MODE_PRIVATE).getString("clientid", "");
		assertFalse(cid.isEmpty());
		assertEquals(cid, F.cid);

		server.accounts.create("13800001931", Utils.getMd5Value("secret"));
		Activity a = AppRunner.login("13800001931", "secret");
		assertTrue(AppRunner.waitFor(a::isFinishing, 5000));
		// The server keeps the cid sent with the login, which must equal the one the device holds.
		assertEquals(cid, server.accounts.findByPhone("13800001931").cid);
	}

	/** A pass-through message as the push service hands it to the app. */
	private static void push(String payload) {
		Application app = RuntimeEnvironment.getApplication();
		// setPackage makes the broadcast explicit to this app's package.
		Intent i = new Intent("com.igexin.sdk.action").setPackage(app.getPackageName());
		i.putExtra("action", 10001);
		// The payload goes as UTF-8 bytes, so the Chinese text survives the trip.
		i.putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
		i.putExtra("taskid", "t1");
		i.putExtra("messageid", "m1");
		app.sendBroadcast(i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Types 1 to 5 each replace the one notification with their own text under a fixed title, and
	 * the notification opens the start screen; type 9 and a payload that is not JSON post nothing.
	 */
	@Test
	public void eachMessageTypeShowsItsNotification() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager nm = shadowOf(manager);
		for (int type = 1; type <= 5; type++) {
			push("{\"type\":" + type + ",\"msg_android\":\"消息" + type + "\"}");
			// Each type posts under id 0, so a new message replaces the last one and the count
			// stays at 1.
			Notification n = nm.getNotification(0);
			assertEquals("消息" + type, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals("pettime消息", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals(1, nm.size());
		}
		// Sending the content intent must start a screen that finishes at once and then
		// QidongActivity.
		nm.getNotification(0).contentIntent.send();
		assertTrue(AppRunner.next().isFinishing());
		assertTrue(AppRunner.next() instanceof QidongActivity);
		// Cleared first, so a leftover notification cannot satisfy the null check at the end.
		manager.cancelAll();
		push("{\"type\":9,\"msg_android\":\"别的\"}");
		push("不是JSON");
		assertNull(nm.getNotification(0));
	}
}
