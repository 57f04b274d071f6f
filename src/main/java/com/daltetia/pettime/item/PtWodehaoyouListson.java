/*
 * Holds the views of one friend row: getView inflates the layout, the constructor finds the person
 * and pet views and registers this object as the click listener for the pet area, and the holder
 * is kept as the view's tag. set(SUser) stores the user and fills the person's head image, name,
 * gender icon, distance and remark. Clicking the pet area opens FrgPtChongwuZiliao in a
 * NoTitleAct, passing the pet's id and the user's id.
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
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtChongwuZiliao;

public class PtWodehaoyouListson implements View.OnClickListener {
    private Context context;
    private View contentview;
    public MImageView mMImageView_dog_head;
    public MImageView mMImageView_peo_head;
    public TextView mTextView_peo_name;
    public TextView mTextView_peo_distance;
    public TextView mTextView_peo_remark;
    public LinearLayout mLinearLayout_dog;
    public TextView mTextView_dog_type;
    public TextView mTextView_dog_name;
    public TextView mTextView_dog_age;
    /**
     * User last passed to set; null before that, and read by onClick.
     */
    public SUser item;

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.item_pt_wodehaoyou_listson, null);
        PtWodehaoyouListson holder = new PtWodehaoyouListson(contentview);
        contentview.setTag(holder);
        return contentview;
    }

    public PtWodehaoyouListson(View contentview) {
        super();
        this.contentview = contentview;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        mMImageView_peo_head = (MImageView) contentview.findViewById(R.id.mMImageView_peo_head);
        mTextView_peo_name = (TextView) contentview.findViewById(R.id.mTextView_peo_name);
        mTextView_peo_distance = (TextView) contentview.findViewById(R.id.mTextView_peo_distance);
        mTextView_peo_remark = (TextView) contentview.findViewById(R.id.mTextView_peo_remark);

        mMImageView_dog_head = (MImageView) contentview.findViewById(R.id.mMImageView_dog_head);
        mTextView_dog_type = (TextView) contentview.findViewById(R.id.mTextView_dog_type);
        mTextView_dog_name = (TextView) contentview.findViewById(R.id.mTextView_dog_name);
        mTextView_dog_age = (TextView) contentview.findViewById(R.id.mTextView_dog_age);
        mLinearLayout_dog = (LinearLayout) contentview.findViewById(R.id.mLinearLayout_dog);
        setClick();
    }


    private void setClick() {
        // Only the pet area is registered, so onClick only ever receives that view's id.
        mLinearLayout_dog.setOnClickListener(this);
    }

    public void set(SUser item) {
        this.item = item;
        mMImageView_peo_head.setObj(item.headImg);
        mTextView_peo_name.setText(item.nickName);
        // Sex 0 shows ic_nv and any other value ic_nan; here the icon sits in the left slot,
        // unlike the end slot used by the pet rows.
        if (item.sex == 0) {
            mTextView_peo_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_nv, 0, 0, 0);
        } else {
            mTextView_peo_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_nan, 0, 0, 0);
        }
        mTextView_peo_distance.setText(item.distance);
        mTextView_peo_remark.setText(item.remark);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLinearLayout_dog:
                // Requires item and item.pet to be non-null; the pet id goes under id and the
                // owner's id under uId.
                Helper.startActivity(context, FrgPtChongwuZiliao.class, NoTitleAct.class, "id", item.pet.id,"uId",item.id);
                break;
        }
    }
}
