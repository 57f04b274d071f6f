/*
 * Screen that searches the local network for video devices every six seconds and, when one is
 * tapped, logs in to the platform with an account built from that device's ID, fetches a device
 * list and opens AddDanaledeviceActivity for it. A daemon Timer posts message 1 to a Handler,
 * which starts Connection.searchLanDevice with this activity as callback; each successful search
 * replaces landeviceList, the application's LAN list and the list adapter. A tap shows a progress
 * dialog, stores deviceid and calls onLoginOnline, whose callback requests the device list with
 * this activity as handler. onSuccess(PlatformResult) then stores the list, opens the next screen
 * and finishes, and onDestroy stops polling and destroys the connections of the last search
 * result.
 */
package com.daltetia.pettime.frg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.DeviceResult;
import com.velravik.video.sdk.device.result.SearchLanDeviceResult;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpException.ExceptionType;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.exception.HttpNetException.NetException;
import com.velravik.video.sdk.http.exception.HttpServerException;
import com.velravik.video.sdk.http.exception.HttpServerException.ServerException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.AppType;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.daltetia.pettime.ChatApplication;
import com.daltetia.pettime.R;
import com.daltetia.pettime.velravik.AddDanaledeviceActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 局域网设备列表界面
 */
public class DeviceListLocalActivity extends Activity implements
		DeviceResultHandler, PlatformResultHandler {
	/**
	 * Static, so the last fetched platform list outlives this activity; it is replaced on each
	 * device-list success and also handed to the application.
	 */
	public static List<Device> deviceList;
	private ChatApplication app;
	private ListView listView;
	/**
	 * Latest search result; its order matches the list rows because the adapter strings are built
	 * by walking this list, which onItemClick relies on.
	 */
	private List<LanDevice> landeviceList;
	private ImageView localback;
	private Context context;
	/**
	 * ID of the tapped device, used to build the login account and passed on as the "deviceid"
	 * extra.
	 */
	private String deviceid;
	/**
	 * Null until the first tap, hence the null checks; dismissed on device-list success and on
	 * every login or list failure path.
	 */
	public ProgressDialog progressDialog;
	private Session session;

	/**
	 * Never reassigned, so every device-list request asks for MINE.
	 */
	private GetType getType = GetType.MINE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		app = (ChatApplication) this.getApplication();
		context = this;
		setContentView(R.layout.activity_device_list_local);

		localback = (ImageView) findViewById(R.id.localback);
		listView = (ListView) findViewById(R.id.lv_local);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position,
					long id) {
				// The dialog is cancelable. It is dismissed when the login or device-list
				// request ends.
				progressDialog = ProgressDialog.show(DeviceListLocalActivity.this,
						null, "正在加载...", true, true);
				// The row position indexes landeviceList directly, as the rows were built from it
				// in the same order.
				LanDevice device = landeviceList.get(position);
				deviceid = device.getDeviceId();
				onLoginOnline();
			}
		});
		localback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// timer and task are field initializers, so they already exist here even though they are
		// declared below; the first search runs at once, then every 6 * 1000 = 6000 ms.
		timer.schedule(task, 0, 6 * 1000);
	}

	private void searchLanDevice() {
		// 最后一个参数：搜索回调监听器
		Connection.searchLanDevice(0, DeviceType.ALL, this);
	}

	/**
	 * Daemon timer, so it does not keep the process alive; onDestroy sets it to null, and
	 * onSuccess treats null as the sign that this screen is gone.
	 */
	private Timer timer = new Timer(true);
	private TimerTask task = new TimerTask() {
		public void run() {
			// TimerTask runs on the timer's own thread, so it only posts a message and leaves the
			// search to handler.
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}
	};

	/**
	 * Created while the activity is constructed, so it uses that thread's looper and
	 * searchLanDevice is started there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			if (msg.what == 1) {
				searchLanDevice();
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Polling stops first; a search still in flight that returns later finds timer null and
		// only destroys its connections.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
		if (landeviceList != null) {
			// Destroys each connection of the last displayed result with request ID 0 and no
			// callback.
			for (LanDevice device : landeviceList) {
				device.getConnection().destroy(0, null);
			}
		}
		app.setLanDeviceList(null);
		super.onDestroy();
	}

	@Override
	public void onSuccess(DeviceResult deviceResult) {
		if (deviceResult.getRequestCommand() == DeviceCmd.searchLanDevice) {
			SearchLanDeviceResult ret = (SearchLanDeviceResult) deviceResult;
			// Results arriving after onDestroy are not shown, but their connections are still
			// destroyed.
			if (timer == null) {
				for (LanDevice device : ret.getLanDeviceList()) {
					device.getConnection().destroy(0, null);
				}
				return;
			}
			// Each search replaces the whole list and hands it to the application too.
			landeviceList = ret.getLanDeviceList();
			app.setLanDeviceList(landeviceList);
			// 创建一个存储设备ID的列表
			List<String> deviceIds = new ArrayList<String>();
			for (LanDevice device : landeviceList) {
				deviceIds.add(device.getDeviceId());
			}
			// Rows show only device ID strings, one per LanDevice; a new adapter is set on every
			// poll.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
					android.R.layout.simple_list_item_1, deviceIds);
			listView.setAdapter(adapter);
			// 设置显示在列表上的内容使用若存储设备ID的列表
		}
	}

	@Override
	public void onFailure(DeviceResult deviceResult, int errorCode) {
		if (deviceResult.getRequestCommand() == DeviceCmd.searchLanDevice) {
			// Only search failures are reported; the toast appends the raw error code.
			Toast.makeText(context, "搜索局域网设备失败，失败原因:" + errorCode,
					Toast.LENGTH_SHORT).show();
		}
	}

	// 在线登录
	private void onLoginOnline() {
		String account = deviceid + "@devices.example";

		// Request ID 1001 is checked again in the callback so only this login's result triggers
		// the list request.
		Session.login(1001, account, "PASSWORD_PLACEHOLDER", AppType.ANDROID, null, null,
				new PlatformResultHandler() {
					@Override
					public void onSuccess(PlatformResult platformResult) {
						if (platformResult.getRequestId() == 1001
								&& platformResult.getRequestCommand() == PlatformCmd.login) {
							LoginResult result = (LoginResult) platformResult;
							session = Velravik.getSession();

							// The session comes from Velravik after login; first argument 0 and
							// this activity as handler, so the list lands in
							// onSuccess(PlatformResult).
							session.getDeviceList(0, getType, 1, 10,
									DeviceListLocalActivity.this);
						}

					}

					@Override
					public void onCommandExecFailure(
							PlatformResult platformResult, int errorCode) {
						// A login command failure only closes the dialog; no message is shown.
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					}

					@Override
					public void onOtherFailure(PlatformResult platformResult,
							HttpException exception) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						// Each exception kind is cast to its subtype to log the specific reason,
						// then one general toast is shown for that kind; any other type shows
						// nothing.
						ExceptionType type = exception.getType();
						if (type == ExceptionType.net) {
							HttpNetException httpNetException = (HttpNetException) exception;
							NetException netException = httpNetException
									.getExceptionType();
							if (netException == NetException.NetworkDisabled) {
								// 网络连接被禁用
								Log.d("tag", "网络连接被禁用:"
										+ netException.reason);
							} else if (netException == NetException.NetworkError) {
								// 网络连接错误
								Log.d("tag", "网络连接错误:" + netException.reason);
							} else if (netException == NetException.UnReachable) {
								// 网络不可达
								Log.d("tag", "网络不可达:" + netException.reason);
							}
							Toast.makeText(DeviceListLocalActivity.this,
									"网络连接失败", Toast.LENGTH_SHORT).show();
						} else if (type == ExceptionType.server) {
							HttpServerException httpServerException = (HttpServerException) exception;
							ServerException serverException = httpServerException
									.getExceptionType();
							if (serverException == ServerException.ServerInner) {
								// 服务器内部错误
								Log.d("tag", "服务器内部错误:"
										+ serverException.reason);
							} else if (serverException == ServerException.ServerReject) {
								// 服务器拒绝或无法提供服务
								Log.d("tag",
										"服务器拒绝或无法提供服务:"
												+ serverException.reason);
							} else if (serverException == ServerException.RedirectTooMany) {
								// 重定向次数过多
								Log.d("tag", "重定向次数过多:"
										+ serverException.reason);
							}
							Toast.makeText(DeviceListLocalActivity.this,
									"访问服务器失败", Toast.LENGTH_SHORT).show();
						} else if (type == ExceptionType.client) {
							HttpClientException httpClientException = (HttpClientException) exception;
							ClientException clientException = httpClientException
									.getExceptionType();
							if (clientException == ClientException.UrlIsNull) {
								// Url访问地址为空出错
								Log.d("tag", "Url访问地址为空出错:"
										+ clientException.reason + " （不可能发生）");
							} else if (clientException == ClientException.OtherException) {
								// SDK内部出错
								Log.d("tag", "SDK内部出错:" + clientException.reason);
							}
							Toast.makeText(DeviceListLocalActivity.this,
									"客户端发生异常", Toast.LENGTH_SHORT).show();
						}
					}

				});
	}

	@Override
	public void onCommandExecFailure(PlatformResult platformResult,
			int errorCode) {
		// Device-list failure: close the dialog and show the raw error code.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		Toast.makeText(context, "获取设备列表失败，失败原因:" + errorCode,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onOtherFailure(PlatformResult platformResult,
			HttpException exception) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		Toast.makeText(context, "获取设备列表失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(PlatformResult platformResult) {
		if (platformResult.getRequestCommand() == PlatformCmd.getDeviceList) {
			GetDeviceListResult ret = (GetDeviceListResult) platformResult;
			if (deviceList != null) {
				deviceList = null;
			}
			// Kept in the static field and given to the application before leaving.
			deviceList = ret.getDeviceList();
			app.setPlatformDeviceList(deviceList);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// Opens the next screen for the tapped device and finishes this one, which leads to
			// the cleanup in onDestroy.
			Intent intent = new Intent(this,
					AddDanaledeviceActivity.class);
			intent.putExtra("deviceid", deviceid);
			startActivity(intent);
			finish();
		} else if (platformResult.getRequestCommand() == PlatformCmd.logout) {
		}
	}
}
