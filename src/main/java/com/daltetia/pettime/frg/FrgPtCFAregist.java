/*
 * Runs the CFA cattery registration form. It binds the fields, prefills them from mCatInfo when
 * that is set, lets the user pick a city through FrgPtchosecity and submits through ApisFactory's
 * cat registration API. The three cattery names are joined with commas and the address as city,
 * dash, detail: the same separators loaddata splits on when it prefills. MCatRegist receives the
 * server reply and closes the screen when it reports no error.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MCatInfo;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

@SuppressLint("NewApi")
public class FrgPtCFAregist extends FrgBase {
	public Headlayout mHeadlayout;
	public EditText mEditText_phone;
	public EditText mEditext_beiming1;
	public EditText mEditext_beiming2;
	public EditText ownername;
	public EditText ownerphone;
	public TextView owneraddress;
	public EditText xiangxiaddress;
	public Button maoshefukuan;
	/**
	 * Holds the record to edit. loaddata reads it only once, during create, so it prefills the
	 * form only if it was set before then.
	 */
	public MCatInfo mCatInfo;
	/**
	 * Empty for a new registration, otherwise the prefilled record's id. It is sent as the last
	 * argument of the request.
	 */
	public String registid = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_cfaregister);
		initView();
		loaddata();
		setClick();
	}

	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mEditText_phone = (EditText) findViewById(R.id.mEditText_phone);
		mEditext_beiming1 = (EditText) findViewById(R.id.mEditext_beiming1);
		mEditext_beiming2 = (EditText) findViewById(R.id.mEditext_beiming2);
		ownername = (EditText) findViewById(R.id.ownername);
		ownerphone = (EditText) findViewById(R.id.ownerphone);
		xiangxiaddress = (EditText) findViewById(R.id.xiangxiaddress);
		owneraddress = (TextView) findViewById(R.id.owneraddress);
		maoshefukuan = (Button) findViewById(R.id.maoshefukuan);
	}

	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("猫舍注册");
		if (mCatInfo != null) {
			// catCareName must hold at least three comma-separated names and ownerAddress at least
			// two dash-separated parts, or the index reads below throw
			// ArrayIndexOutOfBoundsException. Any further parts are ignored.
			String[] regname = mCatInfo.catCareName.split(",");
			String[] address = mCatInfo.ownerAddress.split("-");
			mEditText_phone.setText(regname[0]);
			mEditext_beiming1.setText(regname[1]);
			mEditext_beiming2.setText(regname[2]);
			ownername.setText(mCatInfo.ownerName);
			ownerphone.setText(mCatInfo.ownerPhone);
			owneraddress.setText(address[0]);
			xiangxiaddress.setText(address[1]);
			registid = mCatInfo.id;
		}
	}

	public void setClick() {
		maoshefukuan.setOnClickListener(this);
		owneraddress.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// FrgPtchosecity.data is a static handoff from the city picker, cleared once it is used.
		if (FrgPtchosecity.data != null) {
			owneraddress.setText(FrgPtchosecity.data);
			FrgPtchosecity.data = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.owneraddress:
			Helper.startActivity(getContext(), FrgPtchosecity.class, NoTitleAct.class);
			break;
		case R.id.maoshefukuan:
			// Checks the fields in this order and shows a toast only for the first empty one.
			// Nothing is sent until all seven fields are non-empty after trimming.
			if ("".equals(mEditText_phone.getText().toString().trim())
					|| "".equals(mEditext_beiming1.getText().toString().trim())
					|| "".equals(mEditext_beiming2.getText().toString().trim())) {
				F.showToast(getContext(), "请输入猫舍名称和备用猫舍名称");
			} else if ("".equals(ownername.getText().toString().trim())) {
				F.showToast(getContext(), "请输入所有人名称");
			} else if ("".equals(ownerphone.getText().toString().trim())) {
				F.showToast(getContext(), "请输入所有人电话");
			} else if ("".equals(owneraddress.getText().toString().trim())) {
				F.showToast(getContext(), "请输入所有人地址");
			} else if ("".equals(xiangxiaddress.getText().toString().trim())) {
				F.showToast(getContext(), "请输入所有人详细地址");
			} else {
				// For example, names A, B and C become A,B,C, and city X with detail Y becomes
				// X-Y. The program key is always CFA.
				String name = mEditText_phone.getText().toString().trim() + ","
						+ mEditext_beiming1.getText().toString().trim() + ","
						+ mEditext_beiming2.getText().toString().trim();
				ApisFactory.getApiMCatRegist().load(getContext(), this, "MCatRegist",
						name, ownername.getText().toString().trim(),
						ownerphone.getText().toString().trim(),
						owneraddress.getText().toString().trim() + "-" + xiangxiaddress.getText().toString().trim(),
						"CFA", registid);
			}
			break;
		}
	}

	public void MCatRegist(MRet ret, Son son) {
		// On error code 0 the server message is shown and the screen finishes. Any other code
		// leaves the form open, and this method shows no message.
		if (son.getError() == 0) {
			F.showToast(getContext(), ret.msg);
			finish();
		}
	}
}
