/*
 * Row holder for a sub-category entry. The row shows the MCategory name and an image whose
 * visibility the caller chooses through set. The holder sits in the row's tag so the same row can
 * be refilled.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MCategory;

public class PtChongwuFenleiSon {

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pt_chongwu_fenlei_son, null);
        view.setTag(new PtChongwuFenleiSon(view));
        return view;
    }

    private Context context;
    private View contentview;

    public PtChongwuFenleiSon(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        mTextView_name = (TextView) contentview.findViewById(R.id.mTextView_name);
        mImageView = (ImageView) contentview.findViewById(R.id.mImageView);

    }
    public TextView mTextView_name;
    public ImageView mImageView;

    /**
     * true makes the image VISIBLE. false uses GONE, which removes it from layout as well as
     * hiding it, unlike INVISIBLE. The name is set the same way in both cases.
     */
    public void set(MCategory item,boolean isOk) {
        if(isOk==true){
            mImageView.setVisibility(View.VISIBLE);
        }else{
            mImageView.setVisibility(View.GONE);
        }
        mTextView_name.setText(item.name);
    }

}
