/* Part of the stand-in for the andbase library's pull-to-refresh view: the strip (spinner and
 * text) that AbListViewHeader and AbListViewFooter show while pulled or busy; built in code. */
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

abstract class AbPullStateView extends LinearLayout {

	static final int NORMAL = 0;
	static final int READY = 1;
	static final int BUSY = 2;

	private final ProgressBar progressBar;
	private final TextView textView;
	private int state = -1;

	AbPullStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setIndeterminate(true);
		addView(progressBar, new LayoutParams(dp(20), dp(20)));
		textView = new TextView(context);
		textView.setPadding(dp(8), 0, 0, 0);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		setState(NORMAL);
	}

	/** The text shown in each state: NORMAL, READY (release to start), BUSY. */
	abstract String text(int state);

	void setProgressDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}

	void setState(int state) {
		if (this.state != state) {
			this.state = state;
			textView.setText(text(state));
			progressBar.setVisibility(state == BUSY ? VISIBLE : GONE);
		}
	}

	/** Height at which a pull counts. */
	int fullHeight() {
		return dp(56);
	}

	int getVisibleHeight() {
		return getLayoutParams().height;
	}

	void setVisibleHeight(int height) {
		LayoutParams lp = (LayoutParams) getLayoutParams();
		lp.height = Math.max(0, height);
		setLayoutParams(lp);
	}

	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}
}
