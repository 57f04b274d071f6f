/*
 * Row holder for one picture of a friend-circle post. getView inflates item_image_louceng and
 * stores a new holder as the row's tag. set records the row index and hands the image string to
 * the MImageView.
 */
package com.daltetia.psocial.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.widget.MImageView;
import com.daltetia.psocial.R;

/**
 * One picture of a friend-circle post.
 */
public class Ptpengyouquanhuifu {
	public int position;
	public MImageView mMImageView;

	private View contentview;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_image_louceng, null);
		convertView.setTag(new Ptpengyouquanhuifu(convertView));
		return convertView;
	}

	public Ptpengyouquanhuifu(View view) {
		contentview = view;
		mMImageView = (MImageView) contentview.findViewById(R.id.mMImageView);
	}

	public void set(String img, boolean islastitem, int pos, String groupId) {
		this.position = pos;
		mMImageView.setObj(img);
	}
}
