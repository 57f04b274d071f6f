/*
 * Feeding menu screen whose clicks either close it or open the manual or automatic feeding screen.
 * On create, panduan resets weight and data and replaces the shared MFeedTimes objects in
 * MyApplication with fresh ones. This means each visit to this screen starts with empty new and
 * old feeding-time records for the screens it opens.
 */
package com.daltetia.pettime.frg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonmodel.MFeedTimes;

public class FrgPtWeiyang extends AbActivity implements OnClickListener {

	public ImageView btn_back;
	public ImageButton mImageButton_jianyiweiyang;
	public LinearLayout mLinearLayout_benciset;
	public LinearLayout mLinearLayout_shangcishoudongset;
	public LinearLayout mLinearLayout_shangcizidongset;
	public TextView mTextView_conten_1;
	public TextView mTextView_conten_2;
	public TextView mTextView_conten_3;
	public Button mImageButton_shoudong;
	public Button mImageButton_zidong;
	/**
	 * Both values are reset by panduan each time the screen is created.
	 */
	public int weight = 0;
	public String data = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setAbContentView(R.layout.frg_pt_weiyang);
		initView();
		setClick();
		loaddata();
	}

	private void setClick() {
		btn_back.setOnClickListener(this);
		mImageButton_jianyiweiyang.setOnClickListener(this);
		mImageButton_shoudong.setOnClickListener(this);
		mImageButton_zidong.setOnClickListener(this);
	}

	private void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		mImageButton_jianyiweiyang = (ImageButton) findViewById(R.id.mImageButton_jianyiweiyang);
		mImageButton_shoudong = (Button) findViewById(R.id.mImageButton_shoudong);
		mImageButton_zidong = (Button) findViewById(R.id.mImageButton_zidong);
		mLinearLayout_benciset = (LinearLayout) findViewById(R.id.mLinearLayout_benciset);
		mTextView_conten_1 = (TextView) findViewById(R.id.mTextView_conten_1);
		mLinearLayout_shangcishoudongset = (LinearLayout) findViewById(R.id.mLinearLayout_shangcishoudongset);
		mTextView_conten_2 = (TextView) findViewById(R.id.mTextView_conten_2);
		mLinearLayout_shangcizidongset = (LinearLayout) findViewById(R.id.mLinearLayout_shangcizidongset);
		mTextView_conten_3 = (TextView) findViewById(R.id.mTextView_conten_3);
	}

	public void loaddata() {
		panduan();
	}

	private void panduan() {

		weight = 0;
		data = "";

		// Replaces both shared feeding-time records with new empty MFeedTimes objects, dropping
		// whatever earlier screens stored in them.
		MyApplication.mMFeedTimes_new = new MFeedTimes();
		MyApplication.mMFeedTimes_old = new MFeedTimes();
	}

	@Override
	public void onClick(View arg0) {
		// One listener handles all the registered views and switches on the view id: back
		// finishes, the manual button opens FrgPtShoudongweiyang and the automatic button opens
		// FrgPtZidongweiyang.
		switch (arg0.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.mImageButton_shoudong:
			Intent intent_shoudong = new Intent(FrgPtWeiyang.this,
					FrgPtShoudongweiyang.class);
			startActivity(intent_shoudong);
			break;
		case R.id.mImageButton_zidong:
			Intent intent_zidong = new Intent(FrgPtWeiyang.this,
					FrgPtZidongweiyang.class);
			startActivity(intent_zidong);
			break;
		default:
			break;
		}
	}
}
