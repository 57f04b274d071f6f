/*
 * Drives the profile screen opened from the "me" tab against a backend started fresh for each
 * test, and checks that nickname, sex and head-picture edits reach the server-side account. Each
 * child screen is handled the same way: the screen under it is paused through its controller, the
 * child is read with AppRunner, and the parent is resumed once the child finishes. The head
 * picture goes through a fixed path: the Gallery provider, the album choice in the avatar sheet,
 * the pick result, then CropImageActivity, which pickAndCrop replays in that order. Work that
 * finishes off the main thread is awaited with AppRunner.waitFor, with a ten-second limit.
 */
package com.daltetia.pettime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.Fragmentwode;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The profile job from the "me" tab: nickname, sex and head picture, saved with MUpdateUser. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
	/**
	 * Started in setUp and stopped in tearDown, so no test sees another's accounts; tests read its
	 * accounts and files directly to check what the app sent.
	 */
	private BackendServer server;

	/** The gallery: one picture whose file is the path the picker hands back. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric builds the provider instance itself; picture() must set it
		 * before registering the provider, since query reads it.
		 */
		static String path;

		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the Uri, projection and selection and returns one row with only the DATA column,
		 * so any image lookup resolves to the file at path.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { path });
			return c;
		}

		public String getType(Uri uri) {
			return "image/png";
		}

		/**
		 * Writes are not used by these tests, so insert, delete and update do nothing.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
	}

	@After
	public void tearDown() {
		AppRunner.stopBackend(server);
	}

	/** A picture in the gallery; returns its file. */
	private static File picture() throws Exception {
		// A new temp file on each call, so tests never share picture contents.
		File f = File.createTempFile("pick", ".png");
		// Fills the file with the bytes decoded from the fixed Base64 text, so whatever loads the
		// picked path finds a non-empty file.
		Files.write(f.toPath(), Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
		Gallery.path = f.getPath();
		// Path is set before registration; from here on MediaStore content Uris, including the one
		// pickAndCrop returns, are answered by Gallery.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		return f;
	}

	/** Picks the picture from the album in the avatar sheet of a screen, crops it and hands the result back. */
	static void pickAndCrop(Activity screen, int avatarId) throws Exception {
		picture();
		screen.findViewById(avatarId).performClick();
		// The avatar click is expected to open a sheet dialog; getLatestDialog returns the newest
		// one shown.
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.choose_album).performClick();
		ShadowActivity shadow = shadowOf(screen);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Also takes the same start off the application-wide queue, so it is not mistaken later
		// for the next screen.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Row id "1" is arbitrary, because Gallery.query ignores the Uri.
		Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
		// Returns RESULT_OK with the picked Uri to the screen, which is then expected to start the
		// crop screen for a result.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Built from the exact intent the screen sent, so the cropper sees the same extras.
		Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
		cropper.findViewById(R.id.finish_btn).performClick();
		assertTrue(cropper.isFinishing());
		// Passes back the code and intent the cropper set before finishing, as the system would
		// deliver them.
		shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
	}

	@Test
	public void editNicknameSexAndHeadPicture() throws Exception {
		// The returned Account is the server-side record; its fields are checked after the save.
		Account me = AppRunner.signIn(server, "13900000101", "旧名字");
		ActivityController<TabBottomActivity> tabsCtl = Robolectric.buildActivity(TabBottomActivity.class).setup();
		Fragmentwode tab = AppRunner.fragment(tabsCtl.get(), Fragmentwode.class);
		assertNotNull(tab);
		// The tab fills in the name only after a backend reply, so the test polls for up to ten
		// seconds.
		assertTrue(AppRunner.waitFor(() -> "旧名字".equals(AppRunner.text(tab.getView(), R.id.zhurenname)), 10000));

		tab.getView().findViewById(R.id.wodelay).performClick();
		// Pausing the tabs mirrors what starting the profile screen does in a real run;
		// newestController then yields the profile screen's controller.
		tabsCtl.pause();
		ActivityController<? extends Activity> profileCtl = AppRunner.newestController();
		Activity profile = profileCtl.get();
		assertTrue(profile instanceof WodeziliaoActivity);
		assertEquals("旧名字", AppRunner.text(profile, R.id.petname));

		profile.findViewById(R.id.nichenglay).performClick();
		profileCtl.pause();
		Activity nick = AppRunner.newest();
		AppRunner.type(nick, R.id.nichengedt, "新名字");
		nick.findViewById(R.id.btn_baocun).performClick();
		assertTrue(nick.isFinishing());
		// Resumed only after the nickname screen finishes; the checks further on expect the edited
		// values to show after the resume.
		profileCtl.resume();

		profile.findViewById(R.id.sexlay).performClick();
		profileCtl.pause();
		Activity sex = AppRunner.newest();
		// Choosing nv finishes the sex screen at once, with no save button.
		sex.findViewById(R.id.nv).performClick();
		assertTrue(sex.isFinishing());
		profileCtl.resume();
		assertEquals("新名字", AppRunner.text(profile, R.id.petname));
		assertEquals("女", AppRunner.text(profile, R.id.petsex));

		pickAndCrop(profile, R.id.chongwuavator);
		// imageId stays empty until the upload returns, then holds the server file id.
		assertTrue(AppRunner.waitFor(() -> !((WodeziliaoActivity) profile).imageId.isEmpty(), 10000));
		String head = ((WodeziliaoActivity) profile).imageId;
		// The stored upload is typed image/jpeg, even though the gallery reports image/png.
		assertEquals("image/jpeg", server.files.get(head).contentType);

		// One tap saves all three edits; the screen finishes only after the server replies.
		profile.findViewById(R.id.btn_xiayibu).performClick();
		assertTrue(AppRunner.waitFor(profile::isFinishing, 10000));
		profileCtl.destroy();
		assertEquals("新名字", me.nickName);
		// Choosing nv is stored as sex 0 on the account.
		assertEquals(0, me.sex);
		assertEquals(head, me.headImg);

		tabsCtl.resume();
		assertTrue(AppRunner.waitFor(() -> "新名字".equals(AppRunner.text(tab.getView(), R.id.zhurenname)), 10000));
		tab.getView().findViewById(R.id.wodelay).performClick();
		// A freshly opened profile screen must show the saved values, not ones kept by the
		// finished screen.
		Activity again = AppRunner.newest();
		assertEquals("新名字", AppRunner.text(again, R.id.petname));
		assertEquals("女", AppRunner.text(again, R.id.petsex));
	}

	@Test
	public void anEmptyNicknameIsRefused() throws Exception {
		Account me = AppRunner.signIn(server, "13900000102", "");
		// Saving straight away, with the empty nickname from sign-in, must be refused with a toast
		// while the screen stays open.
		Activity profile = AppRunner.start(WodeziliaoActivity.class);
		profile.findViewById(R.id.btn_xiayibu).performClick();
		assertTrue(AppRunner.waitForToast("请设置昵称"));
		assertFalse(profile.isFinishing());
		// Sex still holds 3, the value it had before the save, so the refused save sent nothing.
		assertEquals(3, me.sex);
	}
}
