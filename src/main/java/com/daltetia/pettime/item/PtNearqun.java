/*
 * Lists nearby groups as a pull-to-refresh list, loaded page by page as MNearbygroup rows over
 * HTTP. getView inflates the layout and tags a new instance whose constructor wires the views and
 * starts refreshTask. A refresh fetches page 1 and replaces list and adapter only once a good
 * reply arrives, while loadMoreTask fetches the next page and appends to list. Tapping a row opens
 * GroupSimpleDetailActivity with that row's group object, and reload lets outside code force a
 * refresh.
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
import android.widget.ListView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.MNeargroupListAdapter;
import com.daltetia.pettime.jsonbean.MNearbygroup;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MNearbygroupList;
import com.daltetia.pettime.ui.GroupSimpleDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PtNearqun implements AdapterView.OnItemClickListener ,AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener{

	

	private Context context;

	/**
	 * Backing list for the adapter; row taps index into it, so it must stay in step with what the
	 * adapter shows.
	 */
	private List < MNearbygroup > list = new ArrayList < MNearbygroup > ();
	/**
	 * Receives each parsed page and is cleared once its rows have been copied out.
	 */
	private List < MNearbygroup > newlist = new ArrayList < MNearbygroup > ();
	private View contentview;

	/**
	 * 下拉刷新视图
	 */
	private AbPullToRefreshView mAbPullToRefreshView = null;

	/**
	 * 列表视图
	 */
	private ListView mListView;

	/**
	 * 页码
	 */
	private int currentPage = 1;

	/**
	 * 照片列表
	 */
	private ArrayList < String > mPhotoList = new ArrayList < String > ();

	private int total = 50;

	/**
	 * Sent as the limit parameter: 10 groups per request.
	 */
	private int pageSize = 10;

	/**
	 * 列表适配器
	 */

	private MNeargroupListAdapter myListViewAdapter = null;

	private AbHttpUtil httpUtil;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_pt_chongwu, null);
		// The tag lets the holder of the view reach this instance, for example to call reload.
		convertView.setTag(new PtNearqun(convertView));
		return convertView;
	}

	public PtNearqun(View view) {
		this.contentview = view;
		context = contentview.getContext();
		initView();
	}

	private void initView() {
		httpUtil = AbHttpUtil.getInstance(context);
		// 设置刷新监听器
		mAbPullToRefreshView = (AbPullToRefreshView) contentview.findViewById(R.id.mPullRefreshView);
		mListView = (ListView) contentview.findViewById(R.id.mListView);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(context.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(context.getResources().getDrawable(R.drawable.progress_circular));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
               // Position indexes list directly, which matches the rows shown because the adapter
               // is built over this same list.
               MNearbygroup sgroup = list.get(position);
                // 跳转到群详情页面
                Intent intent = new Intent(context,GroupSimpleDetailActivity.class);
                // putExtra with an object compiles only if MNearbygroup is Serializable or
                // Parcelable; the detail screen reads it under the key glist.
                intent.putExtra("glist", sgroup);
                context.startActivity(intent);

            }
        });
		refreshTask();
		
	}
	private void setClick() {
		mListView.setOnItemClickListener(this);
	}
	private void loadData() {
		
	}
	/**
	 * Public entry for a refresh from outside the header pull; same result as pulling down.
	 */
	public void reload() {
		refreshTask();
	}
	@Override
	public void onItemClick(AdapterView < ? > parent, View view, int position,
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
	
	/**
	 * Unlike loadMoreTask, the old list is kept here until a successful reply replaces it.
	 */
	public void refreshTask() {
		currentPage = 1;
		// Always requests page=1&limit=10, the first ten nearby groups.
		String urlString = "https://app.pet-service.example/newPetTime/mobile?methodno=SNearbyGroup&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&page="
				+ currentPage + "&limit=" + pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult resultdata = new AbbaseResult(content);

				int result = resultdata.getResultCode();
				if (result == 0) {
					System.out.println("登录成功");
					MNearbygroupList indexlist = AbJsonUtil.fromJson(content, MNearbygroupList.class);

					newlist = indexlist.getUserList();
					// Rows are copied out before newlist.clear(), since clearing would otherwise
					// empty the very list handed to the adapter.
					final List < MNearbygroup > refreshed = new ArrayList < MNearbygroup > (newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							// List and adapter are swapped together inside the posted runnable, so
							// a row tap never indexes a list the adapter is not showing.
							list = refreshed;
							myListViewAdapter = new MNeargroupListAdapter(context, list,-1);
							mListView.setAdapter(myListViewAdapter);
							myListViewAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onHeaderRefreshFinish();
							
						}
					});
					
				} else {
					// Non-zero result code: the spinner stops and the old rows stay.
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
			public void onFailure(int statusCode, String content, Throwable error) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
				Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
				
			}

			 
		});
	}
	public void loadMoreTask() {
	// Moves to the next page first, so after a refresh the footer asks for page=2, rows 11 to 20.
	currentPage ++;
	String urlString = "https://app.pet-service.example/newPetTime/mobile?methodno=SNearbyGroup&deviceid="
			+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&page="
			+ currentPage + "&limit=" + pageSize;
	httpUtil.get(urlString, new AbStringHttpResponseListener() {

		@Override
		public void onSuccess(int statusCode, String content) {
			System.out.println("111111111111111111111111111111111");
			AbbaseResult resultdata = new AbbaseResult(content);

			int result = resultdata.getResultCode();
			if (result == 0) {
				System.out.println("登录成功");
				MNearbygroupList indexlist = AbJsonUtil.fromJson(content, MNearbygroupList.class);

				newlist = indexlist.getUserList();
				// Appended in place so the existing adapter, which holds this same list, sees the
				// rows.
				list.addAll(newlist);
				newlist.clear();
				System.out.println("2222222222222222222");
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						// The adapter exists only after a successful refresh; without one the rows
						// are added to list but nothing is redrawn.
						if (myListViewAdapter != null) {
							myListViewAdapter.notifyDataSetChanged();
						}
						mAbPullToRefreshView.onFooterLoadFinish();
					}
				});
				
			} else {
				// A non-zero code undoes the page step so the next footer pull retries that page.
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
		public void onFailure(int statusCode, String content, Throwable error) {
			// Network failure also undoes the page step, leaving currentPage where it was before
			// this call.
			currentPage--;
			mAbPullToRefreshView.onFooterLoadFinish();
		}

		 
	});

}

	
}
