/*
 * Inflates the same row layout that the swipeable pet row uses, but as a plain view holder:
 * getView builds the view, a new holder finds its child views, and the holder is stored as the
 * view's tag. No click listeners are attached here, so the delete button and content area have no
 * handlers, and set only loads a head image.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;

public class PtWodechongwunewListson {
    private Context context;
    private View contentview;


    public TextView mTextView_peo_distance;
    public Button mButton_delete;
    public LinearLayout mLinearLayout_delete;
    public LinearLayout mLinearLayout_content;
    public MImageView mMImageView_dog_head;
    public TextView mTextView_dog_type;
    public TextView mTextView_peo_name;
    public TextView mTextView_peo_remark;

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        // Inflating with a null root leaves layout params unset until the caller adds the view to
        // a parent; the parent argument is not used.
        View contentview = LayoutInflater.from(context).inflate(
                R.layout.item_pt_wodechongwunew_listson, null);
        PtWodechongwunewListson holder = new PtWodechongwunewListson(contentview);
        contentview.setTag(holder);
        return contentview;
    }

    public PtWodechongwunewListson(View contentview) {
        super();
        this.contentview = contentview;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        // The constructor already tags the view with the holder, so the setTag in getView repeats
        // the same assignment; either lets code holding the row view get the holder back through
        // getTag().
        contentview.setTag(this);
        mLinearLayout_delete = (LinearLayout) contentview.findViewById(R.id.mLinearLayout_delete);
        mButton_delete = (Button) contentview.findViewById(R.id.mButton_delete);
        mLinearLayout_content = (LinearLayout) contentview.findViewById(R.id.mLinearLayout_content);

        mMImageView_dog_head = (MImageView) contentview.findViewById(R.id.mMImageView_dog_head);
        mTextView_peo_name = (TextView) contentview.findViewById(R.id.mTextView_peo_name);
        mTextView_dog_type = (TextView) contentview.findViewById(R.id.mTextView_dog_type);
        mTextView_peo_distance = (TextView) contentview.findViewById(R.id.mTextView_peo_distance);
        mTextView_peo_remark = (TextView) contentview.findViewById(R.id.mTextView_peo_remark);
    }

    public void set(String item) {
        // Loads a fixed asset path into the head image view.
        mMImageView_dog_head.setObj("ASSETS:b.png");
    }

}
