package com.daltetia.pettime.oto;

import android.os.Bundle;
import android.view.View;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

/**
 * Transaction messages (交易信息), opened from the message centre.
 * Its callers only open it; the back button closes it.
 */
public class FragJiaoyixinxiActivity extends AbActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_jiaoyixinxi);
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
