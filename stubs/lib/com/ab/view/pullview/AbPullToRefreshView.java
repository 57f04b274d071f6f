/* Stand-in for the andbase library's AbPullToRefreshView: a vertical LinearLayout around one
 * scrolling view (a list, grid or scroll view from the layout). Pulling down at the top shows the
 * header and, past its height, asks the OnHeaderRefreshListener to refresh; pulling up at the
 * bottom does the same with the footer and the OnFooterLoadListener. The caller ends each with
 * onHeaderRefreshFinish / onFooterLoadFinish. Written from the app's callers. */
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class AbPullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private final AbListViewHeader headerView;
	private final AbListViewFooter footerView;
	private final int touchSlop;
	private OnHeaderRefreshListener headerListener;
	private OnFooterLoadListener footerListener;
	private boolean loadMoreEnable = true;
	private boolean busy;
	private int mode;
	private float downY;

	public AbPullToRefreshView(Context context) {
		this(context, null);
	}

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = new AbListViewHeader(context);
		footerView = new AbListViewFooter(context);
		addView(headerView, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View content = getContentView();
		if (content != null && content.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
			// share the height with the footer instead of pushing it out of sight
			LayoutParams lp = (LayoutParams) content.getLayoutParams();
			lp.height = 0;
			lp.weight = 1;
			content.setLayoutParams(lp);
		}
		addView(footerView);
	}

	public AbListViewHeader getHeaderView() {
		return headerView;
	}

	public AbListViewFooter getFooterView() {
		return footerView;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		footerListener = listener;
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnable = enable;
	}

	public void onHeaderRefreshFinish() {
		busy = false;
		headerView.setState(AbPullStateView.NORMAL);
		headerView.setVisibleHeight(0);
	}

	public void onFooterLoadFinish() {
		busy = false;
		footerView.setState(AbPullStateView.NORMAL);
		footerView.setVisibleHeight(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
			mode = 0;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			detect(ev);
		}
		return mode != 0;
	}

	/** Starts a pull when the finger moved far enough and the content cannot scroll that way. */
	private void detect(MotionEvent ev) {
		if (busy || mode != 0) {
			return;
		}
		float dy = ev.getRawY() - downY;
		View content = getContentView();
		if (dy > touchSlop && headerListener != null && (content == null || !content.canScrollVertically(-1))) {
			mode = PULL_DOWN;
		} else if (dy < -touchSlop && loadMoreEnable && footerListener != null
				&& (content == null || !content.canScrollVertically(1))) {
			mode = PULL_UP;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			detect(ev);
		}
		if (mode == 0) {
			return true;
		}
		AbPullStateView strip = mode == PULL_DOWN ? headerView : footerView;
		int height = (int) Math.abs(ev.getRawY() - downY) / 2;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			strip.setVisibleHeight(height);
			strip.setState(height >= strip.fullHeight() ? AbPullStateView.READY : AbPullStateView.NORMAL);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (ev.getAction() == MotionEvent.ACTION_UP && height >= strip.fullHeight()) {
				start(mode);
			} else {
				strip.setState(AbPullStateView.NORMAL);
				strip.setVisibleHeight(0);
			}
			mode = 0;
			break;
		default:
			break;
		}
		return true;
	}

	private void start(int which) {
		busy = true;
		AbPullStateView strip = which == PULL_DOWN ? headerView : footerView;
		strip.setState(AbPullStateView.BUSY);
		strip.setVisibleHeight(strip.fullHeight());
		if (which == PULL_DOWN) {
			headerListener.onHeaderRefresh(this);
		} else {
			footerListener.onFooterLoad(this);
		}
	}

	/** The scrolling view between the header and the footer. */
	private View getContentView() {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (v != headerView && v != footerView) {
				return v;
			}
		}
		return null;
	}
}
