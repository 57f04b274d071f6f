/*
 * Drives the app's feeder screens end to end under Robolectric, against an in-process backend
 * started fresh for each test, and checks both the rendered views and the backend's device
 * records. Each test signs in, seeds feeders through the feeder helper, and clicks through the
 * screens in the order the app opens them. The feeder helper registers one id on the LAN list, in
 * the device cloud and on the backend. Navigation goes through waitNext, which drains the
 * started-intent queue until the wanted screen shows up and then launches it, so a test must click
 * first and wait second. Several assertions read static fields of FrgPtWodeWeishiqi, FrgPtYingyong
 * and MyApplication, which the screens share.
 */
package com.daltetia.pettime.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.daltetia.pettime.R;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonbean.WeishiqilistInfo;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.server.Devices;
import com.daltetia.pettime.ui.WodeshebeiActivity;
import com.daltetia.pettime.velravik.AddDanaledeviceActivity;
import com.daltetia.pettime.velravik.DeviceListLocalActivity;
import com.daltetia.pettime.velravik.VelravikVideoActivity;
import com.daltetia.pettime.velravik.YijiantianjiaActivity;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.DeviceResult;
import com.velravik.video.sdk.device.result.SearchLanDeviceResult;
import com.velravik.video.sdk.platform.constant.AppType;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.entity.Session;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import org.achartengine.GraphicalView;
import org.achartengine.chart.XYChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/** The feeder jobs: bind and unbind, device home and video, feed now, feeding schedule, food tray, settings and
 * sharing, diet charts. */
