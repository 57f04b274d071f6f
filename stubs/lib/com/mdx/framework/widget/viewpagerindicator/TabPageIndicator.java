/* Stand-in for the mdx framework's TabPageIndicator: a row of tabs named by the pager adapter's
 * page titles; a tap turns the pager, page changes mark the tab and go on to a listener; written
 * from the app's callers. */
package com.mdx.framework.widget.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private final LinearLayout tabs;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
		listener = l;
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		tabs.removeAllViews();
		PagerAdapter a = pager.getAdapter();
		int n = a == null ? 0 : a.getCount();
		for (int i = 0; i < n; i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			CharSequence title = a.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 12, 24, 12);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(index);
				}
			});
			tabs.addView(tab);
		}
		mark(pager.getCurrentItem());
	}

	private void mark(int current) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == current);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, offset, offsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// This only marks the selected tab and never scrolls the row to bring it into view, unlike
		// the library's TabPageIndicator, which animates to the chosen tab.
		mark(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
