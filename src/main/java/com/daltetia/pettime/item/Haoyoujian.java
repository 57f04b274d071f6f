/*
 * Row holder for a list of users or groups. getView inflates a row and the constructor binds its
 * widgets. One of two set overloads then fills them. The SUser overload shows the head image and
 * joins nickname, distance and remark into the name field. The EMGroup overload reads its extra
 * details from the static list FrgPtLianxiren.sd at the same position i, so that list has to be in
 * the same order as the groups shown.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtLianxiren;

public class Haoyoujian {

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pt_neargroup_listson, null);
        view.setTag(new Haoyoujian(view));
        return view;
    }

    private Context context;
    private View contentview;

    public Haoyoujian(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        mTextView_name = (TextView) contentview.findViewById(R.id.mTextView_dog_name);
        mMImageView = (MImageView) contentview.findViewById(R.id.mMImageView_dog_head);
        mTextView_dog_age = (TextView) contentview.findViewById(R.id.mTextView_dog_age);
        mTextView_peo_remark = (TextView) contentview.findViewById(R.id.mTextView_peo_remark);
        mTextView_peo_distance = (TextView) contentview.findViewById(R.id.mTextView_peo_distance);
        // mTextView_qunnum is found by the mTextView_peo_name id, and the EMGroup overload writes
        // the group number into it.
        mTextView_qunnum = (TextView) contentview.findViewById(R.id.mTextView_peo_name);

    }
    public MImageView mMImageView;
    public TextView mTextView_name, mTextView_dog_age, mTextView_peo_remark, mTextView_peo_distance, mTextView_qunnum;

    public void set(SUser item) {
        mMImageView.setObj(item.headImg);
        // Example: nickname "Bo", distance "1km" and remark "hi" give "Bo      1km      hi", with
        // six spaces between the parts.
        mTextView_name.setText(item.nickName + "      " + item.distance + "      " + item.remark);
    }

    public void set(EMGroup item, int i) {
        // When sd is null or empty, the detail fields keep their earlier text and only the group
        // name is written.
        if(FrgPtLianxiren.sd!=null&& FrgPtLianxiren.sd.size()>0){
            String url = FrgPtLianxiren.sd.get(i).headImg;
            mMImageView.setObj(url);
            mTextView_dog_age.setText(FrgPtLianxiren.sd.get(i).desc);
            mTextView_peo_remark.setText(FrgPtLianxiren.sd.get(i).position);
            mTextView_peo_distance.setText(FrgPtLianxiren.sd.get(i).distance);
            mTextView_qunnum.setText(""+FrgPtLianxiren.sd.get(i).number);
        }
        mTextView_name.setText(item.getGroupName());
    }

}
