/*
 * Draws up to seven adapter rows around currentItem, shifted by the drag offset, so rows sliding
 * in at the edges are already drawn. Touch moves add the finger's travel to offset, and step
 * converts each whole item height into one setCurrentItem call, keeping the remainder. Lifting the
 * finger resets the offset, so the wheel snaps to the current item without a fling. setCurrentItem
 * wraps or clamps the index and notifies listeners only when the item actually changes. Changing
 * TEXT_SIZE or ADDITIONAL_ITEM_HEIGHT affects every wheel's row height and preferred size.
 */
package com.daltetia.pettime.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel showing five items of its adapter with the current one in the middle, followed by
 * the label. Dragging up or down moves the current item one step per item height; a cyclic wheel
 * wraps around at both ends, otherwise it stops at the first and last item.
 * Changing listeners hear every change of the current item. TEXT_SIZE and ADDITIONAL_ITEM_HEIGHT
 * (pixels) are shared by all wheels.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;

	public static int TEXT_SIZE = 24;
	public static int ADDITIONAL_ITEM_HEIGHT = 15;

	private WheelAdapter adapter;
	private int currentItem;
	private boolean isCyclic;
	private String label;
	private float lastY;
	/**
	 * Pixels dragged since the last step, always less than one item height after step runs;
	 * positive means the finger moved down.
	 */
	private float offset;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// The reset to item 0 happens without notifying listeners.
		currentItem = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (isCyclic) {
			// Wraps negatives as well. Example: count 12 and index -1 give ((-1 % 12) + 12) % 12 =
			// 11.
			index = ((index % count) + count) % count;
		} else {
			// Example: a non-cyclic wheel of 10 items set to 15 shows item 9.
			index = Math.max(0, Math.min(index, count - 1));
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		if (old != index) {
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, index);
			}
		}
	}

	private int itemHeight() {
		// With the defaults, each row is 24 + 15 = 39 pixels.
		return TEXT_SIZE + ADDITIONAL_ITEM_HEIGHT;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Preferred size is five rows tall (195 pixels by default) and four text sizes wide.
		int height = resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
		int width = resolveSize(TEXT_SIZE * 4, widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		int h = itemHeight();
		float center = getHeight() / 2f;
		paint.setTextSize(TEXT_SIZE);
		paint.setTextAlign(Paint.Align.CENTER);
		// i runs from -3 to 3, one row beyond each edge of the five visible rows.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			String text = textAt(currentItem + i);
			if (text == null) {
				continue;
			}
			if (i == 0 && label != null) {
				text = text + label;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Adding a third of the text size lowers the baseline, so the text sits roughly
			// centred on its row.
			float y = center + i * h + offset + TEXT_SIZE / 3f;
			canvas.drawText(text, getWidth() / 2f, y, paint);
		}
		paint.setColor(Color.LTGRAY);
		// The two lines frame the middle row, which holds the current item.
		canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, paint);
		canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, paint);
	}

	private String textAt(int index) {
		int count = adapter.getItemsCount();
		if (count == 0) {
			return null;
		}
		if (isCyclic) {
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return null;
		}
		return adapter.getItem(index);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// This stops an enclosing scroll container from taking over vertical drags meant for
			// the wheel.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			step();
			invalidate();
			break;
		default:
			offset = 0;
			invalidate();
			break;
		}
		return true;
	}

	/** Turns whole item heights of the drag into steps of the current item. */
	private void step() {
		int h = itemHeight();
		while (Math.abs(offset) >= h) {
			// A downward drag brings earlier items to the middle. Example: h = 39 and offset 85
			// step back twice, leaving offset 7.
			int dir = offset > 0 ? -1 : 1;
			int next = currentItem + dir;
			if (!isCyclic && (next < 0 || next >= adapter.getItemsCount())) {
				// A non-cyclic wheel at either end drops the rest of the drag instead of moving
				// further.
				offset = 0;
				return;
			}
			setCurrentItem(next);
			// Removes one item height in the direction moved, so the loop ends once less than a
			// full row remains.
			offset += dir * h;
		}
	}
}
