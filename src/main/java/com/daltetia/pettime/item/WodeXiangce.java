/*
 * Row holder for item_wode_xiangce that exposes its container, its MImageView and a plain
 * ImageView. set ignores its argument and always loads the same bundled asset into the MImageView,
 * so any other binding is left to the caller through the public fields.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;

public class WodeXiangce {
    public MImageView mMImageView;
    public RelativeLayout mLinearLayout;
    public ImageView mImageView;
    private android.content.Context context;
    private android.view.View contentview;

    /**
     * Inflates with a null root and tags the row with a new holder; the parent is ignored.
     */
    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View convertView = null;
        convertView = LayoutInflater.from(context).inflate(R.layout.item_wode_xiangce, null);
        convertView.setTag(new WodeXiangce(convertView));
        return convertView;
    }

    public WodeXiangce(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        // Tags the view with this holder so it can be read back from the row.
        contentview.setTag(this);
        mLinearLayout = (RelativeLayout) contentview.findViewById(R.id.mLinearLayout);
        mMImageView = (MImageView) contentview.findViewById(R.id.mMImageView);
        mImageView = (ImageView) contentview.findViewById(R.id.mImageView);
    }

    public void set(String item) {
        // The argument is unused; the image is always the same asset.
        mMImageView.setObj("ASSETS:b.png");
    }
}
