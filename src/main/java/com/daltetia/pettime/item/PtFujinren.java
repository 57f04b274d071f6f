/*
 * Shows a pull-to-refresh list of MNearbygroup rows fetched page by page with methodno
 * SNearbyGroup. getView inflates the row layout and tags it with a new instance. That instance's
 * constructor hooks the header pull to refreshTask and the footer pull to loadMoreTask, then
 * starts the first load. refreshTask fetches page 1 and swaps in a fresh list and adapter, while
 * loadMoreTask fetches the next page and appends it to the list the current adapter already uses.
 * Tapping any row opens SlidingPlayViewActivity, and nothing about the row is passed along.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.ab.fragment.AbLoadDialogFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.MNeargroupListAdapter;
import com.daltetia.pettime.jsonbean.MNearbygroup;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MNearbygroupList;
import com.daltetia.pettime.ui.SlidingPlayViewActivity;

import java.util.ArrayList;
import java.util.List;

public class PtFujinren  implements OnItemClickListener,
OnHeaderRefreshListener, OnFooterLoadListener{
	private View contentview;
	private Context context;
	/**
	 * Backing list of the adapter; it is replaced on refresh and appended to on footer load.
	 */
	private List<MNearbygroup> list = new ArrayList<MNearbygroup>();
	/**
	 * Holds the list parsed from the latest response; it is cleared once its rows are copied.
	 */
	private List<MNearbygroup> newlist = new ArrayList<MNearbygroup>();
	
	private AbHttpUtil httpUtil;
	private ListView mListView;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * Page sent as "page": it is 1 after a refresh, goes up with each footer load, and goes back
	 * down when that load fails.
	 */
	private int currentPage = 1;
	private ArrayList<String> mPhotoList = new ArrayList<String>();
	private int total = 50;
	private int pageSize = 10;
	private MNeargroupListAdapter myListViewAdapter = null;
	private AbLoadDialogFragment mDialogFragment = null;
	

	public PtFujinren(View view) {
		this.contentview = view;
		this.context = contentview.getContext();
		this.initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_pt_chongwu, null);
		convertView.setTag(new PtFujinren(convertView));
		return convertView;
	}

	private void initView() {
		httpUtil = AbHttpUtil.getInstance(context);
		mAbPullToRefreshView = (AbPullToRefreshView) contentview
				.findViewById(R.id.mPullRefreshView);
		mListView = (ListView) contentview.findViewById(R.id.mListView);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				context.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				context.getResources().getDrawable(R.drawable.progress_circular));
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every row opens the same screen, and the tapped position is not sent.
				Intent intent=new Intent(context, SlidingPlayViewActivity.class);	
				context.startActivity(intent);
			}
		});
		
		// Building the object is enough to trigger the first request.
		refreshTask();

	}

	private void setClick() {
		mListView.setOnItemClickListener(this);

	}

	private void loadData() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();
	}
	
	public void refreshTask() {
		// Reset first so the URL built next asks for page 1.
		currentPage = 1;
		String urlString = "https://app.pettime-server.example/newPetTime/mobile" + "?methodno=SNearbyGroup" + "&deviceid=" + SeriConstant.UUID 
				+ "&userid="+ SeriConstant.UserId +"&verify="+ SeriConstant.Verify 
				+"&page=" + currentPage + "&limit=" + pageSize;
		
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				// The body is parsed once here for the result code and again into MNearbygroupList
				// for the rows.
				AbbaseResult result = new AbbaseResult(content);		
				if(result.getResultCode()==0){
					System.out.println("登录成功");
					MNearbygroupList indexlist= AbJsonUtil.fromJson(content, MNearbygroupList.class);
					newlist = indexlist.getUserList();
					// The copy is taken before newlist.clear() runs; without it the posted
					// runnable would see an empty list.
					final List<MNearbygroup> refreshed = new ArrayList<MNearbygroup>(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					// Created on the callback's thread, so the swap runs on that thread's Looper
					// once the callback returns.
					new Handler().post(new Runnable() {
					
						@Override
						public void run() {
							list = refreshed;
							// A new adapter is needed because list now refers to a different
							// object than the one the previous adapter holds.
							myListViewAdapter = new MNeargroupListAdapter(context,list, -1);
							mListView.setAdapter(myListViewAdapter);
							myListViewAdapter.notifyDataSetChanged();							
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});
				 
				} else {
					// A non-zero result code leaves the current rows and adapter as they are and
					// only ends the header spinner.
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}

			}

			@Override
			public void onStart() {
			
			}

			@Override
			public void onFinish() {
				
			}

			// A network failure ends the header spinner without any message and keeps the current
			// rows.
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// 下载失败
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		});

	}


	public void loadMoreTask() {
		
		// Advanced before the request; for example, after a refresh the footer pull asks for page
		// 2 with limit 10.
		currentPage++;
		String urlString = "https://app.pettime-server.example/newPetTime/mobile" + "?methodno=SNearbyGroup" + "&deviceid=" + SeriConstant.UUID 
		+ "&userid="+ SeriConstant.UserId +"&verify="+ SeriConstant.Verify 
		+"&page=" + currentPage + "&limit=" + pageSize;

		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);		
				if(result.getResultCode()==0){
					System.out.println("登录成功");
					MNearbygroupList indexlist= AbJsonUtil.fromJson(content, MNearbygroupList.class);
					newlist = indexlist.getUserList();
					// Appends to the list shared with the adapter, so a notify is enough to show
					// the new rows.
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
					
						@Override
						public void run() {
						
							// No adapter exists until a refresh has succeeded, so a footer load
							// before that only ends the spinner.
							if (myListViewAdapter != null) {
								myListViewAdapter.notifyDataSetChanged();
							}
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				 
				} else {
					// Undoes the advance so the same page is asked for again on the next pull.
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

			// A failed request also undoes the page advance before the footer spinner is ended.
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// 下载失败
				currentPage--;
				mAbPullToRefreshView.onFooterLoadFinish();
			}
		});

	}
	
	

	
	
	
}
