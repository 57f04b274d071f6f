/* Stand-in for the andbase library's AbActivity: a FragmentActivity whose setAbContentView puts the
 * layout under an AbTitleBar. The bar stays hidden until the screen asks for it with getTitleBar()
 * (the app's layouts carry their own headers). Each screen is kept in the AbActivityManager while it lives.
 * Written from the app's callers. */
package com.ab.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ab.global.AbActivityManager;
import com.ab.view.titlebar.AbTitleBar;

public class AbActivity extends FragmentActivity {

	/** The activity's inflater, for subclasses. */
	protected LayoutInflater mInflater;

	private AbTitleBar titleBar;
	private FrameLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titleBar = new AbTitleBar(this);
		titleBar.setVisibility(View.GONE);
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentLayout = new FrameLayout(this);
		root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		AbActivityManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		AbActivityManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	public void setAbContentView(int resId) {
		setAbContentView(mInflater.inflate(resId, contentLayout, false));
	}

	public void setAbContentView(View contentView) {
		contentLayout.removeAllViews();
		if (contentView.getLayoutParams() == null) {
			contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		contentLayout.addView(contentView);
	}

	/** The title bar above the content; asking for it shows it. */
	public AbTitleBar getTitleBar() {
		titleBar.setVisibility(View.VISIBLE);
		return titleBar;
	}

	/** The back button of the app's own title bars (android:onClick). */
	public void back(View view) {
		finish();
	}
}
