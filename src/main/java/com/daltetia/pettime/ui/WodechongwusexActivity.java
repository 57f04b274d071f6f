/*
 * Sex step of the pet form. Tapping the male image sets sex 1 on the shared Fragmentwode.mPet, and
 * tapping the fmale image sets sex 0. Either choice then opens the text-entry screen, and back
 * closes this screen. The value reaches the server only later, when the weight screen submits the
 * whole pet.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.Fragmentwode;

public class WodechongwusexActivity extends AbActivity implements View.OnClickListener {
    public static WodechongwusexActivity instance = null;

    private ImageView btn_back;
    private ImageView male;
    private ImageView fmale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setAbContentView(R.layout.chongwusex);

        instance = this;
        initView();
        setClick();
    }

    public void initView() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        male = (ImageView) findViewById(R.id.male);
        fmale = (ImageView) findViewById(R.id.fmale);

    }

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

    /**
     * Each tap starts a new screen without finishing this one. Back from the next screen therefore
     * returns here, and a second tap just overwrites the stored sex.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.male:
            	// 1 is stored for the male image and 0 for fmale, and the weight screen sends this
            	// value without encoding.
            	Fragmentwode.mPet.setSex(1);
                Intent intent1 = new Intent(WodechongwusexActivity.this,
                        WodechongwusetnichengActivity.class);
                startActivity(intent1);
                break;
            case R.id.fmale:
            	Fragmentwode.mPet.setSex(0);
                Intent intent2 = new Intent(WodechongwusexActivity.this,
                        WodechongwusetnichengActivity.class);
                startActivity(intent2);
                break;

            default:
                break;


        }

    }

}
