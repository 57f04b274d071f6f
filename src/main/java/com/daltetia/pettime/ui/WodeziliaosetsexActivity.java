/*
 * Sex picker screen. Each row writes WodeziliaoActivity.sex (1 for the nan row, 0 for the nv row)
 * and closes, after which the profile screen's onResume shows the matching label and icon. Back
 * closes without any change.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

public class WodeziliaosetsexActivity extends AbActivity implements
		View.OnClickListener {
	private RelativeLayout nan, nv;
	private ImageView btn_back;
	public int isvideo = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.wodeziliaosetsex_list);
		isvideo = getIntent().getIntExtra("isvideo", 0);
		initView();
		setClick();
	}

	public void initView() {

		nan = (RelativeLayout) this.findViewById(R.id.nan);
		nv = (RelativeLayout) this.findViewById(R.id.nv);
		btn_back = (ImageView) this.findViewById(R.id.btn_back);

	}

	public void setClick() {
		nan.setOnClickListener(this);
		nv.setOnClickListener(this);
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
		case R.id.nan:
			// Writes the static field directly instead of returning a result, so the choice lasts
			// only until WodeziliaoActivity resets it to 1 in onDestroy.
			WodeziliaoActivity.sex = 1;
			finish();
			break;
		case R.id.nv:
			WodeziliaoActivity.sex = 0;
			finish();
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

}