@RunWith(RobolectricTestRunner.class)
public class FeederJobsTest {
	/**
	 * Replaced in setUp and stopped in tearDown, so each test talks to its own backend.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
		// These statics outlive any one screen, so they are reset here; otherwise a value left by
		// an earlier test in the same JVM would reach this test's list screen.
		FrgPtWodeWeishiqi.rule = null;
		FrgPtWodeWeishiqi.type = null;
	}

	@After
	public void tearDown() {
		AppRunner.stopBackend(server);
	}

	// ---- bind, list, unbind ----

	@Test
	public void bindsFeedersByWifiSetUpAndByCodeThenUnbindsOne() throws Exception {
		AppRunner.signIn(server, "13911000001", "feeder owner");
		// Wi-Fi is faked before the add menu is used; without it the add button only shows the
		// no-Wi-Fi toast, as the next test checks.
		wifi("HomeNet", "[WPA2-PSK-CCMP][ESS]");
		Activity wode = AppRunner.start(WodeshebeiActivity.class);
		wode.findViewById(R.id.weishiqilay).performClick();
		Activity list = waitNext(FrgPtWodeWeishiqi.class);

		// Menu position 1 is the Wi-Fi setup screen, whose SSID field must come prefilled from the
		// faked connection info.
		Activity setUp = addMenu(list, 1, YijiantianjiaActivity.class);
		assertEquals("HomeNet", ((EditText) setUp.findViewById(R.id.cur_wifi_ssid_tv)).getText().toString());
		AppRunner.type(setUp, R.id.pwd_edit, "secret123");
		setUp.findViewById(R.id.air_link_nokey).performClick();
		Activity lan = waitNext(DeviceListLocalActivity.class);
		ListView found = (ListView) lan.findViewById(R.id.lv_local);
		// The LAN search fills the adapter asynchronously, so the test polls for up to 5 s until
		// at least one row exists.
		assertTrue(AppRunner.waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0, 5000));
		int last = found.getAdapter().getCount() - 1;
		// The adapter's items are device id strings; the last one is kept to match against the
		// first bound feeder later.
		String wifiId = (String) found.getAdapter().getItem(last);
		found.performItemClick(null, last, last);
		bindNamed(waitNext(AddDanaledeviceActivity.class), "客厅喂食器");

		String codeId = newId();
		// A second id is put on the LAN list so the code path has a device to bind.
		LanDevice.addLanDevice(codeId);
		// Menu position 0 shows a confirmation dialog before the scan screen, so no screen is
		// awaited here and the dialog's positive button is clicked next.
		addMenu(list, 0, null);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Activity scan = waitNext(MipcaActivityCapture.class);
		// The id is typed into the manual-entry field instead of being scanned.
		AppRunner.type(scan, R.id.et_add_device_id, codeId);
		scan.findViewById(R.id.finish_btn).performClick();
		bindNamed(waitNext(AddDanaledeviceActivity.class), "阳台喂食器");

		// A fresh launch shows what the list screen loads at start; the order check requires the
		// two feeders in the order they were bound.
		Activity again = AppRunner.start(FrgPtWodeWeishiqi.class);
		ListView mine = (ListView) again.findViewById(R.id.listView);
		assertTrue(AppRunner.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2, 5000));
		assertEquals(Arrays.asList("客厅喂食器", "阳台喂食器"), names(mine));
		// Row 0 must carry the id picked from the LAN list, tying the first name to the
		// Wi-Fi-bound device.
		assertEquals(wifiId, ((WeishiqilistInfo) mine.getAdapter().getItem(0)).getDevice());

		mine.performItemClick(null, 0, 0);
		// A row click opens a choice dialog; choose_cam unbinds here, while home() uses
		// choose_album to enter the feeder.
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_cam).performClick();
		assertTrue(AppRunner.waitForToast("删除成功"));
		assertTrue(AppRunner.waitFor(() -> mine.getAdapter().getCount() == 1, 5000));
		assertEquals(Collections.singletonList("阳台喂食器"), names(mine));
		// The unbind must also remove the feeder from the backend's map, not only the row.
		assertFalse(server.devices.feeders.containsKey(wifiId));
	}

	@Test
	public void bindingRefusesNoWifiNoPasswordNoCodeAndAnotherUsersFeeder() throws Exception {
		// The first account becomes the feeder's owner; the second sign-in makes the second
		// account the current user of the screens.
		Account other = AppRunner.signIn(server, "13911000002", "first owner");
		Devices.Feeder taken = feeder(other, "别人的喂食器");
		AppRunner.signIn(server, "13911000003", "second owner");
		Activity list = AppRunner.start(FrgPtWodeWeishiqi.class);
		list.findViewById(R.id.addweishiqi).performClick();
		// No Wi-Fi has been faked yet, so the add button must refuse with a toast instead of
		// opening its menu.
		assertEquals("您当前为非wifi状态，请打开wifi再尝试", AppRunner.lastToast());

		wifi("HomeNet", "[WPA2-PSK-CCMP][ESS]");
		// Snapshot of what a LAN search finds now; after starting setup with no password typed,
		// the screen's list must equal it exactly, so that attempt added no device.
		List<String> before = lanIds();
		Activity setUp = addMenu(list, 1, YijiantianjiaActivity.class);
		setUp.findViewById(R.id.air_link_nokey).performClick();
		Activity lan = waitNext(DeviceListLocalActivity.class);
		ListView found = (ListView) lan.findViewById(R.id.lv_local);
		assertTrue(AppRunner.waitFor(() -> found.getAdapter() != null, 5000));
		assertEquals(before, items(found));

		addMenu(list, 0, null);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Activity scan = waitNext(MipcaActivityCapture.class);
		// Finishing with an empty id field must toast, and no bind screen is awaited.
		scan.findViewById(R.id.finish_btn).performClick();
		assertEquals("请输入设备二维码上的编号", AppRunner.lastToast());
		// taken.id belongs to the other account, so the bind below must be refused by the backend.
		AppRunner.type(scan, R.id.et_add_device_id, taken.id);
		scan.findViewById(R.id.finish_btn).performClick();
		Activity add = waitNext(AddDanaledeviceActivity.class);
		AppRunner.type(add, R.id.pwd_edit, "我的喂食器");
		add.findViewById(R.id.air_link_nokey).performClick();
		assertTrue(AppRunner.waitForToast("该设备已经被别人添加"));
		// The refused bind must leave both the owner and the name of the feeder untouched.
		assertEquals(other.id, taken.ownerId);
		assertEquals("别人的喂食器", taken.name);
	}

	// ---- device home, live video ----

	@Test
	public void deviceHomeShowsTheChosenFeederAndOpensItsVideo() throws Exception {
		Account me = AppRunner.signIn(server, "13911000011", "feeder owner");
		feeder(me, "一号喂食器");
		Devices.Feeder second = feeder(me, "二号喂食器");
		// Readings are stored as strings; the home screen shows them with a unit appended: 23
		// becomes "23℃" and 61 becomes "61%".
		second.temperature = "23";
		second.humidity = "61";
		FrgPtYingyong home = home(1);
		// home(1) enters the second feeder, and FrgPtYingyong.erweima must then hold that feeder's
		// id.
		assertEquals(second.id, FrgPtYingyong.erweima);
		assertEquals("23℃", AppRunner.text(home, R.id.btn_wendutxt));
		assertEquals("61%", AppRunner.text(home, R.id.btn_shidutxt));
		// No feed has been recorded yet, so the tray reads "0g".
		assertEquals("0g", AppRunner.text(home, R.id.shipanzhongliang));
		home.findViewById(R.id.mImageButton_shipin).performClick();
		Activity video = waitNext(VelravikVideoActivity.class);
		// The video screen's title shows the device id, not the feeder's name.
		assertEquals(second.id, AppRunner.text(video, R.id.device_title));
	}

	@Test
	public void videoOfAnOfflineFeederIsRefused() throws Exception {
		Account me = AppRunner.signIn(server, "13911000012", "feeder owner");
		String id = newId();
		// Unlike feeder(), this never calls addLanDevice; the id reaches the device cloud while
		// the system property names it. The property is cleared in finally, so it cannot carry
		// into later tests even if cloudAdd throws.
		System.setProperty(LanDevice.DEVICES_PROPERTY, id);
		try {
			cloudAdd(id);
		} finally {
			System.clearProperty(LanDevice.DEVICES_PROPERTY);
		}
		// Bound on the backend directly, so the home screen can enter a feeder that cannot be
		// reached for video.
		server.devices.add(id, me, "断网喂食器");
		FrgPtYingyong home = home(0);
		home.findViewById(R.id.mImageButton_shipin).performClick();
		assertTrue(AppRunner.waitForToast("设备不在线，请检查设备是否连接正常"));
	}

	@Test
	public void aSharedFeederKeepsToTheRightsItWasSharedWith() throws Exception {
		Account owner = AppRunner.signIn(server, "13911000013", "feeder owner");
		Devices.Feeder videoOnly = feeder(owner, "只看视频");
		Devices.Feeder feedOnly = feeder(owner, "只能喂食");
		// The friend signs in last and is therefore the current user, seeing the owner's two
		// feeders as shared at positions 0 and 1.
		Account friend = AppRunner.signIn(server, "13911000014", "friend");
		// shares maps a friend's account id to a rights code; the toasts below show that "1"
		// refuses feeding and "2" refuses video.
		videoOnly.shares.put(friend.id, "1");
		feedOnly.shares.put(friend.id, "2");

		FrgPtYingyong home = home(0);
		// The settings button is hidden when the feeder is only shared with the current user.
		assertEquals(View.GONE, home.findViewById(R.id.zhanghaoset).getVisibility());
		home.findViewById(R.id.mImageButton_weiyang).performClick();
		assertEquals("您没有喂食的权限", AppRunner.lastToast());
		FrgPtYingyong other = home(1);
		other.findViewById(R.id.mImageButton_shipin).performClick();
		assertEquals("您没有观看视频的权限", AppRunner.lastToast());
		// Shared feeders show in the list with a suffix after the name.
		assertEquals(Arrays.asList("只看视频(分享)", "只能喂食(分享)"), names(
				(ListView) AppRunner.start(FrgPtWodeWeishiqi.class)
						.findViewById(R.id.listView), 2));
	}

	// ---- feed now ----

	@Test
	public void feedNowSendsTheWeightAndTheTrayShowsIt() throws Exception {
		Account me = AppRunner.signIn(server, "13911000021", "feeder owner");
		feeder(me, "一号喂食器");
		Devices.Feeder second = feeder(me, "二号喂食器");
		FrgPtYingyong home = home(1);
		// feedNow types 30 grams and confirms, and the screen must close by itself once the
		// backend accepts.
		Activity feed = feedNow(home, "30");
		assertTrue(AppRunner.waitFor(feed::isFinishing, 5000));
		assertEquals("喂食数据已发送", AppRunner.lastToast());
		// MyApplication keeps the last manual weight as the string typed.
		assertEquals("30", MyApplication.shoudongWeiYangWeight);
		assertEquals(1, second.feeds.size());
		// The backend keeps the feed with its weight parsed to an int.
		assertEquals(30, second.feeds.get(0).weight);
		home.findViewById(R.id.shipangengxin).performClick();
		// The tray weight only changes after the refresh button asks for it, so the test polls for
		// "30g".
		assertTrue(AppRunner.waitFor(() -> "30g".equals(AppRunner.text(home, R.id.shipanzhongliang)), 5000));
		// second.feeds holds one entry, so this check passes only when the map's iteration yields
		// the first feeder before the second.
		assertEquals(0, server.devices.feeders.values().iterator().next().feeds.size());
	}

	@Test
	public void feedNowRefusesAnEmptyTooSmallOrTooLargeWeight() throws Exception {
		Account me = AppRunner.signIn(server, "13911000022", "feeder owner");
		Devices.Feeder f = feeder(me, "一号喂食器");
		Activity feed = feedNow(home(0), "5");
		// 5 g is below the 10 g minimum.
		assertEquals("最小喂食量不能低于10克", AppRunner.lastToast());
		// 300 g is above the 250 g maximum.
		typeAndClick(feed, R.id.mEditText, "300", R.id.mButton_sure);
		assertEquals("最大喂食量不能超过250克", AppRunner.lastToast());
		AppRunner.type(feed, R.id.mEditText, "");
		// With the field empty, the confirm button is disabled rather than showing a toast.
		assertFalse(feed.findViewById(R.id.mButton_sure).isEnabled());
		// The condition never holds, so this is a plain 300 ms pause that lets any late request
		// reach the backend before it is checked.
		AppRunner.waitFor(() -> false, 300);
		assertTrue(f.feeds.isEmpty());
		// Refused inputs leave the feed screen open.
		assertFalse(feed.isFinishing());
	}

	// ---- feeding schedule ----

	@Test
	public void feedingScheduleIsAddedChangedAndDeletedAndSurvivesReopening() throws Exception {
		Account me = AppRunner.signIn(server, "13911000031", "feeder owner");
		feeder(me, "一号喂食器");
		Devices.Feeder second = feeder(me, "二号喂食器");
		FrgPtYingyong home = home(1);
		home.findViewById(R.id.mImageButton_weiyang).performClick();
		Activity weiyang = waitNext(FrgPtWeiyang.class);
		FrgPtZidongweiyang schedule = openSchedule(weiyang);
		addEntry(schedule, 8, 0, "30");
		addEntry(schedule, 18, 30, "40");
		save(schedule);
		// Saving sends the two new entries to the backend.
		assertEquals(2, second.schedule.size());

		// openSchedule waits until MyApplication.zdlist is replaced, so the adapter count reflects
		// the reloaded schedule.
		schedule = openSchedule(weiyang);
		assertEquals(2, schedule.mMPageListView.getAdapter().getCount());
		schedule.mMPageListView.performItemClick(null, 0, 0);
		FrgPtZidongweiyangset change = (FrgPtZidongweiyangset) waitNext(FrgPtZidongweiyangset.class);
		// Row 0 is the 08:00 entry, and its editor's hour wheel starts at 8.
		assertEquals(8, change.hour.getCurrentItem());
		// baocunbt saves the changed weight, so the 08:00 entry becomes 50 g.
		typeAndClick(change, R.id.mEditText, "50", R.id.baocunbt);
		schedule.mMPageListView.performItemClick(null, 1, 1);
		// mButton_sure on the 18:30 editor removes that entry; after saving and reopening, one row
		// remains.
		waitNext(FrgPtZidongweiyangset.class).findViewById(R.id.mButton_sure).performClick();
		save(schedule);

		schedule = openSchedule(weiyang);
		assertEquals(1, schedule.mMPageListView.getAdapter().getCount());
		// After the third load only the 08:00 entry is left, with weight 50.
		assertEquals(8, MyApplication.zdlist.get(0).hour);
		assertEquals(0, MyApplication.zdlist.get(0).min);
		assertEquals(50, MyApplication.zdlist.get(0).weight);
	}

	@Test
	public void feedingScheduleRefusesMoreThanTenEntriesAndBadWeights() throws Exception {
		Account me = AppRunner.signIn(server, "13911000032", "feeder owner");
		Devices.Feeder f = feeder(me, "一号喂食器");
		FrgPtYingyong home = home(0);
		home.findViewById(R.id.mImageButton_weiyang).performClick();
		FrgPtZidongweiyang schedule = openSchedule(waitNext(FrgPtWeiyang.class));
		schedule.addshebei.performClick();
		Activity set = waitNext(FrgPtZidongweiyangset.class);
		// Saving with no weight typed is refused before any range check.
		set.findViewById(R.id.baocunbt).performClick();
		assertEquals("请输入喂养量", AppRunner.lastToast());
		typeAndClick(set, R.id.mEditText, "5", R.id.baocunbt);
		assertEquals("最小喂食量不能低于10克", AppRunner.lastToast());
		// 251 g is one over the 250 g maximum.
		typeAndClick(set, R.id.mEditText, "251", R.id.baocunbt);
		assertEquals("最大喂食量不能超过250克", AppRunner.lastToast());
		// None of the refused saves may add an entry to the shared schedule list.
		assertTrue(MyApplication.zdlist.isEmpty());
		for (int i = 0; i < 11; i++) {
			// Eleven entries at 06:00 through 16:00, one more than the ten allowed.
			addEntry(schedule, i + 6, 0, "20");
		}
		// Confirming with eleven entries only toasts; the pause after it lets any stray request
		// land before the backend is checked.
		schedule.mButton_sure.performClick();
		assertEquals("设置的喂食时间不能超过10条", AppRunner.lastToast());
		AppRunner.waitFor(() -> false, 300);
		assertTrue(f.schedule.isEmpty());
	}

	// ---- food tray ----

	@Test
	public void foodTrayGoesOutAndInAndItsReturnTimeIsSet() throws Exception {
		Account me = AppRunner.signIn(server, "13911000041", "feeder owner");
		feeder(me, "一号喂食器");
		Devices.Feeder second = feeder(me, "二号喂食器");
		FrgPtYingyong home = home(1);
		home.findViewById(R.id.mImageButton_jinchucang).performClick();
		Activity tray = waitNext(FrgPtjinchucang.class);
		tray.findViewById(R.id.mButton_shipanchucang).performClick();
		// The tray-out request first flips the backend flag and then toasts, so both are awaited.
		assertTrue(AppRunner.waitFor(() -> second.trayOut, 5000));
		assertTrue(AppRunner.waitForToast("食盘出仓请求已发送"));
		tray.findViewById(R.id.mButton_shipanjincang).performClick();
		assertTrue(AppRunner.waitForToast("食盘收仓请求已发送"));
		// Taking the tray in must clear the same flag.
		assertFalse(second.trayOut);

		tray.findViewById(R.id.mButton_shezhi).performClick();
		Activity time = waitNext(FrgPtsetjinchucang.class);
		// The return-time field starts at 10.
		assertEquals("10", AppRunner.text(time, R.id.fancangtime));
		typeAndClick(time, R.id.fancangtime, "", R.id.mButton_baocun);
		assertEquals("请输入正确的返仓时间", AppRunner.lastToast());
		typeAndClick(time, R.id.fancangtime, "60", R.id.mButton_baocun);
		// 60 is refused, so the accepted range stops below 60 minutes.
		assertEquals("设置食盘返仓时间不能超过60分钟", AppRunner.lastToast());
		// 15 is accepted, stored as an int on the backend and as the string "15" in
		// FrgPtYingyong.shoucangtime.
		typeAndClick(time, R.id.fancangtime, "15", R.id.mButton_baocun);
		assertTrue(AppRunner.waitFor(time::isFinishing, 5000));
		assertEquals("设置成功", AppRunner.lastToast());
		assertEquals(15, second.backTime);
		assertEquals("15", FrgPtYingyong.shoucangtime);
	}

	// ---- device settings and sharing ----

	@Test
	public void deviceSettingsShowCodesDetailsAndFaqRenameAndSendCommands() throws Exception {
		Account me = AppRunner.signIn(server, "13911000051", "feeder owner");
		feeder(me, "一号喂食器");
		Devices.Feeder second = feeder(me, "二号喂食器");
		// A nonzero tray weight lets the tray-reset command show its effect, since it must become
		// 0.
		second.trayWeight = 80;
		Activity more = settings(home(1));

		more.findViewById(R.id.mLinearLayout_2).performClick();
		Activity codes = waitNext(FrgPtGuzhang.class);
		// Each info page loads its text asynchronously, so the test polls for content: codes
		// starting with "E1", FAQ text naming WiFi, details naming the feeder.
		assertTrue(AppRunner.waitFor(() -> AppRunner.text(codes, R.id.mEditText).startsWith("E1"), 5000));
		more.findViewById(R.id.mLinearLayout_1).performClick();
		Activity faq = waitNext(FrgPtChangjianwenti.class);
		assertTrue(AppRunner.waitFor(() -> AppRunner.text(faq, R.id.mEditText).contains("WiFi"), 5000));
		more.findViewById(R.id.mLinearLayout_5).performClick();
		Activity details = waitNext(FrgPtShebeixiangqing.class);
		assertTrue(AppRunner.waitFor(() -> AppRunner.text(details, R.id.mEditText).contains("二号喂食器"), 5000));

		// The firmware upgrade runs only after its dialog is confirmed.
		more.findViewById(R.id.mLinearLayout_3).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppRunner.waitForToast("固件升级命令已发送"));
		more.findViewById(R.id.mLinearLayout_8).performClick();
		assertTrue(AppRunner.waitForToast("食盘清零命令发送成功"));
		assertEquals(0, second.trayWeight);
		more.findViewById(R.id.mLinearLayout_9).performClick();
		assertTrue(AppRunner.waitForToast("同步标定数据命令发送成功"));
		// The backend logs commands in the order sent, matching the three clicks: upgrade, tray
		// reset, calibration sync.
		assertEquals(Arrays.asList("UpdateProduct", "Mreset", "MSetBd"), second.commands);

		more.findViewById(R.id.mLinearLayout_6).performClick();
		Activity rename = waitNext(FrgPtchangeshebeiname.class);
		typeAndClick(rename, R.id.shebeiname_new, "阳台喂食器", R.id.mButton_baocun);
		assertTrue(AppRunner.waitFor(rename::isFinishing, 5000));
		assertEquals("修改成功", AppRunner.lastToast());
		// The relaunched list must show the new name in place, with the feeders' order kept.
		ListView list = (ListView) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
				FrgPtWodeWeishiqi.class)).findViewById(R.id.listView);
		assertEquals(Arrays.asList("一号喂食器", "阳台喂食器"), names(list, 2));
	}

	@Test
	public void sharingAFeederWithFriendsAndUnsharingUpToThree() throws Exception {
		// The friend signs in first only to create the account; the owner signs in last and is the
		// current user.
		Account friend = AppRunner.signIn(server, "13911000062", "friend one");
		Account me = AppRunner.signIn(server, "13911000061", "feeder owner");
		Devices.Feeder f = feeder(me, "一号喂食器");
		Activity more = settings(home(0));
		more.findViewById(R.id.mLinearLayout_7).performClick();
		FrgPtFenxiangshebeilist shares = (FrgPtFenxiangshebeilist) waitNext(FrgPtFenxiangshebeilist.class);
		assertTrue(AppRunner.waitFor(() -> shares.mMPageListView.getAdapter() != null, 5000));
		shares.addshebei.performClick();
		// Only the launch of the friend list is checked; pickFriend then opens the rights screen
		// directly, as that list would.
		assertNotNull(waitNext(FenxiangLianxiren.class));

		Activity rights = pickFriend(friend);
		rights.findViewById(R.id.btn_shipin).performClick();
		// btn_shipin toggles, so two clicks return it to its starting state; saving is then
		// refused, which shows no right was chosen at launch.
		rights.findViewById(R.id.btn_shipin).performClick();
		rights.findViewById(R.id.mButton_baocun).performClick();
		assertEquals("请至少选择一种权限", AppRunner.lastToast());
		rights.findViewById(R.id.btn_shipin).performClick();
		// With video alone chosen, the share is stored with code "1".
		rights.findViewById(R.id.mButton_baocun).performClick();
		assertTrue(AppRunner.waitFor(rights::isFinishing, 5000));
		assertEquals("分享成功", AppRunner.lastToast());
		assertEquals("1", f.shares.get(friend.id));

		FrgPtFenxiangshebeilist again = (FrgPtFenxiangshebeilist) AppRunner.start(
				new Intent(RuntimeEnvironment.getApplication(), FrgPtFenxiangshebeilist.class));
		assertTrue(AppRunner.waitFor(() -> again.mMPageListView.getAdapter() != null
				&& again.mMPageListView.getAdapter().getCount() == 1, 5000));
		again.mMPageListView.performItemClick(null, 0, 0);
		Activity unshare = waitNext(FrgPtsetDevicefenxiang.class);
		unshare.findViewById(R.id.mButton_jiechufenxiang).performClick();
		assertTrue(AppRunner.waitFor(unshare::isFinishing, 5000));
		assertEquals("解除分享成功", AppRunner.lastToast());
		// Unsharing removes the friend's entry from the backend map.
		assertTrue(f.shares.isEmpty());

		for (int i = 0; i < 3; i++) {
			// Three new accounts, 13911000070 to 13911000072, are shared with code "0" to fill the
			// list to the three-person limit.
			f.shares.put(server.accounts.create("1391100007" + i, "x").id, "0");
		}
		FrgPtFenxiangshebeilist full = (FrgPtFenxiangshebeilist) AppRunner.start(
				new Intent(RuntimeEnvironment.getApplication(), FrgPtFenxiangshebeilist.class));
		assertTrue(AppRunner.waitFor(() -> full.mMPageListView.getAdapter() != null
				&& full.mMPageListView.getAdapter().getCount() == 3, 5000));
		full.addshebei.performClick();
		assertEquals("最多只能分享3人", AppRunner.lastToast());
		// Asks the list for another page; waitFor must time out after 2 s with the count still 3,
		// so paging adds no rows.
		full.onFooterLoad(null);
		assertFalse(AppRunner.waitFor(() -> full.mMPageListView.getAdapter().getCount() != 3, 2000));
	}

	// ---- diet charts ----

	@Test
	public void dietChartsShowTheFeedsOfFeedNowAndTheSchedule() throws Exception {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		// The clock is pinned to 00:00:30 today, so the feed-now below is recorded in hour 0 of
		// today.
		today.set(Calendar.SECOND, 30);
		long midnight = today.getTimeInMillis();
		long[] now = { midnight };
		// The backend reads time through this lambda, so assigning now[0] later moves its clock.
		server.devices.clock = () -> now[0];
		Account me = AppRunner.signIn(server, "13911000081", "feeder owner");
		feeder(me, "一号喂食器");
		Devices.Feeder second = feeder(me, "二号喂食器");
		FrgPtYingyong home = home(1);
		Activity feed = feedNow(home, "30");
		assertTrue(AppRunner.waitFor(feed::isFinishing, 5000));
		// The schedule is set after the feed: 08:00 at 30 g and 18:30 at 40 g.
		second.schedule = schedule(8, 0, 30, 18, 30, 40);
		// Moving to 20:00 puts both scheduled times in the past today.
		now[0] = midnight + 20 * 3600000L;

		home.findViewById(R.id.mImageButton_yinshiguanli).performClick();
		FrgPtYinshiguanli charts = (FrgPtYinshiguanli) waitNext(FrgPtYinshiguanli.class);
		ViewGroup day = (ViewGroup) charts.pt_dog.findViewById(R.id.chart);
		ViewGroup month = (ViewGroup) charts.pt_qun.findViewById(R.id.chart);
		// pt_dog holds the day chart and pt_qun the month chart; each container gains a child only
		// once its chart is drawn.
		assertTrue(AppRunner.waitFor(() -> day.getChildCount() > 0 && month.getChildCount() > 0, 5000));
		XYSeries hours = series(day, "喂食量");
		assertEquals(24, hours.getItemCount());
		// Hour 0 holds the 30 g feed-now, hour 8 the 30 g entry and hour 18 the 40 g entry; 30 +
		// 30 + 40 = 100 equals the total, so no other hour has a feed.
		assertEquals(30, hours.getY(0), 0);
		assertEquals(30, hours.getY(8), 0);
		assertEquals(40, hours.getY(18), 0);
		assertEquals(100, sum(hours), 0);
		XYSeries days = series(month, "喂食量");
		assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), days.getItemCount());
		// Days are indexed from 0, so on the 15th today is index 14; a total of 100 means no other
		// day has a feed.
		assertEquals(100, days.getY(today.get(Calendar.DAY_OF_MONTH) - 1), 0);
		assertEquals(100, sum(days), 0);
	}

	// ---- helpers ----

	/** A bound feeder of the account, on the local network and in the device cloud. */
	private Devices.Feeder feeder(Account owner, String name) {
		String id = newId();
		LanDevice.addLanDevice(id);
		cloudAdd(id);
		// The returned record is the backend's own, which tests change directly to set readings,
		// shares or schedules.
		return server.devices.add(id, owner, name);
	}

