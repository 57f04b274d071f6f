/*
 * A menu for one feeder device that routes taps on nine rows and a back button through a single
 * onClick switch. Some rows open other screens. Firmware update and unbinding first ask for
 * confirmation in an AlertDialog, while food-tray reset and calibration sync send their commands
 * at once. The three server commands share one pattern: a GET with a methodno, the SeriConstant
 * credentials and FrgPtYingyong.erweima as id; on result code 0, a RetResult is parsed into the
 * shared field ret and a posted call toasts the outcome. Unbinding goes through the Velravik
 * session instead.
 */
package com.daltetia.pettime.frg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;

/**
 * 设备详情更多设置
 */
public class FrgPtGengduo extends AbActivity implements OnClickListener{
	public LinearLayout mLinearLayout_1;
	public LinearLayout mLinearLayout_2;
	public LinearLayout mLinearLayout_3;
	public LinearLayout mLinearLayout_4;
	public LinearLayout mLinearLayout_5;
	public LinearLayout mLinearLayout_6;
	public LinearLayout mLinearLayout_7;
	public LinearLayout mLinearLayout_8;
	public LinearLayout mLinearLayout_9;

	public TextView mTextView_huancun;
	public TextView mTextView_banben;
	public ImageView btn_back;
	/**
	 * Result of the last successful UpdateProduct, Mreset or MSetBd request; the toast methods
	 * read it, so each may only run after its own task has set it.
	 */
	Ret ret;
	private AbHttpUtil httpUtil;
	private Runnable mRunnable;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_gengduo);
		httpUtil = AbHttpUtil.getInstance(this);
		initView();
		setClick();
		loaddata();
	}

	/**
	 * 设置点击事件
	 * 
	 * @Title: setClick
	 */
	private void setClick() {
		mLinearLayout_1.setOnClickListener(this);
		mLinearLayout_2.setOnClickListener(this);
		mLinearLayout_3.setOnClickListener(this);
		mLinearLayout_4.setOnClickListener(this);
		mLinearLayout_5.setOnClickListener(this);
		mLinearLayout_6.setOnClickListener(this);
		mLinearLayout_7.setOnClickListener(this);
		mLinearLayout_8.setOnClickListener(this);
		mLinearLayout_9.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}

	/**
	 * 初始化控件
	 * 
	 * @Title: initView
	 */
	private void initView() {
		mLinearLayout_1=(LinearLayout) findViewById(R.id.mLinearLayout_1);
		mLinearLayout_2=(LinearLayout) findViewById(R.id.mLinearLayout_2);
		mLinearLayout_3=(LinearLayout) findViewById(R.id.mLinearLayout_3);
		mLinearLayout_4=(LinearLayout) findViewById(R.id.mLinearLayout_4);
		mLinearLayout_5=(LinearLayout) findViewById(R.id.mLinearLayout_5);
		mLinearLayout_6=(LinearLayout) findViewById(R.id.mLinearLayout_6);
		mLinearLayout_7=(LinearLayout) findViewById(R.id.mLinearLayout_7);
		mLinearLayout_8=(LinearLayout) findViewById(R.id.mLinearLayout_8);
		mLinearLayout_9=(LinearLayout) findViewById(R.id.mLinearLayout_9);
		mTextView_huancun=(TextView) findViewById(R.id.mTextView_huancun);
		mTextView_banben=(TextView) findViewById(R.id.mTextView_banben);
		btn_back=(ImageView) findViewById(R.id.btn_back);
	}
	/**
	 * 
	 * 创建空的任务
	 * @Title: loaddata
	 */
	public void loaddata() {
		mRunnable = new Runnable() {
			public void run() {
			}
		};
	}

	// 固件升级
	public void downTask() {
		// Same endpoint as the other commands, with only methodno differing; the device comes from
		// FrgPtYingyong.erweima, so that must be set before this screen is used.
		String urlString = "https://app.feeder-service.example/newPetTime/mobile?"
				+ "methodno=UpdateProduct&deviceid=" + SeriConstant.UUID
				+ "&userid=" + SeriConstant.UserId + "&verify="
				+ SeriConstant.Verify+"&id="+FrgPtYingyong.erweima;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int arg0, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// Only result code 0 leads to a message; any other code is dropped with no
				// feedback to the user.
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					// ret is assigned before the post, so UpdateProduct sees the message from this
					// answer.
					ret = AbJsonUtil.fromJson(content,
							RetResult.class).getData();
					// The toast is deferred through a Handler on the thread running onSuccess.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							UpdateProduct();

						}
					});

				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFailure(int arg0, String content, Throwable error) {
				Toast.makeText(FrgPtGengduo.this, "固件升级请求失败，请检查您的网络", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * 
	 * 单击监听事件
	 * @Title: onClick
	 */
	@Override
	public void onClick(View v) {
		// Each case matches a view id wired in setClick; a click from any other id does nothing,
		// since there is no default branch.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
			//常见问题
		case R.id.mLinearLayout_1:
			Intent intent = new Intent(FrgPtGengduo.this,
					FrgPtChangjianwenti.class);
			startActivity(intent);
			break;
			//故障代码
		case R.id.mLinearLayout_2:
			Intent intent1 = new Intent(FrgPtGengduo.this,
					FrgPtGuzhang.class);
			startActivity(intent1);
			break;
			//固件升级
		case R.id.mLinearLayout_3:
			// Firmware update is the only row whose dialog has a warning title; the request is
			// sent only from the positive button, and the null listener on the negative button
			// just closes the dialog.
			new AlertDialog.Builder(this)
					.setTitle("固件升级有风险，请谨慎操作！")
					.setMessage("固件升级期间，请务必确保网络通畅及电源稳定")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The request starts before the dialog is dismissed; its
									// answer arrives later through downTask's listener.
									downTask();
									dialog.dismiss();
								}
							}).setNegativeButton("取消", null).create().show();
			break;
			//删除设备  解除喂食器的绑定
		case R.id.mLinearLayout_4:
			// Unbinding is also gated by a confirmation, and Cancel sends nothing.
			new AlertDialog.Builder(this)
					.setMessage("确定要解绑喂食器吗？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									deleteDevice();
									dialog.dismiss();
								}
							}).setNegativeButton("取消", null).create().show();

			break;
			//设备详情
		case R.id.mLinearLayout_5:
			Intent intent2 = new Intent(FrgPtGengduo.this,
					FrgPtShebeixiangqing.class);
			startActivity(intent2);
			
			break;
			//更改设备名称
		case R.id.mLinearLayout_6:
			Intent intent3 = new Intent(FrgPtGengduo.this,
					FrgPtchangeshebeiname.class);
			startActivity(intent3);
			
			break;
			//共享设备
		case R.id.mLinearLayout_7:
			Intent intent4 = new Intent(FrgPtGengduo.this,
					FrgPtFenxiangshebeilist.class);
			startActivity(intent4);
			
			break;
			//食槽清零
		case R.id.mLinearLayout_8:
			// Food-tray reset and calibration sync have no confirmation step and send their
			// command on a single tap.
			MresetTask();
			break;
			//同步标定数据
		case R.id.mLinearLayout_9:
			MSetBdTask();
			break;
		}
	}
	/**
	 * 
	 * 发送食槽清零请求
	 * @Title: MresetTask
	 */
	public void MresetTask() {
		String urlString = "https://app.feeder-service.example/newPetTime/mobile?"
				+ "methodno=Mreset&deviceid=" + SeriConstant.UUID
				+ "&userid=" + SeriConstant.UserId + "&verify="
				+ SeriConstant.Verify+"&id="+FrgPtYingyong.erweima;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int arg0, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// As with firmware update, a non-zero result code shows nothing.
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					ret = AbJsonUtil.fromJson(content,
							RetResult.class).getData();
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							Mreset();

						}
					});

				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFailure(int arg0, String content, Throwable error) {
				Toast.makeText(FrgPtGengduo.this, "食盘清零命令发送失败，请检查您的网络", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * Calibration sync uses the same request shape as MresetTask with methodno MSetBd; on success
	 * ret is replaced and MSetBd shows its fixed text.
	 */
	public void MSetBdTask() {
		String urlString = "https://app.feeder-service.example/newPetTime/mobile?"
				+ "methodno=MSetBd&deviceid=" + SeriConstant.UUID
				+ "&userid=" + SeriConstant.UserId + "&verify="
				+ SeriConstant.Verify+"&id="+FrgPtYingyong.erweima;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int arg0, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					ret = AbJsonUtil.fromJson(content,
							RetResult.class).getData();
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							MSetBd();

						}
					});

				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFailure(int arg0, String content, Throwable error) {
				Toast.makeText(FrgPtGengduo.this, "同步标定数据命令发送失败，请检查您的网络", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * 
	 * 食槽清零
	 * @Title: Mreset
	 */
	public void Mreset(){
		ret.getMsg();
		// Unlike UpdateProduct, this shows fixed text, so the server's own message does not reach
		// the user.
		Toast.makeText(FrgPtGengduo.this, "食盘清零命令发送成功", Toast.LENGTH_SHORT).show();
	}
	public void MSetBd(){
		ret.getMsg();
		Toast.makeText(FrgPtGengduo.this, "同步标定数据命令发送成功", Toast.LENGTH_SHORT).show();
	}
	public void UpdateProduct(){
		// Called only from downTask's posted runnable after ret has been set, and shows the
		// server's own message.
		Toast.makeText(FrgPtGengduo.this, ret.getMsg(), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 
	 * 删除设备
	 * @Title: deleteDevice
	 */
	public void deleteDevice(){
		// The device to unbind is the same FrgPtYingyong.erweima id that the HTTP commands send,
		// and 0 is passed as the first argument to deleteDevice.
		String deviceId = FrgPtYingyong.erweima;
		Velravik.getSession().deleteDevice(0, deviceId,new PlatformResultHandler() {

			// A successful unbind shows nothing and leaves this screen open.
			@Override
			public void onSuccess(PlatformResult arg0) {
			}

			@Override
			public void onOtherFailure(PlatformResult arg0, HttpException arg1) {
				// onOtherFailure is reported as a network problem, while onCommandExecFailure
				// below is reported as a refused unbind.
				Toast.makeText(FrgPtGengduo.this, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCommandExecFailure(PlatformResult arg0, int arg1) {
				System.out.println("11111111111111");
				Toast.makeText(FrgPtGengduo.this, "解绑喂食器失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
