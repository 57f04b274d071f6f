package com.daltetia.psocial.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar: a left button, the title and a right button that shows a picture or a word.
 */
public class Headlayout extends LinearLayout {
	private ImageView mImageView_left;
	private TextView mTextView_title;
	private ImageView mImageView_right;
	private TextView mTextView_right;

	public Headlayout(Context context) {
		super(context);
		init();
	}

	public Headlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
		setMinimumHeight(size);
		mImageView_left = new ImageView(getContext());
		mImageView_left.setScaleType(ImageView.ScaleType.CENTER);
		mImageView_left.setVisibility(INVISIBLE);
		addView(mImageView_left, new LayoutParams(size, size));
		mTextView_title = new TextView(getContext());
		mTextView_title.setGravity(Gravity.CENTER);
		mTextView_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		addView(mTextView_title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		mImageView_right = new ImageView(getContext());
		mImageView_right.setScaleType(ImageView.ScaleType.CENTER);
		mImageView_right.setVisibility(GONE);
		addView(mImageView_right, new LayoutParams(size, size));
		mTextView_right = new TextView(getContext());
		mTextView_right.setGravity(Gravity.CENTER);
		mTextView_right.setMinWidth(size);
		mTextView_right.setVisibility(GONE);
		addView(mTextView_right, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
	}

	public void setTitle(String title) {
		mTextView_title.setText(title);
	}

	public void setLeftBackground(int resid) {
		mImageView_left.setBackgroundResource(resid);
		mImageView_left.setVisibility(VISIBLE);
	}

	public void setLeftOnclicker(OnClickListener l) {
		mImageView_left.setOnClickListener(l);
	}

	/** The left button closes activity. */
	public void goBack(final Activity activity) {
		mImageView_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	public void setGoBack(Activity activity) {
		goBack(activity);
	}

	/** Shows the right button with the picture resid. */
	public void setRightBacgroud(int resid) {
		mImageView_right.setBackgroundResource(resid);
		mImageView_right.setVisibility(VISIBLE);
		mTextView_right.setVisibility(GONE);
	}

	/** Shows the right button with the word text. */
	public void setRText(String text) {
		mTextView_right.setText(text);
		mTextView_right.setVisibility(VISIBLE);
		mImageView_right.setVisibility(GONE);
	}

	public void setRightOnclicker(OnClickListener l) {
		mImageView_right.setOnClickListener(l);
		mTextView_right.setOnClickListener(l);
	}
}
