/*
 * Shows the users returned by a keyword search in a pull-to-refresh list, and narrows the loaded
 * rows locally as the user types. Both requests send the static keyWord together with the
 * SeriConstant credentials. downTask fetches page 1 and rebuilds the adapter over a fresh list.
 * loadMoreTask advances currentPage, appends the next page to the same list, and steps the counter
 * back when that page fails. Non-empty text in the box filters the loaded rows by nickname or
 * pinyin prefix; clearing the box reruns downTask.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbCharacterParser;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.SearchhaoyouAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonbean.Searchhaoyouinfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.SearchhaoyouResult;
import com.daltetia.pettime.model.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//搜索好友结果
public class SearchhaoyoulistActivity extends AbActivity implements
		OnClickListener, OnHeaderRefreshListener, OnFooterLoadListener {
	/**
	 * Sent as "keyword" by both requests; this class never assigns it, so it keeps whatever value
	 * was last stored in the static field.
	 */
	public static String keyWord = "";
	private AbHttpUtil httpUtil;
	MyApplication app;
	/**
	 * Rows behind the adapter: downTask swaps in a new list, loadMoreTask appends to it, and
	 * filterData only reads it.
	 */
	private List<Searchhaoyouinfo> list = new ArrayList<Searchhaoyouinfo>();
	/**
	 * Receives each response's parsed rows; it is cleared once they have been copied or appended
	 * into list.
	 */
	private List<Searchhaoyouinfo> newlist = new ArrayList<Searchhaoyouinfo>();
	private ImageView btn_back;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	private EditText mSearchEditText = null;
	private AbTitleBar mAbTitleBar = null;
	private SearchhaoyouAdapter mSearchhaoyouAdapter = null;
	private TextView dangqiancity;
	/**
	 * Page sent with each request. downTask resets it to 1; loadMoreTask raises it first and
	 * lowers it on failure. Example: after pages 1 and 2 it is 2, a failing third request moves it
	 * to 3 then back to 2, so the next footer pull asks for page 3 again.
	 */
	private int currentPage = 1;
	private int total = 50;
	private int pageSize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_wodehaoyou1);
		app = (MyApplication) getApplication();
		httpUtil = AbHttpUtil.getInstance(this);
		mAbPullToRefreshView = (AbPullToRefreshView) this
				.findViewById(R.id.mPullRefreshView);
		mListView = (ListView) this.findViewById(R.id.listView);
		mSearchEditText = (EditText) findViewById(R.id.editText);
		 btn_back = (ImageView) findViewById(R.id.btn_back);
		 // Both pull gestures route back into this activity through onHeaderRefresh and
		 // onFooterLoad.
		 mAbPullToRefreshView.setOnHeaderRefreshListener(this);
			mAbPullToRefreshView.setOnFooterLoadListener(this);
			btn_back.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SearchhaoyoulistActivity.this.finish();
				}
			});
		// 设置进度条的样式
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));

		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
		// The first load starts before the watcher is attached, so setting up the box does not
		// trigger filtering.
		downTask();
		// 根据输入框输入值的改变来过滤搜索
		mSearchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the box rather than s, and trims it, so whitespace-only text counts as
				// empty and reloads page 1 instead of filtering.
				String filterStr = mSearchEditText.getText().toString().trim();
				int filterLen = filterStr.length();
				if (filterLen > 0) {
					filterData(filterStr);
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

	// 下拉刷新
	public void downTask() {
		// Paging restarts at 1 and list becomes a new empty object; the old adapter keeps its own
		// rows until the success handler binds a new one.
		currentPage = 1;
		list = new ArrayList<Searchhaoyouinfo>();
		String rqurl = "/newPetTime/mobile?methodno=SFindUser";
		final String url = "https://api.service.example" + rqurl;
		AbRequestParams params = new AbRequestParams();
		try {
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);
			params.put("keyword", this.keyWord);
			params.put("page", currentPage);
			// Each request asks for at most 10 rows.
			params.put("limit", 10);
		} catch (Exception e) {
			e.printStackTrace();
		}

		httpUtil.post(url, params, new AbStringHttpResponseListener() {
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// Only result code 0 updates the view; for any other code onFinish still stops the
				// header spinner.
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					SearchhaoyouResult msearchresult = AbJsonUtil.fromJson(
							content, SearchhaoyouResult.class);
					newlist = msearchresult.getData();
					// Copied into a new list because newlist, the object the parser returned, is
					// cleared on the next line.
					list = new ArrayList<Searchhaoyouinfo>(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					// The adapter is built again over the new list object rather than notified,
					// since list no longer refers to the object the previous adapter was given.
					new Handler().post(new Runnable() {
						public void run() {
							mSearchhaoyouAdapter = new SearchhaoyouAdapter(
									SearchhaoyoulistActivity.this, list, -1);
							mListView.setAdapter(mSearchhaoyouAdapter);
							mSearchhaoyouAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});
				}

			}

			public void onStart() {
			}

			public void onFinish() {
				// Runs for both success and failure, so the header spinner stops either way.
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}

			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(SearchhaoyoulistActivity.this
						.getApplicationContext(), error.getMessage());
			}

			public void onProgress(long bytesWritten, long totalSize) {
			}

			;
		});
	}

	public void loadMoreTask() {
		// Raised before the params are built so the request asks for the following page.
		currentPage++;
		String rqurl = "/newPetTime/mobile?methodno=SFindUser";
		final String url = "https://api.service.example" + rqurl;
		AbRequestParams params = new AbRequestParams();
		try {
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);
			params.put("keyword", this.keyWord);
			params.put("page", currentPage);
			params.put("limit", 10);
		} catch (Exception e) {
			e.printStackTrace();
		}

		httpUtil.post(url, params, new AbStringHttpResponseListener() {

			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("登录成功");
					SearchhaoyouResult indexlist = AbJsonUtil.fromJson(content,
							SearchhaoyouResult.class);
					newlist = indexlist.getData();
					// Appends in place to the list object the adapter was created with, then
					// newlist is emptied.
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						public void run() {
							// Builds the adapter here only when no page-1 load has yet succeeded.
							if (mSearchhaoyouAdapter == null) {
								mSearchhaoyouAdapter = new SearchhaoyouAdapter(
										SearchhaoyoulistActivity.this, list, -1);
								mListView.setAdapter(mSearchhaoyouAdapter);
							}
							mSearchhaoyouAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				} else {
					// A non-zero result code undoes the page step so the same page is requested
					// next time.
					currentPage--;
				}
			}

			public void onStart() {
			}

			public void onFinish() {
				mAbPullToRefreshView.onFooterLoadFinish();
			}

			public void onFailure(int statusCode, String content,
					Throwable error) {
				currentPage--;
				AbToastUtil.showToast(SearchhaoyoulistActivity.this
						.getApplicationContext(), error.getMessage());
			}

			public void onProgress(long bytesWritten, long totalSize) {
			}

			;
		});
	}

	/**
	 * Turns names into City entries tagged with the uppercased first letter of their pinyin, or
	 * "#" when that letter is not A to Z, then sorts them by City's natural order. Example: a name
	 * whose pinyin starts with "b" gets "B"; one starting with a digit gets "#".
	 */
	private List<City> filledData(String[] date) {
		List<City> mSortList = new ArrayList<City>();
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		for (int i = 0; i < date.length; i++) {
			City city = new City();
			city.setName(date[i]);
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date[i]);
			// Requires non-empty pinyin for each name, since substring(0, 1) needs at least one
			// character.
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				city.setFirstLetter(sortString.toUpperCase());
			} else {
				city.setFirstLetter("#");
			}
			mSortList.add(city);
		}
		Collections.sort(mSortList);
		return mSortList;
	}

	/**
	 * Keeps the rows whose nickname contains the text or whose pinyin starts with it, both
	 * case-sensitive. Example: typing "zh" keeps a nickname whose pinyin begins "zh". The result
	 * goes to the adapter only; list is untouched.
	 */
	private void filterData(String filterStr) {
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		List<Searchhaoyouinfo> filterDateList = new ArrayList<Searchhaoyouinfo>();
		if (!TextUtils.isEmpty(filterStr)) {
			filterDateList.clear();
			for (Searchhaoyouinfo sortModel : list) {
				String name = sortModel.getNickName();

				if (name.indexOf(filterStr) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}

		// Until a load has created the adapter, the filtered rows are dropped.
		if (filterDateList != null && mSearchhaoyouAdapter != null) {
			mSearchhaoyouAdapter.updateListView(filterDateList);
			System.out.println("111");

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
		// No view ids are handled here; the back button has its own listener.
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		downTask();
	}

}
