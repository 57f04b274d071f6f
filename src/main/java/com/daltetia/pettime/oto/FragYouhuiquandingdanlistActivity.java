/*
 * Shows a coupon order list: a ListView is filled once from two fixed strings through a
 * WodeyouhuiquandingdanlistAdapter. Four rows at the top each pair with an indicator image, and
 * tapping a row shows its own image and hides the other three. Those taps change only the
 * indicators, never the list contents, so before the first tap the indicator state comes from the
 * layout. onCreate inflates the layout, initView looks up the views and fills the list, then
 * setClick attaches the listeners; this order is required because each step uses fields from the
 * one before.
 */
package com.daltetia.pettime.oto;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.WodeyouhuiquandingdanlistAdapter;
import com.daltetia.pettime.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class FragYouhuiquandingdanlistActivity extends AbActivity implements
		View.OnClickListener {
	private Context context;
	private AbHttpUtil httpUtil;
	private ListView mListView;
	private LinearLayout wodediyongquan;
	private LinearLayout wodexianjinquan;
	private TextView diyongquantxt;
	private TextView xianjinquantxt;
	/**
	 * These four rows pair by order with the four images declared below: quanbulay with quanbuimg,
	 * daifukuanlay with dafukuanimg, daifahuolay with daifahuoimg, and daishouhuolay with
	 * daishouhuoimg.
	 */
	private RelativeLayout quanbulay;
	private RelativeLayout daifukuanlay;
	private RelativeLayout daifahuolay;
	private RelativeLayout daishouhuolay;
	private ImageView quanbuimg;
	private ImageView dafukuanimg;
	private ImageView daifahuoimg;
	private ImageView daishouhuoimg;
	WodeyouhuiquandingdanlistAdapter wodeyouhuiquandingdanlistadapter;
	/**
	 * Filled once in initView with two fixed entries, and the only list shown by the adapter.
	 */
	private List<String> mlist = new ArrayList<String>();
	private List<String> mlist1 = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_youhuiquandingdanlist);
		context = this;
		httpUtil = AbHttpUtil.getInstance(context);
		initView();
		setClick();

	}

	/**
	 * Every view in this layout is looked up here, but setClick attaches click listeners only to
	 * the four rows and the list.
	 */
	private void initView() {
		mListView = (ListView) findViewById(R.id.listView);
		wodediyongquan = (LinearLayout) findViewById(R.id.wodediyongquan);
		wodexianjinquan = (LinearLayout) findViewById(R.id.wodexianjinquan);
		diyongquantxt = (TextView) findViewById(R.id.diyongquantxt);
		xianjinquantxt = (TextView) findViewById(R.id.xianjinquantxt);
		quanbulay = (RelativeLayout) findViewById(R.id.quanbulay);
		daifukuanlay = (RelativeLayout) findViewById(R.id.daifukuanlay);
		daifahuolay = (RelativeLayout) findViewById(R.id.daifahuolay);
		daishouhuolay = (RelativeLayout) findViewById(R.id.daishouhuolay);
		quanbuimg = (ImageView) findViewById(R.id.quanbuimg);
		dafukuanimg = (ImageView) findViewById(R.id.dafukuanimg);
		daifahuoimg = (ImageView) findViewById(R.id.daifahuoimg);
		daishouhuoimg = (ImageView) findViewById(R.id.daishouhuoimg);
		mlist.add("5");
		mlist.add("10");
		wodeyouhuiquandingdanlistadapter = new WodeyouhuiquandingdanlistAdapter(
				context, mlist, mListView);
		wodeyouhuiquandingdanlistadapter.refreshData(mlist);
		mListView.setAdapter(wodeyouhuiquandingdanlistadapter);
		// Sized once, since later clicks do not change the adapter or its data.
		Utility.setListViewHeightBasedOnChildren(mListView);

	}

	/**
	 * Only the four rows route to onClick; the other looked-up views get no listener here.
	 */
	private void setClick() {
		quanbulay.setOnClickListener(this);
		daifukuanlay.setOnClickListener(this);
		daifahuolay.setOnClickListener(this);
		daishouhuolay.setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}

		});
	}

	/**
	 * Each case sets all four indicator images, so after any row tap exactly one of them is
	 * visible. For example, tapping daifahuolay leaves daifahuoimg visible and quanbuimg,
	 * dafukuanimg and daishouhuoimg hidden. INVISIBLE rather than GONE keeps each image's space in
	 * the layout, so the rows do not shift when the selection changes.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quanbulay:
			quanbuimg.setVisibility(View.VISIBLE);
			dafukuanimg.setVisibility(View.INVISIBLE);
			daifahuoimg.setVisibility(View.INVISIBLE);
			daishouhuoimg.setVisibility(View.INVISIBLE);
			break;
		case R.id.daifukuanlay:
			quanbuimg.setVisibility(View.INVISIBLE);
			dafukuanimg.setVisibility(View.VISIBLE);
			daifahuoimg.setVisibility(View.INVISIBLE);
			daishouhuoimg.setVisibility(View.INVISIBLE);
			break;
		case R.id.daifahuolay:
			quanbuimg.setVisibility(View.INVISIBLE);
			dafukuanimg.setVisibility(View.INVISIBLE);
			daifahuoimg.setVisibility(View.VISIBLE);
			daishouhuoimg.setVisibility(View.INVISIBLE);
			break;
		case R.id.daishouhuolay:
			quanbuimg.setVisibility(View.INVISIBLE);
			dafukuanimg.setVisibility(View.INVISIBLE);
			daifahuoimg.setVisibility(View.INVISIBLE);
			daishouhuoimg.setVisibility(View.VISIBLE);
			break;

		// Ids of views not registered in setClick never reach here; any other id does nothing.
		default:
			break;
		}

	}

}
