/* Stand-in for the andbase library's AbListViewFooter: the "load more" strip at the bottom of an
 * AbPullToRefreshView; written from the app's callers. */
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class AbListViewFooter extends AbPullStateView {

	public AbListViewFooter(Context context) {
		this(context, null);
	}

	public AbListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP);
	}

	public void setFooterProgressBarDrawable(Drawable drawable) {
		setProgressDrawable(drawable);
	}

	@Override
	String text(int state) {
		return state == READY ? "松开加载更多" : state == BUSY ? "正在加载..." : "上拉加载更多";
	}
}
