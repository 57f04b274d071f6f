/* Stand-in for the andbase library's AbTitleBar: a bar with a logo (a back button that finishes
 * the activity) and a title text, built in code; written from the app's callers. */
package com.ab.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AbTitleBar extends LinearLayout {

	private final ImageView logoView;
	private final TextView titleTextView;

	public AbTitleBar(Context context) {
		this(context, null);
	}

	public AbTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
		int pad = dp(8);
		setPadding(pad, 0, pad, 0);
		setMinimumHeight(dp(48));
		logoView = new ImageView(context);
		logoView.setVisibility(GONE);
		logoView.setOnClickListener(v -> {
			if (getContext() instanceof Activity) {
				((Activity) getContext()).finish();
			}
		});
		addView(logoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		titleTextView = new TextView(context);
		titleTextView.setTextColor(Color.WHITE);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleTextView.setSingleLine(true);
		addView(titleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitleText(int resId) {
		titleTextView.setText(resId);
	}

	/** Shows the logo, which works as the back button. */
	public void setLogo(int resId) {
		logoView.setImageResource(resId);
		logoView.setVisibility(VISIBLE);
	}

	public void setTitleTextMargin(int left, int top, int right, int bottom) {
		LayoutParams lp = (LayoutParams) titleTextView.getLayoutParams();
		lp.setMargins(left, top, right, bottom);
		titleTextView.setLayoutParams(lp);
	}

	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}
}
