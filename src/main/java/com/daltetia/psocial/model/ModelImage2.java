/*
 * Wraps a single MImageView inflated from item_image_louceng, and setData passes the given image
 * straight to MImageView.setObj. The file string is stored separately through its getter and
 * setter, and setData neither reads nor changes it.
 */
package com.daltetia.psocial.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mdx.framework.widget.MImageView;
import com.daltetia.psocial.R;

public class ModelImage2 extends LinearLayout implements View.OnClickListener {
    private MImageView mMImageView;
    /**
     * Starts as an empty string and changes only through setFile.
     */
    private String file = "";

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public ModelImage2(Context context) {
        super(context);
        init();
        setonclick();
    }

    public ModelImage2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setonclick();
    }

    public void setData(String img) {
        mMImageView.setObj(img);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_image_louceng,
                this);
        mMImageView = (MImageView) findViewById(R.id.mMImageView);
    }

    private void setonclick() {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
