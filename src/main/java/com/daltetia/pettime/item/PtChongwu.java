/*
 * Shows a pull-to-refresh list of MIndexPet rows fetched page by page from the server, filtered by
 * the query keys sex, petSex and cateCode. getView inflates the row layout and attaches a new
 * instance as the view's tag. The constructor wires the pull view's header to refreshTask and its
 * footer to loadMoreTask, then starts the first load. refreshTask resets to page 1 and replaces
 * both the list and the adapter, while loadMoreTask appends the next page to the list the adapter
 * already holds. Both build the query from the static filter fields in FragmentLoad, which
 * reload(PtShaiXuan) sets before reloading, and tapping a row opens a profile screen for that
 * row's user id.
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
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.MIndexPetListAdapter;
import com.daltetia.pettime.fragment.FragmentLoad;
import com.daltetia.psocial.view.PtShaiXuan;
import com.daltetia.pettime.jsonbean.MIndexPet;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MIndexPetList;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;

import java.util.ArrayList;
import java.util.List;

public class PtChongwu implements OnItemClickListener,
		OnHeaderRefreshListener, OnFooterLoadListener {
	private View contentview;
	private Context context;
	/**
	 * Rows shown by the list view; the adapter built in refreshTask holds this same object, so
	 * loadMoreTask can append to it and only notify.
	 */
	private List<MIndexPet> list = new ArrayList<MIndexPet>();
	/**
	 * Holds the page parsed from the latest response; its items are copied out and then it is
	 * cleared.
	 */
	private List<MIndexPet> newlist = new ArrayList<MIndexPet>();
	
	private AbHttpUtil httpUtil;
	private ListView mListView;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * Page number sent to the server; refreshTask resets it to 1, loadMoreTask moves it forward,
	 * and a failed load steps it back.
	 */
	private int currentPage = 1;
	private ArrayList<String> mPhotoList = new ArrayList<String>();
	private int total = 50;
	private int pageSize = 10;
	/**
	 * Only assigned inside refreshTask's posted runnable, so it stays null until a refresh
	 * succeeds.
	 */
	private MIndexPetListAdapter myListViewAdapter = null;

	public PtChongwu(View view) {
		this.contentview = view;
		// Context must be taken before initView, which uses it for the HTTP helper, the drawables
		// and starting activities.
		this.context = contentview.getContext();
		this.initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_pt_chongwu, null);
		// The returned view carries its controller as its tag, so callers can reach it with
		// getTag().
		convertView.setTag(new PtChongwu(convertView));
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
				// Position indexes the list field directly; this lines up because each refresh
				// builds the adapter over that same list object.
				MIndexPet index=list.get(position);
				String uid=index.getUserId();
				
				Intent intent=new Intent(context, ZhurenziliaoActivity.class);
				// Passes the row's user id to the profile screen under the key "uid".
				intent.putExtra("uid", uid);
				context.startActivity(intent);
			}
		});
		
		// Starting the first load here means that building an instance, including through getView,
		// already issues a network request.
		refreshTask();

	}

	private void setClick() {
		mListView.setOnItemClickListener(this);

	}

	private void loadData() {

	}

	/**
	 * 从新加载页面
	 */
	public void reload() {
		refreshTask();
	}

	/** Reloads with the filter picked on the filter screen. */
	public void reload(PtShaiXuan shaixuan) {
		// The filter is stored in static fields, so it stays in effect for later refreshes and
		// footer loads until changed.
		FragmentLoad.zhurensex = shaixuan.getP_sex();
		FragmentLoad.chongwusex = shaixuan.getD_sex();
		FragmentLoad.zhongleiId = shaixuan.getCode();
		refreshTask();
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
		// A refresh always asks for page 1 with limit pageSize, so it gets the first 10 rows under
		// the current filter.
		currentPage = 1;
		// Collects the new rows apart from list, so the old rows stay shown until the posted
		// runnable swaps them in.
		final List<MIndexPet> freshList = new ArrayList<MIndexPet>();
		String urlString = "https://app.pettime-server.example/newPetTime/mobile" + "?methodno=MIndexPetList" + "&deviceid=" + SeriConstant.UUID 
				+ "&userid="+ SeriConstant.UserId +"&verify="+ SeriConstant.Verify 
				+ "&sex="+FragmentLoad.zhurensex +"&petSex="+FragmentLoad.chongwusex +"&cateCode="+FragmentLoad.zhongleiId+"&page=" + currentPage + "&limit=" + pageSize;
		
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				// The body is parsed twice: once here for the result code, and once below into
				// MIndexPetList for the rows. A code of 0 counts as success.
				AbbaseResult result = new AbbaseResult(content);		
				if(result.getResultCode()==0){
					System.out.println("登录成功");
					MIndexPetList indexlist= AbJsonUtil.fromJson(content, MIndexPetList.class);
					newlist = indexlist.getUserList();
					freshList.addAll(newlist);
					// Clearing does not affect the new rows, because they were already copied into
					// freshList.
					newlist.clear();
					System.out.println("2222222222222222222");
					// The Handler is created on the thread running this callback, so the runnable
					// runs on that thread's Looper after the callback returns.
					new Handler().post(new Runnable() {
					
						@Override
						public void run() {
							list = freshList;
							// A new adapter is needed here because list now refers to a different
							// object than the one the previous adapter holds.
							myListViewAdapter = new MIndexPetListAdapter(context,list, -1);
							mListView.setAdapter(myListViewAdapter);
							myListViewAdapter.notifyDataSetChanged();							
							// Each outcome of the request ends the header spinner: here after the
							// swap, in the else branch and in onFailure.
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});
				 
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

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// 下载失败
				mAbPullToRefreshView.onHeaderRefreshFinish();
				// Only the refresh path shows a toast; a failed footer load in loadMoreTask just
				// ends the footer animation.
				Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
				
			}
		});

	}


	public void loadMoreTask() {
		
		// Incremented before the URL is built, so the request asks for the next page; for example,
		// right after a refresh it fetches page 2.
		currentPage++;
		String urlString = "https://app.pettime-server.example/newPetTime/mobile" + "?methodno=MIndexPetList" + "&deviceid=" + SeriConstant.UUID 
				+ "&userid="+ SeriConstant.UserId +"&verify="+ SeriConstant.Verify 
				+ "&sex="+FragmentLoad.zhurensex +"&petSex="+FragmentLoad.chongwusex +"&cateCode="+FragmentLoad.zhongleiId+"&page=" + currentPage + "&limit=" + pageSize;
		
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				// 下载成功
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);		
				if(result.getResultCode()==0){
					System.out.println("登录成功");
					MIndexPetList indexlist= AbJsonUtil.fromJson(content, MIndexPetList.class);
					newlist = indexlist.getUserList();
					// Appends to the list the adapter already holds, so notifying the adapter is
					// enough to show the new rows.
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
					
						@Override
						public void run() {
						
							// Covers the case where no refresh has succeeded yet, so no adapter
							// exists and only the footer spinner is ended.
							if (myListViewAdapter != null) {
								myListViewAdapter.notifyDataSetChanged();
							}
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				 
				} else {
					// Steps back so the next footer pull asks for the same page again: after page
					// 2 fails, currentPage returns to 1 and the next pull requests 2 again.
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

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// 下载失败
				currentPage--;
				// The decrement above undoes the page advance on a network failure as well, the
				// same as the non-zero result branch.
				mAbPullToRefreshView.onFooterLoadFinish();
			}
		});

	}
	
	

	
	
	
}
