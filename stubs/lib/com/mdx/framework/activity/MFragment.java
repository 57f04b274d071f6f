/* Stand-in for the mdx framework's MFragment: a support Fragment whose create(Bundle) builds the
 * view given to setContentView, which registers a handler (Frame.HANDLES under the class's simple
 * name) for disposeMsg and calls destroy() when it goes; written from the app's callers. */
package com.mdx.framework.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mdx.framework.Frame;
import com.mdx.framework.utility.handle.MHandler;

public class MFragment extends Fragment {
	/** Whether a wait indicator is wanted while this screen loads (kept for the callers). */
	public boolean LoadingShow = true;

	private MHandler handler;
	private LayoutInflater inflater;
	private ViewGroup container;
	private View contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new MHandler(getClass().getSimpleName(), this);
		Frame.HANDLES.add(handler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		contentView = null;
		create(savedInstanceState);
		if (contentView == null) {
			contentView = new FrameLayout(getActivity());
		}
		return contentView;
	}

	/** Builds the screen: subclasses call setContentView here. */
	protected void create(Bundle savedInstanceState) {
	}

	public void setContentView(int layoutId) {
		LayoutInflater li = inflater != null ? inflater : LayoutInflater.from(getActivity());
		contentView = li.inflate(layoutId, container, false);
	}

	public void setContentView(View view) {
		contentView = view;
	}

	public View findViewById(int id) {
		return contentView == null ? null : contentView.findViewById(id);
	}

	public Context getContext() {
		return getActivity();
	}

	/** Messages sent through this screen's MHandler arrive here on the main thread. */
	public void disposeMsg(int type, Object obj) {
	}

	public void loaddata() {
	}

	public void reload() {
	}

	/** Closes the screen: finishes the activity that hosts it. */
	public void finish() {
		if (getActivity() != null && !getActivity().isFinishing()) {
			getActivity().finish();
		}
	}

	/** Called when the screen is destroyed. */
	protected void destroy() {
	}

	/** Drops the built view, so the next onCreateView builds it again. */
	public void clearView() {
		if (contentView != null && contentView.getParent() instanceof ViewGroup) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		contentView = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			Frame.HANDLES.remove(handler);
			handler.close();
		}
		destroy();
	}
}
