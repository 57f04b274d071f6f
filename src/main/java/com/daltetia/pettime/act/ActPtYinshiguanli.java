/*
 * Diet-management screen with two swipeable pages, one per day and one per month, each a chart
 * fragment. create inflates the layout, binds the header, two indicators and pager in initView,
 * then loaddata builds the adapter and links the indicators. Building MFragmentAdapter fills the
 * shared fragments list through initFramgent, and the adapter reads that list for its pages and
 * count.
 */
package com.daltetia.pettime.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.mdx.framework.activity.MActivity;
import com.mdx.framework.activity.MFragment;
import com.mdx.framework.widget.MViewPager;
import com.mdx.framework.widget.viewpagerindicator.TabPageIndicator;
import com.mdx.framework.widget.viewpagerindicator.UnderlinePageIndicator;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.ZhexianbenriData;
import com.daltetia.pettime.frg.ZhexianbenyueData;
import com.daltetia.psocial.view.Headlayout;

import java.util.ArrayList;

import org.achartengine.chart.BarChart;

/**
 * 饮食管理
 * 
 */
public class ActPtYinshiguanli extends MActivity {
	public Headlayout mHeadlayout;
	public TabPageIndicator indicator;
	public UnderlinePageIndicator underline_indicator;
	public MViewPager frame_content;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_pt_yinshiguanli);
		setId("ActPtYinshiguanli");
		setSwipeBackEnable(false);
		initView();
		setClick();
		loaddata();
	}

	private void setClick() {
	}

	/**
	 * Shared between the outer activity and MFragmentAdapter; it gains two entries each time an
	 * adapter is built, so it must be empty beforehand to give exactly two pages.
	 */
	public ArrayList<MFragment> fragments = new ArrayList<MFragment>();

	public BarChart.Type getType() {
		return BarChart.Type.DEFAULT;
	}

	public class MFragmentAdapter extends FragmentPagerAdapter {
		/**
		 * The titles line up with the order used in initFramgent: the day fragment first, then the
		 * month fragment.
		 */
		public String[] TITLES = { "本日", "本月" };

		public MFragmentAdapter(FragmentManager fm) {
			super(fm);
			// Filling the list from the constructor means getCount already returns 2 by the time
			// the adapter is handed to the pager.
			initFramgent();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any index inside the array; for example, position 2 gives 2 % 2 = 0
			// and so the first title.
			return TITLES[position % TITLES.length];
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The cast holds because initFramgent adds only MFragment subclasses; clearView runs
			// before the superclass detaches the fragment.
			MFragment mf = (MFragment) object;
			mf.clearView();
			super.destroyItem(container, position, object);
		}

	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		underline_indicator = (UnderlinePageIndicator) findViewById(R.id.underline_indicator);
		frame_content = (MViewPager) findViewById(R.id.frame_content);
	}

	/**
	 * This must run after initView, because every statement here uses a view field bound there.
	 */
	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("饮食管理");
		FragmentManager fm = getSupportFragmentManager();
		FragmentPagerAdapter adapter = new MFragmentAdapter(fm);
		frame_content.setAdapter(adapter);
		// The underline follows the pager directly, and setFades(false) turns off its fading.
		underline_indicator.setViewPager(frame_content);
		underline_indicator.setFades(false);
		// The underline indicator is the tab indicator's page-change listener, so tab-driven page
		// changes reach the underline as well.
		indicator.setOnPageChangeListener(underline_indicator);
		indicator.setViewPager(frame_content);
	}

	public void initFramgent() {
		fragments.add(new ZhexianbenriData());
		fragments.add(new ZhexianbenyueData());
	}
}
