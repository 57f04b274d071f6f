/*
 * Offers two device entries. One opens FrgPtWodeWeishiqi. The other opens FrgPtTongbudata only on
 * Android API level 18 or higher; on older versions it shows a toast that the system is too old
 * and closes this screen.
 */
package com.daltetia.pettime.frg;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.R;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtChoseshebei extends FrgBase {
	public Headlayout mHeadlayout;
	public LinearLayout mLinearLayout_weishiqi;
	public LinearLayout mLinearLayout_xiaopei;
	public int sysVersion = 0;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_choseshebei);
		// Build.VERSION.SDK holds the API level as a string, so "17" becomes 17.
		sysVersion = Integer.parseInt(Build.VERSION.SDK);
		initView();
		loaddata();
		setClick();
	}

	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mLinearLayout_weishiqi = (LinearLayout) findViewById(R.id.mLinearLayout_weishiqi);
		mLinearLayout_xiaopei = (LinearLayout) findViewById(R.id.mLinearLayout_xiaopei);
	}

	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("设备列表");
	}

	public void setClick() {
		// Both rows send clicks through Helper.delayClickLitener to this fragment's onClick, which
		// tells them apart by view id.
		mLinearLayout_weishiqi.setOnClickListener(Helper
				.delayClickLitener(this));
		mLinearLayout_xiaopei.setOnClickListener(Helper
				.delayClickLitener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mLinearLayout_weishiqi:
			Helper.startActivity(getContext(), FrgPtWodeWeishiqi.class,
					NoTitleAct.class);
			break;
		case R.id.mLinearLayout_xiaopei:
			// JELLY_BEAN_MR2 is API 18, so on API 17 the else branch runs instead.
			if (sysVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				Helper.startActivity(getContext(), FrgPtTongbudata.class,
						NoTitleAct.class);
			} else {
				Toast.makeText(getActivity(), "您的系统版本过低，不能支持智能颈环功能",
						Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
		}
	}
}
