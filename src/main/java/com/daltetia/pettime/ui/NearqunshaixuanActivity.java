/*
 * Collects the nearby-list filter and passes it back through statics. onResume shows
 * FragmentLoad.zhonglei as the breed label whenever FragmentLoad.zhongleiId is non-empty, which
 * also covers returning from the breed picker. The filter button writes both sex choices into
 * FragmentLoad as "1", "0" or "", sets isShaixuan and closes the screen. Back closes without
 * touching either static.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.FragmentLoad;

/**
 * Filter for the nearby pets tab: owner sex, pet sex ("" any, "1" male, "0" female) and breed
 * (picked through ShaixuannearqunxuanzeActivity). The choice lives in FragmentLoad's statics;
 * isShaixuan tells FragmentLoad to reload when it resumes.
 */
public class NearqunshaixuanActivity extends AbActivity implements View.OnClickListener {
	/**
	 * Set true by the filter button; nothing in this class sets it back to false.
	 */
	public static boolean isShaixuan = false;
	private ImageView btn_back;
	private RadioGroup zhurensexgroup, chongwusexgroup;
	private RelativeLayout pinzhonglay;
	private TextView pinzhongtxt, btn_shaixuan;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.nearqunshaixuan_list);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		zhurensexgroup = (RadioGroup) findViewById(R.id.zhurensexgroup);
		chongwusexgroup = (RadioGroup) findViewById(R.id.chongwusexgroup);
		pinzhonglay = (RelativeLayout) findViewById(R.id.pinzhonglay);
		pinzhongtxt = (TextView) findViewById(R.id.pinzhongtxt);
		btn_shaixuan = (TextView) findViewById(R.id.btn_shaixuan);
		btn_back.setOnClickListener(this);
		pinzhonglay.setOnClickListener(this);
		btn_shaixuan.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A null or empty id leaves the layout's default breed label in place.
		if (FragmentLoad.zhongleiId != null && !FragmentLoad.zhongleiId.equals("")) {
			pinzhongtxt.setText(FragmentLoad.zhonglei);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.pinzhonglay:
			startActivity(new Intent(this, ShaixuannearqunxuanzeActivity.class));
			break;
		case R.id.btn_shaixuan:
			FragmentLoad.zhurensex = sex(zhurensexgroup.getCheckedRadioButtonId());
			FragmentLoad.chongwusex = sex(chongwusexgroup.getCheckedRadioButtonId());
			isShaixuan = true;
			finish();
			break;
		}
	}

	private String sex(int checkedId) {
		// One helper serves both groups because the owner and pet button ids are tested together.
		// For example, chongwunv gives "0", and no checked button (id -1) gives "", meaning any
		// sex.
		if (checkedId == R.id.zhurennan || checkedId == R.id.chongwunan) {
			return "1";
		}
		if (checkedId == R.id.zhurennv || checkedId == R.id.chongwunv) {
			return "0";
		}
		return "";
	}
}
