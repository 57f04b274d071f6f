/*
 * Shows the user's friends in a pull-to-refresh list and closes with one of two buttons that
 * decide what happens to the shared selection in WenziPublishActivity.list. Pages come from a
 * remote friends endpoint: refreshTask starts again at page 1 with a fresh list, and loadMoreTask
 * appends the next page. Both parse the JSON into a page list, copy it into list, then post the
 * adapter update through a Handler. The cancel button empties the shared static selection before
 * finishing; the other button finishes and leaves it as it is.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ralvotro.multiphotopicker.view.WenziPublishActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.FabuWenzichosechakanfriendAdapter;
import com.daltetia.pettime.jsonbean.HaoyouInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChosehaoyouResult;

import java.util.ArrayList;
import java.util.List;

public class PtWenziTixingchakanActivity extends AbActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener {

	// 初始化变量数据
	private Context context;
	private View contentview;
	// 初始化变量数据
	private ListView mListView;
	/**
	 * This is the list handed to the adapter; refreshTask swaps in a new empty list and every
	 * successful page is appended to it.
	 */
	private List<HaoyouInfo> list = new ArrayList<HaoyouInfo>(); // 存放初始数据
	/**
	 * Holds only the page just parsed; its items are copied into list and it is cleared right
	 * away, so nothing carries over between requests.
	 */
	private List<HaoyouInfo> newlist = new ArrayList<HaoyouInfo>(); // 存放新的数据
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private TextView quxiao;
	private TextView fabuaction;
	/**
	 * Sent as the page query parameter; refreshTask resets it to 1, and loadMoreTask raises it
	 * before requesting and lowers it again on failure.
	 */
	private int currentPage = 1;// 第一页数据
	private ArrayList<String> mPhotoList = new ArrayList<String>();

	private int total = 50;
	private int pageSize = 10;// 每页显示10条
	/** 用于我的列表显示的数据模块的变量 */
	private BaseAdapter myListViewAdapter = null;
	private AbHttpUtil httpUtil;// 连接网络用的

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.item_pt_tixingshuikan);
		context = this;
		this.initView();
		this.setClick();
	}

	/** 初始化所有控件的方法 */
	private void initView() {
		/** 初始化網路加載工具類 */
		httpUtil = AbHttpUtil.getInstance(context);
		quxiao = (TextView) this.findViewById(R.id.quxiao);
		fabuaction = (TextView) this.findViewById(R.id.fabuaction);
		mAbPullToRefreshView = (AbPullToRefreshView) this
				.findViewById(R.id.mPullRefreshView);
		mListView = (ListView) this.findViewById(R.id.mListView);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				context.getResources().getDrawable(
						R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				context.getResources().getDrawable(
						R.drawable.progress_circular));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						/** 点击图片进入大图浏览界面的图片，当然了现在什么参数都没传递 */
						Intent intent = new Intent(context,
								SlidingPlayViewActivity.class);
						startActivity(intent);
					}
				});
		// Runs only after the pull view and list view are bound, because its callbacks use both.
		refreshTask();// 开始更新任务
	}

	/** 设置所有点击监听 */
	private void setClick() {
		// onCreate calls setClick after initView, so this replaces the anonymous listener set in
		// initView and item taps reach the empty onItemClick below.
		mListView.setOnItemClickListener(this);
		quxiao.setOnClickListener(this);
		fabuaction.setOnClickListener(this);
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

	/** 刷新指定url数据 */
	public void refreshTask() {
		/** 刷新数据,先把页数设为1.然后把之前新list的数据给清空 */
		currentPage = 1;
		// A new object is made instead of clearing the old one, so the current adapter keeps
		// showing the previous rows until a successful response installs a new adapter over this
		// list.
		list = new ArrayList<HaoyouInfo>();
		
			// The page and limit parameters carry currentPage and pageSize, so a refresh always
			// asks for page 1 with 10 rows.
			String urlString = "https://api.petapp.example/newPetTime/mobile?methodno=SMyFriendsForPage" +
				"&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&type=1&page="+currentPage+"" +
						"&limit="+pageSize+"";
		httpUtil.get(urlString,
				new AbStringHttpResponseListener() {
					@Override
					public void onSuccess(int statusCode, String content) {
						System.out.println("111111111111111111111111111111111");
						final AbbaseResult result = new AbbaseResult(content);
						// A result code of 0 counts as success; any other code, like a failed
						// request, only ends the header animation and leaves the shown rows
						// untouched.
						if (result.getResultCode() == 0) {
							System.out.println("登录成功");
							ChosehaoyouResult lianxirenresult = AbJsonUtil.fromJson(
									content, ChosehaoyouResult.class);
							newlist = lianxirenresult.getData();
							list.addAll(newlist);
							// Clearing after addAll empties only the parsed page, since list
							// already holds its own references to the items.
							newlist.clear();
							System.out.println("2222222222222222222");
							// 真正android中经常使用的是Handler
							new Handler().post(new Runnable() {
								public void run() {
									// A new adapter is built on each successful refresh so that it
									// binds the list object created by this refresh.
									myListViewAdapter = newAdapter(
											context, list, -1);
									mListView.setAdapter(myListViewAdapter);
									myListViewAdapter.notifyDataSetChanged();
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
						mAbPullToRefreshView.onHeaderRefreshFinish();
					}
				});
	}

	/** The adapter of the friends; it keeps the checked ones in WenziPublishActivity.list. */
	protected BaseAdapter newAdapter(Context context, List<HaoyouInfo> list, int position) {
		return new FabuWenzichosechakanfriendAdapter(context, list, position);
	}

	/** 加载更多 */
	public void loadMoreTask() {
		/** 刷新数据,先把页数+1 */
		currentPage = currentPage + 1;
		// currentPage was already raised, so from page 1 this request asks for page 2 with limit
		// 10.
		String urlString = "https://api.petapp.example/newPetTime/mobile?methodno=SMyFriendsForPage" +
				"&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&type=1&page="+currentPage+"" +
						"&limit="+pageSize+"";
		httpUtil.get(urlString,
				new AbStringHttpResponseListener() {
					@Override
					public void onSuccess(int statusCode, String content) {
						System.out.println("111111111111111111111111111111111");
						final AbbaseResult result = new AbbaseResult(content);
						if (result.getResultCode() == 0) {
							System.out.println("登录成功");
							ChosehaoyouResult indexlist = AbJsonUtil.fromJson(
									content, ChosehaoyouResult.class);
							newlist = indexlist.getData();
							list.addAll(newlist);
							newlist.clear();
							System.out.println("2222222222222222222");
							// 真正android中经常使用的是Handler
							new Handler().post(new Runnable() {
								public void run() {
									// If no refresh has succeeded yet there is no adapter, so one
									// is created here and the appended page can still show.
									if (myListViewAdapter == null) {
										myListViewAdapter = newAdapter(
												context, list, -1);
										mListView.setAdapter(myListViewAdapter);
									}
									myListViewAdapter.notifyDataSetChanged();
									mAbPullToRefreshView
											.onFooterLoadFinish();
								}
							});
						} else {
							// Undoing the increment means that if page 3 is rejected, currentPage
							// goes back to 2 and the next pull asks for page 3 again.
							currentPage = currentPage - 1;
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
						currentPage = currentPage - 1;
						mAbPullToRefreshView.onFooterLoadFinish();
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quxiao:
			// Emptying the shared static list before finishing discards whatever was selected
			// there.
			WenziPublishActivity.list.clear();
			this.finish();
			break;
		case R.id.fabuaction:
			// Finishing without touching WenziPublishActivity.list keeps its current entries for
			// the screen that reads them.
			this.finish();
			break;
		default:
			break;
		}
	}
}
