/*
 * Logs into the video platform, loads the account's own devices and lists each by name with an
 * online or offline tag. Tapping an online entry opens VelravikVideoActivity for that device.
 * Login reports to an anonymous handler, which on success takes the session and requests the
 * device list with the fragment itself as handler. The device-list and logout results therefore
 * land in this class's onSuccess, onCommandExecFailure and onOtherFailure. The fetched list is
 * kept both here and in the application object, and finish releases each device connection, clears
 * that shared list and logs out.
 */
package com.daltetia.pettime.frg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.exception.HttpServerException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.AppType;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.daltetia.pettime.ChatApplication;
import com.daltetia.pettime.R;
import com.daltetia.pettime.velravik.VelravikVideoActivity;
import com.daltetia.psocial.view.Headlayout;

import java.util.ArrayList;
import java.util.List;

public class FrgPtShebei extends FrgBase implements PlatformResultHandler{
	public Headlayout mHeadlayout;
	public ListView mMPageListView;
	private ChatApplication app;
	/**
	 * Null until the first device-list result. Its order matches the rows in the adapter, so a
	 * list position indexes it directly.
	 */
	private List<Device> deviceList;
	/**
	 * Set only after a successful login, and finish logs out only when it is set.
	 */
	private Session session;
	private GetType getType = GetType.MINE;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_pt_shebei);
		initView();
		setclick();
		loaddata();
	}
	private void setclick() {
		mMPageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes deviceList because onSuccess builds the row labels in the
				// same order as the list.
				Device device = deviceList.get(position);
				// An offline device only gets a toast and no screen opens.
				if(device.getOnlineType() == OnlineType.OFFLINE){
					Toast.makeText(getContext(), "该设备不在线", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(getContext(), VelravikVideoActivity.class);
				intent.putExtra("isPlatformDevice", true);
				intent.putExtra("deviceId", device.getDeviceId());
				startActivity(intent);
				
			}
		});
		
	}
	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mMPageListView = (ListView) findViewById(R.id.mMPageListView);
		app = (ChatApplication) getActivity().getApplication();
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("设备");
	}

	public void loaddata() {

		Session.login(1001, "demo_user", "YOUR_PASSWORD", AppType.ANDROID, null, null, new PlatformResultHandler() {
			
			@Override
			public void onSuccess(PlatformResult result) {
				// The id 1001 passed to login comes back on its result. Checking it together with
				// the command means any other result reaching this handler is ignored.
				if(result.getRequestId() == 1001 && result.getRequestCommand() == PlatformCmd.login){
					LoginResult loginResult = (LoginResult) result;
					session = Velravik.getSession();
					// Passing this routes the device-list result to the fragment's own callbacks
					// below rather than to this anonymous handler.
					session.getDeviceList(0, getType, 1, 10, FrgPtShebei.this);
					Toast.makeText(getContext(), "正在加载设备", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onCommandExecFailure(PlatformResult result, int errorCode) {
				Toast.makeText(getContext(), "登录失败:用户名或密码错误:" + errorCode, Toast.LENGTH_LONG).show();
				
			}
			
			@Override
			public void onOtherFailure(PlatformResult result, HttpException exception) {
				// Each failure category logs its specific reason and then shows one general toast.
				// A type not matched by a category's checks still gets that category's toast, just
				// without a log line.
				HttpException.ExceptionType exceptionType = exception.getType();
				if(exceptionType == HttpException.ExceptionType.net){
					HttpNetException httpNetException = (HttpNetException) exception;
					HttpNetException.NetException type = httpNetException.getExceptionType();
					if(type == HttpNetException.NetException.NetworkDisabled){
						Log.d("tag", "网络连接被禁用:"+type.reason);
					}else if(type == HttpNetException.NetException.NetworkError){
						Log.d("tag", "网络连接错误:"+type.reason);
					}else if(type == HttpNetException.NetException.UnReachable){
						Log.d("tag", "网络不可达:"+type.reason);
					}
					Toast.makeText(getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
				}else if(exceptionType == HttpException.ExceptionType.server){
					HttpServerException httpServerException = (HttpServerException) exception;
					HttpServerException.ServerException type = httpServerException.getExceptionType();
					if(type == HttpServerException.ServerException.ServerInner){
						Log.d("tag", "服务器内部错误:"+type.reason);
					}else if(type == HttpServerException.ServerException.ServerReject){
						Log.d("tag", "服务器拒绝或无法提供服务:"+type.reason);
					}else if(type == HttpServerException.ServerException.RedirectTooMany){
						Log.d("tag", "重定向次数过多:"+type.reason);
					}
					Toast.makeText(getContext(), "访问服务器失败", Toast.LENGTH_SHORT).show();
				}else if(exceptionType == HttpException.ExceptionType.client){
					HttpClientException httpClientException = (HttpClientException) exception;
					HttpClientException.ClientException type = httpClientException.getExceptionType();
					if(type == HttpClientException.ClientException.UrlIsNull){
						Log.d("tag","Url访问地址为空出错:"+type.reason + " （不可能发生）");
					}else if(type == HttpClientException.ClientException.OtherException){
						Log.d("tag", "SDK内部出错:"+type.reason);
					}
					Toast.makeText(getContext(), "客户端发生异常", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onSuccess(PlatformResult result) {
		//按请求命令区分回调结果
		if(result.getRequestCommand()==PlatformCmd.getDeviceList){
			GetDeviceListResult ret = (GetDeviceListResult) result;
			deviceList = ret.getDeviceList();
			app.setPlatformDeviceList(deviceList);
			Toast.makeText(getContext(), "当前获取到" + deviceList.size() + "台设备", Toast.LENGTH_SHORT).show();
			List<String> listNames = new ArrayList<String>();
			// The alias falls back to the device id when it is null or empty. Example: an online
			// device with no alias and id D1 is shown as "(在线) D1".
			for (Device device : deviceList) {
				String name = device.getAlias();
				if(TextUtils.isEmpty(name)){
					name = device.getDeviceId();
				}
				if(device.getOnlineType() == OnlineType.ONLINE){ //通过getOnlineType()属性，判断设备于当前状态
					listNames.add("(在线) " + name);
				}else{
					listNames.add("(离线) " + name);
				}
			}
			// Setting a new adapter replaces any rows from an earlier result.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, listNames);
			mMPageListView.setAdapter(adapter);
			
		}
		
		else if(result.getRequestCommand()==PlatformCmd.logout){
			Toast.makeText(getContext(), "登出成功", Toast.LENGTH_SHORT).show();
		}
		
	}
	@Override
	public void onCommandExecFailure(PlatformResult result, int errorCode) {
		// Failures of commands other than these two show nothing.
		if(result.getRequestCommand()==PlatformCmd.getDeviceList){
			//show failed reason
			Toast.makeText(getContext(), "获取设备列表失败，失败原因:" + errorCode, Toast.LENGTH_SHORT).show();
		}else if(result.getRequestCommand()==PlatformCmd.logout){
			//show failed reason
			Toast.makeText(getContext(), "登出失败， 失败原因" + errorCode, Toast.LENGTH_SHORT).show();
		}
		
	}
	@Override
	public void onOtherFailure(PlatformResult result, HttpException exception) {
		exception.printStackTrace();
		//http层次的失败回调
		Toast.makeText(getContext(), "访问服务器失败，请检查网络是否正常", Toast.LENGTH_SHORT).show();
		if(result.getRequestCommand() == PlatformCmd.getDeviceList){
		}else if(result.getRequestCommand() == PlatformCmd.logout){
		}
		
	}
	@Override
	public void finish() {
		// Order of teardown: the screen is finished first, then every device connection is
		// destroyed. Next the application's shared list is cleared so it no longer points at
		// released devices, and the session logs out with this fragment receiving the result.
		// onDestroy runs last.
		super.finish();
		if (deviceList != null) {
			for (Device device : deviceList) {
				device.getConnection().destroy(0, null);
			}
		}
		app.setPlatformDeviceList(null);
		if (session != null) {
			session.logout(0, this);
		}
		super.onDestroy();
	}

}
