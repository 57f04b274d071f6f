package com.daltetia.pettime.oto;

import android.os.Bundle;
import android.view.View;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

/**
 * Base of the screens that only show their layout: the callers only open them, the back button
 * closes them.
 */
public class FragPageActivity extends AbActivity implements View.OnClickListener {
	private final int layout;

	protected FragPageActivity(int layout) {
		this.layout = layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(layout);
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
