/* Stand-in for the andbase library's AbWheelView: a picker that shows the items of an
 * AbNumericWheelAdapter in a column, the chosen one in the middle (over the centre drawable, with
 * the label beside it); dragging up or down moves the choice, wrapping round when cyclic.
 * Written from the app's callers. */
package com.ab.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AbWheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private AbNumericWheelAdapter adapter;
	private boolean cyclic;
	private String label;
	private int currentItem;
	private Drawable centerSelectDrawable;
	private float lastY;
	private float offset;

	public AbWheelView(Context context) {
		this(context, null);
	}

	public AbWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setTextSize(30);
		labelPaint.setColor(Color.BLACK);
		labelPaint.setTextSize(30);
	}

	public void setAdapter(AbNumericWheelAdapter adapter) {
		this.adapter = adapter;
		setCurrentItem(0);
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = count();
		if (count == 0) {
			currentItem = 0;
		} else if (cyclic) {
			currentItem = ((index % count) + count) % count;
		} else {
			currentItem = Math.max(0, Math.min(count - 1, index));
		}
		invalidate();
	}

	public void setValueTextSize(int size) {
		valuePaint.setTextSize(size);
		requestLayout();
	}

	public void setLabelTextSize(int size) {
		labelPaint.setTextSize(size);
		invalidate();
	}

	public void setLabelTextColor(int color) {
		labelPaint.setColor(color);
		invalidate();
	}

	public void setCenterSelectDrawable(Drawable drawable) {
		centerSelectDrawable = drawable;
		invalidate();
	}

	private int count() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int itemHeight() {
		return (int) (valuePaint.getTextSize() * 1.6f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int h = resolveSize(itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		int w = resolveSize((int) (valuePaint.getTextSize() * 4), widthMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int ih = itemHeight();
		int cy = getHeight() / 2;
		int cx = getWidth() / 2;
		if (centerSelectDrawable != null) {
			centerSelectDrawable.setBounds(0, cy - ih / 2, getWidth(), cy + ih / 2);
			centerSelectDrawable.draw(canvas);
		}
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			String text = itemAt(currentItem + i);
			if (text != null) {
				float y = cy + i * ih + offset - (valuePaint.descent() + valuePaint.ascent()) / 2;
				valuePaint.setAlpha(i == 0 ? 255 : 120);
				canvas.drawText(text, cx, y, valuePaint);
			}
		}
		if (label != null) {
			float y = cy - (labelPaint.descent() + labelPaint.ascent()) / 2;
			canvas.drawText(label, cx + valuePaint.getTextSize() * 1.2f, y, labelPaint);
		}
	}

	private String itemAt(int index) {
		int count = count();
		if (count == 0) {
			return null;
		}
		if (cyclic) {
			index = ((index % count) + count) % count;
		}
		return adapter.getItem(index);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			int ih = itemHeight();
			while (offset > ih / 2f) {
				offset -= ih;
				step(-1);
			}
			while (offset < -ih / 2f) {
				offset += ih;
				step(1);
			}
			invalidate();
			break;
		// Lifting the finger or a cancel drops any partial drag at once and leaves the choice
		// where the drag put it, with no fling or settling animation. The library's wheel, by
		// contrast, keeps scrolling after a fast swipe and animates onto the nearest item.
		default:
			offset = 0;
			invalidate();
			break;
		}
		return true;
	}

	private void step(int delta) {
		int before = currentItem;
		setCurrentItem(currentItem + delta);
		if (before == currentItem) {
			offset = 0;
		}
	}
}
