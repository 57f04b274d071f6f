/*
 * Lets the user pick the pet's vaccination from seven rows, stores the matching label in the
 * static yimiao, and closes. The back button closes the screen and leaves yimiao unchanged.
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

public class FabulingyangyimiaoActivity extends AbActivity implements
        OnClickListener {
    /**
     * There are seven option rows, and onClick maps each one to one fixed label. noyimiao stands
     * for "not vaccinated".
     */
    private RelativeLayout danlian, erlian, wulian, liulian, qilian, balian,
            noyimiao;
    private ImageView btn_back;
    /**
     * Static, so the label survives after this activity finishes and keeps a previous pick when
     * the user backs out; it is null before any pick.
     */
    public static String yimiao = null;
    public int isvideo = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.fabulingyangyimiao_list);
        isvideo = getIntent().getIntExtra("isvideo", 0);
        initView();
        setClick();
    }

    /**
     * 初始化组件
     */
    public void initView() {
        danlian = (RelativeLayout) findViewById(R.id.danlian);
        erlian = (RelativeLayout) findViewById(R.id.erlian);
        wulian = (RelativeLayout) findViewById(R.id.wulian);
        liulian = (RelativeLayout) findViewById(R.id.liulian);
        qilian = (RelativeLayout) findViewById(R.id.qilian);
        balian = (RelativeLayout) findViewById(R.id.balian);
        noyimiao = (RelativeLayout) findViewById(R.id.noyimiao);
        btn_back = (ImageView) findViewById(R.id.btn_back);

    }

    /**
     * 添加监听
     */
    public void setClick() {
        // Every row shares this activity as its listener, so onClick tells them apart by view id.
        danlian.setOnClickListener(this);
        erlian.setOnClickListener(this);
        wulian.setOnClickListener(this);
        liulian.setOnClickListener(this);
        qilian.setOnClickListener(this);
        balian.setOnClickListener(this);
        noyimiao.setOnClickListener(this);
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

        // Each of the seven rows writes a different label and finishes immediately, and clicks on
        // any other view fall to default and do nothing. Adding an option takes four steps: a
        // field, a lookup in initView, a listener in setClick and a case here.
        switch (v.getId()) {
            case R.id.danlian: {
                yimiao = "单联";
                finish();
                break;
            }
            case R.id.erlian: {
                yimiao = "二联";
                finish();
                break;
            }
            case R.id.wulian: {
                yimiao = "五联";
                finish();
                break;
            }
            case R.id.liulian: {
                yimiao = "六联";
                finish();
                break;
            }
            case R.id.qilian: {
                yimiao = "七联";
                finish();
                break;
            }
            case R.id.balian: {
                yimiao = "八联";
                finish();
                break;
            }
            case R.id.noyimiao: {
                yimiao = "没打疫苗";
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
