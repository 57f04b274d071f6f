/*
 * Text-entry step of the pet form. The save button trims the typed text, stores it as the remark
 * on the shared Fragmentwode.mPet and opens the weight screen, which later sends that remark with
 * the other fields. Back just closes this screen.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.Fragmentwode;

public class WodechongwusetnichengActivity extends AbActivity implements View.OnClickListener {
    public static WodechongwusetnichengActivity instance = null;
    /**
     * Public and overwritten on each save, so it holds the latest trimmed input.
     */
    public String nichengStr = "";
    private ImageView btn_back;
    private TextView btn_baocun;
    private EditText nichengedt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setAbContentView(R.layout.wodechongwusetnicheng_list);

        instance = this;
        initView();
        setClick();
    }

    public void initView() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        nichengedt = (EditText) findViewById(R.id.nichengedt);
        btn_baocun = (TextView) findViewById(R.id.btn_baocun);


    }

    public void setClick() {
        btn_back.setOnClickListener(this);
        btn_baocun.setOnClickListener(this);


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
            case R.id.btn_baocun:
                // There is no emptiness check, so an empty or all-space entry is saved as "" and
                // the flow still goes on.
                nichengStr = nichengedt.getText().toString().trim();
                
                // The text is stored as the remark, not the name, so getRemark on the weight
                // screen returns it.
                Fragmentwode.mPet.setRemark(nichengStr);
                Intent intent = new Intent(
                        WodechongwusetnichengActivity.this,
                        WodeChongwutizhongActivity.class);
                startActivity(intent);
                break;

            default:
                break;

        }
    }


}
