/*
 * Shows a paged list of shops from a remote endpoint, filtered by the stored city and location and
 * by a district chosen in a drop-down tab. refreshTask loads page 1 into a separate list and swaps
 * it in only on success, while loadMoreTask appends later pages to the current list. A progress
 * dialog is shown before the first load and dismissed whatever the refresh outcome. Choosing a
 * district in ViewMiddle updates the tab title, stores the district id and refreshes. Tapping a
 * row opens SlidingPlayViewActivity with that shop's shopid and shopFlag.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.daltetia.pettime.Expandtabview.ExpandTabView;
import com.daltetia.pettime.Expandtabview.ViewMiddle;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwudianlistAdapter;
import com.daltetia.pettime.jsonbean.ChongwudianInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChongwudianResult;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：下拉刷新和上拉加载更多数据.
 */
public class PullToRefreshListActivity extends AbActivity implements
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener, View.OnClickListener{

	/** 列表数据. */
	private List<ChongwudianInfo> list = new ArrayList<ChongwudianInfo>();
	private List<ChongwudianInfo> newlist = new ArrayList<ChongwudianInfo>();
	/** 下拉上拉刷新控件 */
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/** 列表控件. */
	private ListView mListView = null;
	
	/**
	 * Sent as the page parameter; reset to 1 by refreshTask, raised by loadMoreTask and lowered
	 * again when that load fails.
	 */
	private int  currentPage = 1;//当前页数，默认为第一页.
	
	private ChongwudianlistAdapter myListViewAdapter = null;
	
	private int total =50;
	private int pageSize =10;//总共50条数据,设置显示10条
	private ImageView btn_back;
	private AbHttpUtil httpUtil;//连接网络用的

	/**
	 * Created and shown in onCreate before the first request; every refresh outcome dismisses it.
	 */
	CustomProgressDialog dialog;
	private ExpandTabView expandtab_view;
	private RelativeLayout fenlei;
	private ViewMiddle viewMiddle;
	/**
	 * Holds the drop-down views given to the expand tab; a view's index here is the tab position
	 * that getPositon returns.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();

	/**
	 * Sent as the district parameter; empty until a selection in ViewMiddle stores its id, so the
	 * first request has no district filter.
	 */
	private String district = "";
	/**
	 * 创建View，增加View到Activity中
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.pull_to_refresh_list1);
		httpUtil = AbHttpUtil.getInstance(this);
		mAbPullToRefreshView = (AbPullToRefreshView) super
				.findViewById(R.id.mPullRefreshView);
		mListView = (ListView) super.findViewById(R.id.mListView);
		fenlei = (RelativeLayout) super
				.findViewById(R.id.fenlei);
		btn_back = (ImageView)super.findViewById(R.id.btn_back);
		expandtab_view = (ExpandTabView) super.findViewById(R.id.expandtab_view);
		viewMiddle = new ViewMiddle(this);
		// Must run after viewMiddle and expandtab_view exist, since it registers the one and fills
		// the other.
		initVaule();
		//设置监听器
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);

		btn_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});

	
		//设置进度条的样式
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		
		//item的监听器
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads from list, which refreshTask replaces only together with the adapter, so
				// the position matches the rows on screen.
				ChongwudianInfo shop = list.get(position);
				Intent intent = new Intent(PullToRefreshListActivity.this,
						SlidingPlayViewActivity.class);
				intent.putExtra("shopid", shop.shopid);
				intent.putExtra("shopFlag", shop.shopFlag);
				startActivity(intent);
			}
		});
		
	
		/**
		 * 在加载数据前显示等待进度条.
		 */
		dialog = new CustomProgressDialog(this,"加载中..", R.anim.frame);
		// Shown before refreshTask so it is already visible when any response arrives and
		// dismisses it.
		dialog.show();
		refreshTask();
		fenlei.setOnClickListener(this);

		//城市筛选回调.
		viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {

			@Override
			public void getValue(String showText, String showId) {
				// The title is updated first, then district is stored before refreshTask, because
				// refreshTask builds its URL from the current district.
				onRefresh(viewMiddle, showText);
				district = showId;
				refreshTask();
			}
		});
	
	}
	

	/**
	* 初始化分类控件的Value.
	*/
	private void initVaule() {
		// Only viewMiddle is registered, so it sits at index 0 and the single tab text is the
		// stored city.
		mViewArray.add(viewMiddle);
		ArrayList<String> mTextArray = new ArrayList<String>();  
		mTextArray.add(SeriConstant.city);
		expandtab_view.setValue(mTextArray, mViewArray);
		expandtab_view.setTitle(viewMiddle.getShowText(), 1);
	}

	/**
	 * 分类控件回调更新方法.
	 * @param view
	 * @param showText
	 */
	private void onRefresh(View view, String showText) {
		// Closes the open drop-down first, then sets the title only if the selected text differs
		// from the one shown.
		expandtab_view.onPressBack();
		int position = getPositon(view);
		if (position >= 0 && !expandtab_view.getTitle(position).equals(showText)) {
			expandtab_view.setTitle(showText, position);
		}
	}

	/**
	 * 回调方法使用.
	 * @param tView
	 * @return
	 */
	private int getPositon(View tView) {
		// Views are compared by identity; -1 is returned when the view was never registered, and
		// onRefresh then skips the title change.
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * 上拉加载接口实现
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	/**
	 * 下拉刷新接口实现
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();
	}
	
	
	/**
	 * 刷新任务
	 */
	public void refreshTask(){
		 // 设置页数为第1页
	   currentPage = 1;
	   // Results go into this local list, so a failed refresh leaves the current list and adapter
	   // intact.
	   final List<ChongwudianInfo> freshList = new ArrayList<ChongwudianInfo>();
	   // Only the location is URL-encoded; the other values are appended as they are.
	   String urlString = "https://api.petapp.example/newPetTime/mobile?methodno=SNearByPetShopList" +
	   		"&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&location="+Uri.encode(SeriConstant.xiangxiaddress)+"" +
	   				"&city="+SeriConstant.cityId+"&property=2,3,4,5,6&district="+district+"&page="+currentPage+"&limit="+pageSize+"";
		   httpUtil
		.get(urlString,
				new AbStringHttpResponseListener() {
					@Override
					public void onSuccess(int statusCode, String content) {
						System.out.println("111111111111111111111111111111111");
						final AbbaseResult result = new AbbaseResult(content);
						if (result.getResultCode() == 0) {
							System.out.println("成功");
							ChongwudianResult chongwudianResult = AbJsonUtil.fromJson(
									content, ChongwudianResult.class);
							newlist = chongwudianResult.getData();
							freshList.addAll(newlist);
							newlist.clear(); //必须清空
							System.out.println("2222222222222222222");
							//真正android中经常使用的是Handler
							new Handler().post(new Runnable() {
								public void run() {
									dialog.dismiss();
									// List and adapter are replaced together, keeping the
									// item-click lookup consistent with what is displayed.
									list = freshList;
									myListViewAdapter = new ChongwudianlistAdapter(PullToRefreshListActivity.this,list,-1);
									mListView.setAdapter(myListViewAdapter);
									myListViewAdapter.notifyDataSetChanged();
									mAbPullToRefreshView.onHeaderRefreshFinish();
								}
							});
						} else {
							// A non-zero result code ends the refresh like a failure does but
							// shows no toast.
							dialog.dismiss();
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
						dialog.dismiss();
						mAbPullToRefreshView.onHeaderRefreshFinish();
						// Only a failed refresh shows a message; a failed load-more only rolls
						// back the page.
						Toast.makeText(PullToRefreshListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
		
		/**
		 * 加载更多任务. 相当于联网查询
		 */
	   public void loadMoreTask() {	
	        // 加载更多操作
		   currentPage = currentPage + 1;
		   // currentPage was already raised, so after a refresh this asks for page 2, using the
		   // same city, district and location as the refresh.
		   String urlString = "https://api.petapp.example/newPetTime/mobile?methodno=SNearByPetShopList" +
			   		"&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&location="+Uri.encode(SeriConstant.xiangxiaddress)+"" +
			   				"&city="+SeriConstant.cityId+"&property=2,3,4,5,6&district="+district+"&page="+currentPage+"&limit="+pageSize+"";
				   httpUtil
				.get(urlString,
						new AbStringHttpResponseListener() {
							@Override
							public void onSuccess(int statusCode, String content) {
								System.out.println("111111111111111111111111111111111");
								final AbbaseResult result = new AbbaseResult(content);
								if (result.getResultCode() == 0) {
									System.out.println("登录成功");
									ChongwudianResult chongwudianResult = AbJsonUtil.fromJson(
											content, ChongwudianResult.class);
									newlist = chongwudianResult.getData();
									// Appends to the list the current adapter is bound to, so
									// notifying it is enough to show the new rows.
									list.addAll(newlist);
									newlist.clear();
									System.out.println("2222222222222222222");
									//真正android中经常使用的是Handler
									new Handler().post(new Runnable() {
										public void run() {
											// The adapter exists only after a successful refresh;
											// without one, only the footer animation is ended.
											if (myListViewAdapter != null) {
												myListViewAdapter.notifyDataSetChanged();
											}
											mAbPullToRefreshView.onFooterLoadFinish();
										}
									});
								} else {
									// Undoing the increment lets the next pull request the same
									// page again.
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
		// The fenlei click reaches here, but no id has a case, so every click goes to default and
		// does nothing.
		switch (v.getId()) {
		default:
			break;
		}
	}
}
