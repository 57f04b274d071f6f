/* Part of the start command and the tests (not of the app): runs the app's screens under Robolectric as Android
 * would, against the backend stand-in reached as an HTTP proxy. */
package com.daltetia.pettime.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class AppRunner {

	/** Starts a fresh backend stand-in and points the app's HTTP at it. */
	public static BackendServer startBackend() throws Exception {
		BackendServer server = new BackendServer().start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	public static void stopBackend(BackendServer server) {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * An account on the server, logged in on the app as its login screens leave it (prefs User_verity, the
	 * andbase and mdx login state, chat, the profile in Constant.userinfo). Password "123456".
	 */
	public static Account signIn(BackendServer server, String phone, String nickName) {
		Account a = server.accounts.findByPhone(phone);
		if (a == null) {
			a = server.accounts.create(phone, com.daltetia.pettime.utils.Utils.getMd5Value("123456"));
			a.nickName = nickName;
		}
		RuntimeEnvironment.getApplication().getSharedPreferences("User_verity", 0).edit()
				.putString("userid", a.id).putString("verify", a.verify).commit();
		com.ab.view.app.SeriConstant.UserId = a.id;
		com.ab.view.app.SeriConstant.Verify = a.verify;
		com.daltetia.psocial.F.Login(a.id, a.verify);
		com.daltetia.psocial.F.mSUser = Accounts.suser(a);
		com.easemob.chat.EMChatManager.getInstance().login(a.id, "123", new com.easemob.EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
		com.daltetia.pettime.globle.Constant.userinfo = new com.google.gson.Gson().fromJson(
				Json.toJson(server.accounts.userInfo(a, a)), com.daltetia.pettime.jsonbean.UserInfo.class);
		return a;
	}

	/** Starts the activity that the manifest names for MAIN/LAUNCHER, as the launcher would. */
	public static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return start(intent);
	}

	/** Creates, starts and resumes the activity that intent names. */
	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * The earliest activity that the app asked to start since the last call, started (Robolectric hands the
	 * requests back newest first; the later ones are dropped); null when it asked for none.
	 */
	public static Activity next() throws Exception {
		Intent intent = null;
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			intent = i;
		}
		return intent == null || intent.getComponent() == null ? null : start(intent);
	}

	/** Runs the main looper (its clock too) until done holds, while HTTP threads work; false on time-out. */
	public static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** Advances the main looper's clock, as time passing on the device. */
	public static void pass(Duration d) {
		shadowOf(Looper.getMainLooper()).idleFor(d);
	}

	public static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts of the visible text views of a screen, in order. */
	public static List<String> texts(Activity a) {
		List<String> out = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
