/*
 * Collects a cattery registration (a main name, three backup names, and the owner's name, phone
 * and two-part address) and submits it through the MCatRegist API. When an MCatInfo arrives in the
 * launching intent, loaddata prefills the form from it and keeps its id to send as registid;
 * otherwise registid stays empty. The region field is filled by a separate chooser screen that
 * leaves its pick in the static FrgPtchosecity.data, which onResume reads. MCatRegist handles the
 * reply.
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
public class FrgPtWCFregist extends FrgBase {
	public Headlayout mHeadlayout;
	public EditText mEditext_beiming1, ownername, ownerphone, xiangxiaddress;
	public EditText mEditText_phone, mEditext_beiming2, mEditext_beiming3;
	public Button maoshefukuan;
	public TextView owneraddress;
	public MCatInfo mCatInfo;
	/**
	 * Empty for a new registration; loaddata replaces it with the prefilled record's id, and it is
	 * sent as the last argument of the request.
	 */
	public String registid = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_wcfregister);
		mCatInfo = (MCatInfo) getActivity().getIntent().getSerializableExtra("mCatInfo");
		initView();
		loaddata();
		setClick();
	}

	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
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
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("猫舍注册");
		if (mCatInfo != null) {
			// Expects catCareName to hold at least four comma-separated names, the same shape
			// onClick joins them into.
			String[] regname = mCatInfo.catCareName.split(",");
			// Limit 2 splits only at the first hyphen, so "R-street-5" gives region "R" and detail
			// "street-5", undoing the region + "-" + detail join in onClick as long as the region
			// holds no hyphen.
			String[] address = mCatInfo.ownerAddress.split("-", 2);
			mEditText_phone.setText(regname[0]);
			mEditext_beiming1.setText(regname[1]);
			mEditext_beiming2.setText(regname[2]);
			mEditext_beiming3.setText(regname[3]);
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
		if (FrgPtchosecity.data != null) {
			owneraddress.setText(FrgPtchosecity.data);
			// Clearing the shared value makes each pick apply once, so a later resume does not
			// overwrite an address the user has since changed.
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
			// Checks run in form order and only the first failing one shows its toast; all four
			// names must be non-blank before the owner fields are looked at.
			if (!"".equals(mEditText_phone.getText().toString().trim())
					&& !"".equals(mEditext_beiming1.getText().toString().trim())
					&& !"".equals(mEditext_beiming2.getText().toString().trim())
					&& !"".equals(mEditext_beiming3.getText().toString().trim())) {
				if (!"".equals(ownername.getText().toString().trim())) {
					if (!"".equals(ownerphone.getText().toString().trim())) {
						if (!"".equals(owneraddress.getText().toString().trim())) {
							if (!"".equals(xiangxiaddress.getText().toString().trim())) {
								String name = mEditText_phone.getText().toString().trim() + "," + mEditext_beiming1.getText().toString().trim() + "," + mEditext_beiming2.getText().toString().trim() + "," + mEditext_beiming3.getText().toString().trim();
								ApisFactory.getApiMCatRegist().load(getContext(), this, "MCatRegist", name, ownername.getText().toString().trim(), ownerphone.getText().toString().trim(), owneraddress.getText().toString().trim() + "-" + xiangxiaddress.getText().toString().trim(), "WCF", registid);
							} else {
								F.showToast(getContext(), "请输入所有人详细地址");
							}
						} else {
							F.showToast(getContext(), "请输入所有人地址");
						}
					} else {
						F.showToast(getContext(), "请输入所有人电话");
					}
				} else {
					F.showToast(getContext(), "请输入所有人名称");
				}
			} else {
				F.showToast(getContext(), "请输入猫舍名称和备用猫舍名称");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reply handler whose name matches the "MCatRegist" tag given to load; on error code 0 it
	 * confirms and closes the screen, otherwise it leaves the form open.
	 */
	public void MCatRegist(MRet ret, Son son) {
		if (son.getError() == 0) {
			String msg = ret.msg;
			F.showToast(getContext(), "猫舍注册申请成功");
			finish();
		}
	}
}
