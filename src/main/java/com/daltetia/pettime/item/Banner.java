/*
 * Inflates the banner row layout and stores a holder object in the row's tag, so code that has the
 * view can get back to the holder; the holder keeps the row view and its context.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltetia.pettime.R;

public class Banner {

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup viewGroup) {
        // Passing a null parent means the layout's root layout parameters are not applied until
        // the row is added to a list.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        view.setTag(new Banner(view));
        return view;
    }

    private Context context;
    private View contentview;

    public Banner(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
    }

    public void set(String item) {
    }

}
