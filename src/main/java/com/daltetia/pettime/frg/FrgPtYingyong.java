/*
 * Shows one feeder device's temperature, humidity and weight, and sends taps on to its feature
 * screens. On create and on every resume it fetches the product record over HTTP for the device id
 * from the intent, then queues MProductInfo to fill the text views and set the static device code
 * and back time. The video button logs in to the video platform under that code, then asks for the
 * device list with this activity as handler; the list result decides whether the player opens.
 * Static flags in FrgPtWodeWeishiqi gate feeding, video and the settings icon, and onDestroy
 * clears them.
 */
package com.daltetia.pettime.frg;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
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
import com.daltetia.pettime.R;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.velravik.VelravikVideoActivity;
import com.daltetia.pettime.jsonbean.ProductInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MProductResult;

import java.util.List;

public class FrgPtYingyong extends AbActivity implements View.OnClickListener, PlatformResultHandler {
	private ImageView btn_back;
	private ImageView zhanghaoset;
	public Button mImageButton_jinchucang;
	public ImageButton mImageButton_shipin;
	public ImageButton mImageButton_weiyang;
	public Button mImageButton_wendu;
	public ImageButton mImageButton_yinshiguanli;
	private TextView btn_shidutxt;
	private TextView btn_wendutxt;
	private TextView shipanzhongliang;
	private TextView shipangengxin;
	/**
	 * Device-list filter passed to getDeviceList after login; it is never changed here.
	 */
	private GetType getType = GetType.MINE;
	private MyApplication app; 
	private Session session;
	private List<Device> deviceList;
	public Context context;
	private AbHttpUtil httpUtil;
	/**
	 * Product id from the last successful load, null until then. Being static, it outlives this
	 * activity and is shared with other screens. It is the feeding gate, the login account prefix
	 * and the id matched in the device list.
	 */
	public static String erweima;
	public String deviceId;
	 ProductInfo productInfo;
	 /**
	  * Back time of the last loaded product, kept as text; it stays empty until a load succeeds.
	  */
	 public static String shoucangtime = "";
	 /**
	  * Only the refresh and video taps create this dialog. Each result path dismisses it only when
	  * it is non-null, so paths reached without a dialog skip that step.
	  */
	 public ProgressDialog progressDialog;
	 /**
	  * Online state of the device whose id matched erweima, written inside the device-list scan.
	  */
	 OnlineType type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_yingyong);
		app =  (MyApplication) getApplication();
		// Passed on as the id query parameter of the product request.
		deviceId=getIntent().getStringExtra("deviceId");
		context = this;
		httpUtil = AbHttpUtil.getInstance(context);
		
		// Order matters: views must be found before listeners are set, and loaddata hides
		// zhanghaoset.
		initView();
		setClick();
		loaddata();
	}

	private void initView() {

		mImageButton_weiyang = (ImageButton) findViewById(R.id.mImageButton_weiyang);
		mImageButton_wendu = (Button) findViewById(R.id.mImageButton_wendu);
		mImageButton_shipin = (ImageButton) findViewById(R.id.mImageButton_shipin);
		mImageButton_jinchucang = (Button) findViewById(R.id.mImageButton_jinchucang);
		mImageButton_yinshiguanli = (ImageButton) findViewById(R.id.mImageButton_yinshiguanli);
		btn_shidutxt = (TextView) findViewById(R.id.btn_shidutxt);
	    btn_wendutxt = (TextView) findViewById(R.id.btn_wendutxt);
		shipangengxin = (TextView) findViewById(R.id.shipangengxin);
		shipanzhongliang = (TextView) findViewById(R.id.shipanzhongliang);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		zhanghaoset = (ImageView) findViewById(R.id.zhanghaoset);
	}
	private void setClick(){
		mImageButton_weiyang.setOnClickListener(this);
		mImageButton_yinshiguanli.setOnClickListener(this);
		mImageButton_shipin.setOnClickListener(this);
		mImageButton_jinchucang.setOnClickListener(this);
		shipangengxin.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		zhanghaoset.setOnClickListener(this);
	}
	
	public void loaddata() {
		// A type of "1" in the shared flags hides the settings icon before the request starts.
		if ("1".equals(FrgPtWodeWeishiqi.type)) {
			zhanghaoset.setVisibility(View.GONE);
		}
		this.downTask();

	}

	public void downTask() {
		// Device, user and verify values come from SeriConstant, and the id comes from the intent;
		// none of them is URL-encoded.
		String url = "https://app.feeder.example/newPetTime/mobile?methodno=MProductInfo2&deviceid=" + SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify+"&id="+deviceId;
		httpUtil.get(url, new AbStringHttpResponseListener() {
			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				// AbbaseResult reads only the result code. The same content is parsed again below
				// into MProductResult, and that happens only when the code is 0.
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					productInfo = AbJsonUtil.fromJson(content, MProductResult.class).getData();
					// Queues MProductInfo on the looper of the thread running this callback, so
					// the views update in a later message.
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							MProductInfo();

						}

					});

				} else {
					// On a nonzero code the fields from the last successful load stay as they
					// were.
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// A network-level failure, like a bad result code, keeps the old values on screen
				// and only drops the dialog.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				Toast.makeText(context, "访问服务器失败，请检查网络是否正常", Toast.LENGTH_SHORT).show();
			}
		});

	}

	public void MProductInfo() {
		// Each value gets its unit appended by string concatenation: degrees Celsius, percent and
		// grams.
		btn_wendutxt.setText(productInfo.getTemperature() + "℃");// 温度
		btn_shidutxt.setText(productInfo.getHumidity() + "%");// 湿度
		shipanzhongliang.setText(productInfo.getWeight() + "g");// 重量
		// Setting erweima here enables the feeding screen and gives the account used for the video
		// login.
		erweima = productInfo.getId();
		// Concatenating with an empty string turns the back time into text, whatever its type.
		shoucangtime = productInfo.getBackTime() + "";
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.zhanghaoset:
			 intent = new Intent(this, FrgPtGengduo.class);
			startActivity(intent);
			break;
		case R.id.mImageButton_weiyang:
			// A rule of "1" blocks feeding; a rule of "2" blocks video below. Any other value,
			// null included, allows both.
			if("1".equals(FrgPtWodeWeishiqi.rule)){
				Toast.makeText(context, "您没有喂食的权限", Toast.LENGTH_SHORT).show();
			}else{
				// Because erweima is static, a code from an earlier load also passes this check.
				if(erweima!=null){
				intent = new Intent(this, FrgPtWeiyang.class);
				startActivity(intent);
			}else{
				Toast.makeText(context, "暂无设备", Toast.LENGTH_SHORT).show();
			}
			
			}
			break;
		case R.id.shipangengxin:
			// Shows an indeterminate, cancelable dialog, then reloads; downTask or MProductInfo
			// dismisses it.
			progressDialog = ProgressDialog.show(context, null, "加载中...", true, true);
			loaddata();
			break;
		case R.id.mImageButton_shipin:
			if("2".equals(FrgPtWodeWeishiqi.rule)){
				Toast.makeText(context, "您没有观看视频的权限", Toast.LENGTH_SHORT).show();
			}else{
				// The dialog stays up through login and the device-list request until a callback
				// dismisses it.
				progressDialog = ProgressDialog.show(context, null, "加载中...", true, true);
			this.onLoginOnline();
			}
			
			break;
		case R.id.mImageButton_yinshiguanli:
			intent = new Intent(this, FrgPtYinshiguanli.class);
			startActivity(intent);
			break;
		case R.id.mImageButton_jinchucang:
			intent = new Intent(this, FrgPtjinchucang.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so a fresh launch sends the product request
		// from both.
		loaddata();
	}

	private void onLoginOnline() {
		// Logs in under request id 1001, with erweima plus a fixed domain as the account. An
		// anonymous handler gets the login result, while the later device-list result goes to this
		// activity.
		Session.login(1001, erweima+"@feeder.example", "YOUR_DEVICE_PASSWORD", AppType.ANDROID, null, null, new PlatformResultHandler() {

					@Override
					public void onCommandExecFailure(PlatformResult result, int errorCode) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						System.out.println("1112122121211212122");

					}

					@Override
					public void onOtherFailure(PlatformResult result, HttpException exception) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						// The failure type picks the cast and the log message. Each of the three
						// branches ends with its own toast.
						HttpException.ExceptionType type = exception.getType();
						if (type == HttpException.ExceptionType.net) {
							HttpNetException httpNetException = (HttpNetException) exception;
							HttpNetException.NetException netException = httpNetException.getExceptionType();
							if (netException == HttpNetException.NetException.NetworkDisabled) {
								Log.d("tag", "网络连接被禁用:" + netException.reason);
							} else if (netException == HttpNetException.NetException.NetworkError) {
								Log.d("tag", "网络连接错误:" + netException.reason);
							} else if (netException == HttpNetException.NetException.UnReachable) {
								Log.d("tag", "网络不可达:" + netException.reason);
							}

							Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();

						} else if (type == HttpException.ExceptionType.server) {
							HttpServerException httpServerException = (HttpServerException) exception;
							HttpServerException.ServerException serverException = httpServerException.getExceptionType();
							if (serverException == HttpServerException.ServerException.ServerInner) {
								Log.d("tag", "服务器内部错误:" + serverException.reason);
							} else if (serverException == HttpServerException.ServerException.ServerReject) {
								Log.d("tag", "服务器拒绝或无法提供服务:" + serverException.reason);
							} else if (serverException == HttpServerException.ServerException.RedirectTooMany) {
								Log.d("tag", "重定向次数过多:" + serverException.reason);
							}
							Toast.makeText(context, "访问服务器失败", Toast.LENGTH_SHORT).show();
						} else if (type == HttpException.ExceptionType.client) {
							HttpClientException httpClientException = (HttpClientException) exception;
							HttpClientException.ClientException clientException = httpClientException.getExceptionType();
							if (clientException == HttpClientException.ClientException.UrlIsNull) {
								Log.d("tag", "Url访问地址为空出错:" + clientException.reason + " （不可能发生）");
							} else if (clientException == HttpClientException.ClientException.OtherException) {
								Log.d("tag", "SDK内部出错:" + clientException.reason);
							}
							Toast.makeText(context, "客户端发生异常", Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onSuccess(PlatformResult result) {
						// Both the request id and the command must match, so any other result
						// passed to this handler is ignored.
						if ((result.getRequestId() == 1001) && (result.getRequestCommand() == PlatformCmd.login)) {
							 // 模板类Result转实现类，以供调用
							LoginResult loginResult = (LoginResult) result;
							session = Velravik.getSession();
							// Passing FrgPtYingyong.this routes the list result to the outer
							// onSuccess and failure methods, not back to this handler.
							session.getDeviceList(0, getType,1,10,FrgPtYingyong.this);
							
				          
						}
						
						
					}
				});
	}

	
	@Override
	public void onSuccess(PlatformResult result) {
		// Only the device-list result does anything; logout results fall through empty.
		if (result.getRequestCommand() == PlatformCmd.getDeviceList) {
			GetDeviceListResult ret = (GetDeviceListResult) result;
			if (deviceList != null)
				deviceList = null;
			deviceList = ret.getDeviceList();
			// The list is stored on the application object, null included.
			app.setPlatformDeviceList(deviceList); // 缓存设备列表
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (deviceList == null) {
				Toast.makeText(context, "无法从服务器获取设备信息", Toast.LENGTH_SHORT).show();
			} else {
				// 获取相关设备传值给播放类
				if (erweima==null || "".equals(erweima)) {
					Toast.makeText(context, "获取设备信息失败", Toast.LENGTH_SHORT).show();
					return;
				}
				// Every entry is scanned, and a later match overwrites an earlier one.
				for (int i = 0; i < deviceList.size(); i++) {
					Device device = deviceList.get(i);
					String deviceid = device.getDeviceId();
					if(erweima == deviceid || erweima.equals(deviceid)){
						type=device.getOnlineType();
					}
				}
				// Only an online device opens the player, which gets the platform flag and erweima
				// as its device id.
				if (type == OnlineType.ONLINE) {
					Intent intent = new Intent(context, VelravikVideoActivity.class);
					intent.putExtra("isPlatformDevice", true);
					intent.putExtra("deviceId", erweima);
					startActivity(intent);
				} else{
					Toast.makeText(context, "设备不在线，请检查设备是否连接正常", Toast.LENGTH_SHORT).show();
				}
				

			}

		} else if (result.getRequestCommand() == PlatformCmd.logout) {

		}
	}

	@Override
	public void onCommandExecFailure(PlatformResult result, int errorCode) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (result.getRequestCommand() == PlatformCmd.getDeviceList) {

			// The numeric error code from the SDK is shown as is.
			Toast.makeText(context, "获取设备列表失败，失败原因:" + errorCode, Toast.LENGTH_SHORT).show();
		} else if (result.getRequestCommand() == PlatformCmd.logout) {

			Toast.makeText(context, "登出失败， 失败原因" + errorCode, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onOtherFailure(PlatformResult result, HttpException exception) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// The stack trace and the generic network toast appear for every command; the branches
		// below are empty.
		exception.printStackTrace();
		Toast.makeText(context, "访问服务器失败，请检查网络是否正常", Toast.LENGTH_SHORT).show();
		if (result.getRequestCommand() == PlatformCmd.getDeviceList) {

		} else if (result.getRequestCommand() == PlatformCmd.logout) {

		}
	}


	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static permission flags, so the next screen that reads them finds them null.
		FrgPtWodeWeishiqi.rule=null;
		FrgPtWodeWeishiqi.type=null;
	}
}
