/*
 * Holds the avatar and name views of one group member row and fills them from an SUser. getView
 * inflates the layout and tags it with the holder. Each holder also builds its own ProgressDialog
 * with the view's context, and set records the row position in a public field.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;

public class PtNearQunDetail {

    private View contentview;

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        // A null root means the inflated view gets no LayoutParams from a parent; the parent
        // argument is never used.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_qun_detail, null);
        convertView.setTag(new PtNearQunDetail(convertView));
        return convertView;
    }

    private Context context;

    public PtNearQunDetail(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    public LinearLayout mLinearLayout;
    public MImageView mMImageView;
    public TextView mTextView_name;

    private void initView() {
        contentview.setTag(this);
        mLinearLayout = (LinearLayout) contentview.findViewById(R.id.mLinearLayout);
        mMImageView = (MImageView) contentview.findViewById(R.id.mMImageView);
        mTextView_name = (TextView) contentview.findViewById(R.id.mTextView_name);

        // One dialog per holder, built with the view's context; setCanceledOnTouchOutside(false)
        // stops a touch outside it from closing it once it is shown.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    public int position;
    public ProgressDialog progressDialog;

    public void set(final SUser item, final boolean isLast, final int position, final String groupId) {
        // Kept in a public field so code holding the tag can tell which row the holder is bound
        // to.
        this.position = position;
        mMImageView.setObj(item.headImg);
        mTextView_name.setText(item.nickName);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

}
