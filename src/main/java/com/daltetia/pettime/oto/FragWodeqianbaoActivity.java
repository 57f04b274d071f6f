/*
 * Shows a wallet screen with two tab-like views over a single ListView. initView fills mlist with
 * two fixed strings and shows them through a ShangpindiyongquanAdapter. Clicking either tab
 * darkens its own label, lightens the other, builds a fresh adapter of the matching type over the
 * same mlist, and attaches it to the list. The layout has to be inflated before initView runs, and
 * setClick has to run after initView, because each method uses the view fields set by the step
 * before it.
 */
package com.daltetia.pettime.oto;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ShangpindiyongquanAdapter;
import com.daltetia.pettime.adapter.ShangpinxianjinquanAdapter;
import com.daltetia.pettime.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class FragWodeqianbaoActivity extends AbActivity implements View.OnClickListener {
	private Context context;
	private AbHttpUtil httpUtil;
	private ListView mListView;
	private LinearLayout wodediyongquan;
	private LinearLayout wodexianjinquan;
	private TextView diyongquantxt;
	private TextView xianjinquantxt;
	ShangpindiyongquanAdapter diyongquanadapter;
	ShangpinxianjinquanAdapter xianjinquanadapter;
	/**
	 * Filled only in initView, and read by both tab adapters. It is not cleared, so it holds
	 * exactly the two entries for the life of the activity.
	 */
	private List<String> mlist = new ArrayList<String>();
	private List<String> mlist1 = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_wodeqianbao);
		// The activity is kept as a Context field so the adapters created later in onClick can
		// receive it.
		context = this;
		httpUtil = AbHttpUtil.getInstance(context);
		initView();
		setClick();

	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.listView);
		wodediyongquan = (LinearLayout) findViewById(R.id.wodediyongquan);
		wodexianjinquan = (LinearLayout) findViewById(R.id.wodexianjinquan);
		diyongquantxt = (TextView) findViewById(R.id.diyongquantxt);
		xianjinquantxt = (TextView) findViewById(R.id.xianjinquantxt);
		mlist.add("5");
		mlist.add("10");
		diyongquanadapter = new ShangpindiyongquanAdapter(context, mlist,
				mListView);
		diyongquanadapter.refreshData(mlist);
		mListView.setAdapter(diyongquanadapter);
		// The list height is computed once here for the initial adapter and again in onClick after
		// every adapter swap.
		Utility.setListViewHeightBasedOnChildren(mListView);

	}

	private void setClick() {
		wodediyongquan.setOnClickListener(this);
		wodexianjinquan.setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});
	}

	/**
	 * Each tab click replaces the list's adapter with a newly built one rather than reusing the
	 * field. Clicking the same tab twice repeats the work but shows the same two entries. The
	 * selected label gets rgb(135,135,135) and the other gets rgb(209,209,209), so the selected
	 * tab always reads darker.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wodediyongquan:
			diyongquantxt.setTextColor(Color.rgb(135, 135, 135));
			xianjinquantxt.setTextColor(Color.rgb(209, 209, 209));
			diyongquanadapter = new ShangpindiyongquanAdapter(context, mlist,
					mListView);
			diyongquanadapter.refreshData(mlist);
			mListView.setAdapter(diyongquanadapter);
			diyongquanadapter.notifyDataSetChanged();
			// Recomputed because the adapter attached to the list has just changed.
			Utility.setListViewHeightBasedOnChildren(mListView);
			break;
		case R.id.wodexianjinquan:
			diyongquantxt.setTextColor(Color.rgb(209, 209, 209));
			xianjinquantxt.setTextColor(Color.rgb(135, 135, 135));
			xianjinquanadapter = new ShangpinxianjinquanAdapter(context, mlist,
					mListView);
			xianjinquanadapter.refreshData(mlist);
			mListView.setAdapter(xianjinquanadapter);
			xianjinquanadapter.notifyDataSetChanged();
			// Same re-sizing as the other branch, run after the cash-coupon adapter is attached.
			Utility.setListViewHeightBasedOnChildren(mListView);
			break;
		default:
			break;
		}

	}

}
