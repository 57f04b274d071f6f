/*
 * Lets the user choose a pet's sex. Tapping male stores "1" and tapping female stores "0" in
 * ChongwuziliaoActivity.sex, then closes the screen; back closes it without a change. The static
 * instance points at the live screen while it exists.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

// 选择宠物性别
public class ShaixuanChongwusetsexActivity extends AbActivity implements
		OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy, so other code can reach the open screen.
	 */
	public static ShaixuanChongwusetsexActivity instance = null;
	public static String chognwusex = ""; // 宠物性别
	private ImageView btn_back;
	private ImageView male;
	private ImageView fmale;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.shaixuanchongwusex);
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
		btn_back.setOnClickListener(this);// 返回
		male.setOnClickListener(this);// 宠物性别为公
		fmale.setOnClickListener(this);// 宠物性别为母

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
		// Clears the reference only if it still points here, so an older screen being destroyed
		// cannot null out a newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.male:
			ChongwuziliaoActivity.sex = "1";// 为公
			finish();
			break;
		case R.id.fmale:
			ChongwuziliaoActivity.sex = "0";// 为母
			finish();
			break;
		default:
			break;
		}
	}

}
