/*
 * Row holder for a user who praised a post. getView inflates item_pt_qun_detail and stores a new
 * holder as the row's tag. An adapter can take the holder back with getTag and call set with that
 * row's SUser.
 */
package com.daltetia.psocial.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.SUser;
import com.daltetia.psocial.R;

/**
 * One user who praised a post: picture and nickname.
 */
public class PtChongwuquanDetail {
	public int position;
	public MImageView mMImageView;
	public TextView mTextView_name;

	private View contentview;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		// Inflated with no parent, which is why the InflateParams warning is suppressed.
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_qun_detail, null);
		convertView.setTag(new PtChongwuquanDetail(convertView));
		return convertView;
	}

	public PtChongwuquanDetail(View view) {
		contentview = view;
		mMImageView = (MImageView) contentview.findViewById(R.id.mMImageView);
		mTextView_name = (TextView) contentview.findViewById(R.id.mTextView_name);
	}

	/**
	 * Stores the row index, then shows the user's headImg and nickName.
	 */
	public void set(SUser item, boolean islastitem, int pos, String groupId) {
		this.position = pos;
		mMImageView.setObj(item.headImg);
		mTextView_name.setText(item.nickName);
	}
}
