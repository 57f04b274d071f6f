/*
 * A menu of five reminder entries plus a back button. Each entry tap stores a number from 0 to 4
 * in the static type field and then starts the matching reminder screen. Back finishes this
 * screen.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

public class TixingActivity extends AbActivity implements View.OnClickListener{
	/**
	 * Holds the last chosen entry: 0 bath, 1 purchase, 2 vaccine, 3 grooming, 4 dog walk. It is
	 * static, so the value outlives this screen and stays at its last value until another entry is
	 * tapped.
	 */
	public static int type = 0;

	private LinearLayout tixingxizao;//洗澡提醒按钮
	private LinearLayout tixinggoumai;//购买提醒按钮
	private LinearLayout tixingyimiao;//疫苗提醒按钮
	private LinearLayout tixingmeirong;//美容提醒按钮
	private LinearLayout tixingliugou;//遛狗提醒按钮
	
	private ImageView btn_back;
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.tixingnaozhong);
        initView();
        // Must run after initView, because the listeners are attached to the fields that initView
        // fills; the other order would throw a NullPointerException.
        setClick();
	}
	
	public void initView(){
		tixingxizao = (LinearLayout)findViewById(R.id.tixingxizao);
		tixinggoumai = (LinearLayout)findViewById(R.id.tixinggoumai);
		tixingyimiao = (LinearLayout)findViewById(R.id.tixingyimiao);
		tixingmeirong = (LinearLayout)findViewById(R.id.tixingmeirong);
		tixingliugou = (LinearLayout)findViewById(R.id.tixingliugou);
		btn_back = (ImageView)findViewById(R.id.btn_back);
	}
	
	public void setClick(){
		tixingxizao.setOnClickListener(this);
		tixinggoumai.setOnClickListener(this);
		tixingyimiao.setOnClickListener(this);
		tixingmeirong.setOnClickListener(this);
		tixingliugou.setOnClickListener(this);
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
		// Any id without a case here reaches default and does nothing.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tixingxizao:
		{
			Intent intent = new Intent(TixingActivity.this, TixingxizaoActivity.class);
			// The field is written before startActivity, so it already holds the new value when
			// the started screen is created.
			type = 0;
			startActivity(intent);
		}
		
			break;
		case R.id.tixinggoumai:
		{
			Intent intent = new Intent(TixingActivity.this, TixinggoumaiActivity.class);
			type = 1;
			startActivity(intent);
		}
			break;
		case R.id.tixingyimiao:
		{
			Intent intent = new Intent(TixingActivity.this, TixingyimiaoActivity.class);
			type = 2;
			startActivity(intent);
		}
			break;
		case R.id.tixingmeirong:
		{
			Intent intent = new Intent(TixingActivity.this, TixingmeirongActivity.class);
			type = 3;
			startActivity(intent);
		}
			break;
		case R.id.tixingliugou:
		{
			Intent intent = new Intent(TixingActivity.this, TixingliugouActivity.class);
			type = 4;
			startActivity(intent);
		}
			break;
		default:
			break;
		}
	}
}
