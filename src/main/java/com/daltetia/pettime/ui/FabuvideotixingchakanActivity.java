/*
 * Shows a paged list of the user's friends, with pull-to-refresh at the top and load-more at the
 * bottom. refreshTask resets to page 1 and rebuilds the list and adapter; loadMoreTask requests
 * the next page and appends to the same list, stepping the page counter back if that fails. Both
 * build the same SMyFriendsForPage query from the SeriConstant credentials and the page counter,
 * and update the view from a runnable posted on a Handler. The cancel button also clears
 * FabuVideoPlayerActivity's static list before closing, while the publish button only closes.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.FabuvideochakanfriendAdapter;
import com.daltetia.pettime.frg.FabuVideoPlayerActivity;
import com.daltetia.pettime.jsonbean.HaoyouInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChosehaoyouResult;

import java.util.ArrayList;
import java.util.List;

public class FabuvideotixingchakanActivity extends AbActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener {

	private Context context;
	private ListView mListView;
	private TextView quxiao;
	private TextView fabuaction;
	private View contentview;
	private AbHttpUtil httpUtil;
	/**
	 * Rows currently backing the adapter; refreshTask swaps in a new list, and each successful
	 * page is appended to it.
	 */
	private List<HaoyouInfo> list = new ArrayList<HaoyouInfo>();
	/**
	 * Holds the page just parsed; it is emptied after its rows are copied into list.
	 */
	private List<HaoyouInfo> newlist = new ArrayList<HaoyouInfo>();
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * The page most recently requested; it starts at 1 and moves with each load.
	 */
	private int currentPage = 1;
	private ArrayList<String> mPhotoList = new ArrayList<String>();
	private int total = 50;
	/**
	 * Rows per page, sent as the limit parameter.
	 */
	private int pageSize = 10;
	/**
	 * Null until the first successful refresh or load creates it.
	 */
	private FabuvideochakanfriendAdapter myListViewAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.item_pt_tixingshuikan);
		context = this;
		initView();
		setClick();
	}

	private void initView() {
		httpUtil = AbHttpUtil.getInstance(context);

		quxiao = (TextView) findViewById(R.id.quxiao);
		fabuaction = (TextView) findViewById(R.id.fabuaction);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.mListView);

		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);

		// 设置进度条的样式
		mAbPullToRefreshView
				.getHeaderView()
				.setHeaderProgressBarDrawable(
						this.context.getResources().getDrawable(
								R.drawable.progress_circular));
		mAbPullToRefreshView
				.getFooterView()
				.setFooterProgressBarDrawable(
						this.context.getResources().getDrawable(
								R.drawable.progress_circular));

		// setClick runs after initView and sets this activity as the item listener on the same
		// ListView; a ListView keeps one such listener, so the later one replaces this one.
		mListView
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(
							android.widget.AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(context,
								SlidingPlayViewActivity.class);
						startActivity(intent);
					}
				});

		// The first page is requested as soon as the views are set up.
		refreshTask();
	}

	private void setClick() {
		mListView.setOnItemClickListener(this);

		quxiao.setOnClickListener(this);
		fabuaction.setOnClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}


	/**底部加载**/
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();
	}
	
	/**顶部刷新**/
	public void refreshTask() {
		currentPage = 1;

		// Starts a fresh list; the success runnable builds a new adapter over it.
		list = new ArrayList<HaoyouInfo>();

		String urlString = "https://api.example/newPetTime/mobile?methodno=SMyFriendsForPage"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&type=1" + "&page=" +currentPage + "&limit=" + pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// A non-zero result code only stops the header spinner; the adapter is left as it
				// was.
				if (result.getResultCode() == 0) {
					System.out.println("登录成功");
					ChosehaoyouResult lianxirenresult = AbJsonUtil.fromJson(
							content, ChosehaoyouResult.class);
					newlist = lianxirenresult.getData();
					// addAll copies the rows into list before newlist is cleared, so the clear
					// does not remove them from list.
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					// A Handler with no arguments uses the current thread's looper; the adapter
					// work runs from that queue.
					Handler handler = new Handler();
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							// UI线程
							myListViewAdapter = new FabuvideochakanfriendAdapter(
									context, list, -1);
							mListView.setAdapter(myListViewAdapter);
							myListViewAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					};
					handler.post(runnable);

				} else {
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}
			}

			 @Override
	            public void onStart() {
	            }
			 @Override
	            public void onFinish() {
	            	
	            }

		});
	}

	/**加载更多*/
	public void loadMoreTask() {
		// The page is incremented before the request, so loading after a refresh asks for page 2.
		currentPage++;
		String urlString = "https://api.example/newPetTime/mobile?methodno=SMyFriendsForPage"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&type=1" + "&page=" + currentPage + "&limit=" + pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Steps back so the next pull asks for the same page again; for example, a failed
				// page 3 leaves the counter at 2.
				currentPage--;
				mAbPullToRefreshView.onFooterLoadFinish();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("登录成功");
					ChosehaoyouResult indexlist = AbJsonUtil.fromJson(content,
							ChosehaoyouResult.class);
					newlist = indexlist.getData();
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					Handler handler = new Handler();
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							// UI线程
							if (myListViewAdapter == null) {
								myListViewAdapter = new FabuvideochakanfriendAdapter(
										context, list, -1);
								mListView.setAdapter(myListViewAdapter);
							}
							myListViewAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					};
					handler.post(runnable);

				} else {
					currentPage--;
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}

			 @Override
	            public void onStart() {
	            }
			 @Override
	            public void onFinish() {
	            	
	            }

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quxiao:
			// Cancel empties the shared static list in FabuVideoPlayerActivity; the publish action
			// below finishes without touching it.
			FabuVideoPlayerActivity.list.clear();
			finish();
			break;
		case R.id.fabuaction:
			finish();
			break;
		default:
			break;
		}
	}

}
