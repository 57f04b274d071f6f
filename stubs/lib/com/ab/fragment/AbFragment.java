/* Stand-in for the andbase library's AbFragment: a support Fragment that can show a "load failed"
 * notice over its content (showRefreshView) and take it away again (showContentView); the app's
 * subclasses build their own views. Written from the app's callers. */
package com.ab.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

public class AbFragment extends Fragment {

	private TextView refreshView;

	/** Shows the fragment's content and hides the failure notice. */
	public void showContentView() {
		View root = getView();
		if (root != null) {
			root.setVisibility(View.VISIBLE);
		}
		if (refreshView != null && refreshView.getParent() instanceof ViewGroup) {
			((ViewGroup) refreshView.getParent()).removeView(refreshView);
		}
	}

	/** Puts a notice that loading failed at the top of the fragment's view. */
	public void showRefreshView() {
		View root = getView();
		if (!(root instanceof ViewGroup) || root instanceof ScrollView || root instanceof HorizontalScrollView
				|| root instanceof AdapterView || getActivity() == null) {
			return;
		}
		if (refreshView == null) {
			refreshView = new TextView(getActivity());
			refreshView.setText("加载失败，请稍后重试");
			refreshView.setGravity(Gravity.CENTER);
			refreshView.setPadding(0, 20, 0, 20);
			refreshView.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
		}
		if (refreshView.getParent() == null) {
			((ViewGroup) root).addView(refreshView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
}
