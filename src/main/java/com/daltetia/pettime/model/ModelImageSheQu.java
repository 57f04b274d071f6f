/*
 * A compound view that inflates its own item layout and shows one image from a string passed to
 * setData, with a file string stored alongside for callers. The init call in each constructor must
 * finish before setData, which relies on the image view that init looks up.
 */
package com.daltetia.pettime.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;

public class ModelImageSheQu extends LinearLayout implements View.OnClickListener {

    public ModelImageSheQu(Context context) {
        super(context);
        init();
        setonclick();
    }

    public ModelImageSheQu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setonclick();
    }

    /**
     * Defaults to empty rather than null, and only setFile changes it.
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
     * Sets the image in one step, unlike ModelImageXiangCe, which passes null first, so a reused
     * view goes straight from its old value to the new one.
     */
    public void setData(String o) {
        mMImageView.setObj(o);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_shequ, this);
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
