/*
 * Exercises the five care-reminder screens reached from the messages tab, and the message centre
 * reached from the "me" tab. A reminder is set by typing text, turning its switch on, choosing a
 * date and time through the real picker dialogs, and pressing finish. The test then expects the
 * text and an on flag in the "tixing_xizao" preferences under keys built from a kind name, an
 * RTC_WAKEUP alarm whose PendingIntent targets that kind's receiver, and, once the alarm fires, a
 * toast and a notification with id 2 carrying the text. The other tests cover a past time being
 * refused, switching a reminder off cancelling its alarm, and the message centre opening and
 * closing its two screens.
 */
package com.daltetia.pettime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.FrgPtSixin;
import com.daltetia.pettime.fragment.Fragmentwode;
import com.daltetia.pettime.oto.FragJiaoyixinxiActivity;
import com.daltetia.pettime.oto.FragWodepingjiaActivity;
import com.daltetia.pettime.oto.FragXiaoxizhongxinActivity;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.utils.AlarmReceiver;
import com.daltetia.pettime.utils.GoumaiReceiver;
import com.daltetia.pettime.utils.LiugouReceiver;
import com.daltetia.pettime.utils.MeirongReceiver;
import com.daltetia.pettime.utils.YimiaoReceiver;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The care reminders (from the messages tab) and the message centre (from the "me" tab). */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
	/**
	 * A fresh backend per test, started in setUp and stopped in tearDown.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
	}

	@After
	public void tearDown() {
		AppRunner.stopBackend(server);
	}

	/** The main tabs, signed in, with the tab titled title shown. */
	private Activity tabs(String phone, String title) throws Exception {
		// Each test passes its own phone number, so every test signs in a distinct account.
		AppRunner.signIn(server, phone, "小明");
		return AppRunner.tabs(title);
	}

	private static AlarmManager alarms() {
		return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
	}

	private static SharedPreferences prefs() {
		// All five kinds share this one file and differ only by key suffix, e.g. "naoling_goumai"
		// for the text and "naoling_goumai_on" for the flag.
		return RuntimeEnvironment.getApplication().getSharedPreferences("tixing_xizao", Context.MODE_PRIVATE);
	}

	/** Picks the day and time in the screen's pickers, as a user would. */
	private static void pick(Activity a, Calendar c) {
		a.findViewById(R.id.inputDate).performClick();
		DatePickerDialog dd = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar.MONTH is zero-based, the same scale updateDate takes, so the value passes
		// through unchanged.
		dd.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dd.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the positive button posted before the time picker is opened, so the chosen
		// date is applied first.
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.inputDate1).performClick();
		TimePickerDialog td = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// HOUR_OF_DAY is the 0–23 hour; seconds can't be picked, so the screen works to the
		// minute.
		td.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
		td.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Scans every scheduled alarm and compares the component of its saved intent with the receiver
	 * class name; the first match is returned. A null result means none is scheduled, which the
	 * tests use to prove a cancel or a refusal.
	 */
	private static ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
		for (ShadowAlarmManager.ScheduledAlarm s : shadowOf(alarms()).getScheduledAlarms()) {
			if (receiver.getName().equals(shadowOf(s.operation).getSavedIntent().getComponent().getClassName())) {
				return s;
			}
		}
		return null;
	}

	@Test
	public void eachReminderIsStoredScheduledAndShown() throws Exception {
		Activity tabs = tabs("13800001901", "消息");
		ListView list = (ListView) AppRunner.fragment(tabs, FrgPtSixin.class).getView().findViewById(R.id.mMPageListView);
		// Tapping the first row of the messages list must open the reminders screen.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity tixing = AppRunner.next();
		assertTrue(tixing instanceof TixingActivity);

		// The arrays run in parallel: index i pairs a row, the title its screen shows, the
		// preference-key suffix and the receiver its alarm must target.
		int[] rows = { R.id.tixingxizao, R.id.tixinggoumai, R.id.tixingyimiao, R.id.tixingmeirong, R.id.tixingliugou };
		String[] titles = { "洗澡提醒", "购买提醒", "疫苗提醒", "美容提醒", "遛狗提醒" };
		String[] kinds = { "xizao", "goumai", "yimiao", "meirong", "liugou" };
		Class<?>[] receivers = { AlarmReceiver.class, GoumaiReceiver.class, YimiaoReceiver.class, MeirongReceiver.class,
				LiugouReceiver.class };
		// Tomorrow at the current hour and minute, with seconds and millis zeroed, so the time is
		// always in the future and falls on a whole minute.
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, 1);
		when.set(Calendar.SECOND, 0);
		when.set(Calendar.MILLISECOND, 0);
		for (int i = 0; i < rows.length; i++) {
			tixing.findViewById(rows[i]).performClick();
			Activity r = AppRunner.next();
			assertEquals(titles[i], AppRunner.text(r, R.id.tixingtitle));
			AppRunner.type(r, R.id.edit, "该" + titles[i]);
			// iv_switch_close is the switch shown while the reminder is off; clicking it turns the
			// reminder on.
			r.findViewById(R.id.iv_switch_close).performClick();
			pick(r, when);
			r.findViewById(R.id.finish_btn).performClick();
			assertEquals("提醒已设置", AppRunner.lastToast());
			assertTrue(r.isFinishing());
			assertEquals("该" + titles[i], prefs().getString("naoling_" + kinds[i], ""));
			assertTrue(prefs().getBoolean("naoling_" + kinds[i] + "_on", false));

			ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(receivers[i]);
			// Compared in whole minutes (millis / 60000) because the pickers carry no seconds;
			// e.g. triggers at 09:30:00.000 and 09:30:59.999 give the same quotient.
			assertEquals(when.getTimeInMillis() / 60000, alarm.triggerAtTime / 60000);
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
			shadowOf(alarms()).fireAlarm(alarm);
			// A condition that never holds makes waitFor a plain pause of about 200 ms, so the
			// receiver's work runs before the toast is read.
			AppRunner.waitFor(() -> false, 200);
			assertEquals("该" + titles[i], AppRunner.lastToast());
			// Every receiver is expected to post under id 2, so each round reads the notification
			// from the alarm just fired.
			Notification n = shadowOf((NotificationManager) tixing.getSystemService(Context.NOTIFICATION_SERVICE))
					.getNotification(2);
			assertEquals("该" + titles[i], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals("提醒", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		}
	}

	@Test
	public void aPastTimeIsRefusedAndSwitchingOffCancels() throws Exception {
		// Opened directly, without the tabs, to test the past-time and switch-off rules on one
		// screen.
		Activity r = AppRunner.start(TixingyimiaoActivity.class);
		AppRunner.type(r, R.id.edit, "打疫苗");
		r.findViewById(R.id.iv_switch_close).performClick();
		Calendar past = Calendar.getInstance();
		// Yesterday at the current time, certainly before now.
		past.add(Calendar.DAY_OF_MONTH, -1);
		pick(r, past);
		r.findViewById(R.id.finish_btn).performClick();
		assertEquals("提醒时间已过，请重新选择", AppRunner.lastToast());
		assertFalse(r.isFinishing());
		// The refused finish must write nothing and schedule nothing.
		assertFalse(prefs().contains("naoling_yimiao"));
		assertNull(alarmFor(YimiaoReceiver.class));

		Calendar later = Calendar.getInstance();
		later.add(Calendar.DAY_OF_MONTH, 3);
		pick(r, later);
		r.findViewById(R.id.finish_btn).performClick();
		assertTrue(alarmFor(YimiaoReceiver.class) != null);

		// A second instance must show the stored text and the on-state switch.
		Activity again = AppRunner.start(TixingyimiaoActivity.class);
		assertEquals("打疫苗", AppRunner.text(again, R.id.edit));
		assertEquals(View.VISIBLE, again.findViewById(R.id.iv_switch_open).getVisibility());
		again.findViewById(R.id.iv_switch_open).performClick();
		again.findViewById(R.id.finish_btn).performClick();
		assertEquals("提醒已关闭", AppRunner.lastToast());
		// The default of true makes a missing key fail this check, so the off flag must actually
		// be written as false.
		assertFalse(prefs().getBoolean("naoling_yimiao_on", true));
		assertNull(alarmFor(YimiaoReceiver.class));
	}

	@Test
	public void messageCentreOpensItsTwoScreens() throws Exception {
		Activity tabs = tabs("13800001902", "我的");
		AppRunner.fragment(tabs, Fragmentwode.class).getView().findViewById(R.id.xiaoxizhongxin).performClick();
		Activity centre = AppRunner.next();
		assertTrue(centre instanceof FragXiaoxizhongxinActivity);
		// Each entry opens its own screen, and back finishes it, leaving the centre open for the
		// next tap.
		centre.findViewById(R.id.jiaoyixinxi).performClick();
		Activity deals = AppRunner.next();
		assertTrue(deals instanceof FragJiaoyixinxiActivity);
		deals.findViewById(R.id.btn_back).performClick();
		assertTrue(deals.isFinishing());
		centre.findViewById(R.id.daipingjia).performClick();
		assertTrue(AppRunner.next() instanceof FragWodepingjiaActivity);
		centre.findViewById(R.id.btn_back).performClick();
		assertTrue(centre.isFinishing());
	}
}
