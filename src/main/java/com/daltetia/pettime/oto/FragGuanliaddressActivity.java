package com.daltetia.pettime.oto;

import android.os.Bundle;
import android.view.View;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

/**
 * Address management (管理地址), opened from the order confirmation's address row.
 * Its callers only open it; the back button closes it.
 */
public class FragGuanliaddressActivity extends AbActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_guanliaddress);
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
