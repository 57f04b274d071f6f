/*
 * A compound view that inflates the add-item layout into itself and shows one image from a string
 * passed to setData, while carrying a file string for callers through getFile and setFile.
 */
package com.daltetia.pettime.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;

public class ModelAdd extends LinearLayout implements View.OnClickListener {

    public ModelAdd(Context context) {
        super(context);
        // init must run before setData, because setData uses the image view that init looks up;
        // both constructors call it first.
        init();
        setonclick();
    }

    public ModelAdd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setonclick();
    }

    /**
     * Starts as an empty string rather than null, so getFile returns empty until setFile is
     * called.
     */
    private String file = "";

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    private MImageView mMImageView;

    /**
     * Hands the string straight to the image view's setObj, with no null or empty check here.
     */
    public void setData(String o) {
        mMImageView.setObj(o);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_pt_add, this);
        mMImageView = (MImageView) findViewById(R.id.mMImageView);
    }

    private void setonclick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
