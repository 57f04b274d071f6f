/*
 * Signs the user in with phone and password in two stages. loginTask posts MLogin with the phone,
 * device id and F.cid in the URL and the password's MD5 as a form field. A zero result code yields
 * the account id and verify; these go to F.Login, and the same id then logs in to chat. Only a
 * successful chat login opens TabBottomActivity and closes this screen. A nonzero code shows the
 * server's message, and a network or chat failure shows 登录失败.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.MLogin;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MLoginResult;
import com.daltetia.pettime.utils.Utils;
import com.daltetia.psocial.F;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import android.net.Uri;

/**
 * 登录: phone and password; MLogin signs the account in (F.Login), logs in to chat and opens the main tabs.
 */
public class LoginMainActivity extends AbActivity implements OnClickListener {
	/**
	 * Holds the newest instance, set in onCreate; nothing in this class clears it.
	 */
	public static LoginMainActivity instance;
	private EditText phoneEdt, passEdt;
	private Button loginBtn, registerBtn;
	private TextView forgetTxt;
	private AbHttpUtil httpUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.loginmain);
		instance = this;
		httpUtil = AbHttpUtil.getInstance(this);
		phoneEdt = (EditText) findViewById(R.id.et_username);
		passEdt = (EditText) findViewById(R.id.et_password);
		loginBtn = (Button) findViewById(R.id.loginbtn);
		registerBtn = (Button) findViewById(R.id.registerbtn);
		forgetTxt = (TextView) findViewById(R.id.forgetpasstxt);
		loginBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		forgetTxt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginbtn:
			// Both fields are trimmed before the check, so input of only spaces counts as empty
			// and no request is sent.
			if ("".equals(phoneEdt.getText().toString().trim())
					|| "".equals(passEdt.getText().toString().trim())) {
				Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
				return;
			}
			loginTask();
			break;
		case R.id.registerbtn:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.forgetpasstxt:
			startActivity(new Intent(this, FindPasswordActivity.class));
			break;
		}
	}

	public void loginTask() {
		// The phone is URL-encoded before it goes into the query string. userid and verify are
		// sent empty here.
		String urlString = "https://app.example/newPetTime/mobile?methodno=MLogin"
				+ "&deviceid=" + SeriConstant.UUID + "&userid=&verify=&phone="
				+ Uri.encode(phoneEdt.getText().toString().trim())
				+ "&device=android&cid=" + F.cid;
		AbRequestParams params = new AbRequestParams();
		// The password travels only as the MD5 digest of its trimmed text, in the POST body rather
		// than the URL.
		params.put("password", Utils.getMd5Value(passEdt.getText().toString().trim()));
		httpUtil.post(urlString, params, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				AbbaseResult result = new AbbaseResult(content);
				// Any nonzero code returns here, before the body is parsed as MLoginResult.
				if (result.getResultCode() != 0) {
					Toast.makeText(LoginMainActivity.this, result.getResultMessage(), Toast.LENGTH_SHORT).show();
					return;
				}
				MLogin info = AbJsonUtil.fromJson(content, MLoginResult.class).getData();
				F.Login(info.id, info.verify);
				// The chat login reuses the account id returned by MLogin, with a fixed password
				// string.
				EMChatManager.getInstance().login(info.id, "123", new EMCallBack() {

					@Override
					public void onSuccess() {
						startActivity(new Intent(LoginMainActivity.this, TabBottomActivity.class));
						finish();
					}

					@Override
					public void onProgress(int progress, String status) {
					}

					@Override
					public void onError(int code, String error) {
						// The toast goes through runOnUiThread so it runs on the main thread,
						// whichever thread delivers onError.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(LoginMainActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Toast.makeText(LoginMainActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
