/*
 * A LinearLayout that inflates its own layout and opens FrgPtWanshanziliao inside a NoTitleAct
 * activity when its add image is tapped. Both constructors run initView, so the view has the same
 * children whether it is created from XML or from code.
 */
package com.daltetia.pettime.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtWanshanziliao;

public class PtWZBottom extends LinearLayout implements
		android.view.View.OnClickListener {

	public ImageView mImageView_add;

	public PtWZBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PtWZBottom(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// Passing this as the root attaches the inflated children directly to this layout, so the
		// findViewById call below can find them.
		LayoutInflater.from(getContext()).inflate(R.layout.item_wz_bottom, this);
		mImageView_add = (ImageView) findViewById(R.id.mImageView_add);
		setClick();
	}

	private void setClick() {
		mImageView_add.setOnClickListener(this);
		
	}

	public void set(String item) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The add image is the only view given this listener; any other id falls through to
		// default.
		case R.id.mImageView_add:
			Helper.startActivity(getContext(), FrgPtWanshanziliao.class,
					NoTitleAct.class);
			break;
		default:
			break;
		}
	}
}
