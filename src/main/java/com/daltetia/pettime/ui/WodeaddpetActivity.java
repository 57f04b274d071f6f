/*
 * First screen for adding a pet. The back button closes it, the next button opens
 * WodeChongwunichengActivity, and each of the four category images opens ChongwufenleiListActivity
 * with its own "parent" code. Nothing is stored here; the screen only routes to other activities.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

public class WodeaddpetActivity extends AbActivity implements View.OnClickListener{
	/**
	 * Static handle to the latest instance, assigned in onCreate.
	 */
	public static WodeaddpetActivity instance = null;

	private TextView btn_xiayibu;
	private ImageView wangxingren;
	private ImageView xiaochong;
	private ImageView miaoxingren;
	private ImageView shuizu;
	private ImageView btn_back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.chongwufenlei);

		instance=this;
		initView();
		setClick();
	}
	
	public void initView() {
		btn_xiayibu = (TextView) findViewById(R.id.btn_xiayibu);
		wangxingren = (ImageView) findViewById(R.id.wangxingren);
		xiaochong = (ImageView) findViewById(R.id.xiaochong);
		miaoxingren = (ImageView) findViewById(R.id.miaoxingren);
		shuizu = (ImageView) findViewById(R.id.shuizu);
		btn_back = (ImageView) findViewById(R.id.btn_back);

	}

	/**
	 * All six views share this activity as their listener, so onClick tells them apart by view id.
	 */
	public void setClick() {
		btn_xiayibu.setOnClickListener(this);
		wangxingren.setOnClickListener(this);
		xiaochong.setOnClickListener(this);
		miaoxingren.setOnClickListener(this);
		shuizu.setOnClickListener(this);
		btn_back.setOnClickListener(this);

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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_xiayibu:
		     // Next does not require a category image to have been tapped first.
		     Intent intent = new Intent(WodeaddpetActivity.this,
		     WodeChongwunichengActivity.class);
		     startActivity(intent);
			break;
		case R.id.wangxingren:
		     Intent intent1 = new Intent(WodeaddpetActivity.this,
		     ChongwufenleiListActivity.class);
		     // Each image passes a different code string, 100 to 103, and the list screen receives
		     // whichever code the tapped image set.
		     intent1.putExtra("parent", "100");
		     startActivity(intent1);
			break;
		case R.id.miaoxingren:
		     Intent intent2 = new Intent(WodeaddpetActivity.this,
		     ChongwufenleiListActivity.class);
		     intent2.putExtra("parent", "101");
		     startActivity(intent2);
			break;
		case R.id.shuizu:
		     Intent intent3 = new Intent(WodeaddpetActivity.this,
		     ChongwufenleiListActivity.class);
		     intent3.putExtra("parent", "102");
		     startActivity(intent3);
			break;
		case R.id.xiaochong:
		     Intent intent4 = new Intent(WodeaddpetActivity.this,
		     ChongwufenleiListActivity.class);
		     intent4.putExtra("parent", "103");
		     startActivity(intent4);
			break;

		default:
			break;
		}
	}
}
