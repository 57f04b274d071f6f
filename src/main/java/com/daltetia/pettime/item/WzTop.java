/*
 * Keeps references to the avatar, nickname, sex and age views of one inflated item_wz_top row, so
 * they can be reached through the row's tag. PtWZTop inflates the same layout, but this holder
 * attaches no listeners and stores no choices.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;

/**
 * Holder for the top rows of the profile completion list (avatar, nickname, sex, age).
 */
public class WzTop {
	private Context context;
	private View contentview;
	public MImageView mMImageView_headview;
	public EditText mEditText_name;
	public RadioGroup mRadioGroup_sex;
	public RadioButton mRadioButton_nan;
	public RadioButton mRadioButton_nv;
	public EditText mEditText_age;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		// The layout is inflated with a null parent, so its root layout parameters are not applied
		// here, and the parent argument goes unused.
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_wz_top, null);
		convertView.setTag(new WzTop(convertView));
		return convertView;
	}

	public WzTop(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	private void initView() {
		// Setting the tag here makes any WzTop built from a view become that view's tag, replacing
		// whatever tag was there before.
		contentview.setTag(this);
		mMImageView_headview = (MImageView) contentview.findViewById(R.id.mMImageView_headview);
		mEditText_name = (EditText) contentview.findViewById(R.id.mEditText_name);
		mRadioGroup_sex = (RadioGroup) contentview.findViewById(R.id.mRadioGroup_sex);
		mRadioButton_nan = (RadioButton) contentview.findViewById(R.id.mRadioButton_nan);
		mRadioButton_nv = (RadioButton) contentview.findViewById(R.id.mRadioButton_nv);
		mEditText_age = (EditText) contentview.findViewById(R.id.mEditText_age);
	}

	/**
	 * Binding does nothing. The rows always show the layout as inflated.
	 */
	public void set(String item) {
	}
}
