/* Stand-in for the mdx framework's CirleCurr: a banner that pages through the rows of a list
 * adapter, optionally turning the page by itself every few seconds; written from the app's
 * callers. */
package com.mdx.framework.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class CirleCurr extends ViewPager {
	private static final long PERIOD = 4000;
	private boolean autoScroll;
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			PagerAdapter a = getAdapter();
			if (autoScroll && a != null && a.getCount() > 1) {
				setCurrentItem((getCurrentItem() + 1) % a.getCount());
			}
			if (autoScroll) {
				postDelayed(this, PERIOD);
			}
		}
	};

	public CirleCurr(Context context) {
		super(context);
	}

	public CirleCurr(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAutoScroll(boolean auto) {
		autoScroll = auto;
		removeCallbacks(turn);
		if (auto) {
			postDelayed(turn, PERIOD);
		}
	}

	/** Shows the rows of adapter as pages. */
	public void setAdapter(final BaseAdapter adapter) {
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View v = adapter.getView(position, null, container);
				container.addView(v);
				return v;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(turn);
		super.onDetachedFromWindow();
	}
}
