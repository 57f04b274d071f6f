/*
 * Collects a pet's age from two number wheels and stores it as text in the static datenumber,
 * where it stays readable after this activity finishes. onCreate records the live instance and
 * resolves the image directory, showing a toast when none is available. It then runs initView
 * before the other setup steps, because setClick and initWheelDate both attach listeners to the
 * button that initView looks up. Confirming joins the two wheel positions into a string such as
 * "2岁5个月" and closes the screen. The class-level onClick moves on to the sex screen only when
 * datenumber is already set.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.util.AbFileUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.progress.AbHorizontalProgressBar;
import com.ab.view.wheel.AbNumericWheelAdapter;
import com.ab.view.wheel.AbWheelView;
import com.daltetia.pettime.R;

import java.io.File;

public class FabulingyangbirthsetActivity extends AbActivity implements
        OnClickListener {
    /**
     * Points at the running screen so other code can reach it; onDestroy clears it only while it
     * still refers to this object.
     */
    public static FabulingyangbirthsetActivity instance = null;
    /**
     * Static, so the chosen age outlives this activity; it is null until the user confirms once
     * and keeps its last value across visits.
     */
    public static String datenumber = null;
    private TextView btn_xiayibu;
    private View mAvatarView = null;
    /**
     * Stays null when onCreate could not resolve an image directory.
     */
    private File PHOTO_DIR = null;
    private File mCurrentPhotoFile;// 照相机拍照得到的图片
    private String mFileName;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_CROP_DATA = 3022;
    private static final int CAMERA_WITH_DATA = 3023;
    private AbHorizontalProgressBar mAbProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.fabulingyangbirthset);
        instance = this;
        String photo_dir = AbFileUtil.getImageDownloadDir(this);
        if (AbStrUtil.isEmpty(photo_dir)) {
            AbToastUtil.showToast(this, "存储卡不存在");
        } else {
            PHOTO_DIR = new File(photo_dir);
        }
        initView();
        setClick();
        initWheelDate();
    }

    /**
     * 初始化组件
     */
    public void initView() {
        btn_xiayibu = (TextView) findViewById(R.id.btn_xiayibu);
    }

    /**
     * 添加监听
     */
    public void setClick() {
        btn_xiayibu.setOnClickListener(this);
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
    public void onDestroy() {
        // A newer instance may already have replaced the static reference; clearing it
        // unconditionally would drop that newer screen.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化滚轮控件
     */
    public void initWheelDate() {
        // The first wheel holds years from 0 to 100 and starts on item 0; it is cyclic, so
        // scrolling past 100 wraps back to 0.
        final AbWheelView mWheelView1 = (AbWheelView) findViewById(R.id.wheelView1);
        AbNumericWheelAdapter numericWheelAdapter1 = new AbNumericWheelAdapter(
                0, 100);
        mWheelView1.setAdapter(numericWheelAdapter1);
        mWheelView1.setCyclic(true);
        mWheelView1.setLabel(getResources().getString(R.string.data1_unit));
        mWheelView1.setCurrentItem(0);
        mWheelView1.setValueTextSize(35);
        mWheelView1.setLabelTextSize(35);
        // Alpha 0x80 out of 0xFF makes the label black at about half opacity.
        mWheelView1.setLabelTextColor(Color.argb(0x80, 0, 0, 0));
        Drawable drawable = getResources().getDrawable(R.drawable.wheel_select);
        mWheelView1.setCenterSelectDrawable(drawable);

        final AbWheelView mWheelView2 = (AbWheelView) findViewById(R.id.wheelView2);
        // The second wheel holds months from 0 to 12 and starts on item 1 rather than 0.
        AbNumericWheelAdapter numericWheelAdapter2 = new AbNumericWheelAdapter(
                0, 12);
        mWheelView2.setAdapter(numericWheelAdapter2);
        mWheelView2.setCyclic(true);
        mWheelView2.setLabel(getResources().getString(R.string.data1_unit1));
        mWheelView2.setCurrentItem(1);
        mWheelView2.setValueTextSize(35);
        mWheelView2.setLabelTextSize(35);
        mWheelView2.setLabelTextColor(Color.argb(0x80, 0, 0, 0));
        Drawable drawable2 = getResources().getDrawable(R.drawable.wheel_select);
        mWheelView2.setCenterSelectDrawable(drawable2);

        btn_xiayibu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                String item1 = "";
                // Both positions are read at click time, so the wheels' final scroll state is what
                // gets saved.
                int index1 = mWheelView1.getCurrentItem();
                int index2 = mWheelView2.getCurrentItem();
                // A year count of 0 is dropped from the text: years 0 and months 3 give "3个月",
                // years 2 and months 5 give "2岁5个月". The month part is always written, even when
                // it is 0, as in "1岁0个月".
                if (index1 != 0) {
                    item1 = index1 + "岁";
                }

                datenumber = item1 + index2 + "个月";
                System.out.println(datenumber);
            // Closes right after storing datenumber and leaves the value for the calling screen to
            // read.
            FabulingyangbirthsetActivity.this.finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_xiayibu: {
                // Because datenumber is static, a value saved on an earlier visit also passes this
                // check.
                if (datenumber != null) {
                    Intent intent = new Intent(this,
                            WodechongwusexActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "请选择宠物生日", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            default:
                break;
        }
    }
}
