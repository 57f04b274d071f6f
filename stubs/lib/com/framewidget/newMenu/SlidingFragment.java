/* Stand-in for framewidget's SlidingFragment: a page host with a bottom tab bar (icon, title and a
 * count badge per tab); a tap on a tab shows its page; written from the app's callers. */
package com.framewidget.newMenu;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages go into a list through addContentView, and onCreateView builds a tab for each one in a bar
 * under a content frame. It then adds all page fragments in one transaction, hiding all but the
 * first, and selects the first. Later, select hides the current page, shows the chosen one, marks
 * its tab as selected and calls dataLoad_ICallback when the page implements ICallback.
 */
public class SlidingFragment extends Fragment {
	private static class Page {
		Fragment fragment;
		String title;
		int icon;
		String count;
		boolean showCount;
		boolean added;
		View tab;
		TextView badge;
	}

	private final List<Page> pages = new ArrayList<Page>();
	private final int contentId = View.generateViewId();
	private LinearLayout bar;
	private int current = -1;
	private int mode;

	public SlidingFragment() {
	}

	/** owner: the screen that holds this menu. */
	public SlidingFragment(Fragment owner) {
	}

	public void addContentView(Fragment fragment, String title, int icon) {
		addContentView(fragment, title, icon, null);
	}

	public void addContentView(Fragment fragment, String title, int icon, String count) {
		Page p = new Page();
		p.fragment = fragment;
		p.title = title;
		p.icon = icon;
		p.count = count;
		p.showCount = count != null && count.length() > 0;
		pages.add(p);
		if (bar != null) {
			addTab(pages.size() - 1);
		}
	}

	/** Shows or hides the badge of tab index. */
	public void setIsShow(boolean show, int index) {
		if (index >= 0 && index < pages.size()) {
			pages.get(index).showCount = show;
			paintBadge(pages.get(index));
		}
	}

	/** Puts count on the badge of tab index. */
	public void replaceResDianCounts(int index, String count) {
		if (index >= 0 && index < pages.size()) {
			pages.get(index).count = count;
			paintBadge(pages.get(index));
		}
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public int getCurrent() {
		return current;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		FrameLayout content = new FrameLayout(getActivity());
		content.setId(contentId);
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		bar = new LinearLayout(getActivity());
		root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		for (int i = 0; i < pages.size(); i++) {
			addTab(i);
		}
		if (!pages.isEmpty()) {
			int show = current < 0 ? 0 : current;
			current = -1;
			addAll(show);
			select(show);
		}
		return root;
	}

	private void addTab(final int index) {
		Page p = pages.get(index);
		LinearLayout tab = new LinearLayout(getActivity());
		tab.setOrientation(LinearLayout.VERTICAL);
		tab.setGravity(Gravity.CENTER);
		FrameLayout top = new FrameLayout(getActivity());
		ImageView icon = new ImageView(getActivity());
		if (p.icon != 0) {
			icon.setImageResource(p.icon);
		}
		top.addView(icon);
		p.badge = new TextView(getActivity());
		p.badge.setTextColor(Color.WHITE);
		p.badge.setBackgroundColor(Color.RED);
		p.badge.setTextSize(10);
		top.addView(p.badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		tab.addView(top);
		TextView title = new TextView(getActivity());
		title.setText(p.title);
		tab.addView(title);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select(index);
			}
		});
		p.tab = tab;
		bar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		paintBadge(p);
	}

	private void paintBadge(Page p) {
		if (p.badge != null) {
			p.badge.setText(p.count == null ? "" : p.count);
			p.badge.setVisibility(p.showCount ? View.VISIBLE : View.GONE);
		}
	}

	/** Every page is built at once (hidden but the first), so all of them take messages. */
	private void addAll(int show) {
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < pages.size(); i++) {
			Fragment f = pages.get(i).fragment;
			if (!pages.get(i).added) {
				pages.get(i).added = true;
				ft.add(contentId, f);
				if (i != show) {
					ft.hide(f);
				}
			}
		}
		ft.commit();
	}

	/** Shows page index. */
	public void select(int index) {
		if (index == current || index < 0 || index >= pages.size() || getActivity() == null) {
			return;
		}
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (current >= 0) {
			ft.hide(pages.get(current).fragment);
		}
		Fragment f = pages.get(index).fragment;
		if (pages.get(index).added) {
			ft.show(f);
		} else {
			pages.get(index).added = true;
			ft.add(contentId, f);
		}
		ft.commit();
		current = index;
		for (int i = 0; i < pages.size(); i++) {
			if (pages.get(i).tab != null) {
				pages.get(i).tab.setSelected(i == index);
			}
		}
		if (f instanceof ICallback) {
			((ICallback) f).dataLoad_ICallback();
		}
	}
}
