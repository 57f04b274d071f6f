/*
 * Registration form with four name fields, owner name, phone, region and detailed address,
 * submitted in one POST. Tapping the region field opens FrgPtchosecity; on return onResume copies
 * FrgPtchosecity.data into that field and clears it, so each chosen value is applied once. The
 * submit button checks the fields in a fixed order, joins the four names into catteryNames and
 * calls downTask, which sends them with the session values from SeriConstant.
 */
package com.daltetia.pettime.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChangjianwentiResult;

@SuppressLint("NewApi")
public class FrgPtWCFregist extends AbActivity implements View.OnClickListener {
	private AbHttpUtil httpUtil;
	public Context context;
	public EditText mEditText_phone;
	public EditText mEditext_beiming1;
	public EditText mEditext_beiming2;
	public EditText mEditext_beiming3;
	public EditText ownername;
	public EditText ownerphone;
	public TextView owneraddress;
	public EditText xiangxiaddress;
	public Button maoshefukuan;
	/**
	 * Sent as the id parameter; nothing in this class assigns it, so it is sent as an empty
	 * string.
	 */
	public String registid = "";
	/**
	 * Comma-joined names built in onClick just before downTask reads them.
	 */
	private String catteryNames = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frg_pt_wcfregister);
		context = this;
		httpUtil = AbHttpUtil.getInstance(context);
		initView();
		loaddata();
		setClick();
	}

	public void initView() {
		mEditText_phone = (EditText) findViewById(R.id.mEditText_phone);
		mEditext_beiming1 = (EditText) findViewById(R.id.mEditext_beiming1);
		mEditext_beiming2 = (EditText) findViewById(R.id.mEditext_beiming2);
		mEditext_beiming3 = (EditText) findViewById(R.id.mEditext_beiming3);
		
		ownername = (EditText) findViewById(R.id.ownername);
		ownerphone = (EditText) findViewById(R.id.ownerphone);
		xiangxiaddress = (EditText) findViewById(R.id.xiangxiaddress);
		owneraddress = (TextView) findViewById(R.id.owneraddress);
		maoshefukuan = (Button) findViewById(R.id.maoshefukuan);
	}

	public void loaddata() {

	}

	public void setClick() {
		maoshefukuan.setOnClickListener(this);
		owneraddress.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// On a resume with no pending choice data is null and the field keeps its current text.
		if (FrgPtchosecity.data != null) {
			owneraddress.setText(FrgPtchosecity.data);
			// Clearing the shared static keeps a later resume from writing the same value again.
			FrgPtchosecity.data = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.owneraddress:
			Intent intent = new Intent(context, FrgPtchosecity.class);
			startActivity(intent);
			break;
		case R.id.maoshefukuan:
			// All four name fields must be non-empty before the owner fields are checked; each
			// failing level shows its own message and stops there.
			if (!"".equals(mEditText_phone.getText().toString().trim())
					&& !"".equals(mEditext_beiming1.getText().toString()
							.trim())
					&& !"".equals(mEditext_beiming2.getText().toString()
							.trim())
					&& !"".equals(mEditext_beiming3.getText().toString()
							.trim())) {
				if (!"".equals(ownername.getText().toString().trim())) {
					if (!"".equals(ownerphone.getText().toString().trim())) {
						if (!"".equals(owneraddress.getText().toString().trim())) {
							if (!"".equals(xiangxiaddress.getText().toString().trim())) {
								// Entries are joined in field order, e.g. "A", "B", "C", "D" give
								// "A,B,C,D"; commas inside an entry are not escaped.
								catteryNames = mEditText_phone.getText()
										.toString().trim()
										+ ","
										+ mEditext_beiming1.getText().toString()
												.trim()
										+ ","
										+ mEditext_beiming2.getText().toString()
												.trim()
										+ ","
										+ mEditext_beiming3.getText().toString()
												.trim();
								downTask();
							} else {
								AbToastUtil.showToast(context, "请输入所有人详细地址");
							}

						} else {
							AbToastUtil.showToast(context, "请输入所有人地址");
						}
					} else {
						AbToastUtil.showToast(context, "请输入所有人电话");
					}
				} else {
					AbToastUtil.showToast(context, "请输入所有人名称");
				}
			} else {
				AbToastUtil.showToast(context, "请输入猫舍名称和备用猫舍名称");
			}
			break;
		default:
			break;
		}
	}

	public void downTask() {
		String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=MCatRegist";
		AbRequestParams params = new AbRequestParams();
		try {
			// Session values come from SeriConstant statics rather than from this screen's fields.
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);
			params.put("catCareName", catteryNames);
			params.put("ownerName", ownername.getText().toString().trim());
			params.put("ownerPhone", ownerphone.getText().toString().trim());
			// Region and detail are joined with a hyphen, e.g. "X" and "Y" become "X-Y".
			params.put("ownerAddress", owneraddress.getText().toString().trim()
					+ "-" + xiangxiaddress.getText().toString().trim());
			// The type is the same fixed value for every request from this form.
			params.put("type", "WCF");
			params.put("id", registid);
		} catch (Exception e) {
			e.printStackTrace();
		}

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
				// Only a zero result code is acted on; other codes show nothing to the user.
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					ChangjianwentiResult result1 = AbJsonUtil.fromJson(content,
							ChangjianwentiResult.class);
					Handler handler = new Handler();
					handler.post(new Runnable() {

						@Override
						public void run() {
						}
					});
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Reports the throwable's message as a toast.
				AbToastUtil.showToast(getApplicationContext(),
						error.getMessage());
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}
		});
	}
}
