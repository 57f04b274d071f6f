/*
 * A compound view that inflates the shared image-item layout and switches it to text-only display,
 * showing the text view and taking the image view out of the layout. It has no data setter, so
 * what appears is whatever the inflated layout holds.
 */
package com.daltetia.pettime.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;

public class ModelImageMore extends LinearLayout implements View.OnClickListener {

    /**
     * Both constructors run init, so the visibility switch holds whether the view is built in code
     * or from XML.
     */
    public ModelImageMore(Context context) {
        super(context);
        init();
        setonclick();
    }

    public ModelImageMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setonclick();
    }

    private TextView mTextView;
    private MImageView mMImageView;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_image_4, this);
        mTextView = (TextView) findViewById(R.id.mTextView);
        mMImageView = (MImageView) findViewById(R.id.mMImageView);
        // The image is set to GONE rather than INVISIBLE so it takes no space, while
        // ModelImageXiangCe inflates the same layout and leaves the image showing.
        mTextView.setVisibility(View.VISIBLE);
        mMImageView.setVisibility(View.GONE);

    }

    private void setonclick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


}
