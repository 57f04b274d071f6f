/*
 * Shows a message centre with a back image and two tappable rows. onCreate inflates the layout,
 * initView finds the three views, and setView registers this activity as their click listener, in
 * that order, since each step uses the one before. onClick closes the screen for back, and for
 * each row starts its own activity while leaving this screen on the stack.
 */
package com.daltetia.pettime.oto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.daltetia.pettime.R;

public class FragXiaoxizhongxinActivity extends AbActivity implements View.OnClickListener {
    private AbHttpUtil httpUtil;
    private ImageView btn_back;
    private LinearLayout jiaoyixinxi;
    private LinearLayout daipingjia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.xiaoxizhongxin);
        httpUtil = AbHttpUtil.getInstance(this);
        initView();
        // Must follow initView, because setView dereferences the view fields that initView
        // assigns.
        setView();

    }

    public void initView() {

        btn_back = (ImageView) findViewById(R.id.btn_back);
        jiaoyixinxi = (LinearLayout)findViewById(R.id.jiaoyixinxi);
        daipingjia = (LinearLayout)findViewById(R.id.daipingjia);

    }

    public void setView() {
        btn_back.setOnClickListener(this);
        jiaoyixinxi.setOnClickListener(this);
        daipingjia.setOnClickListener(this);

    }

    /**
     * Both row branches start the new screen without calling finish, so pressing back there
     * returns here.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.jiaoyixinxi:
                intent = new Intent(this, FragJiaoyixinxiActivity.class);
                startActivity(intent);
                break;
            case R.id.daipingjia:
                intent = new Intent(this, FragWodepingjiaActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

}
