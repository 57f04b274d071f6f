/*
 * Shows a filter screen that displays choices made on other screens and reports the user's next
 * step back through static fields. onResume reads static selections held by three other activities
 * and copies any non-empty ones into the labels. Each click either sets this class's isShaixuan
 * flag or sets choosetype and ischoose on FabuguanliActivity, then finishes, so the screen
 * underneath must read those fields when it resumes.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

public class FabuguanlishaixuanActivity extends AbActivity implements
		View.OnClickListener {
	private ImageView btn_back;
	private TextView pinzhongtxt;
	private TextView sextxt;
	private TextView agetxt;
	private TextView btn_shaixuan;
	private RelativeLayout pinzhonglay;
	private RelativeLayout sexlay;
	private RelativeLayout agelay;
	private RelativeLayout wenzhenlay;
	/**
	 * Set to true only by the filter button; nothing here resets it, so the reader must clear it
	 * after use.
	 */
	public static boolean isShaixuan = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.fabuguanlishaixuan_list);
		initView();
		setClick();
	}

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		pinzhongtxt = (TextView) findViewById(R.id.pinzhongtxt);
		sextxt = (TextView) findViewById(R.id.sextxt);
		agetxt = (TextView) findViewById(R.id.agetxt);
		btn_shaixuan = (TextView) findViewById(R.id.btn_shaixuan);
		pinzhonglay = (RelativeLayout) findViewById(R.id.pinzhonglay);
		sexlay = (RelativeLayout) findViewById(R.id.sexlay);
		agelay = (RelativeLayout) findViewById(R.id.agelay);
		wenzhenlay = (RelativeLayout) findViewById(R.id.wenzhenlay);
	}

	public void setClick() {
		btn_back.setOnClickListener(this);
		pinzhonglay.setOnClickListener(this);
		sexlay.setOnClickListener(this);
		agelay.setOnClickListener(this);
		wenzhenlay.setOnClickListener(this);
		btn_shaixuan.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A null or empty id keeps the label's previous text; the test is on zhongleiId, but the
		// text shown comes from zhonglei.
		if (ShaixuanlingyangfenleiActivity.zhongleiId!=null && !ShaixuanlingyangfenleiActivity.zhongleiId.equals("")) {
			pinzhongtxt.setText(ShaixuanlingyangfenleiActivity.zhonglei);
		}
		if (ShaixuanlingyangsexActivity.chognwusex!=null && !ShaixuanlingyangsexActivity.chognwusex.equals("")) {
			// Any non-empty value other than "1" shows the second label.
			if (ShaixuanlingyangsexActivity.chognwusex.equals("1")) {
				sextxt.setText("男");
			} else {
				sextxt.setText("女");
			}
		}
		// The stored value is shown unchanged, with no age conversion.
		if (ShaixuanlingyangbirthsetActivity.datenumber!=null && !ShaixuanlingyangbirthsetActivity.datenumber.equals("")) {
			agetxt.setText(ShaixuanlingyangbirthsetActivity.datenumber);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Each row maps to a fixed choosetype: pinzhonglay is 0, sexlay 1, agelay 2 and wenzhenlay
		// 3. Back changes no flags.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_shaixuan:
			// Set before finish so the previous screen sees it when it resumes.
			isShaixuan = true;
			finish();
			break;
		case R.id.pinzhonglay:
			FabuguanliActivity.choosetype = 0;
			FabuguanliActivity.ischoose = true;
			finish();
			break;
		case R.id.sexlay:
			FabuguanliActivity.choosetype = 1;
			FabuguanliActivity.ischoose = true;
			finish();
			break;
		case R.id.agelay:
			FabuguanliActivity.choosetype = 2;
			FabuguanliActivity.ischoose = true;
			finish();
			break;
		case R.id.wenzhenlay:
			FabuguanliActivity.choosetype = 3;
			FabuguanliActivity.ischoose = true;
			finish();
			break;
		}
	}
}
