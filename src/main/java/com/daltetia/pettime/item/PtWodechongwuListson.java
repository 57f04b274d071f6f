/*
 * Renders one pet as a swipeable list row. Construction inflates the row layout into this view,
 * finds its children and wires two clicks, and set(MPet) fills the views and keeps the pet for
 * those clicks. Swiping left exposes a delete button whose request is answered by MDelPet, which
 * shows a toast and sends message 0 to the handler registered as FrgPtWodechongwu. Tapping the
 * content area opens FrgPtWanshanziliao in a NoTitleAct with the pet under the key mMPet. set must
 * run before any click, because both listeners read item.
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
import com.daltetia.pettime.frg.FrgPtWanshanziliao;
import com.daltetia.pettime.proto.MPet;
import com.daltetia.psocial.F;

public class PtWodechongwuListson extends SwipMoreView {
    public TextView mTextView_peo_distance;
    public Button mButton_delete;
    public LinearLayout mLinearLayout_delete;
    public LinearLayout mLinearLayout_content;
    public MImageView mMImageView_dog_head;
    public TextView mTextView_dog_type;
    public TextView mTextView_peo_name;
    /**
     * Pet currently shown in the row; null until set() is called, and read by both click
     * listeners.
     */
    public MPet item;
    public TextView mTextView_peo_remark;

    public PtWodechongwuListson(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public PtWodechongwuListson(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, so the findViewById
        // calls below search the new children.
        LayoutInflater.from(getContext()).inflate(
                R.layout.item_pt_wodechongwunew_listson, this);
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
                // The string MDelPet matches the name of the public MDelPet(Son) method below,
                // which handles the reply; keep the two identical.
                ApisFactory.getApiMDelPet().load(getContext(), PtWodechongwuListson.this, "MDelPet", item.id);
            }
        });
        mLinearLayout_content.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Helper.startActivity(getContext(), FrgPtWanshanziliao.class, NoTitleAct.class, "mMPet", item);
            }
        });
    }

    public void MDelPet(Son son) {
        F.showToast(getContext(), "删除成功");
        // Takes the first handler listed under FrgPtWodechongwu and sends it message 0; assumes
        // one is registered under that name.
        Frame.HANDLES.get("FrgPtWodechongwu").get(0).sent(0, null);
    }


    /**
     * Together with the three methods below, this tells SwipMoreView that the content layout is
     * the view that moves, the delete layout is the extra view, and only left swipes are allowed.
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
        mTextView_peo_distance.setText(item.age);
        mTextView_peo_remark.setText(item.remark);
        // Any sex other than 0 gets ic_nan, so 1 or 2 both show ic_nan; the icon goes in the end
        // slot, right of the name in left-to-right layouts.
        if (item.sex == 0) {
            mTextView_peo_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nv, 0);
        } else {
            mTextView_peo_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nan, 0);
        }
    }

}