	private static void cloudAdd(String id) {
		// Logs into the device cloud under an account made from the id, then adds the id as a
		// device there.
		Session.login(1, id + "@devices.example", "PASSWORD_PLACEHOLDER", AppType.ANDROID, null, null, null);
		Velravik.getSession().addDevice(0, id, id, null);
	}

	private static String newId() {
		// Keeps the low 48 bits and prints them as 12 uppercase hex digits with leading zeros; a
		// masked value of 0xABC gives "000000000ABC".
		return String.format("%012X", new Random().nextLong() & 0xffffffffffffL);
	}

	private static void wifi(String ssid, String capabilities) {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports a connected Wi-Fi network as the active connection.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		// The connection info carries the SSID, which the setup screen must show.
		shadowOf(info).setSSID(ssid);
		shadowOf(wm).setConnectionInfo(info);
		// A single scan result for the same SSID, with the given capabilities string, a -50 dBm
		// signal and 2412 MHz.
		shadowOf(wm).setScanResults(Collections.singletonList(
				ShadowScanResult.newInstance(ssid, "00:11:22:33:44:55", capabilities, -50, 2412)));
	}

	/** The ids a LAN search finds now. */
	private static List<String> lanIds() throws Exception {
		List<String> ids = new ArrayList<String>();
		// Results arrive through the callback; failures are ignored and leave the list empty.
		Connection.searchLanDevice(0,
				DeviceType.ALL,
				new DeviceResultHandler() {
					public void onSuccess(DeviceResult r) {
						for (LanDevice d : ((SearchLanDeviceResult) r)
								.getLanDeviceList()) {
							ids.add(d.getDeviceId());
						}
					}

					public void onFailure(DeviceResult r, int code) {
					}
				});
		// Waits up to 1 s for any id and returns whatever has arrived, which may be an empty list.
		AppRunner.waitFor(() -> !ids.isEmpty(), 1000);
		return ids;
	}

