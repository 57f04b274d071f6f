/*
 * Lets the user pick a pet's age as years and months on two cyclic wheels and stores it as text in
 * the static datenumber before closing. initView finds the views, setClick wires both buttons to
 * onClick, and initWheelDate builds the wheels and then puts a new listener on the next button.
 * Because initWheelDate runs last, that new listener is the one that stays on the next button.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.util.AbFileUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.progress.AbHorizontalProgressBar;
import com.ab.view.wheel.AbNumericWheelAdapter;
import com.ab.view.wheel.AbWheelView;
import com.daltetia.pettime.R;

import java.io.File;

public class ShaixuanlingyangbirthsetActivity extends AbActivity implements
		View.OnClickListener {
	public static ShaixuanlingyangbirthsetActivity instance = null;
	private View mAvatarView = null;
	private AbHorizontalProgressBar mAbProgressBar;
	/**
	 * Static so the chosen age outlives this screen; it stays empty until the user confirms once.
	 */
	public static String datenumber = "";
	private static final int PHOTO_PICKED_WITH_DATA = 3021;// 从相册中选择
	private static final int CAMERA_CROP_DATA = 3022;// 裁剪
	private static final int CAMERA_WITH_DATA = 3023;// 照相

	private File mCurrentPhotoFile;
	private String mFileName;
	private File PHOTO_DIR = null;
	private ImageView btn_back;
	private TextView btn_xiayibu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.fabulingyangbirthset);
		instance = this;

		// Without an image download directory the user sees a toast and PHOTO_DIR stays null.
		String photo_dir = AbFileUtil.getImageDownloadDir(this);
		if (AbStrUtil.isEmpty(photo_dir)) {
			AbToastUtil.showToast(this, "存储卡不存在");
		} else {
			PHOTO_DIR = new File(photo_dir);
		}

		initView();
		setClick();
		initWheelDate();

	}

	public void initView() {
		btn_xiayibu = (TextView) findViewById(R.id.btn_xiayibu);
		btn_back = (ImageView)findViewById(R.id.btn_back);
	}
	public void setClick(){
		btn_back.setOnClickListener(this);
		btn_xiayibu.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only while it still points at this activity, so a newer
		// instance set by a later onCreate is not wiped.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	public void initWheelDate() {
		final AbWheelView mWheelView1 = (AbWheelView) findViewById(R.id.wheelView1);
		// The year wheel covers 0 to 100 and starts at 0; the click handler uses the selected
		// index directly as the count.
		mWheelView1.setAdapter(new AbNumericWheelAdapter(0, 100));
		mWheelView1.setCyclic(true);
		mWheelView1.setLabel(getResources().getString(R.string.data1_unit));
		mWheelView1.setCurrentItem(0);
		mWheelView1.setValueTextSize(35);
		mWheelView1.setLabelTextSize(35);
		mWheelView1.setLabelTextColor(Integer.MIN_VALUE);
		mWheelView1.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select));

		final AbWheelView mWheelView2 = (AbWheelView) findViewById(R.id.wheelView2);
		// The month wheel covers 0 to 12 and starts at index 1.
		mWheelView2.setAdapter(new AbNumericWheelAdapter(0, 12));
		mWheelView2.setCyclic(true);
		mWheelView2.setLabel(getResources().getString(R.string.data1_unit1));
		mWheelView2.setCurrentItem(1);
		mWheelView2.setValueTextSize(35);
		mWheelView2.setLabelTextSize(35);
		mWheelView2.setLabelTextColor(Integer.MIN_VALUE);
		mWheelView2.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select));

		// 替换 setClick 中设置的监听：记录所选年龄并关闭页面
		btn_xiayibu.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// With years 2 and months 3 the text is 2岁3个月; with years 0 and months 5 the year
				// part is left out, giving 5个月.
				int yearCount = mWheelView1.getCurrentItem();
				int monthCount = mWheelView2.getCurrentItem();
				String yearPart = "";
				if (yearCount != 0) {
					yearPart = yearCount + "岁";
				}
				datenumber = yearPart + monthCount + "个月";
				System.out.println(datenumber);
				finish();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.btn_xiayibu:
			if (datenumber != null) {
				// Opens the next step of the flow.
				Intent i = new Intent(ShaixuanlingyangbirthsetActivity.this,WodechongwusexActivity.class);
				startActivity(i);
			} else {
				Toast.makeText(ShaixuanlingyangbirthsetActivity.this,
						"请选择宠物生日", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
