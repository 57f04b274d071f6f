/* Stand-in for the andbase library's AbSlidingPlayView: a banner of pages (a ViewPager with dots
 * under it). addView(View) adds a page; startPlay turns the pages every few seconds, stopPlay
 * stops; a tap on a page and a page change are reported by position. Written from the app's callers. */
package com.ab.view.sliding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AbSlidingPlayView extends FrameLayout {

	public interface AbOnItemClickListener {
		void onClick(int position);
	}

	public interface AbOnChangeListener {
		void onChange(int position);
	}

	private static final long PLAY_DELAY = 5000;

	private final List<View> pages = new ArrayList<View>();
	private final ViewPager pager;
	private final LinearLayout dots;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (pages.size() > 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
			}
			handler.postDelayed(this, PLAY_DELAY);
		}
	};
	private AbOnItemClickListener itemClickListener;
	private AbOnChangeListener changeListener;

	public AbSlidingPlayView(Context context) {
		this(context, null);
	}

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		pager.setId(View.generateViewId());
		pager.setAdapter(new PagesAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markDot(position);
				if (changeListener != null) {
					changeListener.onChange(position);
				}
			}
		});
		super.addView(pager, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dots = new LinearLayout(context);
		dots.setGravity(Gravity.CENTER);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM);
		lp.bottomMargin = dp(6);
		super.addView(dots, -1, lp);
	}

	/** Adds a page to the banner. */
	@Override
	public void addView(View page) {
		final int position = pages.size();
		page.setOnClickListener(v -> {
			if (itemClickListener != null) {
				itemClickListener.onClick(position);
			}
		});
		pages.add(page);
		View dot = new View(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
		lp.setMargins(dp(3), 0, dp(3), 0);
		dots.addView(dot, lp);
		pager.getAdapter().notifyDataSetChanged();
		markDot(pager.getCurrentItem());
	}

	public void setOnItemClickListener(AbOnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnPageChangeListener(AbOnChangeListener listener) {
		changeListener = listener;
	}

	public void startPlay() {
		handler.removeCallbacks(next);
		handler.postDelayed(next, PLAY_DELAY);
	}

	public void stopPlay() {
		handler.removeCallbacks(next);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopPlay();
		super.onDetachedFromWindow();
	}

	private void markDot(int position) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(i == position ? Color.WHITE : Color.argb(0x80, 0xff, 0xff, 0xff));
			dots.getChildAt(i).setBackground(d);
		}
	}

	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	private class PagesAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = pages.get(position);
			if (page.getParent() instanceof ViewGroup) {
				((ViewGroup) page.getParent()).removeView(page);
			}
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
