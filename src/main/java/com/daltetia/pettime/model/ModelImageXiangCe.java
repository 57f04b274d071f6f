/*
 * A compound view that inflates the shared image-item layout, leaves its image visible, and
 * displays the string passed to setData. A file string is kept for callers through getFile and
 * setFile and starts out empty.
 */
package com.daltetia.pettime.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;

public class ModelImageXiangCe extends LinearLayout implements View.OnClickListener {

    public ModelImageXiangCe(Context context) {
        super(context);
        init();
        setonclick();
    }

    public ModelImageXiangCe(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setonclick();
    }

    private String file = "";

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    private MImageView mMImageView;

    public void setData(String o) {
        // The image view is given null before the new string, so each call passes through a
        // cleared state instead of going straight from the old value to the new one.
        mMImageView.setObj(null);
        mMImageView.setObj(o);
    }

    private void init() {
        // This is the same layout ModelImageMore uses, but here the text and image visibility stay
        // as the layout defines them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_image_4, this);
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
