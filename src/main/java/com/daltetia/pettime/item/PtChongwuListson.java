/*
 * Row holder for a person together with their pet. getView inflates the row. initView binds the
 * owner's avatar, name and distance and the pet's fields, and makes this holder the click listener
 * of the person area. set fills the views from an SUser and its pet and keeps the SUser in item.
 * onClick reads item.id, so set has to run before the person area is tapped.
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
import com.daltetia.pettime.frg.FrgPtZhurenZiliao;
import com.daltetia.psocial.F;

public class PtChongwuListson implements View.OnClickListener {

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pt_chongwu_listson, null);
        view.setTag(new PtChongwuListson(view));
        return view;
    }

    private Context context;
    private View contentview;

    public PtChongwuListson(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        mMImageView_pepole_head = (MImageView) contentview.findViewById(R.id.mMImageView_pepole_head);
        mTextView_peo_name = (TextView) contentview.findViewById(R.id.mTextView_peo_name);
        mTextView_peo_distance = (TextView) contentview.findViewById(R.id.mTextView_peo_distance);
        mTextView_peo_remark = (TextView) contentview.findViewById(R.id.mTextView_peo_remark);
        mMImageView_dog_head = (MImageView) contentview.findViewById(R.id.mMImageView_dog_head);
        mTextView_dog_type = (TextView) contentview.findViewById(R.id.mTextView_dog_type);
        mTextView_dog_name = (TextView) contentview.findViewById(R.id.mTextView_dog_name);
        mTextView_dog_age = (TextView) contentview.findViewById(R.id.mTextView_dog_age);
        mLinearLayout_person = (LinearLayout) contentview.findViewById(R.id.mLinearLayout_person);
        setClick();

    }

    public LinearLayout mLinearLayout_person;
    public MImageView mMImageView_pepole_head, mMImageView_dog_head;
    public TextView mTextView_peo_name, mTextView_peo_distance, mTextView_peo_remark,
            mTextView_dog_type, mTextView_dog_name, mTextView_dog_age;

    private void setClick() {
        mLinearLayout_person.setOnClickListener(this);
    }

    /**
     * Last SUser given to set; it is null until then, and onClick reads its id.
     */
    public SUser item;

    public void set(SUser item) {
        // 加载头像
        this.item = item;
        // When F.isEmpty judges headImg empty, the bundled default avatar is shown instead of
        // loading one.
        if (F.isEmpty(item.headImg)) {
            mMImageView_pepole_head.setImageResource(R.drawable.default_avatar);
        } else {
            mMImageView_pepole_head.setObj(item.headImg);
        }
        // Circle drawing is turned on in both branches, so the default and loaded avatars are
        // treated alike.
        mMImageView_pepole_head.setCircle(true);
        // Pet fields are read with no null check, so item.pet must be present.
        mMImageView_dog_head.setObj(item.pet.headImg);
        mTextView_peo_name.setText(item.nickName);
        // sex 0 puts ic_nv to the left of the name, and any other value puts ic_nan there. The
        // zero arguments mean no drawable on the top, right and bottom sides.
        if (item.sex == 0) {
            mTextView_peo_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_nv, 0, 0, 0);
        } else {
            mTextView_peo_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_nan, 0, 0, 0);
        }
        mTextView_peo_distance.setText(item.distance);
        // The remark view shows the pet's remark, not the owner's.
        mTextView_peo_remark.setText(item.pet.remark);
        mTextView_dog_age.setText(item.pet.age);
        mTextView_dog_name.setText(item.pet.nickName);
        mTextView_dog_type.setText(item.pet.type);
        // Pet sex follows the same rule: 0 sets ic_mu as the background of the type text, and any
        // other value sets ic_gong.
        if (item.pet.sex == 0) {
            mTextView_dog_type.setBackgroundResource(R.drawable.ic_mu);
        } else {
            mTextView_dog_type.setBackgroundResource(R.drawable.ic_gong);
        }

    }

    @Override
    public void onClick(View v) {
        // Only mLinearLayout_person is registered with this listener, so from this row only the
        // first case is reached.
        switch (v.getId()) {
            case R.id.mLinearLayout_person:
                // Opens FrgPtZhurenZiliao inside NoTitleAct, passing the shown user's id under the
                // key "uId".
                Helper.startActivity(context, FrgPtZhurenZiliao.class, NoTitleAct.class, "uId", item.id);
                break;

            default:
                break;
        }
    }

}
