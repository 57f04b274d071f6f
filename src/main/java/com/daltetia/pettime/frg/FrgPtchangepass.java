/*
 * Changes the account password. The save button checks that the old and new fields are filled,
 * that the new password is at least 6 characters and that both new entries match. It then POSTs
 * MD5 hashes of the old and new passwords with the session values from SeriConstant. resultCode 0
 * parses the returned Ret and, through a posted Runnable, shows a success toast and closes; any
 * other code shows a failure toast.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.utils.Utils;

public class FrgPtchangepass extends AbActivity implements View.OnClickListener {
	private ImageView btn_back;
	private Button mButton_baocun;
	private AbHttpUtil httpUtil;
	public EditText password_old, password_new, repassword_new;
	Ret ret;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置视图内容
		setAbContentView(R.layout.frg_pt_changepass);
		httpUtil = AbHttpUtil.getInstance(this);
		initView();
		loaddata();
		setClick();
	}

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		password_old = (EditText) findViewById(R.id.password_old);
		password_new = (EditText) findViewById(R.id.password_new);
		repassword_new = (EditText) findViewById(R.id.repassword_new);
		mButton_baocun = (Button) findViewById(R.id.mButton_baocun);
		
	}

	public void loaddata() {
	}

	public void setClick() {
		mButton_baocun.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.mButton_baocun:
			if(  "".equals(password_old.getText().toString().trim())){
				AbToastUtil.showToast(FrgPtchangepass.this, "请输入原密码");
			}else if(  "".equals(password_new.getText().toString().trim())){
				AbToastUtil.showToast(FrgPtchangepass.this, "请设置新密码");
			}else if(password_new.getText().length()>5){
				if(password_new.getText().toString().trim().equals(repassword_new.getText().toString().trim())){
					try {
						downTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					AbToastUtil.showToast(FrgPtchangepass.this, "两次新密码必须一致");
				}
			}else{
				AbToastUtil.showToast(FrgPtchangepass.this, "密码长度不能少于6位");
			}
			break;

		default:
			break;
		}
	}
	public void downTask() {
		// Both passwords are trimmed and hashed with Utils.getMd5Value, so only the hashes go into
		// the request parameters.
		String oldpassword=Utils.getMd5Value(password_old.getText().toString().trim());
		String newpassword=Utils.getMd5Value(password_new.getText().toString().trim());
		String urlString = "https://api.example/newPetTime/mobile?";
		urlString += "methodno=MChangePassword&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify;
		AbRequestParams params = new AbRequestParams();
		params.put("oldPwd", oldpassword);
		params.put("newPwd", newpassword);
		// Only onSuccess acts on the result. onFailure is empty, so a network error leaves the
		// screen open with no message.
		httpUtil.post(urlString, params, new AbStringHttpResponseListener() {
			// 获取数据成功会调用这里
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					// Ret is kept in a field so that MChangePassword, which runs later from the
					// posted Runnable, can read it.
					ret = AbJsonUtil.fromJson(content,RetResult.class).getData();
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							MChangePassword();
						}
					});
				}else {
					AbToastUtil.showToast(FrgPtchangepass.this, "修改密码失败");
				}
			}			
			// 开始执行前
			public void onStart() {
			}

			// 完成后调用，失败，成功
			public void onFinish() {
			}
			// 失败，调用
			public void onFailure(int statusCode, String content,
					Throwable error) {}
		});
	}

	/**
	 * Runs from the Runnable posted in onSuccess after resultCode 0, then closes the screen once
	 * the toast is shown.
	 */
	public void MChangePassword() {
		ret.getMsg();
		AbToastUtil.showToast(FrgPtchangepass.this, "修改成功");
		finish();
	}
}
