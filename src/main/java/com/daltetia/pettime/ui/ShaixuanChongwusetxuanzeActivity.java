/*
 * Offers four pet groups. Each tap opens ShaixuanChongwusetfenleiActivity with that group's fixed
 * code in the "parent" extra and finishes this screen, so the category list sends that code to the
 * server and going back skips this chooser. The static instance refers to the live screen until it
 * is destroyed.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

// 选择宠物种类
public class ShaixuanChongwusetxuanzeActivity extends AbActivity implements OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy, so other code can reach the open screen.
	 */
	public static ShaixuanChongwusetxuanzeActivity instance = null;
	private LinearLayout wangxingren;
	private LinearLayout xiaochong;
	private LinearLayout miaoxingren;
	private LinearLayout shuizu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chongwulingyangzhonglei);
		instance = this;
		initView();
		setClick();
	}

	public void initView() {
		wangxingren = (LinearLayout) findViewById(R.id.wangxingren);
		xiaochong = (LinearLayout) findViewById(R.id.xiaochong);
		miaoxingren = (LinearLayout) findViewById(R.id.miaoxingren);
		shuizu = (LinearLayout) findViewById(R.id.shuizu);
	}

	public void setClick() {
		wangxingren.setOnClickListener(this);// 狂型大型
		xiaochong.setOnClickListener(this);// 小宠可爱
		miaoxingren.setOnClickListener(this);// 独爱苗型
		shuizu.setOnClickListener(this);// 私人水族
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
		// Clears the reference only if it still points here, so a newer screen's reference
		// survives an older one's destruction.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wangxingren:
			// Each group passes its own fixed code as "parent"; the category screen appends it to
			// its request unchanged.
			Intent intent1 = new Intent(this, ShaixuanChongwusetfenleiActivity.class);
			intent1.putExtra("parent", "100");
			startActivity(intent1);
			// Finished right after starting the category screen, so this chooser leaves the back
			// stack.
			finish();
			break;
		case R.id.xiaochong:
			Intent intent4 = new Intent(this, ShaixuanChongwusetfenleiActivity.class);
			intent4.putExtra("parent", "103");
			startActivity(intent4);
			finish();
			break;
		case R.id.miaoxingren:
			Intent intent2 = new Intent(this, ShaixuanChongwusetfenleiActivity.class);
			intent2.putExtra("parent", "101");
			startActivity(intent2);
			finish();
			break;
		case R.id.shuizu:
			Intent intent3 = new Intent(this, ShaixuanChongwusetfenleiActivity.class);
			intent3.putExtra("parent", "102");
			startActivity(intent3);
			finish();
			break;
		default:
			break;
		}
	}

}
