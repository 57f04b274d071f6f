/*
 * Lets the user pick one of four animal categories and opens FabupeizhongActivity with that
 * category's code in the parent extra, or closes on the back button. A single click listener
 * dispatches on the view id.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

public class ChongwupeizhongfenleiActivity extends AbActivity implements View.OnClickListener {

    /** 汪星人. */
    private LinearLayout wangxingren;
    /** 小宠. */
    private LinearLayout xiaochong;
    /** 喵星人. */
    private LinearLayout miaoxingren;
    /** 水族. */
    private LinearLayout shuizu;
    /** 返回键. */
    private ImageView btn_back;
    /**
     * Static handle to the live instance, set in onCreate. onDestroy clears it only if it still
     * points to this instance, so a newer instance keeps its reference.
     */
    public static ChongwupeizhongfenleiActivity instance = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setAbContentView(R.layout.chongwulingyangzhonglei);
	instance = this;
	this.initView();
	this.setClick();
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
	if (instance == this) {
	    instance = null;
	}
	super.onDestroy();
    }

    public void initView() {
	btn_back = (ImageView) findViewById(R.id.btn_back);
	wangxingren = (LinearLayout) findViewById(R.id.wangxingren);
	xiaochong = (LinearLayout) findViewById(R.id.xiaochong);
	miaoxingren = (LinearLayout) findViewById(R.id.miaoxingren);
	shuizu = (LinearLayout) findViewById(R.id.shuizu);
    }

    /**
     * Must run after initView, because it uses the fields that initView fills.
     */
    public void setClick() {
	btn_back.setOnClickListener(this);
	wangxingren.setOnClickListener(this);
	xiaochong.setOnClickListener(this);
	miaoxingren.setOnClickListener(this);
	shuizu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

	// Each tile sends a fixed code as a string: wangxingren 100, miaoxingren 101, shuizu 102,
	// xiaochong 103. This order is not the order in which the fields are declared.
	switch (v.getId()) {
	case R.id.btn_back:
	    this.finish();
	    break;
	case R.id.wangxingren:
	    Intent intent1 = new Intent(this, FabupeizhongActivity.class);
	    intent1.putExtra("parent", "100");
	    this.startActivity(intent1);
	    break;
	case R.id.miaoxingren:
	    Intent intent2 = new Intent(this, FabupeizhongActivity.class);
	    intent2.putExtra("parent", "101");
	    this.startActivity(intent2);
	    break;
	case R.id.shuizu:
	    Intent intent3 = new Intent(this, FabupeizhongActivity.class);
	    intent3.putExtra("parent", "102");
	    this.startActivity(intent3);
	    break;
	case R.id.xiaochong:
	    Intent intent4 = new Intent(this, FabupeizhongActivity.class);
	    intent4.putExtra("parent", "103");
	    this.startActivity(intent4);
	    break;
	}
    }
}
