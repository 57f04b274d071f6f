/*
 * Holds the views of one group row and fills them from an SGroup: an image, the number field,
 * distance, position, description and name. getView inflates the layout and tags it with the
 * holder. The constructor registers the holder as click listener for the person area. The person
 * head image is only changed when the group has no headImg.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.SGroup;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.psocial.F;

public class PtNeargroupListson implements View.OnClickListener {

    private View contentview;

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_neargroup_listson, null);
        convertView.setTag(new PtNeargroupListson(convertView));
        return convertView;
    }

    /**
     * Runs from initView after mLinearLayout_person has been looked up, so the field is set when
     * it is used.
     */
    private void setClick() {
        mLinearLayout_person.setOnClickListener(this);
    }

    private Context context;

    public PtNeargroupListson(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    public MImageView mMImageView_pepole_head, mMImageView_dog_head;
    public TextView mTextView_peo_name, mTextView_peo_distance, mTextView_peo_remark,
            mTextView_dog_type, mTextView_dog_name, mTextView_dog_age;
    public LinearLayout mLinearLayout_person;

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

    public SGroup item;

    public void set(SGroup item) {
        this.item = item;
        SUser user = item.createuser;

        // An empty headImg sets default_avatar on the person head; otherwise the person head is
        // not changed here.
        if (F.isEmpty(item.headImg)) {
            mMImageView_pepole_head.setImageResource(R.drawable.default_avatar);
        }
        // The same headImg goes to the dog head view in both cases.
        mMImageView_dog_head.setObj(item.headImg);
        // Adding "" makes a String of number, so 12 shows "12". If number is an int, setText(int)
        // would treat it as a string resource id.
        mTextView_peo_name.setText(item.number + "");
        mTextView_peo_distance.setText(item.distance);
        // position here is the group's own field, shown in the remark view, not a list index.
        mTextView_peo_remark.setText(item.position);

        // The dog age and dog name views show the group's desc and gname.
        mTextView_dog_age.setText(item.desc);
        mTextView_dog_name.setText(item.gname);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
