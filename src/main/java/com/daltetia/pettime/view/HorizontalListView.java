/*
 * Scrolls adapter rows horizontally without recycling views. fillChildren inflates one child per
 * item whenever the adapter is set or reports a change. onMeasure sums the children's natural
 * widths into mContentWidth, and onLayout places them edge to edge, shifted left by mOffset.
 * Touches reach the children first and then a GestureDetector. Its scroll callbacks change mOffset
 * and request layout, and its confirmed single taps become item clicks by hit-testing the
 * children.
 */
package com.daltetia.pettime.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's rows out side by side from the left. A horizontal drag scrolls them; a tap on
 * a row reports it to the OnItemClickListener. Rows are rebuilt whenever the data changes.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter mAdapter;
	/**
	 * Pixels scrolled from the left; onLayout keeps it within the content width.
	 */
	private int mOffset;
	/**
	 * Total of the children's widths from the last measure, read by onLayout to clamp mOffset.
	 */
	private int mContentWidth;
	private GestureDetector mGesture;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillChildren();
		}

		@Override
		public void onInvalidated() {
			fillChildren();
		}
	};

	public HorizontalListView(Context context) {
		super(context);
		init();
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mGesture = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event is what lets the detector go on to report scrolls and
				// taps for the gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// GestureDetector gives the distance as previous minus current x, so a finger
				// moving left yields a positive dx and moves the content left.
				scrollByOffset((int) dx);
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// A confirmed tap arrives only once a double tap is ruled out, so clicks come a
				// little after the finger lifts.
				clickAt((int) e.getX(), (int) e.getY());
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			// Detach from the old adapter so its changes stop rebuilding this view.
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		// A new adapter always starts at the left edge.
		mOffset = 0;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		fillChildren();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void fillChildren() {
		// Every child is discarded and inflated again with no convertView, so the cost grows with
		// the item count on each change.
		removeAllViewsInLayout();
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View child = mAdapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					// Rows without layout params take their natural width and the full height.
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// addViewInLayout avoids a layout request per child; one request is made after the
				// loop.
				addViewInLayout(child, -1, lp, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children may be as tall as this view allows but no taller; with no limit they keep their
		// own height.
		int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? heightMeasureSpec
				: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
		int maxHeight = 0;
		mContentWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Unspecified width lets each row report its natural width, which is what the scroll
			// range is built from.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			mContentWidth += child.getMeasuredWidth();
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		int width = resolveSize(mContentWidth, widthMeasureSpec);
		int height = resolveSize(maxHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Clamps the scroll to 0 through content width minus view width. Example: content 1000 and
		// view 400 allow 0 to 600, so a drag to 700 stops at 600. Content 300 gives a negative
		// bound, which results in 0.
		mOffset = Math.max(0, Math.min(mOffset, mContentWidth - getWidth()));
		int x = -mOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	private void scrollByOffset(int dx) {
		mOffset += dx;
		requestLayout();
	}

	private void clickAt(int x, int y) {
		Rect rect = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.getHitRect(rect);
			if (rect.contains(x, y)) {
				// Hit rects and tap coordinates both use this view's coordinates, and child i is
				// item i because fillChildren adds them in adapter order.
				performItemClick(child, i, mAdapter.getItemId(i));
				return;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// Children see every event first, and the detector sees it too, whatever the children
		// return.
		return mGesture.onTouchEvent(ev) || handled;
	}
}