	/** Opens the add menu of my feeder list and picks an entry; returns the screen it opens, when one is named. */
	private static Activity addMenu(Activity list, int position, Class<?> opens) throws Exception {
		list.findViewById(R.id.addweishiqi).performClick();
		// The add menu is a popup window, so the latest popup's list is used to pick the entry.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) pop.getContentView().findViewById(R.id.pop_list);
		items.performItemClick(null, position, position);
		return opens == null ? null : waitNext(opens);
	}

	private static void bindNamed(Activity add, String name) throws Exception {
		// The name goes into the field with id pwd_edit; the bind counts as done only if the
		// screen closes within 5 s and the last toast is the success message.
		AppRunner.type(add, R.id.pwd_edit, name);
		add.findViewById(R.id.air_link_nokey).performClick();
		assertTrue(AppRunner.waitFor(add::isFinishing, 5000));
		assertEquals("绑定成功", AppRunner.lastToast());
	}

	/** Opens my feeder list and enters the feeder at that position, as the list's "enter" choice does. */
	private static FrgPtYingyong home(int position) throws Exception {
		FrgPtWodeWeishiqi list = (FrgPtWodeWeishiqi) AppRunner.start(
				new Intent(RuntimeEnvironment.getApplication(), FrgPtWodeWeishiqi.class));
		ListView view = (ListView) list.findViewById(R.id.listView);
		// Waits until the list has a row at the given position before clicking it.
		assertTrue(AppRunner.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > position,
				5000));
		view.performItemClick(null, position, position);
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_album).performClick();
		FrgPtYingyong home = (FrgPtYingyong) waitNext(FrgPtYingyong.class);
		// The tray weight text ends in "g" only once the feeder's data has loaded, so this marks
		// the home screen as ready.
		assertTrue(AppRunner.waitFor(() -> AppRunner.text(home, R.id.shipanzhongliang).endsWith("g"), 5000));
		return home;
	}

	private static Activity settings(FrgPtYingyong home) throws Exception {
		home.findViewById(R.id.zhanghaoset).performClick();
		return waitNext(FrgPtGengduo.class);
	}

	private static Activity feedNow(FrgPtYingyong home, String grams) throws Exception {
		home.findViewById(R.id.mImageButton_weiyang).performClick();
		waitNext(FrgPtWeiyang.class).findViewById(R.id.mImageButton_shoudong).performClick();
		Activity feed = waitNext(FrgPtShoudongweiyang.class);
		// No result is awaited; callers check the toast or whether the screen closes.
		typeAndClick(feed, R.id.mEditText, grams, R.id.mButton_sure);
		return feed;
	}

	private static FrgPtZidongweiyang openSchedule(Activity weiyang) throws Exception {
		List<?> before = MyApplication.zdlist;
		weiyang.findViewById(R.id.mImageButton_zidong).performClick();
		FrgPtZidongweiyang schedule = (FrgPtZidongweiyang) waitNext(FrgPtZidongweiyang.class);
		// The wait compares references, so it ends only when MyApplication.zdlist is assigned a
		// new list; a change made inside the old list would not end it.
		assertTrue(AppRunner.waitFor(() -> MyApplication.zdlist != before, 5000));
		return schedule;
	}

	private static void addEntry(FrgPtZidongweiyang schedule, int hour, int min, String grams) throws Exception {
		schedule.addshebei.performClick();
		FrgPtZidongweiyangset set = (FrgPtZidongweiyangset) waitNext(FrgPtZidongweiyangset.class);
		set.hour.setCurrentItem(hour);
		set.mins.setCurrentItem(min);
		typeAndClick(set, R.id.mEditText, grams, R.id.baocunbt);
		// A valid entry must close the editor at once, so this is checked without waiting.
		assertTrue(set.isFinishing());
	}

	private static void save(FrgPtZidongweiyang schedule) throws Exception {
		schedule.mButton_sure.performClick();
		assertTrue(AppRunner.waitFor(schedule::isFinishing, 5000));
		assertEquals("自动设置成功", AppRunner.lastToast());
	}

	/** The rights screen for a friend, as the friend list (FenxiangLianxiren) opens it. */
	private static Activity pickFriend(Account friend) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrgPtsetDevicefenxiang.class);
		// The rights screen finds the friend through the "uId" extra.
		intent.putExtra("uId", friend.id);
		return AppRunner.start(intent);
	}

	private static List<Devices.FeedTime> schedule(int... hourMinWeight) {
		List<Devices.FeedTime> list = new ArrayList<Devices.FeedTime>();
		// Reads flat triples of hour, minute and weight; one or two numbers left over at the end
		// are ignored. For example, 8, 0, 30, 18, 30, 40 gives 08:00 at 30 g and 18:30 at 40 g.
		for (int i = 0; i + 2 < hourMinWeight.length; i += 3) {
			Devices.FeedTime t = new Devices.FeedTime();
			t.hour = hourMinWeight[i];
			t.min = hourMinWeight[i + 1];
			t.weight = hourMinWeight[i + 2];
			list.add(t);
		}
		return list;
	}

	/** A series of the chart the page drew in that container (the chart stand-in keeps its data to itself). */
	private static XYSeries series(ViewGroup chart, String title) throws Exception {
		// Reads the private chart field of the GraphicalView, the container's first child, and
		// then the chart's private dataset.
		Field chartField = GraphicalView.class.getDeclaredField("chart");
		chartField.setAccessible(true);
		Object xy = chartField.get(chart.getChildAt(0));
		Field datasetField = XYChart.class.getDeclaredField("dataset");
		datasetField.setAccessible(true);
		XYMultipleSeriesDataset set = (XYMultipleSeriesDataset) datasetField.get(xy);
		// Returns the first series with that title, or fails the test when none has it.
		for (int i = 0; i < set.getSeriesCount(); i++) {
			if (title.equals(set.getSeriesAt(i).getTitle())) {
				return set.getSeriesAt(i);
			}
		}
		throw new AssertionError("no series " + title);
	}

	private static double sum(XYSeries s) {
		double sum = 0;
		for (int i = 0; i < s.getItemCount(); i++) {
			sum += s.getY(i);
		}
		return sum;
	}

	private static void typeAndClick(Activity a, int field, String text, int button) {
		AppRunner.type(a, field, text);
		a.findViewById(button).performClick();
	}

	/** Waits until the app starts that screen, then starts it (screens it started before are passed over). */
	private static Activity waitNext(Class<?> cls) throws Exception {
		// A one-element array lets the lambda record its match.
		Intent[] found = { null };
		assertTrue("no " + cls.getSimpleName(), AppRunner.waitFor(() -> {
			// Each poll removes an intent from the queue, so screens started earlier are dropped
			// for good; the loop stops at the first match and leaves later intents queued. With a
			// queue of A, B, A and B wanted, the first A is dropped, B is returned and the last A
			// stays.
			for (Intent i; found[0] == null
					&& (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
					found[0] = i;
				}
			}
			return found[0] != null;
		}, 5000));
		return AppRunner.start(found[0]);
	}

	private static List<String> names(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh with no view to reuse, and its name text is read.
			View row = list.getAdapter().getView(i, null, list);
			out.add(AppRunner.text(row, R.id.mTextView_peo_name));
		}
		return out;
	}

	private static List<String> names(ListView list, int count) throws Exception {
		// Waits for exactly count rows before reading the names.
		assertTrue(AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count, 5000));
		return names(list);
	}

	private static List<String> items(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The LAN list adapter holds device id strings, so each item is cast directly.
			out.add((String) list.getAdapter().getItem(i));
		}
		return out;
	}
}
