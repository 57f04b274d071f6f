/*
 * Order list screen with four tab layouts, each paired with an indicator image. Tapping a tab
 * shows its own indicator and hides the other three. The list holds two fixed entries and the
 * adapter is not changed by the chosen tab. The two coupon layouts and their text views are looked
 * up, but no listeners are attached to them.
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
import com.daltetia.pettime.adapter.WodeshangchengdingdanlistAdapter;
import com.daltetia.pettime.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class FragGuanfangdingdanlistActivity extends AbActivity implements
		View.OnClickListener {
	private ListView mListView;
	WodeshangchengdingdanlistAdapter wodeshangchengdingdanlistadapter;
	private AbHttpUtil httpUtil;
	private LinearLayout wodediyongquan, wodexianjinquan;
	private TextView diyongquantxt, xianjinquantxt;
	private Context context;
	private RelativeLayout quanbulay, daifukuanlay, daifahuolay, daishouhuolay;
	private ImageView quanbuimg, dafukuanimg, daifahuoimg, daishouhuoimg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView calls findViewById, otherwise every lookup
		// returns null.
		setAbContentView(R.layout.frg_pt_guanfangdingdanlist);
		context = this;
		httpUtil = AbHttpUtil.getInstance(context);
		initView();
		setClick();
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.listView);
		wodediyongquan = (LinearLayout) findViewById(R.id.wodediyongquan);// 我的抵用券
		wodexianjinquan = (LinearLayout) findViewById(R.id.wodexianjinquan);// 我的现金券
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
		// Two fixed entries, "5" and "10". mlist is already non-null here because field
		// initializers run before onCreate.
		mlist.add("5");
		mlist.add("10");
		wodeshangchengdingdanlistadapter = new WodeshangchengdingdanlistAdapter(
				context, mlist, mListView);
		wodeshangchengdingdanlistadapter.refreshData(mlist);
		mListView.setAdapter(wodeshangchengdingdanlistadapter);

		// Called after setAdapter, once the list holds its rows.
		Utility.setListViewHeightBasedOnChildren(mListView);
	}

	private List<String> mlist = new ArrayList<String>();
	private List<String> mlist1 = new ArrayList<String>();

	/**
	 * The four tabs share this activity as their click listener. Row taps in the list are
	 * swallowed by an empty listener.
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

	@Override
	public void onClick(View v) {
		// Each tab case makes exactly one indicator VISIBLE and the rest INVISIBLE, which keeps
		// their layout space so the tab row does not shift. For example, tapping daifahuolay shows
		// daifahuoimg and hides quanbuimg, dafukuanimg and daishouhuoimg.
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
		default:
			break;
		}
	}

}
