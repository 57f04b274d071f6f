/*
 * Lets the user pick a pet's sex, stores it as a one-character code in the static chognwusex, and
 * closes. The back button closes the screen without a change. instance points at the live screen,
 * and onDestroy clears it only if it still refers to this one.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

public class FabulingyangsexActivity extends AbActivity implements
        OnClickListener {
    private ImageView male, fmale, btn_back;// 雌雄 btn_back:返回

    public static FabulingyangsexActivity instance = null;
    /**
     * Holds "1" after the male image is tapped and "0" after the fmale image; it is null until the
     * first pick and stays set across visits.
     */
    public static String chognwusex = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.shaixuanchongwusex);
        instance = this;

        initView();
        setClick();
    }

    /**
     * 初始化组件
     */
    public void initView() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        male = (ImageView) findViewById(R.id.male);
        fmale = (ImageView) findViewById(R.id.fmale);
    }

    /**
     * 添加监听
     */
    public void setClick() {
        btn_back.setOnClickListener(this);

        male.setOnClickListener(this);
        fmale.setOnClickListener(this);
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
        // Guards against a newer instance having already replaced the reference; clearing it
        // unconditionally would drop that newer screen.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // The sex is stored as a string code rather than a label, so any code that reads
        // chognwusex must compare against "1" and "0".
        switch (v.getId()) {
            case R.id.male: {

                chognwusex = "1";

                finish();

                break;
            }
            case R.id.fmale: {
                chognwusex = "0";
                finish();
                break;
            }
            case R.id.btn_back:// 返回
            {

                finish();
                break;
            }
            default:
                break;
        }
    }
}
