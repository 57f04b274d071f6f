/*
 * Shows the user's chat groups in a paged list. If FrgPtLianxiren.grouplist is already set, it is
 * used directly. Otherwise the groups are fetched from the server on a new thread, and the adapter
 * is set, or an error toast shown, on the UI thread. reFresh repeats the same choice.
 */
package com.daltetia.pettime.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.ada.AdaQunLiaoList;
import com.daltetia.pettime.frg.FrgPtLianxiren;

public class PtQunLiao extends LinearLayout {
	private MPageListView mMPageListView;
	Context context;
	/**
	 * Holds only the list fetched from the server; the cached FrgPtLianxiren path does not write
	 * it.
	 */
	protected java.util.List<EMGroup> grouplist;

	public PtQunLiao(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public PtQunLiao(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	

	protected AdaQunLiaoList mAdaQunLiaoList;

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_pull_list1, this);
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		updateGroup();
	}

	public void reFresh() {
		updateGroup();
	}

	public void set(String item) {
	}

	private void updateGroup() {

		// The cached list wins, so reFresh does not go to the server while
		// FrgPtLianxiren.grouplist is non-null.
		if (FrgPtLianxiren.grouplist != null) {
			mAdaQunLiaoList = new AdaQunLiaoList(getContext(), FrgPtLianxiren.grouplist);
			mMPageListView.setAdapter(mAdaQunLiaoList);
		} else {
			new Thread(new Runnable() {
				public void run() {
					try {
						// The fetch runs off the UI thread; results go back through runOnUiThread,
						// which needs the context to be an IndexAct.
						grouplist = EMGroupManager.getInstance().getGroupsFromServer();
						((IndexAct) getContext()).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mAdaQunLiaoList = new AdaQunLiaoList(getContext(), grouplist);
								mMPageListView.setAdapter(mAdaQunLiaoList);
							}
						});
					} catch (Exception e) {
						((IndexAct) getContext()).runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getContext(), "失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			}).start();
		}

	}
}
