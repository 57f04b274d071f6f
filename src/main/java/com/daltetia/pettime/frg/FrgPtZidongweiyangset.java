/*
 * Edits one entry of the shared feeding list MyApplication.zdlist, or adds a new one, using hour
 * and minute wheels and an amount in grams. The position extra selects the entry; -1 means add, in
 * which case the wheels start at the current time and the delete button is hidden. Opening this
 * screen sets FrgPtZidongweiyang.isTishi, so the list screen later asks before leaving. Changes go
 * straight into zdlist, and nothing is sent to the server from here.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonbean.MFeedTime;
import com.daltetia.pettime.wheelview.NumericWheelAdapter;
import com.daltetia.pettime.wheelview.WheelView;

import java.text.DecimalFormat;
import java.util.Calendar;

public class FrgPtZidongweiyangset extends AbActivity implements View.OnClickListener{
	public ImageView btn_back;
	public WheelView hour;
    public WheelView mins;
	public EditText mEditText;
	public Button mButton_sure;
	private TextView baocunbt;
	String  parten="00";  
	public  int position;
	
    /**
     * Formats to at least two digits, so 7 becomes "07". Integer.valueOf turns it back into 7,
     * which means the stored hour and min are the plain wheel indexes.
     */
    public DecimalFormat  decimal=new DecimalFormat(parten); 
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置视图内容
		setAbContentView(R.layout.frg_pt_zidongweiyangset);
		FrgPtZidongweiyang.isTishi=true;
		// -1 is the default when the list screen's add icon starts this activity without a
		// position.
		position=this.getIntent().getIntExtra("position", -1);
		initView();
		setClick();
		loaddata();
	}
	private void setClick() {
		mButton_sure.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}

	private void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		hour = (WheelView) findViewById(R.id.hour);
		mins = (WheelView) findViewById(R.id.mins);
		mEditText = (EditText) findViewById(R.id.mEditText);
		mButton_sure = (Button) findViewById(R.id.mButton_sure);
		baocunbt = (TextView) findViewById(R.id.baocunbt);
		hour.TEXT_SIZE = 15;
		mins.TEXT_SIZE = 15;
		baocunbt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Accepted amounts run from 10 to 250 grams inclusive: 10 and 250 are saved, while
				// 9 or 251 shows a toast and keeps the screen open.
				if(mEditText.getText().toString().trim().equals("")){
					Toast.makeText(FrgPtZidongweiyangset.this,"请输入喂养量", Toast.LENGTH_SHORT).show();
				}else{
					if (Integer.parseInt(mEditText.getText().toString().trim())>250) {
						Toast.makeText(FrgPtZidongweiyangset.this,"最大喂食量不能超过250克", Toast.LENGTH_SHORT).show();
					}else {
						if (Integer.parseInt(mEditText.getText().toString().trim())<10) {
							Toast.makeText(FrgPtZidongweiyangset.this,"最小喂食量不能低于10克", Toast.LENGTH_SHORT).show();
						}else {
							if(position!=-1){
								// When editing, the existing MFeedTime is changed in place, and
								// the list screen shows the change when it resumes.
								MyApplication.zdlist.get(position).hour=Integer.valueOf(decimal.format(hour.getCurrentItem()));
								
								MyApplication.zdlist.get(position).min=Integer.valueOf(decimal.format(mins.getCurrentItem()));
								
								MyApplication.zdlist.get(position).weight=Integer.valueOf(mEditText.getText().toString().trim());
							}else {
								MFeedTime  mMFeedTime=new MFeedTime();
								mMFeedTime.hour=Integer.valueOf(decimal.format(hour.getCurrentItem()));
								mMFeedTime.min=Integer.valueOf(decimal.format(mins.getCurrentItem()));
								mMFeedTime.weight=Integer.valueOf(mEditText.getText().toString().trim());
								MyApplication.zdlist.add(mMFeedTime);
							}
							finish();
						}
					}
				}
			}
		});

	}

	public void loaddata() {
		Calendar calendar = Calendar.getInstance();
		int hour_data = calendar.get(Calendar.HOUR_OF_DAY);// 时
		int minute_data = calendar.get(Calendar.MINUTE);// 分

		// Hour items run from 0 to 23 and minute items from 0 to 59, so an item index equals the
		// hour or minute value. That is why setCurrentItem can take the stored numbers directly.
		hour.setAdapter(new NumericWheelAdapter(0, 23));
		hour.setCyclic(true);

		mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		mins.setCyclic(true);
		if(position!=-1){
			hour.setCurrentItem(MyApplication.zdlist.get(position).hour);
			mins.setCurrentItem(MyApplication.zdlist.get(position).min);
			mEditText.setText(MyApplication.zdlist.get(position).weight+"");
			mButton_sure.setVisibility(View.VISIBLE);
		}else{
			hour.setCurrentItem(hour_data);
			mins.setCurrentItem(minute_data);		
			mButton_sure.setVisibility(View.GONE);
		}

	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_back:
			finish();
			break;
		// Deletes the entry at position; this button is visible only when position is not -1.
		// finish only schedules the close, so the removal still runs inside this handler.
		case R.id.mButton_sure:
			finish();
			if(MyApplication.zdlist!=null&&MyApplication.zdlist.size()>0){
				MyApplication.zdlist.remove(position);
			}
			break;

		default:
			break;
		}
		
	}
}
