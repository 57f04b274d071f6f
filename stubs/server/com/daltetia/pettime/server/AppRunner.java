/* Part of the start command and the tests (not of the app): runs the app's screens under Robolectric as Android
 * would, against the backend stand-in reached as an HTTP proxy. */
package com.daltetia.pettime.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class AppRunner {

	/** Starts a fresh backend stand-in and points the app's HTTP and HTTPS at it, trusting its certificate. */
	public static BackendServer startBackend() throws Exception {
		BackendServer server = new BackendServer().start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
		HttpsURLConnection.setDefaultSSLSocketFactory(TlsFront.clientContext().getSocketFactory());
		return server;
	}

	/**
	 * Stops the backend once the calls that the screens still make are answered and handed to them (at most 5 s), so
	 * that no answer reaches the next test's screens.
	 */
	public static void stopBackend(BackendServer server) {
		if (server != null) {
			try {
				waitFor(() -> server.quietFor(300), 5000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			server.stop();
		}
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	/** The login screen, started, with phone and password typed and sent. */
	public static Activity login(String phone, String password) throws Exception {
		Activity login = start(com.daltetia.pettime.ui.LoginMainActivity.class);
		type(login, com.daltetia.pettime.R.id.et_username, phone);
		type(login, com.daltetia.pettime.R.id.et_password, password);
		login.findViewById(com.daltetia.pettime.R.id.loginbtn).performClick();
		return login;
	}

	/**
	 * An account on the server (made when missing, password "123456"), signed in through the login screen: the main
	 * screen that it opens is started and has loaded the profile, as on the device.
	 */
	public static Account signIn(BackendServer server, String phone, String nickName) throws Exception {
		Account a = server.accounts.findByPhone(phone);
		if (a == null) {
			a = account(server, phone, nickName);
		}
		login(phone, "123456");
		if (!waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000)) {
			throw new AssertionError("the login screen opened nothing");
		}
		Activity main = next();
		String id = a.id;
		waitFor(() -> com.daltetia.psocial.F.mSUser != null && id.equals(com.daltetia.psocial.F.mSUser.id), 10000);
		// the 我的 tab fetches the profile on its own; its answer must not land on a later account's screens
		String name = a.nickName;
		waitFor(() -> name != null && name.equals(text(main, com.daltetia.pettime.R.id.zhurenname)), 10000);
		return a;
	}

	/** "Logged in elsewhere": the chat server drops this device and the app's connection listener (the last one registered) hears it. */
	@SuppressWarnings("unchecked")
	public static void conflict() throws Exception {
		java.lang.reflect.Field f = com.easemob.chat.EMChatManager.class.getDeclaredField("listeners");
		f.setAccessible(true);
		List<com.easemob.chat.ConnectionListener> listeners = (List<com.easemob.chat.ConnectionListener>) f
				.get(com.easemob.chat.EMChatManager.getInstance());
		listeners.get(listeners.size() - 1).onDisConnected("conflict");
	}

	/** The older login form (frg.FrgPtLoginMain), opened from the older start screen, with phone and password sent. */
	public static Activity olderLogin(Activity start, String phone, String password) throws Exception {
		start.findViewById(com.daltetia.pettime.R.id.mButton_login).performClick();
		Activity form = next();
		type(form, com.daltetia.pettime.R.id.mEditText_phone, phone);
		type(form, com.daltetia.pettime.R.id.mEditText_password, password);
		form.findViewById(com.daltetia.pettime.R.id.mButton_login).performClick();
		return form;
	}

	/**
	 * The older home (frg.FrgPtHome in an IndexAct) as the program reaches it: signed in on the login screen, the
	 * account is logged in elsewhere, and the older login that the app then shows signs it in again.
	 */
	public static Activity olderHome(BackendServer server, String phone, String nickName) throws Exception {
		signIn(server, phone, nickName);
		conflict();
		olderLogin(next(), phone, "123456");
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
		return next();
	}

	/** A new account on the server, password "123456", not signed in. */
	public static Account account(BackendServer server, String phone, String nickName) {
		Account a = server.accounts.create(phone, com.daltetia.pettime.utils.Utils.getMd5Value("123456"));
		a.nickName = nickName;
		return a;
	}

	/** Makes a and b friends on the server, both ways. */
	public static void befriend(BackendServer server, Account a, Account b) {
		server.social.friends.computeIfAbsent(a.id, k -> new LinkedHashSet<String>()).add(b.id);
		server.social.friends.computeIfAbsent(b.id, k -> new LinkedHashSet<String>()).add(a.id);
	}

	/** Starts the activity that the manifest names for MAIN/LAUNCHER, as the launcher would. */
	public static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return start(intent);
	}

	/** Creates, starts and resumes the activity that intent names. */
	public static Activity start(Intent intent) throws Exception {
		return controller(intent).get();
	}

	/** Starts the activity cls with a plain intent, as start does. */
	public static Activity start(Class<? extends Activity> cls) throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** Like start, but hands back the controller, to pause and resume the screen. */
	public static ActivityController<? extends Activity> controller(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/**
	 * The earliest activity that the app asked to start since the last call, started (Robolectric hands the
	 * requests back newest first; the later ones are dropped); null when it asked for none.
	 */
	public static Activity next() throws Exception {
		Intent intent = nextIntent();
		return intent == null || intent.getComponent() == null ? null : start(intent);
	}

	/** The intent of the earliest start asked for since the last call (the later ones dropped); null when none. */
	public static Intent nextIntent() {
		Intent intent = null;
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			intent = i;
		}
		return intent;
	}

	/** The newest activity (with a class) that the app asked to start, started; the others dropped; null when none. */
	public static Activity newest() throws Exception {
		ActivityController<? extends Activity> c = newestController();
		return c == null ? null : c.get();
	}

	/** Like newest, but hands back the controller, to pause and resume the screen. */
	public static ActivityController<? extends Activity> newestController() throws Exception {
		Intent intent = null;
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			if (intent == null && i.getComponent() != null) {
				intent = i;
			}
		}
		return intent == null ? null : controller(intent);
	}

	private static final Map<Activity, ActivityController<? extends Activity>> kept = new LinkedHashMap<>();

	/** Like start, keeping the screen's controller for back() and closeKept(). */
	public static Activity startKept(Intent intent) throws Exception {
		ActivityController<? extends Activity> c = controller(intent);
		kept.put(c.get(), c);
		return c.get();
	}

	/** Like next (the earliest start asked for), the screen kept as startKept keeps it; fails when none was asked for. */
	public static Activity nextKept() throws Exception {
		Intent intent = nextIntent();
		if (intent == null) {
			throw new AssertionError("no screen was started");
		}
		return startKept(intent);
	}

	/** Back on a kept screen after the ones above it closed: it pauses and resumes as on the device. */
	public static void back(Activity a) {
		kept.get(a).pause().resume();
	}

	/** Pauses, stops and destroys the kept screens, the newest first, and forgets them. */
	public static void closeKept() {
		List<ActivityController<? extends Activity>> open = new ArrayList<>(kept.values());
		kept.clear();
		for (int i = open.size() - 1; i >= 0; i--) {
			open.get(i).pause().stop().destroy();
		}
	}

	/** The main screen started with the tab titled title chosen; the starts the app asked for so far are dropped. */
	public static Activity tabs(String title) throws Exception {
		Activity tabs = start(com.daltetia.pettime.ui.TabBottomActivity.class);
		tab(tabs, title).performClick();
		waitFor(() -> false, 300);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return tabs;
	}

	/** The tab of the main screen titled title (the view holding its title). */
	public static View tab(Activity tabs, String title) {
		return (View) find(tabs.getWindow().getDecorView(), title).getParent();
	}

	/** The first fragment of that type that the activity holds, at the top or one level down; null when none. */
	public static <T extends Fragment> T fragment(Activity a, Class<T> type) {
		for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
			for (Fragment c : f.getChildFragmentManager().getFragments()) {
				if (type.isInstance(c)) {
					return type.cast(c);
				}
			}
		}
		return null;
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

	/** Waits (10 s at most) until the latest toast says text; false on time-out. */
	public static boolean waitForToast(String text) throws InterruptedException {
		return waitFor(() -> text.equals(lastToast()), 10000);
	}

	/** The text of the text view id of a screen. */
	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The text of the text view id under v; null while there is none (a screen still loading). */
	public static String text(View v, int id) {
		TextView t = (TextView) v.findViewById(id);
		return t == null ? null : t.getText().toString();
	}

	/** Types text into the edit field id of a screen. */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The rows a list shows (its header and footer views left out); -1 while it has no adapter. */
	public static int count(AdapterView<?> list) {
		if (list.getAdapter() == null) {
			return -1;
		}
		int n = list.getAdapter().getCount();
		if (list instanceof ListView) {
			n -= ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount();
		}
		return n;
	}

	/** The view of row i of a list (after its header views). */
	public static View row(ListView list, int i) {
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	/** The first text view under v that shows text; null when none does. */
	public static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** Picks "camera" in the screen's picture sheet and plays the camera: a JPEG photo where the screen asked, handed back. */
	public static void camera(Activity a) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		while (shadowOf(a).getNextStartedActivityForResult() != null) {
			// what the screens started before is not the camera
		}
		ShadowDialog.getLatestDialog().findViewById(com.daltetia.pettime.R.id.choose_cam).performClick();
		Intent cam = shadowOf(a).getNextStartedActivityForResult().intent;
		if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(cam.getAction())) {
			throw new AssertionError("not the camera: " + cam);
		}
		File file = new File(((Uri) cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", file);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		shadowOf(a).receiveResult(cam, Activity.RESULT_OK, null);
	}

	/** Chooses a picture from the gallery in the photo sheet (mdx) that view id of host opens; waits until the screen
	 * keeps the id of its upload (uploaded no longer empty). */
	public static void gallery(Activity host, int id, Supplier<String> uploaded) throws Exception {
		host.findViewById(id).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
		java.io.FileOutputStream out = new java.io.FileOutputStream(f);
		android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		if (!waitFor(() -> !"".equals(uploaded.get()), 10000)) {
			throw new AssertionError("the picture was not uploaded");
		}
	}

	/** Plays the crop screen that the screen started for a result (the whole picture kept), its result handed back. */
	public static void crop(Activity a) throws Exception {
		Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
		Activity crop = start(intent);
		if (!(crop instanceof com.daltetia.pettime.ui.CropImageActivity)) {
			throw new AssertionError("not the crop screen: " + crop);
		}
		crop.findViewById(com.daltetia.pettime.R.id.finish_btn).performClick();
		if (!crop.isFinishing() || shadowOf(crop).getResultCode() != Activity.RESULT_OK) {
			throw new AssertionError("the crop screen did not finish with a picture");
		}
		shadowOf(a).receiveResult(intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/** The texts of the visible text views of a screen, in order. */
	public static List<String> texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** The texts of the visible text views under v, in order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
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
