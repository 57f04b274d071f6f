/*
 * Shows a paged list of rows fetched over HTTP inside an inflated item layout; the query sends
 * type=1 as well. getView stores a new instance in the inflated view's tag, and construction wires
 * the pull listeners and row taps and then loads page 1 through refreshTask. refreshTask starts
 * over with a new list and adapter, and loadMoreTask appends the next page to that list. The
 * header and footer spinners are stopped in onFinish. In loadMoreTask, currentPage is rolled back
 * on both a failed request and a nonzero result code.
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

import com.ab.fragment.AbLoadDialogFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.MChosefriendListAdapter;
import com.daltetia.pettime.jsonbean.HaoyouInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChosehaoyouResult;
import com.daltetia.pettime.ui.SlidingPlayViewActivity;

import java.util.ArrayList;
import java.util.List;

public class QundetailPtHaoyou implements AdapterView.OnItemClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	/**
	 * The adapter wraps this exact object, so appends show after notifyDataSetChanged; refreshTask
	 * replaces it and then builds a new adapter.
	 */
	private List<HaoyouInfo> list = new ArrayList<HaoyouInfo>();
	private List<HaoyouInfo> newlist = new ArrayList<HaoyouInfo>();
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * 1-based page sent with each request; reset by refreshTask and advanced by loadMoreTask.
	 */
	private int currentPage = 1;
	private ArrayList<String> mPhotoList = new ArrayList<String>();
	private int total = 50;
	private int pageSize = 10;
	private MChosefriendListAdapter myListViewAdapter = null;
	private ListView mListView;
	private AbHttpUtil httpUtil;
	private AbLoadDialogFragment mDialogFragment = null;

	private Context context;
	private View contentview;

	/**
	 * Expects R.id.mPullRefreshView and R.id.mListView inside the view; the first request starts
	 * during construction.
	 */
	public QundetailPtHaoyou(View view) {
		this.contentview = view;
		this.context = contentview.getContext();
		initView();
	}

	/**
	 * 获取列表每一项
	 */
	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_pt_chongwu, null);
		convertView.setTag(new QundetailPtHaoyou(convertView));
		return convertView;
	}

	// 初始化视图
	private void initView() {
		httpUtil = AbHttpUtil.getInstance(context);
		// 获取下拉刷新视图
		mAbPullToRefreshView = (AbPullToRefreshView) contentview
				.findViewById(R.id.mPullRefreshView);
		// 获取ListView对象
		mListView = (ListView) contentview.findViewById(R.id.mListView);
		// 设置监听器
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		// 设置进度条的样式
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				context.getResources().getDrawable(
						R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				context.getResources().getDrawable(
						R.drawable.progress_circular));
		// Row taps open SlidingPlayViewActivity with no row data; setClick would swap in this
		// class's empty onItemClick instead.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context,
						SlidingPlayViewActivity.class);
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

	// 刷新重新加载页
	public void refreshTask() {
		// Page 1 and an empty list; the old adapter keeps showing the previous list until a
		// successful response builds a new one.
		currentPage = 1;
		list = new ArrayList<HaoyouInfo>();

		// With the defaults the query ends in &type=1&page=1&limit=10.
		String urlString = "https://app.petservice.example/newPetTime/mobile?methodno=SMyFriendsForPage&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify
				+"&type=1"
				+ "&page=" + currentPage + "&limit=" + pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult abbaseresult = new AbbaseResult(content);
				// A nonzero code leaves the screen unchanged; the spinner is still stopped in
				// onFinish.
				if (abbaseresult.getResultCode() == 0) {
					System.out.println("登录成功");

					ChosehaoyouResult lianxirenresult = AbJsonUtil.fromJson(
							content, ChosehaoyouResult.class);
					newlist = lianxirenresult.getData();

					list.addAll(newlist);
					// The items are already copied into list, so clearing the parsed list does not
					// remove them from the screen.
					newlist.clear();
					System.out.println("2222222222222222222");

					new Handler().post(new Runnable() {
						public void run() {
							myListViewAdapter = new MChosefriendListAdapter(
									context, list, -1);
							mListView.setAdapter(myListViewAdapter);
							myListViewAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Only the toast is shown here; the spinner is stopped in onFinish.
				Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				// Stopping the header here covers success, a nonzero code and failure alike.
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		});
	}

	// 加载更多
	public void loadMoreTask() {
		// The page is advanced before the request, and both the nonzero-code branch and onFailure
		// roll it back.
		currentPage += 1;
		String urlString = "https://app.petservice.example/newPetTime/mobile?methodno=SMyFriendsForPage&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify
				+"&type=1"
				+ "&page=" + currentPage + "&limit=" + pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult abbaseresult = new AbbaseResult(content);
				if (abbaseresult.getResultCode() == 0) {
					System.out.println("登录成功");
					ChosehaoyouResult indexlist = AbJsonUtil.fromJson(content,
							ChosehaoyouResult.class);
					newlist = indexlist.getData();
					list.addAll(newlist);
					newlist.clear();

					System.out.println("2222222222222222222");

					new Handler().post(new Runnable() {
						public void run() {
							// The adapter is null only if no refresh has succeeded yet.
							if (myListViewAdapter == null) {
								myListViewAdapter = new MChosefriendListAdapter(
										context, list, -1);
								mListView.setAdapter(myListViewAdapter);
							}
							myListViewAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onFooterLoadFinish();
						}

					});
				} else {
					// The rollback keeps the page number matching the rows loaded: if page 3
					// returns a nonzero code, currentPage goes back to 2 and the next pull asks
					// for 3 again.
					currentPage -= 1;
				}

			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				currentPage -= 1;
			}

			@Override
			public void onFinish() {
				// Stopping the footer here covers success, a nonzero code and failure alike.
				mAbPullToRefreshView.onFooterLoadFinish();
			}
		});
	}
}
