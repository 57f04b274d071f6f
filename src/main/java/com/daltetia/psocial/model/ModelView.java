/*
 * One full-size pager page: init builds an MImageView in code that fills this layout. FIT_CENTER
 * scales the whole picture to fit inside the page while keeping its aspect ratio. setData hands
 * the image string to that view.
 */
package com.daltetia.psocial.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mdx.framework.widget.MImageView;

/**
 * One large picture: a page of a picture pager.
 */
public class ModelView extends LinearLayout {
	private MImageView mMImageView;

	public ModelView(Context context) {
		super(context);
		init();
	}

	public ModelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mMImageView = new MImageView(getContext());
		mMImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(mMImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setData(String img) {
		mMImageView.setObj(img);
	}
}
