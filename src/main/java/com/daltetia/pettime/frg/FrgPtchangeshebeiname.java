/*
 * Renames the selected device. The save button sends the trimmed, URL-encoded new name in a GET
 * query, together with the session values from SeriConstant and the device id
 * FrgPtYingyong.erweima. resultCode 0 parses the returned Ret and, through a posted Runnable,
 * shows a success toast and closes. Other result codes and request failures both show a failure
 * toast.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FrgPtchangeshebeiname extends AbActivity implements View.OnClickListener {
	private ImageView btn_back;
	private Button mButton_baocun;
	private EditText shebeiname_new;


	private AbHttpUtil httpUtil;
	
	Ret ret;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置视图内容
		setAbContentView(R.layout.frg_pt_changeshebeiname);
		httpUtil = AbHttpUtil.getInstance(this);
		initView();
		loaddata();
		setClick();
	}


	public void initView() {
		shebeiname_new = (EditText) findViewById(R.id.shebeiname_new);
		mButton_baocun = (Button) findViewById(R.id.mButton_baocun);
		btn_back = (ImageView) findViewById(R.id.btn_back);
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
			downTask();
			break;

		default:
			break;
		}
	}

	public void downTask() {

		// The name is appended directly to the query string, so it is URL-encoded as UTF-8 to keep
		// spaces and non-ASCII text such as Chinese intact. If encoding throws, the trimmed text
		// is sent unencoded.
		String name = shebeiname_new.getText().toString().trim();
		try {
			name = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String urlString = "https://api.example/newPetTime/mobile?";
		urlString += "methodno=MUpateDevice" + "&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify + "&id="+FrgPtYingyong.erweima+"&name="+name;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			// 获取数据成功会调用这里
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					// Stored in a field for MUpateDevice, which runs later from the posted
					// Runnable.
					ret = AbJsonUtil.fromJson(
							content, RetResult.class).getData();
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							MUpateDevice();
						}
					});
				} else {
					Toast.makeText(FrgPtchangeshebeiname.this, "修改失败",
							Toast.LENGTH_SHORT).show();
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
					Throwable error) {
				Toast.makeText(FrgPtchangeshebeiname.this, "修改失败",
						Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Reached only after resultCode 0; it shows the success toast and closes the screen.
	 */
	public void MUpateDevice() {
		    ret.getMsg();
		   
			Toast.makeText(FrgPtchangeshebeiname.this, "修改成功",
					Toast.LENGTH_SHORT).show();
			finish();
	}

}
