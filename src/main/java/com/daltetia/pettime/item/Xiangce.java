/*
 * Row holder that inflates item_xiangce and tags the row; it looks up no child views, and set does
 * nothing.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;

public class Xiangce {
    private MImageView mMImageView;
    private android.content.Context context;
    private android.view.View contentview;

    /**
     * The parent argument is unused and inflation uses a null root.
     */
    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View convertView = null;
        convertView = LayoutInflater.from(context).inflate(R.layout.item_xiangce, null);
        convertView.setTag(new Xiangce(convertView));
        return convertView;
    }

    public Xiangce(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        // Only tags the view, so mMImageView is never assigned here.
        contentview.setTag(this);
    }

    public void set(String item) {
    }
}
