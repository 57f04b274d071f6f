/* Stand-in for the mdx framework's SwipMoreView: a row holding a main view (swipView) and a
 * hidden extra panel (moreView) that a horizontal swipe in an allowed direction or a long press
 * on the main view reveals; a swipe back or a tap hides it again; written from the app's callers. */
package com.mdx.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public abstract class SwipMoreView extends FrameLayout {
	private boolean prepared;
	private float downX;
	private final int slop;

	public SwipMoreView(Context context) {
		super(context);
		slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
	}

	public SwipMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
	}

	public abstract View swipView();

	public abstract View moreView();

	public abstract boolean swipLeftAble();

	public abstract boolean swipRightAble();

	public boolean isMoreShown() {
		return moreView() != null && moreView().getVisibility() == View.VISIBLE;
	}

	public void showMore(boolean show) {
		prepare();
		if (moreView() != null) {
			moreView().setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	private void prepare() {
		if (prepared) {
			return;
		}
		prepared = true;
		if (moreView() != null) {
			moreView().setVisibility(View.GONE);
		}
		if (swipView() != null) {
			swipView().setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showMore(!isMoreShown());
					return true;
				}
			});
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		prepare();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		prepare();
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dx = ev.getX() - downX;
			if ((dx < -slop && swipLeftAble()) || (dx > slop && swipRightAble())) {
				showMore(true);
				return true;
			}
			if (Math.abs(dx) > slop && isMoreShown()) {
				showMore(false);
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
