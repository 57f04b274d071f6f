/*
 * Nickname entry screen. Save stores the trimmed field text in the static nichengStr and closes;
 * back closes without touching it. WodeziliaoActivity copies nichengStr into its label in onResume
 * and clears it in onDestroy.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

public class WodeziliaosetnichengActivity extends AbActivity implements
		View.OnClickListener {
	private ImageView btn_back;
	private TextView btn_baocun;
	private EditText nichengedt;
	/**
	 * Shared with WodeziliaoActivity. An empty string means "no new nickname", so saving an empty
	 * or all-space field leaves the profile label unchanged.
	 */
	public static String nichengStr = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.wodeziliaosetnicheng_list);
		initView();
		setClick();
	}

	public void initView() {

		btn_back = (ImageView) this.findViewById(R.id.btn_back);
		nichengedt = (EditText) this.findViewById(R.id.nichengedt);
		btn_baocun = (TextView) this.findViewById(R.id.btn_baocun);

	}

	public void setClick() {
		btn_back.setOnClickListener(this);
		btn_baocun.setOnClickListener(this);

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
		case R.id.btn_baocun:
			nichengStr = nichengedt.getText().toString().trim();
			finish();
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

}
