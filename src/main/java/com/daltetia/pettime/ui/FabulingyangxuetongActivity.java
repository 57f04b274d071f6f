/*
 * Asks whether the pet has a pedigree, stores "无" or "有" in the static xuetongStr, and closes. The
 * back button closes the screen without a change. isvideo takes the "isvideo" intent extra, or 0
 * when the extra is missing.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

public class FabulingyangxuetongActivity extends AbActivity implements
        OnClickListener {
    private RelativeLayout weishiqilay, jinghuanlay;
    private ImageView btn_back;
    /**
     * Static, so the answer outlives this activity. It is null before any pick and keeps the
     * earlier answer when the user backs out.
     */
    public static String xuetongStr = null;
    public int isvideo = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.fabulingyanglaiyuan_list);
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

        // weishiqilay means no ("无") and jinghuanlay means yes ("有"); each writes its answer and
        // finishes immediately.
        switch (v.getId()) {
            case R.id.weishiqilay: {
                xuetongStr = "无";

                finish();

                break;
            }
            case R.id.jinghuanlay: {
                xuetongStr = "有";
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
