/*
 * Shows nearby beauticians in a paged pull-to-refresh list, fetched from a remote endpoint and
 * filtered by a district picked from an expandable tab. onCreate wires the views, shows a progress
 * dialog and calls refreshTask. refreshTask loads page 1 into a fresh list and replaces the
 * adapter. Pulling the footer calls loadMoreTask, which appends the next page to the same list.
 * The district and currentPage fields are shared by both request methods. Tapping a row passes
 * that row's Meirongshi to RuzhuyishengxqActivity.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.daltetia.pettime.Expandtabview.ExpandTabView;
import com.daltetia.pettime.Expandtabview.ViewMiddle;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwumeironglistAdapter;
import com.daltetia.pettime.jsonbean.Meirongshi;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MeirongResult;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class ChongwumeironglistActivity extends AbActivity implements OnClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener{
	
	CustomProgressDialog dialog;
	/**
	 * Backs the adapter, and row clicks index into it, so it must stay the list the adapter was
	 * built with: refreshTask swaps in a new one, while loadMoreTask appends to it in place.
	 */
	private List<Meirongshi> list = new ArrayList<Meirongshi>();
	/**
	 * Holds the last parsed page only briefly; it is cleared once its items are copied.
	 */
	private List<Meirongshi> newlist = new ArrayList<Meirongshi>();
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	/**
	 * 1-based page sent as the page parameter: reset to 1 by refreshTask, incremented before each
	 * load-more request and decremented again if that request fails.
	 */
	private int currentPage = 1;
	private ChongwumeironglistAdapter myListViewAdapter = null;
	private int total = 50;
	/**
	 * Sent as limit, so each request asks for at most 10 items.
	 */
	private int pageSize = 10;
	private ViewMiddle viewMiddle;
	// 请求网络
	private AbHttpUtil httpUtil;
	private RelativeLayout fenlei;

	private ExpandTabView expandtab_view;
	/**
	 * Dropdown views in tab order; getPositon finds a view's tab index by identity in this list.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();

	//地区筛选条件
	private String district="";
	
	private ImageView btn_back;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.pull_to_refresh_list2);
		
		httpUtil = AbHttpUtil.getInstance(this);

		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.mListView);
		fenlei=(RelativeLayout) findViewById(R.id.fenlei);
		
		expandtab_view = (ExpandTabView) findViewById(R.id.expandtab_view);
		btn_back=(ImageView) findViewById(R.id.btn_back);
		viewMiddle = new ViewMiddle(this);
		// Needs expandtab_view and viewMiddle, so it must stay after both are set.
		initVaule();
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		btn_back.setOnClickListener(this);
		
		mAbPullToRefreshView.getHeaderView()
				.setHeaderProgressBarDrawable(
						this.getResources().getDrawable(
								R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView()
				.setFooterProgressBarDrawable(
						this.getResources().getDrawable(
								R.drawable.progress_circular));

		/**
		 * 跳转到 医生信息界面
		 */
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent1 = new Intent(ChongwumeironglistActivity.this,
						RuzhuyishengxqActivity.class);
				// position is the row index in list; the chosen item is kept in the meirongshi
				// field and sent as a serializable extra.
				meirongshi=list.get(position);
				
				Bundle mBundle = new Bundle();
                mBundle.putSerializable("meirongshi",meirongshi);
                intent1.putExtras(mBundle); 
				startActivity(intent1);
			}

		});

		dialog = new CustomProgressDialog(this, "加载中..", R.anim.frame);
		// The dialog is dismissed by refreshTask's callbacks on success, on a non-zero result code
		// and on failure, so the first load always clears it.
		dialog.show();
		refreshTask();
		
		fenlei.setOnClickListener(this);
		
		 viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {
				
				@Override
				public void getValue(String showText,String showId) {
					// Closes the dropdown and retitles the tab, then stores the selected id before
					// refreshTask so the new page-1 request carries the district.
					onRefresh(viewMiddle, showText);
					district=showId;
					refreshTask();
				}
			});
	}
	private void initVaule(){
		mViewArray.add(viewMiddle);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add(SeriConstant.city);
		expandtab_view.setValue(mTextArray, mViewArray);
		expandtab_view.setTitle(viewMiddle.getShowText(), 1);
	}

	/**
	 * Closes the open dropdown, then renames the tab only when the view is registered and the
	 * title actually differs.
	 */
	private void onRefresh(View view,String str){
		expandtab_view.onPressBack();
		int position=getPositon(view);
		if(position>=0&&!expandtab_view.getTitle(position).equals(str)){
			expandtab_view.setTitle(str, position);
		}
	}
	
	
	/**
	 * Linear identity search over mViewArray; returns -1 when the view was never added.
	 */
	private int getPositon(View tView){
		for(int i=0;i<mViewArray.size();i++){
			if(mViewArray.get(i)==tView){
				return i;
			}
		}
		return -1;
	}
	
	
	Meirongshi meirongshi=null;
	/**
	 * 上拉加载
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();
		}

	public void refreshTask() {
		currentPage = 1;
		// Page 1 is collected here rather than in list, so the visible data is replaced only after
		// a successful parse; on failure or a non-zero code the old list stays.
		final List<Meirongshi> freshList = new ArrayList<Meirongshi>();
		// The address is URL-encoded while the district id is appended as is; page is always 1
		// here.
		String urlString = "https://api.service.example/newPetTime/mobile?methodno=SNearbyBeautician&deviceid="+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify="+SeriConstant.Verify+"&location="+ Uri.encode(SeriConstant.xiangxiaddress) +"&city="+SeriConstant.cityId+"&property=2&type=1&district="+district+"&page="+currentPage+"&limit="+pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					// A result code of 0 means the data can be parsed; any other code only stops
					// the dialog and the header spinner.
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						MeirongResult meirongResult = AbJsonUtil.fromJson(content,MeirongResult.class);
						newlist = meirongResult.getData();
						freshList.addAll(newlist);
						// Clearing is harmless because freshList already holds its own copies of
						// the references.
						newlist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							@Override
							public void run() {
							dialog.dismiss();
							list = freshList;
							// A new adapter is built around the new list on each refresh, which
							// also makes row clicks read from it.
							myListViewAdapter = new ChongwumeironglistAdapter(
									ChongwumeironglistActivity.this, list, -1);
							mListView.setAdapter(myListViewAdapter);
							myListViewAdapter.notifyDataSetChanged();
							mAbPullToRefreshView
									.onHeaderRefreshFinish();
							}
						});
					} else {
						dialog.dismiss();
						mAbPullToRefreshView.onHeaderRefreshFinish();
					}
			}
			
			@Override
			public void onFinish() {
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {			
				dialog.dismiss();
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		});
	}
	
	public void loadMoreTask() {
		// Incremented before the URL is built: after a refresh, the first load-more requests
		// page=2 with limit=10.
		currentPage++;
		String urlString = "https://api.service.example/newPetTime/mobile?methodno=SNearbyBeautician&deviceid="+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify="+SeriConstant.Verify+"&location="+ Uri.encode(SeriConstant.xiangxiaddress) +"&city="+SeriConstant.cityId+"&property=2&type=1&district="+district+"&page="+currentPage+"&limit="+pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("登录成功");
						MeirongResult meirongResult = AbJsonUtil.fromJson(content,MeirongResult.class);
						newlist = meirongResult.getData();
						// Appends in place so the existing adapter sees the new rows after
						// notifyDataSetChanged.
						list.addAll(newlist);
						newlist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							@Override
							public void run() {
							// The adapter is absent until a refresh has succeeded, so a load-more
							// before then only ends the footer spinner.
							if (myListViewAdapter != null) {
								myListViewAdapter.notifyDataSetChanged();
							}
							mAbPullToRefreshView
									.onFooterLoadFinish();
							}
						});
					}
			}
			@Override
			public void onFinish() {
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {			
				// Rolls the page back so the next pull retries the same page number.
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
		// Only the back button is routed here; any other id is ignored.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}	
}
