/*
 * Edits a pet's birthday through the static ChongwuziliaoActivity.birth. onCreate presets the
 * picker from that value. The confirm button writes the picked day back in
 * ChongwubirthsetActivity.date's yyyy-MM-dd form and closes; back closes without writing.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

/**
 * Pet profile edit: picks the birthday and leaves it in ChongwuziliaoActivity.birth (yyyy-MM-dd),
 * which that screen shows on resume and sends when saved.
 */
public class ShaixuanChongwusetbirthsetActivity extends AbActivity implements View.OnClickListener {
	private ImageView btn_back;
	private DatePicker datepicker;
	private TextView btn_xiayibu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.shaixuanchongwubirthset);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		datepicker = (DatePicker) findViewById(R.id.datepicker);
		btn_xiayibu = (TextView) findViewById(R.id.btn_xiayibu);
		btn_back.setOnClickListener(this);
		btn_xiayibu.setOnClickListener(this);
		String birth = ChongwuziliaoActivity.birth;
		// Only text shaped as a four-digit year and one- or two-digit month and day is parsed. A
		// null or differently shaped value leaves the picker on its default day.
		if (birth != null && birth.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
			String[] ymd = birth.split("-");
			// DatePicker months run from 0 to 11, so the stored month is lowered by one here;
			// date() adds it back.
			datepicker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_xiayibu:
			ChongwuziliaoActivity.birth = ChongwubirthsetActivity.date(datepicker);
			finish();
			break;
		}
	}
}
