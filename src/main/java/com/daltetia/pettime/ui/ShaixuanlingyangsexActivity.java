/*
 * Lets the user pick a pet's sex and leaves the answer in the static chognwusex before closing:
 * the male image sets "1", the female image sets "0", and back closes without changing it. The
 * static instance points at the live screen and is cleared in onDestroy only while it still refers
 * to this one.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

public class ShaixuanlingyangsexActivity extends AbActivity implements
		View.OnClickListener {
	public static ShaixuanlingyangsexActivity instance = null;
	private ImageView btn_back, male, fmale;
	/**
	 * Static so the choice survives this screen; empty until one of the two images is tapped.
	 */
	public static String chognwusex = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.shaixuanchongwusex);
		instance = this;
		initView();
		setClick();
	}

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		male = (ImageView) findViewById(R.id.male);
		fmale = (ImageView) findViewById(R.id.fmale);
	}

	public void setClick() {
		btn_back.setOnClickListener(this);
		male.setOnClickListener(this);
		fmale.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.male:
			chognwusex = "1";
			finish();
			break;

		case R.id.fmale:
			chognwusex = "0";
			finish();
			break;
		}
	}

}
