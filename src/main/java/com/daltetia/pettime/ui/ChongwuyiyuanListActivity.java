/*
 * Shows a paged list of nearby pet shops fetched as JSON over HTTP, with a district filter in an
 * expandable tab, pull-down refresh and pull-up load-more. onCreate wires the views and listeners,
 * shows a progress dialog and calls refreshTask for page 1. Picking a district in viewMiddle
 * stores its id in district and refreshes again. refreshTask replaces list and builds a new
 * adapter, while loadMoreTask appends to list and only notifies the existing adapter. Both rely on
 * the shared list, currentPage, pageSize and district fields. Tapping a row opens
 * SlidingPlayViewActivity with that shop's id and flag.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.net.Uri;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.daltetia.pettime.Expandtabview.ExpandTabView;
import com.daltetia.pettime.Expandtabview.ViewMiddle;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwuyiyuanlistAdapter;
import com.daltetia.pettime.jsonbean.ChongwudianInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChongwudianResult;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class ChongwuyiyuanListActivity extends AbActivity implements
		View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

	private ImageView btn_back;
	private ExpandTabView expandtab_view;
	private ViewMiddle viewMiddle;
	private AbHttpUtil httpUtil;
	/**
	 * Backs the adapter; a refresh swaps in a new list object, while load-more appends to the
	 * current one.
	 */
	private List<ChongwudianInfo> list = new ArrayList<ChongwudianInfo>();
	/**
	 * Holds a parsed page only briefly, before its items are copied out and it is cleared.
	 */
	private List<ChongwudianInfo> newlist = new ArrayList<ChongwudianInfo>();
	CustomProgressDialog dialog;

	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	/**
	 * 1-based page sent with each request. Refresh resets it to 1, load-more increments it before
	 * the request and decrements it on failure, so after a refresh and two successful loads it is
	 * 3.
	 */
	private int currentPage = 1;
	private ChongwuyiyuanlistAdapter myListViewAdapter = null;
	private int total = 50;
	/**
	 * Sent as the limit parameter on every request.
	 */
	private int pageSize = 10;
	/**
	 * Tab content views in tab order; getPositon searches it to find which tab title to update.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();
	/**
	 * Empty means the query carries no district value; it is set from the id chosen in viewMiddle.
	 */
	private String district = "";
	

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setAbContentView(R.layout.chongwuyiyuan_list);

		httpUtil = AbHttpUtil.getInstance(this);
		mAbPullToRefreshView = (AbPullToRefreshView) this
				.findViewById(R.id.mPullRefreshView);
		mListView = (ListView) this.findViewById(R.id.mListView);
		expandtab_view = (ExpandTabView) findViewById(R.id.expandtab_view);
		btn_back = (ImageView) findViewById(R.id.btn_back);

		viewMiddle = new ViewMiddle(this);

		// Must run after viewMiddle is created, because it registers viewMiddle as the tab's
		// content view.
		initVaule();
		// 下拉刷新和加载更多的监听器
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		btn_back.setOnClickListener(this);
		// 设置进度条的样式
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Position indexes list directly, which relies on the ListView having no header
				// rows.
				ChongwudianInfo info = list.get(position);
				Intent intent = new Intent(
						ChongwuyiyuanListActivity.this,SlidingPlayViewActivity.class);
				intent.putExtra("shopid", info.shopid);
				intent.putExtra("shopFlag", info.shopFlag);
				startActivity(intent);
			}
		});

		dialog = new CustomProgressDialog(this, "加载中..", R.anim.frame);
		dialog.show();
		refreshTask();

		viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {

			@Override
			public void getValue(String showText, String showId) {
				// Closes the panel and updates the title first, then stores the district before
				// refreshTask so the new query uses it.
				onRefresh(viewMiddle, showText);
				district = showId;
				refreshTask();
			}

		});

	}

	/**
	 * 中间部分初始化
	 */
	private void initVaule() {
		mViewArray.add(viewMiddle);
		ArrayList<String> mTextArray = new ArrayList<String>();
		// The tab text list holds the current city name.
		mTextArray.add(SeriConstant.city);
		expandtab_view.setValue(mTextArray, mViewArray);
		expandtab_view.setTitle(viewMiddle.getShowText(), 1);
	}

	private void onRefresh(View view, String showText) {
		expandtab_view.onPressBack();
		int position = getPositon(view);
		// The title changes only when the view is a registered tab view and the text actually
		// differs.
		if (position >= 0 && !expandtab_view.getTitle(position).equals(showText)) {
			expandtab_view.setTitle(showText, position);
		}
	}
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		// Returns -1 when the view is not a tab view, and onRefresh then leaves the titles alone.
		return -1;
	}

	// 上拉加载监听器
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	// 下拉刷新监听器
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();
	}

	// 下拉刷新
	public void refreshTask() {

		currentPage = 1;
		// Results are collected here so that list is replaced only after a successful response; on
		// failure the old rows stay on screen.
		final List<ChongwudianInfo> freshList = new ArrayList<ChongwudianInfo>();

		// The query carries device, user and verify values, the URI-encoded address, the city id,
		// district, page and limit; only the address is encoded.
		String urlString = "https://app.petshop.example/newPetTime/mobile?methodno=SNearByPetShopList&deviceid=" + SeriConstant.UUID
				+ "&userid=" + SeriConstant.UserId + "&verify="
				+ SeriConstant.Verify + "&location="
				+ Uri.encode(SeriConstant.xiangxiaddress) + "&city=" + SeriConstant.cityId+"&property=1&district="+district+"&page="+currentPage+"&limit="+pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");

				AbbaseResult result = new AbbaseResult(content);
				// A result code of 0 means success; any other code takes the same path as a
				// network failure.
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					ChongwudianResult chongwudianResult = AbJsonUtil.fromJson(
							content, ChongwudianResult.class);
					newlist = chongwudianResult.getData();
					freshList.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					// new Handler() binds to the looper of the thread running onSuccess, and the
					// view updates are posted to it.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							list = freshList;
							// A new adapter is built because list now refers to a different
							// object, and the old adapter would still show the previous rows.
							myListViewAdapter = new ChongwuyiyuanlistAdapter(
									ChongwuyiyuanListActivity.this, list, -1);
							mListView.setAdapter(myListViewAdapter);
							myListViewAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});
				} else {
					onRefreshFailed();
				}

			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				onRefreshFailed();
			}

		});
	}

	/**
	 * Shared by network failure and a non-zero result code; it closes both the dialog and the
	 * header so the screen is not left spinning.
	 */
	private void onRefreshFailed() {
		dialog.dismiss();
		mAbPullToRefreshView.onHeaderRefreshFinish();
		Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
	}

	// 上拉加载
	public void loadMoreTask() {
		// Incremented before the request is built, so the URL asks for the next page; onFailure
		// undoes it.
		currentPage++;
		String urlString = "https://app.petshop.example/newPetTime/mobile?methodno=SNearByPetShopList&deviceid=" + SeriConstant.UUID
				+ "&userid=" + SeriConstant.UserId + "&verify="
				+ SeriConstant.Verify + "&location="
				+ Uri.encode(SeriConstant.xiangxiaddress) + "&city=" + SeriConstant.cityId+"&property=1&district="+district+"&page="+currentPage+"&limit="+pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");

				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("登录成功");
					ChongwudianResult chongwudianResult = AbJsonUtil.fromJson(
							content, ChongwudianResult.class);
					newlist = chongwudianResult.getData();
					// Appends to the same list the adapter holds, so notifyDataSetChanged shows
					// the new rows. The null check covers a load that arrives before any refresh
					// has built an adapter.
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							if (myListViewAdapter != null) {
								myListViewAdapter.notifyDataSetChanged();
							}
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				}

			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Rolls the page back so the next pull-up asks for the same page again.
				currentPage--;
				mAbPullToRefreshView.onFooterLoadFinish();
			}

		});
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
	public void onClick(View v) {
		// Only the back button is handled, and it closes the activity.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}

	}

}
