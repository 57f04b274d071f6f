package com.daltetia.psocial.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.activity.MFragment;

/**
 * Base of the community screens: after create(Bundle) has set the content view it runs
 * initView(), setOnClick() and setData(), in that order.
 */
public abstract class FraBase extends MFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		initView();
		setOnClick();
		setData();
		return view;
	}

	/** Finds the views. */
	public abstract void initView();

	/** Sets the listeners. */
	public abstract void setOnClick();

	/** Fills the views and starts loading. */
	public abstract void setData();

	@Override
	public void onClick(View v) {
	}
}
