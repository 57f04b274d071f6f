/*
 * Searches the local network for devices every six seconds and lists their ids. Tapping one logs
 * into the platform with an account built from that device id, fetches the platform device list
 * and opens AddDanaledeviceActivity. The activity itself receives the results of the LAN search
 * and of the device-list request through its onSuccess and failure overloads. Login uses its own
 * anonymous handler. The timer thread only posts a message, so every search starts on the main
 * thread, and onDestroy cancels the timer and tears down each listed device connection.
 */
package com.daltetia.pettime.velravik;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.AirLink;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.DeviceResult;
import com.velravik.video.sdk.device.result.SearchLanDeviceResult;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.exception.HttpServerException;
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
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.localDeviceAdapter;
import com.daltetia.pettime.application.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 添加局域网设备
 *
 */
public class DeviceListLocalActivity extends AbActivity implements
		DeviceResultHandler, PlatformResultHandler {
	private Context context;
	private ListView listView;
	private ImageView localback;
	/**
	 * Passed to getDeviceList once login succeeds.
	 */
	private GetType getType = GetType.MINE;
	private Session session;
	/**
	 * Latest search result, replaced on every successful search; row positions match this list
	 * because the adapter labels are built from it in the same order.
	 */
	private List<LanDevice> landeviceList;
	private localDeviceAdapter mDeviceAdapter = null;
	private MyApplication app;
	/**
	 * Static and public, so it outlives this activity; holds the last platform list, which is also
	 * stored in the application.
	 */
	public static List<Device> deviceList;
	/**
	 * Id of the tapped device; it forms the login account name and is passed on as the "deviceid"
	 * extra.
	 */
	private String deviceid;
	/**
	 * Shown on item click and dismissed by every success or failure path of the login and
	 * device-list requests.
	 */
	public ProgressDialog progressDialog;

	/**
	 * Daemon timer, so its thread does not keep the process alive.
	 */
	private Timer timer = new Timer(true);
	
	// 定时触发局域网设备搜索
	private TimerTask task = new TimerTask() {
		// Runs on the timer thread; it sends what = 1 instead of searching directly so the search
		// is started from the main thread.
		public void run() {
			Message message = new Message();      
            message.what = 1;      
            handler.sendMessage(message);  
		}
	};

	/**
	 * Created during construction on the main thread, so messages are handled on the main looper.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				searchLanDevice();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		app = (MyApplication) this.getApplication();
		context = this;
		setAbContentView(R.layout.activity_device_list_local);
		localback = (ImageView) findViewById(R.id.localback);
		listView = (ListView) findViewById(R.id.lv_local);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Indeterminate and cancelable, so the user can dismiss it while the login is
				// pending.
				progressDialog = ProgressDialog.show(
						DeviceListLocalActivity.this, null, "正在加载...",
						true, true);
				// Indexes the current landeviceList; a search finishing just before the tap may
				// already have replaced it.
				LanDevice device = landeviceList.get(position);
				deviceid = device.getDeviceId();
				onLoginOnline();
			}
		});
		localback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// Zero delay gives an immediate first search, then one every 6000 ms; each result rebuilds
		// the list.
		timer.schedule(task, 0, 6000);

	}

	private void searchLanDevice() {
		Connection.searchLanDevice(0, DeviceType.ALL,
				DeviceListLocalActivity.this);
	}

	@Override
	protected void onDestroy() {
		// Stops the AirLink configuration that YijiantianjiaActivity starts just before opening
		// this screen.
		AirLink.stop();
		if (timer != null) {
			timer.cancel();
			// A null timer is the signal onSuccess checks to drop search results arriving after
			// destruction.
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
		if (landeviceList != null) {
			for (LanDevice device : landeviceList) {
				// Each found device holds a connection, which is released here.
				device.getConnection().destroy(0, null);
			}
		}
		// Clears the application's copy so later screens do not see this screen's devices.
		app.setLanDeviceList(null);
		super.onDestroy();
	}

	@Override
	public void onSuccess(DeviceResult result) {
		if (result.getRequestCommand() == DeviceCmd.searchLanDevice) {
			SearchLanDeviceResult ret = (SearchLanDeviceResult) result;
			// The activity is already destroyed: the late result's connections are released and
			// nothing is shown.
			if (timer == null) {
				for (LanDevice device : ret.getLanDeviceList()) {
					device.getConnection().destroy(0, null);
				}
				return;
			}
			landeviceList = ret.getLanDeviceList();
			app.setLanDeviceList(landeviceList);
			List<String> deviceNames = new ArrayList<String>();
			for (LanDevice device : landeviceList) {
				// Rows are labelled by device id only.
				deviceNames.add(device.getDeviceId());
			}
			// A new adapter is built for every search, so the list fully reflects the latest
			// result.
			mDeviceAdapter = new localDeviceAdapter(
					DeviceListLocalActivity.this, deviceNames);
			listView.setAdapter(mDeviceAdapter);
			mDeviceAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCommandExecFailure(PlatformResult arg0, int arg1) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		Toast.makeText(context, "获取设备列表失败，失败原因:" + arg1, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onOtherFailure(PlatformResult arg0, HttpException arg1) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		Toast.makeText(context, "获取设备列表失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(PlatformResult result) {
		// 通过result的请求命令映射为相应的请求
		if (result.getRequestCommand() == PlatformCmd.getDeviceList) {
			GetDeviceListResult ret = (GetDeviceListResult) result;
			if (deviceList != null) {
				deviceList = null;
			}
			// Overwrites the static list with the fresh platform result and mirrors it into the
			// application.
			deviceList = ret.getDeviceList();
			app.setPlatformDeviceList(deviceList);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			Intent intent = new Intent(this, AddDanaledeviceActivity.class);
			intent.putExtra("deviceid", deviceid);
			startActivity(intent);
			// Finishing triggers onDestroy, which stops the search timer and releases the LAN
			// connections.
			finish();
		} else if (result.getRequestCommand() == PlatformCmd.logout) {

		}
	}

	@Override
	public void onFailure(DeviceResult result, int errorCode) {
		// Only search failures are reported; other device commands are ignored.
		if (result.getRequestCommand() == DeviceCmd.searchLanDevice) {
			Toast.makeText(context, "搜索局域网设备失败，失败原因:" + errorCode + "",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 以所选设备的账号登录，成功后获取设备列表
	 */
	private void onLoginOnline() {
		// 请求登陆的方法
		Session.login(1001, deviceid + "@devices.example",
				"PASSWORD_PLACEHOLDER", AppType.ANDROID, null,
				null, new PlatformResultHandler() {
					// The request id 1001 matches the id passed to login. The session is then read
					// from the SDK, and getDeviceList is issued with this activity as handler, so
					// its result arrives in the outer onSuccess.
					@Override
					public void onSuccess(PlatformResult result) {
						// 通过result的请求id和请求命令分别映射为相应的请求
						// 对于1001号请求，我们判断其返回命令是否是PlatformCmd.login
						// 登录请求的返回为LoginResult
						if (result.getRequestId() == 1001
								&& result.getRequestCommand() == PlatformCmd.login) {
							LoginResult result1 = (LoginResult) result;
							session = Velravik.getSession();
							session.getDeviceList(0, getType, 1, 10,
									DeviceListLocalActivity.this);
						}
					}

					/**
					 * 处理http请求失败
					 */
					@Override
					public void onOtherFailure(PlatformResult result,
							HttpException exception) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						// The exception category chooses which subclass to cast to; each branch
						// logs the specific reason and shows one toast per category, and a
						// category other than these three shows no toast.
						HttpException.ExceptionType type = exception.getType();
						// 如果是http请求异常
						if (type == HttpException.ExceptionType.net) {
							HttpNetException httpNetException = (HttpNetException) exception;
							HttpNetException.NetException netException = httpNetException
									.getExceptionType();
							if (netException == HttpNetException.NetException.NetworkDisabled) {
								Log.d("tag",
										"网络连接被禁用:"
												+ netException.reason);
							} else if (netException == HttpNetException.NetException.NetworkError) {
								Log.d("tag",
										"网络连接错误:"
												+ netException.reason);
							} else if (netException == HttpNetException.NetException.UnReachable) {
								Log.d("tag",
										"网络不可达:"
												+ netException.reason);
							}
							Toast.makeText(DeviceListLocalActivity.this, "网络连接失败",
									Toast.LENGTH_SHORT).show();
						} else if (type == HttpException.ExceptionType.server) {
							HttpServerException httpServerException = (HttpServerException) exception;
							HttpServerException.ServerException serverException = httpServerException
									.getExceptionType();
							if (serverException == HttpServerException.ServerException.ServerInner) {
								Log.d("tag",
										"服务器内部错误:"
												+ serverException.reason);
							} else if (serverException == HttpServerException.ServerException.ServerReject) {
								Log.d("tag",
										"服务器拒绝或无法提供服务:"
												+ serverException.reason);
							} else if (serverException == HttpServerException.ServerException.RedirectTooMany) {
								Log.d("tag",
										"重定向次数过多:"
												+ serverException.reason);
							}
							Toast.makeText(DeviceListLocalActivity.this,
									"访问服务器失败", Toast.LENGTH_SHORT).show();
						} else if (type == HttpException.ExceptionType.client) {
							HttpClientException httpClientException = (HttpClientException) exception;
							HttpClientException.ClientException clientException = httpClientException
									.getExceptionType();
							if (clientException == HttpClientException.ClientException.UrlIsNull) {
								Log.d("tag",
										"Url访问地址为空出错:"
												+ clientException.reason + " （不可能发生）");
							} else if (clientException == HttpClientException.ClientException.OtherException) {
								Log.d("tag",
										"SDK内部出错:"
												+ clientException.reason);
							}
							Toast.makeText(DeviceListLocalActivity.this, "客户端发生异常",
									Toast.LENGTH_SHORT).show();
						}
					}

					/**
					 * 未处理平台错误码
					 */
					@Override
					public void onCommandExecFailure(PlatformResult result,
							int errorCode) {
						// Platform error codes from login only close the dialog; no message is
						// shown.
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					}
				});
	}

}
