/*
 * Shows the SSID of the current Wi-Fi network, takes a password and starts AirLink to send those
 * credentials to a device, then moves to DeviceListLocalActivity to search for it. onResume
 * rereads the SSID and its security capabilities each time the screen comes back. The capabilities
 * string chooses the encryption type handed to AirLink.
 */
package com.daltetia.pettime.velravik;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.velravik.video.sdk.device.constant.AirLinkResult;
import com.velravik.video.sdk.device.constant.WifiEnctype;
import com.velravik.video.sdk.device.entity.AirLink;
import com.daltetia.pettime.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class YijiantianjiaActivity extends AbActivity implements
		View.OnClickListener {
	/* 请求id */
	private int mReqId = 0;
	/* UI上显示配置时间的更新 */
	private Timer mTimer = null;
	private TimerTask mTimerTask = null;
	private static final int UPDATE_TEXTVIEW = 0;
	/** handler刷新消息 */
	private Handler mHandler = null;

	/** 是否是暂停状态 .表示停止状态 */
	private boolean isPause = false;
	private boolean isStop = true;
	/** 提示框 */
	private AlertDialog myDialog = null;

	private static String TAG = "dhsoft";
	private static int delay = 1 * 1000; // 1s
	private static int period = 1 * 1000; // 1s

	private EditText mWifiSsidTv, mWifiPwdEdit;
	private String mWifiSsid, mWifiCapab;
	private Button air_link_nokey;
	private ImageView btn_back;
	private TextView titleview;
	private ProgressDialog mWaitDialog;
	private ImageView mView;

	private boolean mIsAirLinkStarted;

	private static int count = 60;
	private Timer mTimer1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_yijiantianjia);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		mWifiSsidTv = (EditText) findViewById(R.id.cur_wifi_ssid_tv);
		mWifiPwdEdit = (EditText) findViewById(R.id.pwd_edit);
		air_link_nokey = (Button) findViewById(R.id.air_link_nokey);
		air_link_nokey.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		loaddata();
	}

	public void loaddata() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWifiInfo();
		if (mWifiSsid == null)
			mWifiSsidTv.setText("未连接wifi");
		else
			mWifiSsidTv.setText(mWifiSsid);
	}

	private void getWifiInfo() {
		WifiManager wifimanager = (WifiManager) getSystemService(WIFI_SERVICE);
		// getSSID returns the name wrapped in quotes, so the quotes are stripped before comparing
		// with scan results.
		mWifiSsid = wifimanager.getConnectionInfo().getSSID()
				.replace("\"", "");
		// An unknown or empty SSID becomes null, which onResume shows as not connected and which
		// skips the capabilities lookup.
		if ("<unknown ssid>".equals(mWifiSsid) || mWifiSsid.length() == 0)
			mWifiSsid = null;
		if (mWifiSsid != null)
			mWifiCapab = getCapabilities(wifimanager, mWifiSsid);
	}

	/**
	 * Returns the capabilities of the first scan result whose SSID matches exactly, or null when
	 * none match or the list is empty.
	 */
	public static String getCapabilities(WifiManager manager, String ssid) {
		List<ScanResult> scanResultList = manager.getScanResults();
		if (scanResultList.size() > 0) {
			for (ScanResult result : scanResultList) {
				if (result.SSID.equals(ssid)) {
					return result.capabilities;
				}
			}
		}
		return null;
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.air_link_nokey:
			// Uses the SSID as currently typed in the field rather than mWifiSsid, with a 60 000
			// ms timeout.
			AirLink.start(mWifiSsidTv.getText().toString().trim(),
					mWifiPwdEdit.getText().toString(),
					WifiEnctype.getEnctype(mWifiCapab), 60 * 1000,
					new AirLink.OnReceiveAirLinkListener() {
						@Override
						public void onReceiveAirLinkResult(AirLinkResult arg0) {
						}
					});
			// This screen finishes at once while AirLink keeps running; DeviceListLocalActivity
			// stops it in onDestroy.
			Intent intent = new Intent(this, DeviceListLocalActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
