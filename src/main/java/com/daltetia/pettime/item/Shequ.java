/*
 * Row holder for item_shequ that exposes its container and image view; set ignores its argument
 * and always shows the same bundled asset image.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;

public class Shequ {
    public MImageView mMImageView;
    public RelativeLayout mLinearLayout;
    private android.content.Context context;
    private android.view.View contentview;

    /**
     * Inflates with a null root and tags the row with a new holder; the parent is not used.
     */
    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View convertView = null;
        convertView = LayoutInflater.from(context).inflate(R.layout.item_shequ, null);
        convertView.setTag(new Shequ(convertView));
        return convertView;
    }

    public Shequ(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        // Tags the view with this holder so the caller can read it back.
        contentview.setTag(this);
        mLinearLayout = (RelativeLayout) contentview.findViewById(R.id.mLinearLayout);
        mMImageView = (MImageView) contentview.findViewById(R.id.mMImageView);
    }

    public void set(String item) {
        // Ignores item and always loads the same asset image.
        mMImageView.setObj("ASSETS:b.png");
    }
}
