package com.daltetia.psocial.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetia.pettime.R;

/**
 * Title bar: a left button, the title and a right button that shows a picture or a word.
 * A picture button carries the word of the string named as its picture.
 */
public class Headlayout extends LinearLayout {
	private TextView mButton_left;
	private TextView mTextView_title;
	private TextView mButton_right;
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
		mButton_left = button(size);
		mButton_left.setVisibility(INVISIBLE);
		mTextView_title = new TextView(getContext());
		mTextView_title.setGravity(Gravity.CENTER);
		mTextView_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		addView(mTextView_title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		mButton_right = button(size);
		mButton_right.setVisibility(GONE);
		mTextView_right = button(size);
		mTextView_right.setVisibility(GONE);
	}

	private TextView button(int size) {
		TextView button = new TextView(getContext());
		button.setGravity(Gravity.CENTER);
		button.setMinWidth(size);
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
		return button;
	}

	private String word(int resid) {
		Resources res = getResources();
		int id = res.getIdentifier(res.getResourceEntryName(resid), "string", res.getResourcePackageName(resid));
		return id == 0 ? "" : res.getString(id);
	}

	public void setTitle(String title) {
		mTextView_title.setText(title);
	}

	public void setLeftBackground(int resid) {
		mButton_left.setBackgroundResource(resid);
		mButton_left.setText(word(resid));
		mButton_left.setVisibility(VISIBLE);
	}

	public void setLeftOnclicker(OnClickListener l) {
		mButton_left.setOnClickListener(l);
	}

	/**
	 * The left button closes activity. A layout shared with an andbase screen also holds that screen's back
	 * row (btn_back): this bar's back is the one shown.
	 */
	public void goBack(final Activity activity) {
		View back = ((View) getParent()).findViewById(R.id.btn_back);
		if (back != null) {
			((View) back.getParent()).setVisibility(GONE);
		}
		mButton_left.setOnClickListener(new OnClickListener() {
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
		mButton_right.setBackgroundResource(resid);
		mButton_right.setText(word(resid));
		mButton_right.setVisibility(VISIBLE);
		mTextView_right.setVisibility(GONE);
	}

	/** Shows the right button with the word text. */
	public void setRText(String text) {
		mTextView_right.setText(text);
		mTextView_right.setVisibility(VISIBLE);
		mButton_right.setVisibility(GONE);
	}

	public void setRightOnclicker(OnClickListener l) {
		mButton_right.setOnClickListener(l);
		mTextView_right.setOnClickListener(l);
	}
}
