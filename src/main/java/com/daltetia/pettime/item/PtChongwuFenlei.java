/*
 * Row holder for a category list. getView inflates the row with a null parent and stores a holder
 * in its tag. The constructor binds the single name text view, and set shows the MCategory's name
 * in it.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MCategory;

public class PtChongwuFenlei {

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pt_chongwu_fenlei, null);
        view.setTag(new PtChongwuFenlei(view));
        return view;
    }

    private Context context;
    private View contentview;

    public PtChongwuFenlei(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        mTextView_name = (TextView) contentview.findViewById(R.id.mTextView_name);


    }
    public TextView mTextView_name;

    /**
     * Only the name is shown; no other MCategory field is read by this row.
     */
    public void set(MCategory item) {
        mTextView_name.setText(item.name);
    }

}
