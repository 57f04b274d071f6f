/*
 * Filter screen for pets: three rows open separate selection screens, and onResume shows whatever
 * values those screens left in their static fields. The filter button sets the static isShaixuan
 * flag to true and closes the screen; the back button closes it without setting the flag.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

public class ChongwushaixuanActivity extends AbActivity implements View.OnClickListener {
	private ImageView btn_back;
	private RelativeLayout sexlay,pinzhonglay,agelay;
	private TextView pinzhongtxt,sextxt,agetxt;
	private TextView btn_shaixuan;
	/**
	 * Static, so its value outlives this screen; only the filter button sets it, and nothing in
	 * this class resets it.
	 */
	public static boolean isShaixuan=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chongwushaixuan_list);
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
	}
	public void setClick() {
		btn_back.setOnClickListener(this);
		pinzhonglay.setOnClickListener(this);
		sexlay.setOnClickListener(this);
		agelay.setOnClickListener(this);
		btn_shaixuan.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The static values are read again on every resume, so a choice made on a selection screen
		// shows up on return; a null or empty value leaves the row's text unchanged.
		if (ShaixuanlingyangfenleiActivity.zhongleiId != null && !ShaixuanlingyangfenleiActivity.zhongleiId.equals("")) {
			pinzhongtxt.setText(ShaixuanlingyangfenleiActivity.zhonglei);
		}
		if (ShaixuanlingyangsexActivity.chognwusex != null && !ShaixuanlingyangsexActivity.chognwusex.equals("")) {
			// Sex code "1" shows 男; any other non-empty code shows 女.
			if (ShaixuanlingyangsexActivity.chognwusex.equals("1")) {
				sextxt.setText("男");
			}
			else {
				sextxt.setText("女");
			}
		}
		if (ShaixuanlingyangbirthsetActivity.datenumber != null && !ShaixuanlingyangbirthsetActivity.datenumber.equals("")) {
			agetxt.setText(ShaixuanlingyangbirthsetActivity.datenumber);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_shaixuan:
			// The flag is set before finish so that it is already true once this screen has
			// closed.
			ChongwushaixuanActivity.isShaixuan = true;
			finish();
			break;
		case R.id.pinzhonglay: {
			Intent intent = new Intent(this,
					ShaixuanlingyangxuanzeActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.sexlay: {
			Intent intent = new Intent(this,
					ShaixuanlingyangsexActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.agelay: {
			Intent intent = new Intent(this,
					ShaixuanlingyangbirthsetActivity.class);
			startActivity(intent);
			break;
		}
		}
	}
}
