/*
 * A small chooser screen that sets a visibility option for a post. The isvideo extra chooses which
 * publishing screen's static right field receives the value: FabuVideoPlayerActivity when it is 1,
 * PublishActivity otherwise. Tapping a row stores the value and closes this screen.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.activity.AbActivity;
import com.ralvotro.multiphotopicker.view.PublishActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FabuVideoPlayerActivity;

public class FabuchakanquanxianActivity extends AbActivity implements
		OnClickListener {

	private ImageView btn_back;
	private RelativeLayout weishiqilay,jinghuanlay;
	/**
	 * Read from the isvideo extra and 0 when the extra is missing, so any caller that does not
	 * pass 1 sends the choice to PublishActivity.
	 */
	public int isvideo=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.fabuchakanquanxian_list);
		isvideo=getIntent().getIntExtra("isvideo", 0);
		initView();
		setClick();
	}

	public void initView() {
		weishiqilay = (RelativeLayout) findViewById(R.id.weishiqilay);
		jinghuanlay = (RelativeLayout) findViewById(R.id.jinghuanlay);
		btn_back = (ImageView) findViewById(R.id.btn_back);
	}

	public void setClick() {
		weishiqilay.setOnClickListener(this);
		jinghuanlay.setOnClickListener(this);
		btn_back.setOnClickListener(this);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		// The jinghuan row stores 1 and the weishiqi row stores 2; each writes only to the screen
		// picked by isvideo, then closes.
		case R.id.jinghuanlay:
			if(isvideo==1){
				FabuVideoPlayerActivity.right=1;
			}else{
				PublishActivity.right=1;	
			}
			finish();
			break;
		case R.id.weishiqilay:
			if(isvideo==1){
				FabuVideoPlayerActivity.right=2;
			}else{
				PublishActivity.right=2;	
			}
			finish();
			break;

		}
	}

}
