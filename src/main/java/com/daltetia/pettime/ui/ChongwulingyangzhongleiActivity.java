/*
 * Shows four category tiles plus a back button. Each tile opens FabulingyangActivity with a
 * different "parent" code string, and back closes the screen. A static field points at the live
 * instance so other code can reach it while this screen exists.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

public class ChongwulingyangzhongleiActivity extends AbActivity implements View.OnClickListener {
	/**
	 * Set in onCreate. onDestroy clears it only if it still refers to this instance.
	 */
	public static ChongwulingyangzhongleiActivity instance=null;
	private ImageView  btn_back;
	private LinearLayout  wangxingren,xiaochong,miaoxingren,shuizu;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局内容
		setAbContentView(R.layout.chongwulingyangzhonglei);
		instance=this;
		initView();
		setClick();
	}

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		wangxingren = (LinearLayout) findViewById(R.id.wangxingren);
		xiaochong = (LinearLayout) findViewById(R.id.xiaochong);
		miaoxingren = (LinearLayout) findViewById(R.id.miaoxingren);
		shuizu = (LinearLayout) findViewById(R.id.shuizu);
	}

	public void setClick() {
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
		// The identity check stops an older instance's onDestroy from clearing a newer instance
		// that has already replaced the reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v)  {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.wangxingren:
			intent = new Intent(this,FabulingyangActivity.class);
			// The four tiles differ only in the code passed as "parent": 100, 103, 101 or 102.
			intent.putExtra("parent", "100");
			startActivity(intent);
			break;
		case R.id.xiaochong:
			intent = new Intent(this,FabulingyangActivity.class);
			intent.putExtra("parent", "103");
			startActivity(intent);
			break;

		case R.id.miaoxingren:
			intent = new Intent(this,FabulingyangActivity.class);
			intent.putExtra("parent", "101");
			startActivity(intent);
			break;

		case R.id.shuizu:
			intent = new Intent(this,FabulingyangActivity.class);
			intent.putExtra("parent", "102");
			startActivity(intent);
			break;
		}

	}

	

}
