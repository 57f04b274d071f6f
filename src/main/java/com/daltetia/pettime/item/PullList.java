/*
 * Row holder that inflates item_pull_list and exposes its MPageListView for the caller to
 * configure; set does nothing.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.widget.MPageListView;
import com.daltetia.pettime.R;

public class PullList {
    public MPageListView mMPageListView;
    private android.content.Context context;
    private android.view.View contentview;

    /**
     * Inflates with a null root and tags the row with a new holder; the parent argument is
     * ignored.
     */
    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View convertView = null;
        convertView = LayoutInflater.from(context).inflate(R.layout.item_pull_list, null);
        convertView.setTag(new PullList(convertView));
        return convertView;
    }

    public PullList(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        // Tags the view with this holder so it can be read back from the row.
        contentview.setTag(this);
        mMPageListView = (MPageListView) contentview.findViewById(R.id.mMPageListView);
    }

    public void set(String item) {
    }
}
