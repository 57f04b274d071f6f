/*
 * Renders one pet in the device list as a swipeable row, on the same pattern as the pet list row
 * but with its own layout. Construction inflates the layout, finds the views and wires two clicks;
 * set(MPet) stores the pet and fills the views. The delete button sends a BindPetKit request whose
 * reply runs BindPetKit, which shows a toast and sends message 0 to the handler registered as
 * FrgPtWodeshebei. Tapping the content area opens FrgPtshebeiGuanli with the pet under mMPet.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.SwipMoreView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtshebeiGuanli;
import com.daltetia.pettime.proto.MPet;
import com.daltetia.psocial.F;

public class PtWodeshebeiListson extends SwipMoreView {
    public TextView mTextView_peo_distance;
    public Button mButton_delete;
    public LinearLayout mLinearLayout_delete;
    public LinearLayout mLinearLayout_content;
    public MImageView mMImageView_dog_head;
    public TextView mTextView_dog_type;
    public TextView mTextView_peo_name;
    public TextView mTextView_peo_remark;
    /**
     * Pet shown in this row; it must be set before either click fires, since both listeners read
     * it.
     */
    public MPet item;

    public PtWodeshebeiListson(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public PtWodeshebeiListson(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.item_pt_wodeshebeinew_listson, this);
        mMImageView_dog_head = (MImageView) findViewById(R.id.mMImageView_dog_head);
        mTextView_peo_name = (TextView) findViewById(R.id.mTextView_peo_name);
        mTextView_dog_type = (TextView) findViewById(R.id.mTextView_dog_type);
        mTextView_peo_distance = (TextView) findViewById(R.id.mTextView_peo_distance);
        mTextView_peo_remark = (TextView) findViewById(R.id.mTextView_peo_remark);
        mLinearLayout_delete = (LinearLayout) findViewById(R.id.mLinearLayout_delete);
        mButton_delete = (Button) findViewById(R.id.mButton_delete);
        mLinearLayout_content = (LinearLayout) findViewById(R.id.mLinearLayout_content);
        setClick();
    }

    private void setClick() {
        mButton_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the pet id, its mid, the id of F.mSUser and the literal "0"; the name
                // BindPetKit matches the public callback method below, so the two must stay
                // identical.
                ApisFactory.getApiBindPetKit().load(getContext(), PtWodeshebeiListson.this, "BindPetKit", item.id, item.mid, F.mSUser.id, "0");
            }
        });
        mLinearLayout_content.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Helper.startActivity(getContext(), FrgPtshebeiGuanli.class, NoTitleAct.class, "mMPet", item);
            }
        });
    }

    public void BindPetKit(Son son) {
        F.showToast(getContext(), "删除成功");
        // Sends message 0 to the first handler under FrgPtWodeshebei, assuming one is registered
        // under that name.
        Frame.HANDLES.get("FrgPtWodeshebei").get(0).sent(0, null);
    }


    /**
     * With the next three methods: the content layout is the sliding view, the delete layout is
     * the extra view, and only left swipes are enabled.
     */
    public View moreView() {
        return mLinearLayout_delete;
    }


    public boolean swipLeftAble() {
        return true;
    }


    public boolean swipRightAble() {
        return false;
    }


    public View swipView() {
        return mLinearLayout_content;
    }


    @SuppressLint("NewApi")
    public void set(MPet item) {
        this.item = item;
        mMImageView_dog_head.setObj(item.headImg);
        mTextView_peo_name.setText(item.nickName);
        mTextView_dog_type.setText(item.type);
        mTextView_peo_remark.setText(item.remark);
        mTextView_peo_distance.setText(item.nickName);
        // Sex 0 selects ic_nv; every other value selects ic_nan, placed in the end slot after the
        // name.
        if (item.sex == 0) {
            mTextView_peo_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nv, 0);
        } else {
            mTextView_peo_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nan, 0);
        }
    }

}
