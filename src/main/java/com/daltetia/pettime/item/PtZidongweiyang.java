/*
 * Holds the views of one row so an adapter can fetch them from the row's tag instead of searching
 * the row each time. getView inflates the layout without a parent and returns the row with a new
 * holder as its tag.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetia.pettime.R;

/**
 * Holder for one automatic feeding row (item_pt_zidongweiyang): its time, its text and the content
 * container.
 */
public class PtZidongweiyang {
	private Context context;
	private View contentview;
	public TextView mTextView_time;
	public TextView mTextView_content;
	public LinearLayout mLinearLayout_content;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_zidongweiyang, null);
		convertView.setTag(new PtZidongweiyang(convertView));
		return convertView;
	}

	public PtZidongweiyang(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	private void initView() {
		// The tag is also set here, so a holder built from an existing row becomes that row's tag;
		// getView's own setTag then stores the same object again.
		contentview.setTag(this);
		mTextView_time = (TextView) contentview.findViewById(R.id.mTextView_time);
		mTextView_content = (TextView) contentview.findViewById(R.id.mTextView_content);
		mLinearLayout_content = (LinearLayout) contentview.findViewById(R.id.mLinearLayout_content);
	}
}
