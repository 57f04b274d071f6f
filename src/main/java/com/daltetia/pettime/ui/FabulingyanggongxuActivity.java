/*
 * Offers three trade types, buy, sell and give away, and stores the picked label in the static
 * gongqiustr before closing. The back button closes the screen without touching gongqiustr.
 * isvideo takes the "isvideo" intent extra, or 0 when the extra is missing.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

public class FabulingyanggongxuActivity extends AbActivity implements
        OnClickListener {
    /**
     * These rows map, in order, to the labels "求购", "售卖" and "赠与" in onClick.
     */
    private RelativeLayout weishiqilay, jinghuanlay, zenyu;// 求购,售卖,赠与
    private ImageView btn_back;
    /**
     * Static, so the choice outlives this screen. It is null before any pick and keeps the
     * previous pick when the user backs out.
     */
    public static String gongqiustr = null;
    public int isvideo = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.fabulingyanggongxu_list);
        isvideo = getIntent().getIntExtra("isvideo", 0);
        initView();
        setClick();
    }

    /**
     * 初始化组件
     */
    public void initView() {
        weishiqilay = (RelativeLayout) findViewById(R.id.weishiqilay);
        jinghuanlay = (RelativeLayout) findViewById(R.id.jinghuanlay);
        zenyu = (RelativeLayout) findViewById(R.id.zenyu);
        btn_back = (ImageView) findViewById(R.id.btn_back);
    }

    /**
     * 添加监听
     */
    public void setClick() {
        weishiqilay.setOnClickListener(this);
        jinghuanlay.setOnClickListener(this);
        zenyu.setOnClickListener(this);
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

        // Each option row writes its own fixed label and finishes at once. Only the back button
        // leaves gongqiustr unchanged, and clicks on any other view fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.weishiqilay: {
                gongqiustr = "求购";

                finish();

                break;
            }
            case R.id.jinghuanlay: {
                gongqiustr = "售卖";
                finish();
                break;
            }
            case R.id.zenyu: {
                gongqiustr = "赠与";
                finish();
                break;
            }
            case R.id.btn_back: {
                finish();
                break;
            }
            default:
                break;
        }
    }
}
