/*
 * Pairing step where the device code is typed in. The confirm button trims the input, rejects an
 * empty value, then signs in to the device cloud as that device through Session.login. On success
 * it opens AddDanaledeviceActivity with the code as the "deviceid" extra and closes itself. A
 * command error code or a network failure only shows a toast and leaves the screen open for
 * another try.
 */
package com.daltetia.pettime.frg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.AppType;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.daltetia.pettime.R;
import com.daltetia.pettime.velravik.AddDanaledeviceActivity;

/**
 * Feeder pairing, step "scan the device code": no camera decoding is available, so the code on the
 * hopper or manual is typed in; it is the device id AddDanaledeviceActivity then binds.
 */
public class MipcaActivityCapture extends AbActivity implements View.OnClickListener {
	private ImageView btn_back;
	private EditText et_add_device_id;
	private TextView finish_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_capture);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		et_add_device_id = (EditText) findViewById(R.id.et_add_device_id);
		finish_btn = (TextView) findViewById(R.id.finish_btn);
		btn_back.setOnClickListener(this);
		finish_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.finish_btn:
			// Because of the trim, input made only of spaces counts as empty.
			String code = et_add_device_id.getText().toString().trim();
			if (code.length() == 0) {
				Toast.makeText(this, "请输入设备二维码上的编号", Toast.LENGTH_SHORT).show();
				// Leaves the switch without starting the login.
				break;
			}
			onLoginOnline(code);
			break;
		}
	}

	/** Signs in to the device cloud as the scanned feeder, as the LAN search does, then binds it. */
	private void onLoginOnline(final String code) {
		// The login name is the typed code plus a fixed suffix, so each code signs in as its own
		// device account.
		Session.login(1001, code + "@devices.example", "PASSWORD_PLACEHOLDER", AppType.ANDROID, null, null,
				new PlatformResultHandler() {
					@Override
					public void onSuccess(PlatformResult result) {
						Intent intent = new Intent(MipcaActivityCapture.this, AddDanaledeviceActivity.class);
						// The bare code is passed on as the device id, not the login name.
						intent.putExtra("deviceid", code);
						startActivity(intent);
						// Finishing removes this step from the back stack, so pressing back on the
						// bind screen does not return here.
						finish();
					}

					@Override
					public void onCommandExecFailure(PlatformResult result, int errorCode) {
						// The platform's error code is shown as is in the toast.
						Toast.makeText(MipcaActivityCapture.this, "登录失败，失败原因:" + errorCode, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onOtherFailure(PlatformResult result, HttpException exception) {
						Toast.makeText(MipcaActivityCapture.this, "网络连接失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
