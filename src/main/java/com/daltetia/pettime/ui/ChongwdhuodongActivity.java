/*
 * Displays a screen with a title bar, a scrolling body and two clickable controls. onCreate sets
 * the layout and title. initView then looks up the views and moves the scroll position, and
 * setView registers this activity as the click listener.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ab.activity.AbActivity;
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.PinglunAdapter;
import com.daltetia.pettime.adapter.RuzhuyishiAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChongwdhuodongActivity extends AbActivity implements
		View.OnClickListener {
	private ListView mListView1 = null;

	private Button huodonggoumai = null;
	PinglunAdapter pinglunadapter;
	RuzhuyishiAdapter ruzhuyishiadapterl;
	public int ysposition;

	private RelativeLayout gengduopinglunlay;

	private ScrollView huodongscroll;

	private List<String> mlist = new ArrayList<String>();
	private List<String> mlist1 = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chongwudianhuodong);
		AbTitleBar mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setTitleText(R.string.view_chongwdhuodong);
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleTextMargin(10, 0, 0, 0);

		initView();
		setView();
	}

	public void initView() {
		mListView1 = (ListView) findViewById(R.id.mListView1);

		gengduopinglunlay = (RelativeLayout) findViewById(R.id.gengduopinglunlay);

		huodonggoumai = (Button) findViewById(R.id.huodonggoumai);

		huodongscroll = (ScrollView) findViewById(R.id.huodongscroll);
		// Moves the scroll view to y = 20 as soon as it is found.
		huodongscroll.smoothScrollTo(0, 20);

	}

	public void setView() {

		gengduopinglunlay.setOnClickListener(this);

		huodonggoumai.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void finish() {
		super.finish();
	}

	public void onClick(View v) {
		Intent intent;
		// Each click is matched by view id. The comments layout opens PinglunliebiaoActivity with
		// no extras, and ids with no case do nothing.
		switch (v.getId()) {
		case R.id.gengduopinglunlay:
			intent = new Intent(this, PinglunliebiaoActivity.class);
			startActivity(intent);

			break;
		}
	}
}
