/* Stand-in for the mdx framework's MActivity: a support FragmentActivity whose create(Bundle)
 * builds the screen; by default it hosts the fragment whose class name the Intent carries under
 * Helper.FRAGMENT (see Helper.startActivity); written from the app's callers. */
package com.mdx.framework.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mdx.framework.Frame;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.swipback.SwipeBackActivityBase;

public class MActivity extends FragmentActivity implements SwipeBackActivityBase {
	/** Receives one activity result that a framework view asked for (photo pickers). */
	public interface OnResult {
		boolean onResult(int requestCode, int resultCode, Intent data);
	}

	private String id;
	private boolean swipeBack = true;
	/** Id of the box that holds the hosted fragment (outside the app's resource id range). */
	public static final int CONTENT_ID = 0x00ff0101;

	private Fragment fragment;
	private OnResult onResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Frame.addActivity(this);
		create(savedInstanceState);
	}

	/** Shows the fragment named in the Intent in a plain full-screen box. */
	protected void create(Bundle savedInstanceState) {
		FrameLayout box = new FrameLayout(this);
		setContentView(wrap(box));
		hostFragment(box, savedInstanceState);
	}

	/** Lets a host put something around the fragment's box (TitleAct adds a title bar). */
	protected View wrap(ViewGroup box) {
		return box;
	}

	protected void hostFragment(ViewGroup box, Bundle savedInstanceState) {
		box.setId(CONTENT_ID);
		if (savedInstanceState != null) {
			fragment = getSupportFragmentManager().findFragmentById(CONTENT_ID);
		}
		String name = getIntent().getStringExtra(Helper.FRAGMENT);
		if (fragment != null || name == null) {
			return;
		}
		try {
			fragment = (Fragment) Class.forName(name).newInstance();
		} catch (Exception e) {
			throw new RuntimeException("cannot create fragment " + name, e);
		}
		getSupportFragmentManager().beginTransaction().add(CONTENT_ID, fragment).commit();
	}

	/** The fragment this activity hosts, or null. */
	public Fragment getFragment() {
		return fragment;
	}

	public Context getContext() {
		return this;
	}

	public MActivity getActivity() {
		return this;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	@Override
	public void setSwipeBackEnable(boolean enable) {
		swipeBack = enable;
	}

	public void waitResult(OnResult onResult) {
		this.onResult = onResult;
	}

	@Override
	public void onBackPressed() {
		if (fragment instanceof MFragment) {
			((MFragment) fragment).finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode >> 16) != 0) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		OnResult r = onResult;
		if (r != null && r.onResult(requestCode, resultCode, data)) {
			onResult = null;
			return;
		}
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		Frame.removeActivity(this);
		super.onDestroy();
	}
}
