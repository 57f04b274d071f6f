/*
 * Row holder for a PUser. getView inflates the row. initView binds the avatar, name, type,
 * distance and remark views and attaches a click listener to the content layout. set fills the
 * views from the PUser and stores it. A tap on the content then opens FrgPtsetDevicefenxiang
 * inside NoTitleAct with that user under "mPUser" and its id under "uId".
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtsetDevicefenxiang;
import com.daltetia.pettime.proto.PUser;

public class PtFenxiangshebeiListson {

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pt_fenxiangshebei_listson, null);
        view.setTag(new PtFenxiangshebeiListson(view));
        return view;
    }

    private Context context;
    private View contentview;

    public PtFenxiangshebeiListson(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        mMImageView_dog_head = (MImageView) contentview.findViewById(R.id.mMImageView_dog_head);
        mTextView_peo_name = (TextView) contentview.findViewById(R.id.mTextView_peo_name);
        mTextView_dog_type = (TextView) contentview.findViewById(R.id.mTextView_dog_type);
        mTextView_peo_distance = (TextView) contentview.findViewById(R.id.mTextView_peo_distance);
        mTextView_peo_remark = (TextView) contentview.findViewById(R.id.mTextView_peo_remark);
        mLinearLayout_content = (LinearLayout) contentview.findViewById(R.id.mLinearLayout_content);
        setClick();

    }

    public LinearLayout mLinearLayout_content;
    public MImageView mMImageView_dog_head;
    public TextView mTextView_peo_name, mTextView_dog_type, mTextView_peo_distance, mTextView_peo_remark;

    private void setClick() {
        mLinearLayout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is read when the tap happens, not when the listener is made. A row refilled
                // by set therefore sends its newest user, but a tap before the first set finds
                // item null.
                Helper.startActivity(context, FrgPtsetDevicefenxiang.class, NoTitleAct.class, "mPUser", item, "uId", item.id);
            }
        });
    }

    /**
     * Last PUser given to set; the click listener above reads this field.
     */
    public PUser item;

    @SuppressLint("NewApi")
    public void set(PUser item) {
        this.item = item;
        mMImageView_dog_head.setObj(item.headImg);
        mTextView_peo_name.setText(item.nickName);
        // Appending "" makes a String whatever age's type is, so the value is shown as text, e.g.
        // 3 shows "3". The distance view shows the age.
        mTextView_peo_distance.setText(item.age + "");
        mTextView_peo_remark.setText(item.remark);
        // The relative call places the icon at the end side of the name: ic_nv for sex 0, ic_nan
        // otherwise. This call exists from API 17, which the NewApi suppression on set covers.
        if (item.sex == 0) {
            mTextView_peo_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nv, 0);
        } else {
            mTextView_peo_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nan, 0);
        }
    }

}
