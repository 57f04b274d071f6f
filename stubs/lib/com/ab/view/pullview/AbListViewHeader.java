/* Stand-in for the andbase library's AbListViewHeader: the "pull to refresh" strip at the top of
 * an AbPullToRefreshView; written from the app's callers. */
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class AbListViewHeader extends AbPullStateView {

	public AbListViewHeader(Context context) {
		this(context, null);
	}

	public AbListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM);
	}

	public void setHeaderProgressBarDrawable(Drawable drawable) {
		setProgressDrawable(drawable);
	}

	@Override
	String text(int state) {
		return state == READY ? "松开刷新" : state == BUSY ? "正在刷新..." : "下拉刷新";
	}
}
