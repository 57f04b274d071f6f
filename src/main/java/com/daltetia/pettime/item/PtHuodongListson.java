/*
 * A swipeable list row for one SUser. set fills the avatar, nickname, distance, location and a
 * gender icon, and a left swipe reveals a delete panel. The delete button sends a request with the
 * stored item's id, and MDelPet, whose name matches the string passed to load, shows a toast and
 * signals the handler registered under "FrgPtWodechongwu". Tapping the content opens an edit
 * screen with the item, so both taps depend on set having stored an item.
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
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtWanshanziliao;
import com.daltetia.psocial.F;

public class PtHuodongListson extends SwipMoreView {

    /**
     * Both constructors call initView, so a row built from XML and one built in code get the same
     * children.
     */
    public PtHuodongListson(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PtHuodongListson(Context context) {
        super(context);
        initView();
    }

    public MImageView mMImageView_dog_head;
    public TextView mTextView_peo_name, mTextView_dog_type, mTextView_peo_distance, mTextView_peo_remark;
    public LinearLayout mLinearLayout_delete;
    public Button mButton_delete;
    public LinearLayout mLinearLayout_content;

    private void initView() {
        // Inflates into this view itself, so the layout's views become its children and the
        // findViewById calls below search this row.
        LayoutInflater.from(getContext()).inflate(R.layout.item_pt_huodong_listson, this);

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
        // The listener reads item when tapped, not when registered, so it uses whatever set stored
        // last.
        mButton_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ApisFactory.getApiMDelPet().load(getContext(), PtHuodongListson.this, "MDelPet", item.id);
            }
        });
        // 点击修改宠物
        mLinearLayout_content.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgPtWanshanziliao.class, NoTitleAct.class, "mMPet", item);
            }
        });
    }

    /**
     * Does not read son. It sends message 0 to the first handler stored under "FrgPtWodechongwu"
     * in Frame.HANDLES.
     */
    public void MDelPet(Son son) {
        F.showToast(getContext(), "删除成功");
        //刷新我的宠物列表
        Frame.HANDLES.get("FrgPtWodechongwu").get(0).sent(0, null);
    }

    public SUser item;

    @SuppressLint("NewApi")
	public void set(SUser item) {
        this.item = item;

        mMImageView_dog_head.setObj(item.headImg);
        mTextView_peo_name.setText(item.nickName);
        mTextView_peo_distance.setText(item.distance);
        mTextView_peo_remark.setText(item.location);
        // sex 0 puts ic_nv after the name and any other value puts ic_nan there; each call
        // replaces the icon set for the previous item.
        if (item.sex == 0) {
        	mTextView_peo_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nv, 0);
		}else {
			mTextView_peo_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nan, 0);
		}
    }

    /**
     * The base class gets the delete panel as the view to reveal and the content as the view to
     * move; with swipLeftAble true and swipRightAble false, only a left swipe opens it.
     */
    @Override
    public View moreView() {
        return mLinearLayout_delete;
    }

    @Override
    public boolean swipLeftAble() {
        return true;
    }

    @Override
    public boolean swipRightAble() {
        return false;
    }

    @Override
    public View swipView() {
        return mLinearLayout_content;
    }

}
