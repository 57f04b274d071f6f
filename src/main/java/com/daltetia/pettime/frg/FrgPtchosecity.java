/*
 * Lets the user pick a city with a CityPicker and passes the choice back through the static data
 * field. The next button stores the picker's city string and closes the screen. Back clears data
 * to an empty string and closes, so whatever reads data afterwards gets either the picked city or
 * that empty value.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.city.CityPicker;

@SuppressLint("NewApi")
public class FrgPtchosecity extends AbActivity implements View.OnClickListener {
	private ImageView btn_back;
	private TextView btn_xiayibu;
	private CityPicker cityPicker;
	/**
	 * Static so the value outlives this activity; it stays null until the screen has been closed
	 * once through one of its buttons.
	 */
	public static String data=null;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置视图内容
		setContentView(R.layout.frg_pt_chosecity);
		cityPicker = (CityPicker) findViewById(R.id.citypicker);
		initView();
		setClick();
		loaddata();
		setClick();	
		
	}

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_xiayibu = (TextView) findViewById(R.id.btn_xiayibu);
		
	}

	public void setClick() {
		btn_back.setOnClickListener(this);
		btn_xiayibu.setOnClickListener(this);

	}

	public void loaddata() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			data="";
			finish();
			break;
		case R.id.btn_xiayibu:
			data=cityPicker.getCity_string();
			finish();
			break;

		default:
			break;
		}
	}

}
