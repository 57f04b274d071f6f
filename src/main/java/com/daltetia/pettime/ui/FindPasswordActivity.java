/*
 * Lets a user reset a password by phone: one button asks the server to text a code, and another
 * submits the phone, code and new password. Requesting a code starts a countdown thread that
 * lowers the shared time field, and mHandler redraws the countdown button from it, showing the
 * request button again once time reaches zero. A rejected or failed code request cancels the
 * countdown by clearing timeThread and zeroing time. A successful reset stores the returned verify
 * and id in preferences and closes the screen.
 */
package com.daltetia.pettime.ui;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.Findpassinfo;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.FindpasResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.utils.Utils;

public class FindPasswordActivity extends AbActivity implements View.OnClickListener {

	private Button btn_regtime;
	private ImageView btn_back;
	private EditText phoneEdt;
	private Button btn_yanzhengma;
	private EditText yanzhengma;
	private EditText newpass;
	private EditText repass;
	private Button btn_tijiao;
	private AbHttpUtil httpUtil;
	Ret ret;
	Findpassinfo info;

	/**
	 * Seconds left in the countdown; written by the timer thread and the request callbacks, read
	 * by mHandler.
	 */
	public int time = 60;
	/**
	 * Cleared in onDestroy so a running timer loop exits on its next check.
	 */
	public boolean isTrue = true;
	/**
	 * Identity token for the live timer: a loop keeps running and decrementing only while this
	 * still points at its own thread, so replacing it or setting it to null stops the old loop.
	 */
	private volatile Thread timeThread;
	/**
	 * Runs once per tick: shows "(n)s" while time is positive, and at zero or below hides the
	 * countdown button and shows the request button again.
	 */
	public Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			if (time <= 0) {
				btn_regtime.setVisibility(View.GONE);
				btn_yanzhengma.setVisibility(View.VISIBLE);
			} else {
				btn_regtime.setText("(" + time + ")s");
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.findpassword);
		httpUtil = AbHttpUtil.getInstance(this);
		this.initView();
		this.setClick();
		this.setView();

	}

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		phoneEdt = (EditText) findViewById(R.id.phoneEdt);
		yanzhengma = (EditText) findViewById(R.id.yanzhengma);
		newpass = (EditText) findViewById(R.id.newpass);
		repass = (EditText) findViewById(R.id.repass);
		btn_yanzhengma = (Button) findViewById(R.id.btn_yanzhengma);
		btn_tijiao = (Button) findViewById(R.id.btn_tijiao);
		btn_regtime = (Button) findViewById(R.id.btn_regtime);
	}

	public void setClick() {
		btn_back.setOnClickListener(this);
		btn_yanzhengma.setOnClickListener(this);
		btn_tijiao.setOnClickListener(this);
		// btn_regtime has no case in onClick, so taps on it reach default and do nothing.
		btn_regtime.setOnClickListener(this);
	}

	public void setView() {

	}

	// Shows a 60 second countdown on the resend button, ticking once per second
	public void goTime() {
		time = 60;
		btn_regtime.setVisibility(View.VISIBLE);
		btn_yanzhengma.setVisibility(View.GONE);
		// Trace: time 60 shows (60)s, sleeps and drops to 59, and so on; after the tick showing
		// (1)s time becomes 0, the loop still runs once more to post the message that restores the
		// button, then time becomes -1 and the loop ends.
		timeThread = new Thread(new Runnable() {
			public void run() {
				while (time >= 0 && isTrue && timeThread == Thread.currentThread()) {
					mHandler.sendEmptyMessage(0);

					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Skips the decrement if this thread was cancelled or replaced during the
					// sleep, so a stale loop cannot change a newer countdown.
					if (timeThread == Thread.currentThread()) {
						time--;
					}
				}
			}
		});
		timeThread.start();
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.btn_back:
			this.finish();
			break;

		case R.id.btn_yanzhengma:
			String phon = phoneEdt.getText().toString().trim();
			// The countdown starts before the request goes out; downTask's rejection and failure
			// paths undo it.
			if (phon != null && !phon.equals("")) {
				goTime();
				downTask();
			} else {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_tijiao:
			String yzm = yanzhengma.getText().toString().trim();
			String pas = newpass.getText().toString().trim();
			String repas = repass.getText().toString().trim();
			// Checks run in this order and only the first failing one is reported.
			if (phoneEdt.getText().toString().trim().equals("")) {
				AbToastUtil.showToast(FindPasswordActivity.this, "请输入手机号");
			} else if (yzm == null || yzm.equals("")) {
				AbToastUtil.showToast(FindPasswordActivity.this, "请输入验证码");
			} else if (pas == null || pas.equals("")) {
				AbToastUtil.showToast(FindPasswordActivity.this, "请输入密码");
			} else if (pas.length() <= 5) {
				AbToastUtil.showToast(FindPasswordActivity.this, "密码长度不能少于6位");
			} else if (!pas.equals(repas)) {
				AbToastUtil.showToast(FindPasswordActivity.this, "两次输入的密码不一致");
			} else {
				registerTask();
			}
			break;
		default:
			break;
		}
	}

	public void downTask() {
		// The phone is URL-encoded into the query; the userid and verify parameters are sent
		// empty.
		String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=MGetMobileMsg&deviceid="
				+ SeriConstant.UUID + "&userid=&verify=&phone="
				+ Uri.encode(phoneEdt.getText().toString().trim()) + "&type=2";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// A zero result code means the request was accepted; the returned data's own code
				// is checked again before the success toast is shown.
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					RetResult retResult = AbJsonUtil.fromJson(content,
							RetResult.class);
					ret = retResult.getData();
					Handler handler = new Handler();
					handler.post(new Runnable() {

						@Override
						public void run() {
							int code = ret.getCode();
							if (0 == code) {
								Toast.makeText(FindPasswordActivity.this,
										"验证码发送成功", Toast.LENGTH_SHORT).show();
							}
						}
					});
				} else {
					Toast.makeText(FindPasswordActivity.this,
							result.getResultMessage(), Toast.LENGTH_SHORT).show();
					// Cancels the countdown: the loop stops at its next check, and the immediate
					// message with time 0 restores the request button.
					timeThread = null;
					time = 0;
					mHandler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Same cancellation as a rejected request, so the user can ask for a code again at
				// once.
				timeThread = null;
				time = 0;
				mHandler.sendEmptyMessage(0);
				Toast.makeText(FindPasswordActivity.this,
						"验证码发送失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void registerTask() {
		// Phone and code go in the query string, while the new password goes in the POST body
		// after passing through Utils.getMd5Value.
		String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=MForgetPassword&deviceid="
				+ SeriConstant.UUID + "&userid=&verify=&phone="
				+ Uri.encode(phoneEdt.getText().toString().trim()) + "&code="
				+ Uri.encode(yanzhengma.getText().toString().trim())
				+ "&device=android";
		AbRequestParams params = new AbRequestParams();
		params.put("password", Utils.getMd5Value(newpass.getText().toString().trim()));
		httpUtil.post(urlString, params, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					FindpasResult findpasResult = AbJsonUtil.fromJson(content,
							FindpasResult.class);
					info = findpasResult.getData();
					Handler handler = new Handler();
					handler.post(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(FindPasswordActivity.this, "密码找回成功", Toast.LENGTH_SHORT)
									.show();
							// Saves the returned verify and id under the "User_verity"
							// preferences; commit writes synchronously before the screen finishes.
							SharedPreferences sp = getSharedPreferences(
									"User_verity", MODE_PRIVATE);
							SharedPreferences.Editor eds = sp.edit();
							eds.putString("verify", info.verify)
									.putString("userid", info.id)
									.commit();
							FindPasswordActivity.this.finish();
						}
					});
				} else {
					// Unlike downTask, a rejected reset shows a fixed message rather than the
					// server's result message.
					Toast.makeText(FindPasswordActivity.this, "密码找回失败", Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				Toast.makeText(FindPasswordActivity.this, "密码找回失败", Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isTrue = false;
	}

}
