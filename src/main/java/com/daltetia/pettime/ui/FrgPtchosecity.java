/*
 * Hosts a CityPicker from the layout and exposes a static data string that FrgPtWCFregist copies
 * into its address field on resume and then clears.
 */
package com.daltetia.pettime.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.city.CityPicker;

@SuppressLint("NewApi")
public class FrgPtchosecity extends AbActivity{
	private CityPicker cityPicker;
	/**
	 * Shared across activities; FrgPtWCFregist.onResume uses a non-null value once and then sets
	 * it back to null.
	 */
	public static String data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frg_pt_chosecity);
		cityPicker = (CityPicker) findViewById(R.id.citypicker);
		initView();
		loaddata();
		setClick();
	}

	public void initView() {

	}

	public void loaddata() {

	}

	public void setClick() {

	}

}
