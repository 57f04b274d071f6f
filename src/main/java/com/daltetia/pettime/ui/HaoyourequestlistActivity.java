/*
 * Lists the users returned by the server's friend-request list method, with pull-to-refresh paging
 * and a local search box. downTask reloads page 1 into a fresh list and a fresh adapter.
 * loadMoreTask appends the next page of pageSize items to the same list, and it rolls currentPage
 * back when the request fails so that the next pull retries that page. Typing narrows the rows
 * already loaded through filterData, and clearing the box reloads from the server. The pull view's
 * header and footer callbacks call these two loaders, and each loader stops its spinner on
 * success, on an error code and on failure.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbCharacterParser;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.HaoyourequestAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.SUserResult;
import com.daltetia.pettime.model.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HaoyourequestlistActivity extends AbActivity implements
		View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener {
	public static String keyWord = "";
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	private EditText mSearchEditText = null;
	private AbTitleBar mAbTitleBar = null;
	private HaoyourequestAdapter mRequestAdapter = null;
	private List<SUser> list = new ArrayList<SUser>();
	private List<SUser> newlist = new ArrayList<SUser>();
	/**
	 * 1-based page index, advanced before each load-more request and lowered again if that request
	 * fails.
	 */
	private int currentPage = 1;
	private int total = 50;
	/**
	 * Sent as the limit parameter on every request.
	 */
	private int pageSize = 10;
	private AbHttpUtil httpUtil;
	private TextView dangqiancity;
	private ImageView btn_back;
	MyApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 设置内容布局 **/
		setAbContentView(R.layout.haoyourequestlist);
		app = (MyApplication) getApplication();
		httpUtil = AbHttpUtil.getInstance(HaoyourequestlistActivity.this);
		
		/** 获取控件 **/
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.listView);
		mSearchEditText = (EditText) findViewById(R.id.editText);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		btn_back.setOnClickListener(this);
		// 设置进度条的样式
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		/** 地表单击事件定义 **/
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		/** 加载数据 **/
		downTask();
		// Runs on each edit. Non-empty trimmed text filters the loaded rows locally, while empty
		// text, including text of only spaces, refetches page 1 and rebuilds the adapter.
		mSearchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				String word = mSearchEditText.getText().toString().trim();
				int wordNum = word.length();
				if (wordNum > 0) {
					filterData(word);
				} else {
					downTask();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
	}

	public void downTask() {
		// Resetting the page and replacing list means a refresh discards every loaded page; the
		// adapter built below wraps the new list.
		currentPage = 1;
		list = new ArrayList<SUser>();
		String urlString = "https://app.pethost.example/"
				+ "newPetTime/mobile?methodno=SFriendRequestList" + "&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify + "&page=" + currentPage + "&limit="
				+ pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}
			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					SUserResult userResult = AbJsonUtil.fromJson(content,
							SUserResult.class);
					newlist = userResult.getData();
					// addAll copies the references into list, so clearing newlist afterwards
					// leaves list intact.
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							mRequestAdapter = new HaoyourequestAdapter(HaoyourequestlistActivity.this, list, -1);
							mListView.setAdapter(mRequestAdapter);
							mRequestAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});
				} else {
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}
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
	/**
	 * 上拉数据接口调用方法
	 * */
	public void loadMoreTask() {
		// Incremented before the request so the URL asks for the next page; after pages 1 and 2 a
		// pull requests page 3, and a failure puts currentPage back to 2.
		currentPage++;
		String urlString = "https://app.pethost.example/"
				+ "newPetTime/mobile?methodno=SFriendRequestList" + "&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify + "&page=" + currentPage + "&limit="
				+ pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}
			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("登录成功");
					SUserResult userResult = AbJsonUtil.fromJson(content,
							SUserResult.class);
					newlist = userResult.getData();
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// Builds the adapter if this load finished before any refresh had set
							// one.
							if (mRequestAdapter == null) {
								mRequestAdapter = new HaoyourequestAdapter(HaoyourequestlistActivity.this, list, -1);
								mListView.setAdapter(mRequestAdapter);
							}
							mRequestAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				} else {
					// A non-zero result code rolls the page back just as a transport failure does.
					currentPage--;
					mAbPullToRefreshView.onFooterLoadFinish();
				}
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
	/**
	 * 填充数据
	 */
	private List<City> filledData(String[] array) {
		// Each name is filed under the first letter of the string getSelling returns: a result
		// starting with b goes under B, anything outside A–Z goes under #, and the list is then
		// sorted by City's own ordering.
		List<City> newList = new ArrayList<City>();
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		for (int i = 0; i < array.length; i++) {
			City city = new City();
			city.setName(array[i]);
			String pinyin = characterParser.getSelling(array[i]);
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				city.setFirstLetter(sortString.toUpperCase());
			} else {
				city.setFirstLetter("#");
			}
			newList.add(city);
		}
		Collections.sort(newList);
		return newList;
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		List<SUser> filterDateList = new ArrayList<SUser>();
		// An empty term yields an empty list, though the text watcher only calls this with
		// non-empty text.
		if (TextUtils.isEmpty(filterStr)) {
		} else {
			// Searches only the pages loaded so far. A user matches if the nickname contains the
			// term or getSelling of the nickname starts with it, and both tests are
			// case-sensitive.
			for (SUser user : list) {
				 String name = user.nickName;
				if ((name.indexOf(filterStr) != -1)
						|| (characterParser.getSelling(name)
								.startsWith(filterStr))) {
					filterDateList.add(user);
				}
			}
		}

		// Before the first response has created an adapter, the filtered result is dropped.
		if (mRequestAdapter != null) {
			mRequestAdapter.updateListView(filterDateList);
		}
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
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Pulling up at the list's end loads the next page.
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}
	/**
	 * Pulling down restarts from page 1.
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		downTask();
	}
}
