/*
 * Shows the user's bound feeders in a pull-to-refresh list, loaded page by page from an HTTP
 * service, and lets the user open or unbind a feeder and start adding a new one. Opening and
 * unbinding both log into the video platform session with the chosen row's device id and then
 * request the platform device list. The activity's own onSuccess reads isunbind to choose its next
 * step. It either starts FrgPtYingyong for that device, or deletes the device on the platform and
 * unbinds it on the server, after which the first page is reloaded. The add icon works only on
 * Wi-Fi and opens a popup offering QR scanning, shown after pairing instructions, or one-key
 * adding. onDestroy releases device connections and logs the session out.
 */
package com.daltetia.pettime.frg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.exception.HttpServerException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.AppType;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.WeishiqilistAdapter;
import com.daltetia.pettime.adapter.myadapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.velravik.YijiantianjiaActivity;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonbean.WeishiqilistInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.jsonmodel.WeishiqiListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself handles the getDeviceList and logout requests sent to the platform, while
 * login and device deletion pass their own anonymous handlers.
 */
public class FrgPtWodeWeishiqi extends AbActivity implements PlatformResultHandler,AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener{

	public ImageView addweishiqi;
	public ImageView btn_back;
	public Context context;
	public ListView mMPageListView;
	public int foodposition;
	/**
	 * Static, so it is shared across instances; it is replaced on every successful getDeviceList,
	 * mirrored into the application, and each entry's connection is destroyed in onDestroy.
	 */
	public static List<Device> deviceList;
	private MyApplication app;
	private Session session;// 当前用户的session
	WeishiqilistAdapter weishiqiAdapter;//喂食器列表
	myadapter wodeAdapter;//添加方式列表
	/**
	 * Device id of the row last acted on; set by the open and unbind buttons and read by login,
	 * deleteDevice, deleteTask and the launch of FrgPtYingyong.
	 */
	private String device;
	private AbHttpUtil httpUtil;
	Ret ret;
	private Dialog noticeDialog;
	/**
	 * type is taken from the row on every open, but rule is updated only when type is "1", so for
	 * other types it keeps whatever value it had before.
	 */
	public static  String rule = null;
	public static  String type = null;
	public ProgressDialog	progressDialog;
	private GetType getType = GetType.MINE;
	/**
	 * Row type captured by the unbind button; when it is "1", deleteDevice skips the platform
	 * delete and only runs the server unbind.
	 */
	private String isfenxiang = "";
	/**
	 * Tells the shared onSuccess which path follows login: true from the unbind button, false from
	 * the open button, and reset to false after a delete.
	 */
	private boolean isunbind = false;
	/**
	 * Pairing steps shown in the notice dialog that must be confirmed before the QR scanner opens.
	 */
	private String updateMsg="配对说明：\n" +
			"1.将您的手机连接至WiFi网络，保证和喂食器在同一网络下\n" +
			"2.配对前，请您使用“尖锐的物体”刺入电源插孔旁边的“小孔”中，长按8S，听到“滴”的一声时，松开\n" +
			"3.用您的手机扫描“料斗”或者“说明书”上面的设备二维码\n" +
			"4.扫描成功后，请输入您所连接的WiFi密码\n" +
			"5.请您为您的喂食器起一个好听的名字，比如：“妞妞的喂食器”\n" +
			"6.等待连接，如果您再次听到“滴”的一声，证明配对完毕\n" +
			"7.此时您需要继续等待喂食器连接网络（此时上线时间会受到当前网络影响）\n" +
			"8.配对成功，请刷新列表。如未成功，请再次尝试。如仍未成功，请及时联系客服。";
	private  boolean iswifi = false;
	/**
	 * Index of the last tapped row; the sheet buttons read it only when pressed, so it indexes
	 * whatever list holds at that moment.
	 */
	int pos = 0;
	private View mPopupView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_wodeweishiqi);
		app = (MyApplication) getApplication();
		this.context = this;
		httpUtil = AbHttpUtil.getInstance(context);
		initView();
		setClick();
		loaddata();
	}
	
	/**
	 * Returns true only when there is an active network and its type is Wi-Fi; with no active
	 * network it returns false.
	 */
	private static boolean isWifi(Context mContext) {     
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext    
				.getSystemService(Context.CONNECTIVITY_SERVICE);    
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();    
		if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {    
			return true;    
		}    
		return false;    
	}

	private void setClick() {
		mMPageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				pos = position;
				// The bottom sheet is inflated anew on every row tap, so its buttons always
				// capture the current pos.
				mPopupView = mInflater.inflate(R.layout.choose_weishiqi, null);
				Button openButton = (Button) mPopupView.findViewById(R.id.choose_album);
				Button unbindButton = (Button) mPopupView.findViewById(R.id.choose_cam);
				Button cancelButton = (Button) mPopupView.findViewById(R.id.choose_cancel);
				openButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isunbind = false;
						WeishiqilistInfo weishiqi = list.get(pos);
						device = weishiqi.getDevice();
						type = weishiqi.getType();
						if("1".equals(type)){
							rule =  weishiqi.getRule();
						}
						// Login is asynchronous: the sheet closes at once and the flow continues
						// in the login callbacks and then in this activity's onSuccess.
						onLoginOnline();	
						AbDialogUtil.removeDialog(FrgPtWodeWeishiqi.this);
					}
				});
				unbindButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isunbind = true;
						WeishiqilistInfo weishiqi = list.get(pos);
						device = weishiqi.getDevice();
						isfenxiang = weishiqi.getType();
						onLoginOnline();				
						AbDialogUtil.removeDialog(FrgPtWodeWeishiqi.this);
					}
				});
				cancelButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {	
						
						AbDialogUtil.removeDialog(FrgPtWodeWeishiqi.this);
					}
				});
				AbDialogUtil.showDialog(mPopupView,Gravity.BOTTOM);
			}
		});
	}
	private void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		mMPageListView = (ListView) findViewById(R.id.listView);
		addweishiqi = (ImageView) findViewById(R.id.addweishiqi);
	}

	/**
	 * Only wires the back, add and pull-to-refresh listeners; it sends no request itself.
	 */
	public void loaddata() {
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FrgPtWodeWeishiqi.this.finish();
			}
		});
		addweishiqi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iswifi = isWifi(FrgPtWodeWeishiqi.this.context);
				if(iswifi){
					changPopState(v);
				}else{
					Toast.makeText(FrgPtWodeWeishiqi.this.context, "您当前为非wifi状态，请打开wifi再尝试", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// mAbPullToRefreshView is assigned only here, and every downTask and loadMoreTask callback
		// calls it, so this must run before the first request.
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				this.context.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				this.context.getResources().getDrawable(R.drawable.progress_circular));
	}
	
	/**
	 * popuwindow 显示的状态
	 */
	private boolean isOpenPop = false;
	/**
	 * Flips the flag first and then shows or dismisses; because onDismiss sets the flag back to
	 * false, a popup closed by picking an item is reopened on the next tap rather than toggled
	 * shut.
	 */
	public void changPopState(View v) {
		isOpenPop = !isOpenPop;
			if (isOpenPop) {
				popAwindow(v);
			} else {
				if (window != null) {
					window.dismiss();
				}
			}	
	}
	
	
	private ListView listView;
	private PopupWindow window;
	List<String> fenleiList = new ArrayList<String>();
	private int last_item = -1;
	/**
	 * 弹出添加喂食器的选项
	 * 
	 * @param parent
	 */
	private void popAwindow(View parent) {
		// The window is built only once and then reused; the two menu entries are added inside
		// this branch, so later openings do not duplicate them.
		if (null == window) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.pop, null);
			listView = (ListView) view.findViewById(R.id.pop_list);
			fenleiList.add("二维码扫描");
			fenleiList.add("一键添加");
			wodeAdapter = new myadapter(context, fenleiList,
					last_item);
			listView.setAdapter(wodeAdapter);	
			listView.setItemsCanFocus(false);
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			listView.setOnItemClickListener(listClickListener);
			int popx =(int) getResources().getDimension(R.dimen.pop_x);
			int popy =(int) getResources().getDimension(R.dimen.pop_y);
			window = new PopupWindow(view, popx, popy);
		}
		// Background, animation, focus and the dismiss listener are applied again every time the
		// popup is shown.
		window.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.pop_bg3));
		window.setAnimationStyle(R.style.AnimationPreview);
		window.setFocusable(true);
		window.setOutsideTouchable(false);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				isOpenPop = false;
			}
		});
		window.update();
		int popLayoutx =(int) getResources().getDimension(R.dimen.pop_layout_x);
		int popLayouty =(int) getResources().getDimension(R.dimen.pop_layout_y);
		window.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP,
				popLayoutx,
				popLayouty);

	}
	/**
	 * popuwindow的监听，用于点击选择之后的回调
	 */
	AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
		

		// Position 0 is QR scanning and 1 is one-key adding, the only two entries. The window is
		// dismissed in every case, which fires onDismiss and clears isOpenPop.
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			foodposition = position;
			wodeAdapter.setSelectedPosition(position);
			wodeAdapter.notifyDataSetInvalidated();
			if(foodposition == 0){
				showNoticeDialog();
			}else if(foodposition == 1){
				Intent intent = new Intent(context, YijiantianjiaActivity.class);
				startActivity(intent);
			}
			window.dismiss();
			
		}
	};
	
	/**
	 * The dialog cannot be cancelled, so its only exit is the confirm button, which opens the QR
	 * scanner. A new dialog is built on each call.
	 */
	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setTitle("提示");
		builder.setMessage(updateMsg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setClass(context, MipcaActivityCapture.class);
				startActivity(intent);
			}
		});
		noticeDialog = builder.create();
		noticeDialog.show();
	}
	/**
	 * 删除设备并解绑喂食器
	 * */
	public void deleteDevice(){
		// For rows of type "1" only the progress dialog is dismissed; for other rows the platform
		// delete runs asynchronously. In both cases deleteTask follows at once, without waiting
		// for the platform result.
		if("1".equals(isfenxiang)){
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}else{
			Velravik.getSession().deleteDevice(0,device,new PlatformResultHandler (){

				@Override
				public void onSuccess(PlatformResult result) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				}

				@Override
				public void onCommandExecFailure(PlatformResult result,	int errorCode) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					System.out.println("11111111111111");
				}

				@Override
				public void onOtherFailure(PlatformResult result,HttpException exception) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					Toast.makeText(context, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();				
				}
			});
		}
		
		//解绑喂食器
		deleteTask();
		
	}
	
	/**
	 * Sends the unbind request with the stored credentials and the chosen device id. A result code
	 * of 0 parses the returned Ret and schedules MUnbindProduct; any other code shows a failure
	 * toast.
	 */
	public void deleteTask(){
		String urlString = "https://app.feeder-service.example/newPetTime/mobile?methodno=MUnbindProduct2&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&id="+device;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					ret = AbJsonUtil
							.fromJson(content, RetResult.class).getData();				
					 // new Handler() binds to the Looper of the thread running this callback, so
					 // MUnbindProduct runs on that thread after the callback returns.
					 new Handler().post(new Runnable() {
							public void run() {
								MUnbindProduct();
							}
						});
				} else {
					Toast.makeText(context, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
				Toast.makeText(context, "网络异常，删除失败", Toast.LENGTH_SHORT).show();
				
			}
		});
	}
	/**
	 * Reloads the first page through downTask, so the unbound feeder drops out of the list.
	 */
	public void MUnbindProduct() {
		ret.getMsg();
		Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
		downTask();
	}

	// 登录方法session的初始化
	private void onLoginOnline() {
		// 1001 为请求流水号
		Session.login(1001,device+"@feeder-login.example", "DEVICE_PASSWORD_PLACEHOLDER",
				AppType.ANDROID, null, null, new PlatformResultHandler() {
					// Continues only for request id 1001 with the login command. It then takes the
					// global session and asks for page 1 with 10 devices of type MINE, a result
					// handled by this activity's onSuccess.
					@Override
					public void onSuccess(PlatformResult result) {
						if (result.getRequestId() == 1001 && result.getRequestCommand() == PlatformCmd.login) {
							LoginResult result1 = (LoginResult) result;
							session = Velravik.getSession();
							session.getDeviceList(0,getType,1, 10,FrgPtWodeWeishiqi.this);
						}
					}

					// A login command failure only dismisses the progress dialog; the user gets no
					// message.
					@Override
					public void onCommandExecFailure(PlatformResult result,
							int errorCode) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					}

					@Override
					public void onOtherFailure(PlatformResult result,
							HttpException exception) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						// The failure is sorted into network, server or client types. The specific
						// sub-reason is logged and one toast per type is shown; any other type
						// gets neither a log nor a toast.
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
				});
	}
	/**
	 * A device-list result replaces deviceList and the application's copy, then isunbind picks the
	 * next step: unbind runs deleteDevice, open launches FrgPtYingyong. Logout results are
	 * ignored.
	 */
	@Override
	public void onSuccess(PlatformResult result) {
		if (result.getRequestCommand() == PlatformCmd.getDeviceList) {
			GetDeviceListResult ret = (GetDeviceListResult) result;
			if (deviceList != null) {
				deviceList = null;
			}
			deviceList = ret.getDeviceList();
			
			app.setPlatformDeviceList(deviceList);
			if(isunbind){
				deleteDevice();	
				isunbind = false;
			}else{
				// The device id reaches FrgPtYingyong both through its static erweima field and as
				// the deviceId extra.
				FrgPtYingyong.erweima = device;			
					Intent intent = new Intent(this,FrgPtYingyong.class);
					intent.putExtra("deviceId",device);
					startActivity(intent);
					if (progressDialog != null) {
						progressDialog.dismiss();
					}		
			}	
		} else if (result.getRequestCommand() == PlatformCmd.logout) {
			
		}
	}

	/**
	 * Shows the platform error code for device-list and logout failures; other commands only
	 * dismiss the progress dialog.
	 */
	@Override
	public void onCommandExecFailure(PlatformResult result, int errorCode) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (result.getRequestCommand() == PlatformCmd.getDeviceList) {
			Toast.makeText(context,
					"获取设备列表失败，失败原因:" + errorCode,
					Toast.LENGTH_SHORT).show();
		} else if (result.getRequestCommand() == PlatformCmd.logout) {
			Toast.makeText(context, "登出失败， 失败原因" + errorCode, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Every command gets the same generic toast; the per-command branches below do nothing.
	 */
	@Override
	public void onOtherFailure(PlatformResult result, HttpException exception) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		exception.printStackTrace();
		Toast.makeText(context, "访问服务器失败，请检查网络是否正常", Toast.LENGTH_SHORT)
				.show();
		if (result.getRequestCommand() == PlatformCmd.getDeviceList) {

		} else if (result.getRequestCommand() == PlatformCmd.logout) {

		}
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onDestroy() {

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
	/**
	 * Rows backing the adapter: downTask replaces the whole list and loadMoreTask appends to it.
	 */
	private List<WeishiqilistInfo> list = new ArrayList<WeishiqilistInfo>();
	private List<WeishiqilistInfo> newlist = new ArrayList<WeishiqilistInfo>();
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * 1-based page number. With pageSize 10, page 3 requests rows 21 to 30.
	 */
	private int currentPage = 1;
	private int total = 50;
	private int pageSize = 10;
	/**
	 * Always restarts at page 1. On result code 0 the fetched rows are swapped in through a posted
	 * runnable that builds a new adapter. A non-zero code or a failed request only ends the header
	 * refresh and leaves the list as it was.
	 */
	public void downTask(){
		 currentPage = 1;
		 String urlString = "https://app.feeder-service.example/newPetTime/mobile?methodno=getBindProductList&deviceid="
					+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&page="+currentPage + "&limit=" + pageSize;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {
				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						newlist = AbJsonUtil
								.fromJson(content, WeishiqiListResult.class).getData();
						// newlist is cleared on the next step, so the posted runnable needs its
						// own copy; assigning newlist itself to list would leave the list empty.
						final List<WeishiqilistInfo> freshList = new ArrayList<WeishiqilistInfo>();
						freshList.addAll(newlist);
						newlist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {

							public void run() {
								list = freshList;
								weishiqiAdapter = new WeishiqilistAdapter(
										FrgPtWodeWeishiqi.this.context, list,-1);
								mMPageListView.setAdapter(weishiqiAdapter);
								weishiqiAdapter.notifyDataSetChanged();
								mAbPullToRefreshView.onHeaderRefreshFinish();
							
							}
						});
					} else {
						mAbPullToRefreshView.onHeaderRefreshFinish();
					}
				}

				@Override
				public void onStart() {

				}

				@Override
				public void onFinish() {

				}

				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {
					mAbPullToRefreshView.onHeaderRefreshFinish();
					Toast.makeText(context, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
				}
			});
	}
	/**
	 * The page is advanced before the request. After a refresh at page 1, a footer pull asks for
	 * page 2, rows 11 to 20; a non-zero code or a failure steps back to 1, so the next pull asks
	 * for page 2 again.
	 */
	public void loadMoreTask(){
		 currentPage ++;
		 String urlString = "https://app.feeder-service.example/newPetTime/mobile?methodno=getBindProductList&deviceid="
					+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&page="+currentPage + "&limit=" + pageSize;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {
				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("登录成功");
						newlist = AbJsonUtil
								.fromJson(content, WeishiqiListResult.class).getData();
						// Rows are appended to list on the callback thread before newlist is
						// cleared; only the adapter notification is posted.
						list.addAll(newlist);
						newlist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {

							public void run() {
								// A footer pull made before any refresh has succeeded finds no
								// adapter, so only the footer is finished.
								if (weishiqiAdapter != null) {
									weishiqiAdapter.notifyDataSetChanged();
								}
								mAbPullToRefreshView.onFooterLoadFinish();
							}
						});
					} else {
						currentPage--;
						mAbPullToRefreshView.onFooterLoadFinish();
					}
				}
				@Override
				public void onStart() {
			
				}

				@Override
				public void onFinish() {
				
				}
				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {
					currentPage--;
					mAbPullToRefreshView.onFooterLoadFinish();
					Toast.makeText(context, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
				}
			});
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		downTask();
	}
	@Override
	protected void onResume() {
		super.onResume();
		downTask();
	}
}
