/*
 * Splash and first-run screen. It starts location updates, takes the wlan0 hardware address as the
 * device id, and then branches on a stored first-launch flag. On the first launch it shows a
 * five-image swipe guide whose last page leads to the login screen. On later launches it shows a
 * still image and, after two seconds, either opens login (when no user id is saved) or fetches the
 * user's profile. A profile with result code 0 is kept in Constant.userinfo and followed by a
 * chat-service login that opens the tabbed main screen; every failure path opens the login screen
 * instead.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.MyViewPagerAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.UserInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.UserInfoResult;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class QidongActivity extends AbActivity {

	/**
	 * Tracks whether the pager actually moved: it is set false when a drag starts and true once
	 * the pager settles, so an idle state with flag still false means a drag that went nowhere.
	 */
	private boolean flag;
	private List<View> mLists = new ArrayList<View>();
	private ViewPager mViewPager;
	private MyViewPagerAdapter mAdapter;
	/**
	 * One guide page is built for each id, so this array's length sets both the page count and the
	 * size of points.
	 */
	private Integer[] img_ids = { R.drawable.guide_01, R.drawable.guide_02,
			R.drawable.guide_03, R.drawable.guide_04, R.drawable.guide_05 };
	private ImageView[] points = new ImageView[img_ids.length];
	private ImageView qidongimg;
	private int current = 0;
	private int num = 0;
	/**
	 * Read from the "mango_isfirst" preferences: 1 means the guide was already shown, and any
	 * other value (default 0) means this is the first launch.
	 */
	public int isFirst = 0;
	private LocationClient mLocationClient;
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String coorType = "gcj02";
	SharedPreferences sp;
	private AbHttpUtil httpUtil;
	UserInfo userinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.main);
		httpUtil = AbHttpUtil.getInstance(this);
		mViewPager = (ViewPager) findViewById(R.id.myViewpager);
		qidongimg = (ImageView) findViewById(R.id.qidongimg);
		// 定位
		mLocationClient = ((MyApplication) getApplication()).mLocationClient;
		// The options are applied before start() so that the first location request already uses
		// them.
		initLocation();
		mLocationClient.start();
		mLocationClient.requestLocation();
		// This is the device id sent with the profile request; it stays null if the address file
		// can't be read.
		SeriConstant.UUID = getMac();

		sp = QidongActivity.this.getSharedPreferences("mango_isfirst",
				MODE_PRIVATE);
		isFirst = sp.getInt("isFirst", 0);

		// The flag is written as 1 before the guide is shown, so a launch that is closed partway
		// through the guide still skips it next time.
		if (isFirst != 1) {
			SharedPreferences.Editor localEditor = sp.edit();
			localEditor.putInt("isFirst", 1);
			localEditor.commit();
			Constant.isFirst = true;

			// 引导页
			for (int i = 0; i < img_ids.length; i++) {
				ImageView iv = new ImageView(this);
				iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				iv.setImageResource(img_ids[i]);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				mLists.add(iv);
			}
			mAdapter = new MyViewPagerAdapter(mLists);
			mViewPager.setAdapter(mAdapter);
			mViewPager.setOnPageChangeListener(new MyOnPagerChangeListener());
			initPoints();
		} else {// 不是第一次打开
			mViewPager.setVisibility(View.GONE);
			qidongimg.setVisibility(View.VISIBLE);
			// A second preferences file holds the saved session; a missing key yields "", which
			// the check below treats as logged out.
			SharedPreferences sp = getSharedPreferences("User_verity",
					MODE_PRIVATE);
			SeriConstant.UserId = sp.getString("userid", "");
			SeriConstant.Verify = sp.getString("verify", "");
			// Both branches wait 2000 ms so the still image stays visible; a non-empty user id
			// goes to the profile check, and anything else goes straight to login.
			if (SeriConstant.UserId != null && !"".equals(SeriConstant.UserId)) {
				// 获取用户信息
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						getUserInfoTask();
					}
				}, 2000);
				
			} else {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						Intent intent = new Intent(QidongActivity.this,
								LoginMainActivity.class);
						startActivity(intent);
						finish();
					}
				}, 2000);	
			}
		}

	}

	public void getUserInfoTask() {
		// Device id, user id and verify token all come from SeriConstant as filled in onCreate;
		// the user id is sent twice, as userid and as id.
		String urlString = "https://app.example/newPetTime/mobile?methodno=SGetUserInfo"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + SeriConstant.UserId;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				AbbaseResult result = new AbbaseResult(content);
				// AbbaseResult is used only for the result code; the full body is parsed into
				// UserInfoResult only when that code is 0.
				if (result.getResultCode() == 0) {// 验证成功
					System.out.println("获取用户信息成功");
					UserInfoResult userinforesult = AbJsonUtil.fromJson(
							content, UserInfoResult.class);
					userinfo = userinforesult.getData();
					Constant.userinfo = userinfo;
					// EaseMob登陆
									System.out.println("2222222222222");
					// The chat login runs from a posted Runnable; on success it opens the main tab
					// screen and closes this one, and on error it returns to login.
					new Handler().post(new Runnable(){

						@Override
						public void run() {
							EMChatManager.getInstance().login(
									SeriConstant.UserId, "123", new EMCallBack() {// 回调
										@Override
										public void onSuccess() {

											startActivity(new Intent(
													QidongActivity.this,
													TabBottomActivity.class));
											QidongActivity.this.finish();
										}

										@Override
										public void onProgress(int progress,
												String status) {
										}

										@Override
										public void onError(final int code,
												final String error) {
											System.out.println(code + "");
											System.out.println(error);
											// The toast and navigation are wrapped in
											// runOnUiThread so they run on the main thread
											// whatever thread the callback arrives on.
											runOnUiThread(new Runnable() {
												public void run() {
													Toast.makeText(
															getApplicationContext(),
															"登录失败", Toast.LENGTH_SHORT).show();
													startActivity(new Intent(QidongActivity.this,
															LoginMainActivity.class));
													finish();
												}
											});
										}
									});
						}});
					
				} else {// 验证失败
					// A non-zero result code means the saved user id and verify token were not
					// accepted, so the user is sent to log in again.
					Toast.makeText(getApplicationContext(),
							"登录验证失败", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(QidongActivity.this,
							LoginMainActivity.class);
					startActivity(intent);
					finish();
				}
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// A transport failure ends the same way as a rejected token: a toast, the login
				// screen, then finish.
				Toast.makeText(getApplicationContext(),
						"网络连接失败", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(QidongActivity.this,
						LoginMainActivity.class);
				startActivity(intent);
				finish();
			}
		});
	};

	private void initPoints() {

		for (int i = 0; i < img_ids.length; i++) {
		}
		current = 0;
	}

	class MyOnPagerChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			System.out.println(arg0 + "");
			// arg0 = 1 开始拖动
			// arg0 = 2 松手后自动滑动
			// arg0 = 0 空闲 (初始状态)
			switch (arg0) {
			// Example: dragging on the last page gives DRAGGING (flag false) then IDLE with no
			// SETTLING, so the login screen opens; swiping onto the last page passes through
			// SETTLING (flag true), so the pager stays put.
			case ViewPager.SCROLL_STATE_IDLE:
				// 在最后一页且未发生滑动时进入登录页
				if (mViewPager.getCurrentItem() == mViewPager.getAdapter()
						.getCount() - 1 && !flag) {
					Intent intent = new Intent(QidongActivity.this,
							LoginMainActivity.class);
					startActivity(intent);
					finish();

				}
				flag = true;
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				flag = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				flag = true;
				break;
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			System.out.println(arg2 + "");
		}

		@Override
		public void onPageSelected(int arg0) {
			if (arg0 == 5) {
				QidongActivity.this.finish();
			}
			current = arg0;

		}

	}

	@Override
	protected void onStop() {
		// Pairs with start() in onCreate, so location requests stop once this screen is no longer
		// visible.
		mLocationClient.stop();
		super.onStop();
	}

	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);// 设置定位模式
		option.setCoorType(coorType);// 返回的定位结果坐标系为gcj02
		int span = 10000;
		// While the client runs, requests repeat every 10000 ms until onStop.
		option.setScanSpan(span);// 设置发起定位请求的间隔时间为10000ms
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(true);
		mLocationClient.setLocOption(option);
	}

	// 获取当前手机UUID
	private String getMyUUID() {
		final TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();

		androidId = ""
				+ android.provider.Settings.Secure.getString(
						getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		// The high 64 bits come from the Android id's hash, and the low 64 bits combine the device
		// id hash shifted left 32 bits with the SIM serial hash by bitwise OR; the "" + prefix
		// turns a null value into the text "null".
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		return deviceUuid.toString();
	}

	// 获取手机mac地址
	public String getMac() {
		String macSerial = null;

		String line = "";
		Process process = null;
		LineNumberReader input = null;
		try {

			// Reads the hardware address by running cat on the kernel's wlan0 address file and
			// capturing its standard output.
			process = Runtime.getRuntime().exec(

			"cat /sys/class/net/wlan0/address ");

			InputStreamReader ir = new InputStreamReader(process.getInputStream());

			input = new LineNumberReader(ir);

			// The loop stops at the first line read; if the output is empty, readLine returns null
			// and the loop ends with macSerial still null.
			for (; null != line;) {

				line = input.readLine();

				if (line != null) {

					macSerial = line.trim();// 去空格

					break;

				}

			}

		} catch (IOException ex) {

			ex.printStackTrace();

		} finally {
			// The reader is closed and the process destroyed on every path, including after an
			// IOException.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			if (process != null) {
				process.destroy();
			}
		}

		// Returns either the trimmed address text or null.
		return macSerial;

	}

}
