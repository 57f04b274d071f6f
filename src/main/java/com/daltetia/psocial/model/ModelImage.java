/*
 * One small picture cell: it inflates item_image_louceng into itself and keeps its MImageView.
 * setData hands the image string to that view. Both constructors call init, so the cell works when
 * built in code or from XML.
 */
package com.daltetia.psocial.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mdx.framework.widget.MImageView;
import com.daltetia.psocial.R;

/**
 * One small picture of a picture grid.
 */
public class ModelImage extends LinearLayout {
	private MImageView mMImageView;

	public ModelImage(Context context) {
		super(context);
		init();
	}

	public ModelImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_image_louceng, this);
		mMImageView = (MImageView) findViewById(R.id.mMImageView);
	}

	public void setData(String img) {
		mMImageView.setObj(img);
	}
}
