package com.daltetia.pettime.oto;

import android.os.Bundle;
import android.view.View;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

/**
 * My reviews (我的评价), opened from the "me" tab and the message centre.
 * Its callers only open it; the back button closes it.
 */
public class FragWodepingjiaActivity extends AbActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_wodepingjia);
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
