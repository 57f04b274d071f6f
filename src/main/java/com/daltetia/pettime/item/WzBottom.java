/*
 * Row holder for item_wz_bottom that only exposes its add image view; set does nothing, so the
 * caller wires the view itself.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltetia.pettime.R;

public class WzBottom {
    private android.content.Context context;
    private android.view.View contentview;
    public ImageView mImageView_add;

    /**
     * Inflates with a null root and tags the row with a new holder; the parent is ignored.
     */
    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View convertView = null;
        convertView = LayoutInflater.from(context).inflate(R.layout.item_wz_bottom, null);
        convertView.setTag(new WzBottom(convertView));
        return convertView;
    }

    public WzBottom(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        // Tags the view with this holder and looks up the add button.
        contentview.setTag(this);
        mImageView_add = (ImageView) contentview.findViewById(R.id.mImageView_add);
    }

    public void set(String item) {
    }
}
