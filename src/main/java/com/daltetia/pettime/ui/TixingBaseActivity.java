/*
 * Backs the five pet-care reminder screens: each subclass supplies a title, a kind and a receiver
 * class, and this class does the rest. onCreate loads the saved text, moment and switch state into
 * the views, and the date and time pickers and the switch change only the in-memory when and on.
 * Nothing is written until the finish button runs save(), which stores the values and replaces any
 * alarm for this kind. The back arrow drops unsaved edits.
 */
package com.daltetia.pettime.ui;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

import java.util.Calendar;

/**
 * One care reminder (bath, food, vaccine, grooming, walk): a date, a time, a text and an on/off
 * switch, kept in the preferences "tixing_xizao" under naoling_&lt;kind&gt; (the text the matching
 * utils receiver shows) and naoling_&lt;kind&gt;_time / _on. When on, an alarm at that moment
 * broadcasts to the receiver.
 */
public abstract class TixingBaseActivity extends AbActivity implements View.OnClickListener {
	private ImageView btn_back, iv_switch_open, iv_switch_close;
	private TextView tixingtitle, inputDate, inputDate1, finish_btn;
	private EditText edit;
	/**
	 * Moment being edited; it starts at the current time and is replaced by the saved one when
	 * there is one.
	 */
	private Calendar when = Calendar.getInstance();
	/**
	 * Switch state as shown; it is written to preferences only by save().
	 */
	private boolean on;
	private SharedPreferences sp;

	/** Title shown at the top. */
	protected abstract String title();

	/** Kind in the preference keys: xizao, goumai, yimiao, meirong, liugou. */
	protected abstract String kind();

	/** The receiver that shows this reminder. */
	protected abstract Class<?> receiver();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.tixingxizao);
		sp = getSharedPreferences("tixing_xizao", Context.MODE_PRIVATE);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		iv_switch_open = (ImageView) findViewById(R.id.iv_switch_open);
		iv_switch_close = (ImageView) findViewById(R.id.iv_switch_close);
		tixingtitle = (TextView) findViewById(R.id.tixingtitle);
		inputDate = (TextView) findViewById(R.id.inputDate);
		inputDate1 = (TextView) findViewById(R.id.inputDate1);
		finish_btn = (TextView) findViewById(R.id.finish_btn);
		edit = (EditText) findViewById(R.id.edit);
		btn_back.setOnClickListener(this);
		iv_switch_open.setOnClickListener(this);
		iv_switch_close.setOnClickListener(this);
		inputDate.setOnClickListener(this);
		inputDate1.setOnClickListener(this);
		finish_btn.setOnClickListener(this);
		tixingtitle.setText(title());
		// A stored time of 0, the default when nothing was saved, keeps the current time in the
		// pickers.
		long savedTime = sp.getLong(key() + "_time", 0);
		if (savedTime > 0) {
			when.setTimeInMillis(savedTime);
		}
		on = sp.getBoolean(key() + "_on", false);
		edit.setText(sp.getString(key(), ""));
		show();
	}

	private String key() {
		// Base of every preference key for this screen; for kind "yimiao" the keys are
		// naoling_yimiao, naoling_yimiao_time and naoling_yimiao_on.
		return "naoling_" + kind();
	}

	private void show() {
		// Calendar months count from 0, so March is held as 2 and shown as "03".
		inputDate.setText(String.format("%04d-%02d-%02d", when.get(Calendar.YEAR),
				when.get(Calendar.MONTH) + 1, when.get(Calendar.DAY_OF_MONTH)));
		inputDate1.setText(String.format("%02d:%02d", when.get(Calendar.HOUR_OF_DAY),
				when.get(Calendar.MINUTE)));
		// Exactly one switch image is visible at a time, and tapping either one toggles on.
		iv_switch_open.setVisibility(on ? View.VISIBLE : View.GONE);
		iv_switch_close.setVisibility(on ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.iv_switch_open:
		case R.id.iv_switch_close:
			on = !on;
			show();
			break;
		case R.id.inputDate:
			new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					// DatePicker months are 0-based like Calendar's, so they pass through
					// unchanged; hour and minute stay as they were.
					when.set(year, month, day);
					show();
				}
			}, when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.inputDate1:
			new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hour, int minute) {
					when.set(Calendar.HOUR_OF_DAY, hour);
					when.set(Calendar.MINUTE, minute);
					// Seconds are cleared; milliseconds keep whatever value they had.
					when.set(Calendar.SECOND, 0);
					show();
				}
			}, when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE), true).show();
			break;
		case R.id.finish_btn:
			save();
			break;
		}
	}

	private void save() {
		String text = edit.getText().toString().trim();
		// The past-time check applies only when the reminder is on, so a switched-off reminder
		// with an old time still saves. Returning here keeps the screen open and writes nothing.
		if (on && when.getTimeInMillis() <= System.currentTimeMillis()) {
			Toast.makeText(this, "提醒时间已过，请重新选择", Toast.LENGTH_SHORT).show();
			return;
		}
		sp.edit().putString(key(), text).putLong(key() + "_time", when.getTimeInMillis())
				.putBoolean(key() + "_on", on).commit();
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// The broadcast is identified by the receiver class and request code 0. Each save of a
		// kind therefore yields the same PendingIntent, so cancel removes that kind's earlier
		// alarm but leaves other kinds alone.
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(this, receiver()),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// Cancelling first means that switching off removes the alarm and that a new time replaces
		// the old one. set schedules a single wall-clock alarm that wakes the device.
		am.cancel(pi);
		if (on) {
			am.set(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), pi);
		}
		Toast.makeText(this, on ? "提醒已设置" : "提醒已关闭", Toast.LENGTH_SHORT).show();
		finish();
	}
}
