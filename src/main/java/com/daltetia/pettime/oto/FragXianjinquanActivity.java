package com.daltetia.pettime.oto;

import android.os.Bundle;
import android.view.View;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

/**
 * Cash coupons (现金券), opened from the order screen's cash coupon row.
 * Its callers only open it; the back button closes it.
 */
public class FragXianjinquanActivity extends AbActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_wodexianjinquan);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
}
