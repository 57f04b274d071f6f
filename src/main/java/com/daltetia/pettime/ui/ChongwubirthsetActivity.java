package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.Fragmentwode;

/**
 * Add-a-pet step: the pet's birthday. The date goes into the draft Fragmentwode.mPet (sent as
 * "birthday" when the pet is saved), then the sex step follows.
 */
public class ChongwubirthsetActivity extends AbActivity implements View.OnClickListener {
	public static ChongwubirthsetActivity instance = null;
	private ImageView btn_back;
	private DatePicker datepicker;
	private TextView btn_xiayibu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chongwubirthset);
		instance = this;
		btn_back = (ImageView) findViewById(R.id.btn_back);
		datepicker = (DatePicker) findViewById(R.id.datepicker);
		btn_xiayibu = (TextView) findViewById(R.id.btn_xiayibu);
		btn_back.setOnClickListener(this);
		btn_xiayibu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_xiayibu:
			Fragmentwode.mPet.setAge(date(datepicker));
			startActivity(new Intent(this, WodechongwusexActivity.class));
			break;
		}
	}

	/** The picked day as yyyy-MM-dd. */
	static String date(DatePicker picker) {
		return String.format("%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1,
				picker.getDayOfMonth());
	}
}
