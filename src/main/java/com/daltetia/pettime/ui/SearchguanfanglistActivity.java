/*
 * Shows a pull-to-refresh list of user search results fetched from the server page by page, and
 * filters the loaded rows locally as the user types. onCreate wires the views, then calls downTask
 * for page 1. Pulling the header calls downTask again, and pulling the footer calls loadMoreTask,
 * which appends the next page. Both requests send the static keyWord plus session values from
 * SeriConstant, and both share currentPage, list and the adapter. Non-blank text in the box
 * filters the loaded rows in memory; clearing it reloads page 1 from the server.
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

public class SearchguanfanglistActivity extends AbActivity implements
		OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener {
	private AbHttpUtil httpUtil;

	/**
	 * Holds every row loaded so far and backs the adapter; newlist only holds the most recently
	 * parsed page for a moment.
	 */
	private List<Searchhaoyouinfo> list = new ArrayList<Searchhaoyouinfo>();
	private List<Searchhaoyouinfo> newlist = new ArrayList<Searchhaoyouinfo>();
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	private EditText mSearchEditText = null;
	private AbTitleBar mAbTitleBar = null;
	private TextView dangqiancity;
	private ImageView btn_back;
	MyApplication app;
	private SearchhaoyouAdapter mSearchhaoyouAdapter = null;
	/**
	 * Static, so it is shared by all instances and keeps its value between launches; every request
	 * reads it at the moment it is sent.
	 */
	public static String keyWord = "";
	/**
	 * Number of the last requested page: downTask resets it to 1, loadMoreTask raises it before
	 * sending and lowers it again when that load does not succeed.
	 */
	private int currentPage = 1;
	private int total = 50;
	/**
	 * Rows requested per call, sent as the "limit" parameter.
	 */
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
		mSearchEditText = (EditText) this.findViewById(R.id.editText);
		btn_back = (ImageView) this.findViewById(R.id.btn_back);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));

		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});
		// Loads page 1 before the text watcher below is attached, so this first load is not
		// affected by the filter logic.
		downTask();

		mSearchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads and trims the whole field, so whitespace-only input such as "  " becomes
				// "" and triggers a full server reload instead of a filter.
				String filterStr = mSearchEditText.getText().toString().trim();
				int textLength = filterStr.length();
				if (textLength > 0) {
					filterData(filterStr);
				} else {
					downTask();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Starts over at page 1 with an empty list and posts the search; on result code 0 it puts the
	 * returned page behind a new adapter and stops the header spinner.
	 */
	public void downTask() {
		currentPage = 1;
		list = new ArrayList<Searchhaoyouinfo>();
		String urlString = "https://api.petapp.example/newPetTime/mobile?methodno=SFindUser";
		AbRequestParams params = new AbRequestParams();
		try {
			// A failing put is only printed, and the request is still sent with whatever
			// parameters were added.
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);
			params.put("keyword", keyWord);
			params.put("type", 1);
			params.put("page", currentPage);
			params.put("limit", pageSize);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		httpUtil.post(urlString, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}

			public void onFinish() {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// Only result code 0 changes the list; any other code leaves the rows on screen as
				// they were.
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					SearchhaoyouResult msearchresult = AbJsonUtil
							.fromJson(content, SearchhaoyouResult.class);
					newlist = msearchresult.getData();
					// Copies the page before newlist.clear() empties the same object returned by
					// getData; without the copy the adapter would receive an empty list.
					list = new ArrayList<Searchhaoyouinfo>(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					// The Handler is bound to the looper of the thread running this callback, and
					// the adapter work runs after the callback returns.
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							// A new adapter is built on every refresh, so it always wraps the
							// freshly assigned list.
							mSearchhaoyouAdapter = new SearchhaoyouAdapter(
									SearchguanfanglistActivity.this, list, -1);
							mListView.setAdapter(mSearchhaoyouAdapter);
							mSearchhaoyouAdapter.notifyDataSetChanged();

							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Failure only shows the error text; the list and currentPage are unchanged.
				AbToastUtil.showToast(getApplicationContext(),
						error.getMessage());
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}
		});
	}

	/**
	 * Increments currentPage before building the request, so after page 1 the server is asked for
	 * page 2. On success the rows are appended; on a non-zero code or a failure the page number is
	 * stepped back so the next pull asks for the same page again.
	 */
	public void loadMoreTask() {
		currentPage++;
		String urlString = "https://api.petapp.example/newPetTime/mobile?methodno=SFindUser";
		AbRequestParams params = new AbRequestParams();
		try {
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);

			params.put("keyword", keyWord);
			params.put("type", 1);
			params.put("page", currentPage);
			params.put("limit", pageSize);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		httpUtil.post(urlString, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}

			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("登录成功");
					SearchhaoyouResult indexlist = AbJsonUtil
							.fromJson(content, SearchhaoyouResult.class);
					newlist = indexlist.getData();
					// Appends to the same list the current adapter wraps, so notifyDataSetChanged
					// is enough; an adapter is only created here if no refresh has set one yet.
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							if (mSearchhaoyouAdapter == null) {
								mSearchhaoyouAdapter = new SearchhaoyouAdapter(
										SearchguanfanglistActivity.this, list, -1);
								mListView.setAdapter(mSearchhaoyouAdapter);
							}
							mSearchhaoyouAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				} else {
					// Undoes the increment so a retry requests the same page.
					currentPage--;
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				currentPage--;
				mAbPullToRefreshView.onFooterLoadFinish();
				AbToastUtil.showToast(getApplicationContext(),
						error.getMessage());
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}
		});

	}

	/**
	 * Wraps each name in a City whose first letter is the upper-cased first pinyin character, or
	 * "#" if that is not A–Z, then sorts by City's natural order. A pinyin starting with "b" gives
	 * "B". Each pinyin must be non-empty, since substring(0, 1) throws on an empty string.
	 */
	private List<City> filledData(String[] array) {
		List<City> newList = new ArrayList<City>();
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		for (int i = 0; i < array.length; i++) {
			City city = new City();
			city.setName(array[i]);
			String pinyin = characterParser.getSelling(array[i]);
			String sortString = pinyin.substring(0, 1).toUpperCase();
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

	// Keeps entries whose nickname contains the text or whose pinyin starts with it
	private void filterData(String filterStr) {
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		List<Searchhaoyouinfo> filterDateList = new ArrayList<Searchhaoyouinfo>();
		if (!TextUtils.isEmpty(filterStr)) {
			// Always scans the full loaded list, not the previous result, so deleting characters
			// widens the matches again.
			for (Searchhaoyouinfo user : list) {
				String name = user.getNickName();
				if (name.indexOf(filterStr) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr)) {
					filterDateList.add(user);
				}
			}
		}
		// The adapter is null until the first successful load, so typing before then shows no
		// change.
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
	public void onClick(View arg0) {

	}

	/**
	 * A footer pull loads the next page.
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	/**
	 * A header pull reloads from page 1.
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		downTask();
	}

}
