/* Stand-in for the mdx framework's UnderlinePageIndicator: a line under the current page's share
 * of the width, following the pager; written from the app's callers. */
package com.mdx.framework.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint();
	private ViewPager pager;
	private int position;
	private float offset;
	private boolean fades = true;

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0x33, 0xb5, 0xe5));
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.setOnPageChangeListener(this);
		position = pager.getCurrentItem();
		invalidate();
	}

	public void setFades(boolean fades) {
		this.fades = fades;
		invalidate();
	}

	public boolean getFades() {
		return fades;
	}

	/**
	 * The fades flag is stored but never read here, so the line stays drawn, unlike the library's
	 * UnderlinePageIndicator, which fades it out after a delay when fades is on.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int n = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		if (n == 0) {
			return;
		}
		float w = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) n;
		float left = getPaddingLeft() + w * (position + offset);
		canvas.drawRect(left, getPaddingTop(), left + w, getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		this.position = position;
		this.offset = offset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		this.position = position;
		this.offset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
