/*
 * Renders one pet as a swipeable row on the pet picker screen, reusing the pet row layout.
 * Construction inflates the layout, finds the views and wires two clicks, and set(MPet) stores the
 * pet and fills the views. Tapping the content stores the pet id in shared preferences and sends
 * message 1 to the handler registered as FrgPtXiaopeiChongwu; a confirmed delete sends message 0
 * to that same handler. The two paths reach it only through their message codes: 1 after a pick, 0
 * after a delete.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.SwipMoreView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MPet;
import com.daltetia.psocial.F;

public class PtXiaopeichongwuListson extends SwipMoreView {
    public TextView mTextView_peo_distance;
    public Button mButton_delete;
    public LinearLayout mLinearLayout_delete;
    public LinearLayout mLinearLayout_content;
    public MImageView mMImageView_dog_head;
    public TextView mTextView_dog_type;
    public TextView mTextView_peo_name;
    /**
     * Pet shown in this row; null until set() runs, and both listeners dereference it.
     */
    public MPet item;
    public TextView mTextView_peo_remark;
    String s2 = null;
    /**
     * Static, so every row shares one preferences reference and one editor, replaced on each
     * content tap.
     */
    public static SharedPreferences sp;
    public static SharedPreferences.Editor eds;

    public PtXiaopeichongwuListson(Context context) {
        super(context);
        initView();
    }

    public PtXiaopeichongwuListson(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }



    private void initView() {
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
                // MDelPet names the public callback method below that runs when the delete request
                // returns; keep the names in step.
                ApisFactory.getApiMDelPet().load(getContext(),
                        PtXiaopeichongwuListson.this, "MDelPet", item.id);
            }
        });
        mLinearLayout_content.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // remember the chosen pet, then tell the pet screen to pick it up
                sp = getContext().getSharedPreferences(
                        "cho_chongwu", Context.MODE_PRIVATE);
                eds = sp.edit();
                eds.putString("cho_chongwu", item.id);
                // commit writes synchronously, so the id is already stored by the time the handler
                // is sent message 1.
                eds.commit();

                // Message 1 marks a pick, distinct from the 0 sent after a delete; assumes a
                // handler is registered under this name.
                Frame.HANDLES.get(
                        "FrgPtXiaopeiChongwu").get(0).sent(1,
                        null);
            }
        });

    }

    public void MDelPet(Son son) {
        F.showToast(getContext(), "删除成功");
        // Message 0, the code this row uses for a finished delete.
        Frame.HANDLES.get("FrgPtXiaopeiChongwu").get(0).sent(0,
                null);
    }

    /**
     * These four overrides make the content layout the sliding view and the delete layout the
     * extra view, with only left swipes enabled.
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

    @SuppressLint("NewApi")
    public void set(MPet item) {
        this.item = item;
        mMImageView_dog_head.setObj(item.headImg);
        mTextView_peo_name.setText(item.nickName);
        mTextView_dog_type.setText(item.type);
        mTextView_peo_distance.setText(item.age);
        mTextView_peo_remark.setText(item.remark);
        // Sex 0 picks ic_nv and any other value ic_nan, drawn at the end of the name; the distance
        // view shows the pet's age in this row.
        if (item.sex == 0) {
            mTextView_peo_name.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_nv, 0);
        } else {
            mTextView_peo_name.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_nan, 0);
        }
    }
}
