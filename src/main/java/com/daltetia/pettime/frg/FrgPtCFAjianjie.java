/*
 * Shows a static CFA intro page with only a header, a back button and a title. setClick registers
 * nothing and onClick has no cases, so taps are ignored.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.daltetia.pettime.R;
import com.daltetia.psocial.view.Headlayout;

@SuppressLint("NewApi")
public class FrgPtCFAjianjie extends FrgBase {
	public Headlayout mHeadlayout;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_cfajianjie);
		initView();
		loaddata();
		setClick();
	}

	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
	}

	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("CFA猫会");
	}

	public void setClick() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}
}
