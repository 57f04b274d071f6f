/*
 * Menu screen that opens one of two follow-up screens from its rows and closes on the back icon.
 * The neck-collar row opens its screen only when the platform API level is at least 18; otherwise
 * it shows a toast and closes this screen.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtTongbudata;
import com.daltetia.pettime.frg.FrgPtWodeWeishiqi;

public class WodeshebeiActivity extends AbActivity implements
		android.view.View.OnClickListener {
	private RelativeLayout weishiqilay, jinghuanlay;
	private ImageView btn_back;
	/**
	 * Platform API level, read once in onCreate; it stays 0 until then.
	 */
	public int sysVersion = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.wodeshebei_list);
		// 获取操作系统版本
		sysVersion = Integer.parseInt(Build.VERSION.SDK);
		initView();
		// setClick must run after initView because it uses the views that initView looks up.
		setClick();
	}

	public void initView() {

		weishiqilay = (RelativeLayout) this.findViewById(R.id.weishiqilay);
		jinghuanlay = (RelativeLayout) this.findViewById(R.id.jinghuanlay);
		btn_back = (ImageView) this.findViewById(R.id.btn_back);

	}

	public void setClick() {
		weishiqilay.setOnClickListener(this);
		jinghuanlay.setOnClickListener(this);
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
		case R.id.weishiqilay:
			Intent intent = new Intent(this, FrgPtWodeWeishiqi.class);
			startActivity(intent);
			break;
		case R.id.jinghuanlay:// 颈环
			
			// Below API level 18 the screen shows a toast and finishes itself instead of opening
			// the target, so the user returns one step back.
			if (sysVersion >= 18) {
				Intent intent1 = new Intent(this, FrgPtTongbudata.class);
				startActivity(intent1);
			} else {
				Toast.makeText(this, "您的系统版本过低，不能支持智能颈环功能", Toast.LENGTH_SHORT)
						.show();
				this.finish();
			}

			break;
		case R.id.btn_back:
			this.finish();
			break;
		}
	}

}
