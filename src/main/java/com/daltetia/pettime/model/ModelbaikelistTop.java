/*
 * Header view that shows one image downloaded by ID. The ID passed to the two-argument constructor
 * is appended to a download URL in setData, which initView calls once after inflating the layout.
 */
package com.daltetia.pettime.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;

public class ModelbaikelistTop extends LinearLayout {

	private AbImageLoader mAbImageLoader = null;
	private ImageView image;
	private String img;
	Context context;

	/**
	 * Inflation variant: img stays null here, so the URL ends in the text "null".
	 */
	public ModelbaikelistTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.mAbImageLoader = AbImageLoader.getInstance(context);
		initView();
	}

	public ModelbaikelistTop(Context context, String img) {
		super(context);
		this.context = context;
		this.img = img;
		this.mAbImageLoader = AbImageLoader.getInstance(context);
		initView();
	}

	private void initView() {

		// The layout must be inflated before the ImageView lookup and setData.
		LayoutInflater.from(getContext()).inflate(R.layout.xiaoxi_baike, this);

		image = (ImageView) super.findViewById(R.id.image);
		setData();

	}

	// 给ui设置数据
	public void setData() {

		String appUrl = "http://app.backend.example/newPetTime/download.do?id=";
		String imageUrl = appUrl + img;
		mAbImageLoader.display(image, imageUrl, image.getWidth(),
				image.getHeight());

	}

}
