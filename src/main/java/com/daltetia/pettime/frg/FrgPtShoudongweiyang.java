/*
 * Lets the user enter a manual feeding amount in grams and sends it to the feeder. The confirm
 * button is enabled only while the field is non-empty, and onClick checks that the trimmed number
 * lies between 10 and 250 before downTask sends it. On a zero result code MFeedNow confirms with a
 * toast, records the amount in MyApplication.shoudongWeiYangWeight and closes the screen.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;

public class FrgPtShoudongweiyang extends AbActivity implements OnClickListener {

	private ImageView btn_back;
	public Button mButton_sure;
	public EditText mEditText;
	private AbHttpUtil httpUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_shoudongweiyang);
		httpUtil = AbHttpUtil.getInstance(this);
		initView();
		setClick();
		loaddata();
	}

	private void setClick() {
		btn_back.setOnClickListener(this);
		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Runs after every edit: any non-empty text enables the button with the white
				// style, and clearing the field disables it with the gray style.
				if (!arg0.toString().equals("")) {
					mButton_sure
							.setBackgroundResource(R.drawable.btn_press_login_main);
					mButton_sure.setEnabled(true);
					mButton_sure.setTextAppearance(FrgPtShoudongweiyang.this,
							R.style.text_style_15_white);
				} else {
					mButton_sure.setBackgroundResource(R.drawable.bt_qdyzhc_s);
					mButton_sure.setEnabled(false);
					mButton_sure.setTextAppearance(FrgPtShoudongweiyang.this,
							R.style.text_style_15_gray);
				}
			}
		});
		mButton_sure.setOnClickListener(this);
	}

	private void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		mEditText = (EditText) findViewById(R.id.mEditText);
		mButton_sure = (Button) findViewById(R.id.mButton_sure);
	}

	public void loaddata() {

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.mButton_sure:
			// Trimming means input of only spaces counts as empty here, although the watcher above
			// still enables the button for it.
			if (mEditText.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请输入喂养量", Toast.LENGTH_SHORT).show();
			} else if (Integer.parseInt(mEditText.getText().toString().trim()) > 250) {
				Toast.makeText(this, "最大喂食量不能超过250克", Toast.LENGTH_SHORT).show();
			} else if (Integer.parseInt(mEditText.getText().toString().trim()) < 10) {
				Toast.makeText(this, "最小喂食量不能低于10克", Toast.LENGTH_SHORT).show();
			} else {
				downTask();
			}
			break;
		default:
			break;
		}
	}

	Ret ret;

	public void downTask() {
		// num is the same trimmed text that passed the range check, and id is the device id from
		// FrgPtYingyong.
		String urlString = "https://app.service.example/newPetTime/mobile?methodno=MFeedNow2&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify
				+ "&id="
				+ FrgPtYingyong.erweima
				+ "&num=" + mEditText.getText().toString().trim();
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// A zero result code is success; any other code, like a transport failure, shows
				// the same send-failed toast.
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					ret = AbJsonUtil.fromJson(content,
							RetResult.class).getData();
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							MFeedNow();
						}
					});

				} else {
					Toast.makeText(FrgPtShoudongweiyang.this, "喂食数据发送失败", Toast.LENGTH_SHORT).show();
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
				Toast.makeText(FrgPtShoudongweiyang.this, "喂食数据发送失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void MFeedNow() {
		Toast.makeText(this, "喂食数据已发送", Toast.LENGTH_SHORT).show();
		// Saves the trimmed amount as text so other screens can read the last manual feeding
		// weight.
		MyApplication.shoudongWeiYangWeight = mEditText.getText().toString()
				.trim();
		finish();
	}

}
