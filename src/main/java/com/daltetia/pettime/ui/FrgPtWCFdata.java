/*
 * Menu screen of seven text entries, each given this activity as its click listener. onClick opens
 * the introduction screen for wcfjianjie and the registration form for maosheregister; the other
 * five entries have no case in onClick and do nothing when tapped.
 */
package com.daltetia.pettime.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

@SuppressLint("NewApi")
public class FrgPtWCFdata extends AbActivity implements View.OnClickListener {

	public TextView wcfjianjie;
	public TextView baoming;
	public TextView mingxing;
	public TextView zhibo;
	public TextView zhuanhui;
	public TextView zhengshushenqing;
	public TextView maosheregister;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_wcfdata);
		initView();
		// loaddata is empty; setClick must follow initView because it uses the views that initView
		// looks up.
		loaddata();
		setClick();
	}

	public void initView() {
		wcfjianjie = (TextView) findViewById(R.id.wcfjianjie);
		maosheregister = (TextView) findViewById(R.id.maosheregister);
		zhengshushenqing = (TextView) findViewById(R.id.zhengshushenqing);
		zhuanhui = (TextView) findViewById(R.id.zhuanhui);
		zhibo = (TextView) findViewById(R.id.zhibo);
		baoming = (TextView) findViewById(R.id.baoming);
		mingxing = (TextView) findViewById(R.id.mingxing);
	}

	public void loaddata() {

	}

	public void setClick() {
		wcfjianjie.setOnClickListener(this);
		maosheregister.setOnClickListener(this);
		zhengshushenqing.setOnClickListener(this);
		zhuanhui.setOnClickListener(this);
		zhibo.setOnClickListener(this);
		baoming.setOnClickListener(this);
		mingxing.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids without a matching case reach default and are ignored.
		switch (v.getId()) {
		case R.id.wcfjianjie:
			Intent intent = new Intent(this, FrgPtWCFjianjie.class);
			startActivity(intent);
			break;
		case R.id.maosheregister:
			Intent intent3 = new Intent(this, FrgPtWCFregist.class);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}
}
