/*
 * Shows four pet-type tiles, and each opens ShaixuanlingyangfenleiActivity with its own parent
 * code ("100" to "103") and then closes this chooser. The back button just closes it. The static
 * instance points at the live screen and is reset in onDestroy only while it still refers to this
 * one.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

public class ShaixuanlingyangxuanzeActivity extends AbActivity implements View.OnClickListener{
	public static ShaixuanlingyangxuanzeActivity instance = null;
	private ImageView btn_back;
	private LinearLayout wangxingren,xiaochong,miaoxingren,shuizu;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.chongwulingyangzhonglei);
		instance=this;
		initView();
		setClick();

	}
	public void initView(){
		btn_back = (ImageView)findViewById(R.id.btn_back);
		wangxingren = (LinearLayout)findViewById(R.id.wangxingren);
		xiaochong = (LinearLayout)findViewById(R.id.xiaochong);
		miaoxingren = (LinearLayout)findViewById(R.id.miaoxingren);
		shuizu = (LinearLayout)findViewById(R.id.shuizu);
	}
	public void setClick(){
		btn_back.setOnClickListener(this);
		wangxingren.setOnClickListener(this);
		xiaochong.setOnClickListener(this);
		miaoxingren.setOnClickListener(this);
		shuizu.setOnClickListener(this);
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
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			finish();
			break;
		case R.id.wangxingren:
			Intent i1 = new Intent(ShaixuanlingyangxuanzeActivity.this,ShaixuanlingyangfenleiActivity.class);
			// The code travels as the "parent" extra, which the category list appends to its
			// server request to choose which categories load.
			i1.putExtra("parent", "100");
			startActivity(i1);
			// Finishing right after starting the list removes this chooser from the back stack, so
			// going back from the list skips it.
			finish();
			break;
		case R.id.miaoxingren:
			Intent i2 = new Intent(ShaixuanlingyangxuanzeActivity.this,ShaixuanlingyangfenleiActivity.class);
			i2.putExtra("parent", "101");
			startActivity(i2);
			finish();
			break;
		case R.id.shuizu:
			Intent i3 = new Intent(ShaixuanlingyangxuanzeActivity.this,ShaixuanlingyangfenleiActivity.class);
			i3.putExtra("parent", "102");
			startActivity(i3);
			finish();
			break;
		case R.id.xiaochong:
			Intent i4 = new Intent(ShaixuanlingyangxuanzeActivity.this,ShaixuanlingyangfenleiActivity.class);
			i4.putExtra("parent", "103");
			startActivity(i4);
			finish();
			break;
		}
	}

}
