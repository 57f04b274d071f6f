/*
 * A flow layout. onMeasure and onLayout walk the visible children with the same rule: a child
 * moves to a new row when it would pass the width, unless it is first in its row. The two methods
 * must keep that rule identical, or the measured height will not match the placed rows. For
 * example, with width 300 and three children 120 wide, the third child wraps. The measured width
 * is then 240 unless the width spec is EXACTLY.
 */
package com.daltetia.psocial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when a child no longer fits.
 */
public class FixGridLayout extends ViewGroup {

	public FixGridLayout(Context context) {
		super(context);
	}

	public FixGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// With no width limit, no child ever wraps and everything sits on one row.
			width = Integer.MAX_VALUE;
		}
		int x = 0, y = 0, rowHeight = 0, maxX = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			// The x > 0 test keeps a child wider than the row alone on its own row instead of
			// wrapping forever.
			if (x > 0 && x + w > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			x += w;
			maxX = Math.max(maxX, x);
			rowHeight = Math.max(rowHeight, h);
		}
		int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : maxX;
		// Height is the finished rows plus the current row, limited by the height spec.
		setMeasuredDimension(w, resolveSize(y + rowHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Wraps against the width actually given, which may differ from the measured width.
		int width = r - l;
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			if (x > 0 && x + w > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
