package com.daltetia.pettime.childviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager placed inside another scrolling container: while it is being dragged it keeps its
 * parents from taking the touch stream, so horizontal swipes turn its own pages.
 */
public class ChildViewPager extends ViewPager {

	public ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onTouchEvent(event);
	}
}
