/*
 * Lets the user choose the pet's source, an individual or a pet shop, stores that label in the
 * static laiyuanstr, and closes. The back button closes the screen without changing laiyuanstr.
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

public class FabulingyanglaiyuanActivity extends AbActivity implements
        OnClickListener {
    private RelativeLayout weishiqilay, jinghuanlay;
    private ImageView btn_back;
    /**
     * Static, so the label survives after this activity finishes. It is null before the first pick
     * and keeps an earlier choice if the user backs out.
     */
    public static String laiyuanstr = null;
    public int isvideo = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.fabulingyangxuetong_list);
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
        btn_back = (ImageView) findViewById(R.id.btn_back);
    }

    /**
     * 添加监听
     */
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

        // weishiqilay writes "个人" and jinghuanlay writes "宠物店"; either choice finishes at once,
        // while back finishes without writing anything.
        switch (v.getId()) {
            case R.id.weishiqilay: {
                laiyuanstr = "个人";

                finish();

                break;
            }
            case R.id.jinghuanlay: {
                laiyuanstr = "宠物店";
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
