/*
 * Fetches nearby businesses page by page from a web API, using the coordinates held in
 * SeriConstant, and lists them. Tapping a row stores its address in Constant.choseAddress and
 * closes the screen. downTask loads page 1 on create and on pull-down, and it replaces the list.
 * loadMoreTask fetches the next page on pull-up while hasMore is true, and it appends. Both fill
 * the shared paramMap, turn it into a query string with appKey and secret, and parse the
 * "businesses" array the same way, then update the list through a posted Handler runnable.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbCharacterParser;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChoseAddressAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.model.City;
import com.daltetia.pettime.model.ModelAddress;
import com.daltetia.pettime.utils.DemoApiTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoseAddresslistActivity extends AbActivity implements
		View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener {
	private ImageView btn_back;
	private TextView dangqiancity;
	/**
	 * The rows on screen. The item click indexes it by position, so it must match what the adapter
	 * holds. downTask swaps in a new list, and loadMoreTask appends to the current one.
	 */
	private List<ModelAddress> list = new ArrayList<ModelAddress>();
	/**
	 * Scratch buffer for one response's parsed items. It is cleared after each copy and in each
	 * catch, so no items from one response spill into the next.
	 */
	private List<ModelAddress> newlist = new ArrayList<ModelAddress>();
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	MyApplication app;

	private AbTitleBar mAbTitleBar = null;

	private ChoseAddressAdapter mAddressAdapter = null;
	/**
	 * Page numbers start at 1. pageSize is sent as the limit and is also the threshold that
	 * decides whether more pages are expected.
	 */
	private int currentPage = 1;
	private int total = 50;
	private int pageSize = 20;
	String apiUrl = "http://api.dianping.com/v1/business/find_businesses?&";
	String appKey = "YOUR_APP_KEY";
	String secret = "YOUR_APP_SECRET";
	Map<String, String> paramMap = new HashMap<String, String>();
	String queryString;
	/**
	 * Becomes false when a page returns fewer than pageSize items. onFooterLoad then skips the
	 * request. downTask sets it back to true.
	 */
	private boolean hasMore = true;
	public static String keyWord = "";
	private AbHttpUtil httpUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_choseaddress);
		app = (MyApplication) getApplication();
		httpUtil = AbHttpUtil.getInstance(this);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.listView);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		// 设置列表项点击监听事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position is used directly as an index into list. Only the address is kept, and
				// it is handed back through the static Constant.choseAddress.
				ModelAddress model = list.get(position);
				Constant.choseAddress = model.getAddress();
				finish();
			}
		});
		downTask();
	}

	/**
	 * 刷新并加载第一页数据
	 */
	public void downTask() {
		// A refresh always restarts from page 1 and allows paging again, whatever earlier
		// load-more calls did.
		currentPage = 1;
		hasMore = true;
		// Results collect in a new list, so the current list stays on screen until the posted
		// runnable swaps them in.
		final List<ModelAddress> refreshed = new ArrayList<ModelAddress>();
		// paramMap is a shared field. Every key is overwritten on each call, so only page differs
		// between a refresh and a load-more, for example "1" here and "2" on the first pull-up.
		paramMap.put("latitude",
				new StringBuilder(String.valueOf(SeriConstant.latitude))
						.toString());
		paramMap.put("longitude",
				new StringBuilder(String.valueOf(SeriConstant.lontitude))
						.toString());
		paramMap.put("limit",
				new StringBuilder(String.valueOf(pageSize)).toString());
		paramMap.put("radius", "1000");
		paramMap.put("format", "json");
		paramMap.put("page",
				new StringBuilder(String.valueOf(currentPage)).toString());
		queryString = DemoApiTool.getQueryString(appKey, secret, paramMap);
		String urlString = apiUrl + queryString;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(content);
					// Only a status of "OK" is parsed. Any other status adds nothing and leaves
					// hasMore unchanged.
					if (jsonObject.optString("status").equals("OK")) {
						JSONArray mJSONArray = jsonObject
								.optJSONArray("businesses");
						if (mJSONArray.length() > 0) {
							for (int i = 0; i < mJSONArray.length(); i++) {
								ModelAddress mModelAddress = new ModelAddress();
								// getString throws JSONException when address, city or name is
								// absent, which ends parsing of this response before refreshed.addAll.
								mModelAddress.setAddress(mJSONArray
										.optJSONObject(i).getString("address"));
								mModelAddress.setCity(mJSONArray
										.optJSONObject(i).getString("city"));
								mModelAddress.setName(mJSONArray
										.optJSONObject(i).getString("name"));
								// Items are collected in newlist and appended to refreshed in one step.
								// newlist is then cleared so the next response starts empty.
								newlist.add(mModelAddress);
							}
							refreshed.addAll(newlist);
							newlist.clear();
						}
						// With pageSize 20, a reply of 12 items sets hasMore to false. A reply of
						// exactly 20 keeps it true, so the next pull-up requests another page even
						// if that page turns out empty.
						if (mJSONArray.length() < pageSize) {
							hasMore = false;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					newlist.clear();
				}

				System.out.println("2222222222222222222");
				// new Handler() binds to the calling thread's Looper. The list swap and adapter
				// rebuild run as a posted task, and onHeaderRefreshFinish then hides the header
				// spinner.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						list = refreshed;
						mAddressAdapter = new ChoseAddressAdapter(
								ChoseAddresslistActivity.this, list, -1);
						mListView.setAdapter(mAddressAdapter);
						mAddressAdapter.notifyDataSetChanged();
						mAbPullToRefreshView.onHeaderRefreshFinish();
					}
				});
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
				// On failure an adapter is created only if none exists yet, so any rows already
				// shown stay and the header spinner still stops.
				if (mAddressAdapter == null) {
					mAddressAdapter = new ChoseAddressAdapter(
							ChoseAddresslistActivity.this, list, -1);
					mListView.setAdapter(mAddressAdapter);
				}
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		});
	}

	public void loadMoreTask() {
		// The page is advanced before the request. The failure path undoes it, so if page 2 fails,
		// currentPage goes back to 1 and the next pull-up asks for page 2 again.
		currentPage++;
		paramMap.put("latitude",
				new StringBuilder(String.valueOf(SeriConstant.latitude))
						.toString());
		paramMap.put("longitude",
				new StringBuilder(String.valueOf(SeriConstant.lontitude))
						.toString());
		paramMap.put("limit",
				new StringBuilder(String.valueOf(pageSize)).toString());
		paramMap.put("radius", "1000");
		paramMap.put("format", "json");
		paramMap.put("page",
				new StringBuilder(String.valueOf(currentPage)).toString());
		queryString = DemoApiTool.getQueryString(appKey, secret, paramMap);
		String urlString = apiUrl + queryString;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(content);
					if (jsonObject.optString("status").equals("OK")) {
						JSONArray mJSONArray = jsonObject
								.optJSONArray("businesses");
						if (mJSONArray.length() > 0) {
							for (int i = 0; i < mJSONArray.length(); i++) {
								ModelAddress mModelAddress = new ModelAddress();
								mModelAddress.setAddress(mJSONArray
										.optJSONObject(i).getString("address"));
								mModelAddress.setCity(mJSONArray
										.optJSONObject(i).getString("city"));
								mModelAddress.setName(mJSONArray
										.optJSONObject(i).getString("name"));
								newlist.add(mModelAddress);
							}
							// Unlike downTask, this appends to the current list and keeps the
							// existing adapter, which is only told to refresh.
							list.addAll(newlist);
							newlist.clear();
						}
						if (mJSONArray.length() < pageSize) {
							hasMore = false;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					newlist.clear();
				}

				System.out.println("2222222222222222222");
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						mAddressAdapter.notifyDataSetChanged();
						mAbPullToRefreshView.onFooterLoadFinish();
					}
				});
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

	/**
	 * 将名称数组转换为按拼音首字母排序的城市列表
	 */
	private List<City> filledData(String[] array) {
		// Each name is converted with AbCharacterParser, and the first character of the result,
		// uppercased, becomes the group letter.
		List<City> newList = new ArrayList<City>();
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		for (int i = 0; i < array.length; i++) {
			City city = new City();
			city.setName(array[i]);
			// 汉字转换成拼音
			String sortString = characterParser.getSelling(array[i])
					.substring(0, 1).toUpperCase();
			// Only a single letter A–Z is kept as the group letter; anything else, such as a
			// leading digit, becomes "#". substring(0, 1) needs a non-empty conversion result,
			// otherwise it throws.
			if (sortString.matches("[A-Z]")) {
				city.setFirstLetter(sortString.toUpperCase());
			} else {
				city.setFirstLetter("#");
			}
			newList.add(city);
		}
		// Ordering comes from City's own compareTo.
		Collections.sort(newList);
		return newList;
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
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Once no more pages are expected, the footer spinner is finished at once and no request
		// is sent.
		if (!hasMore) {
			view.onFooterLoadFinish();
			return;
		}
		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// A pull-down always reloads from page 1 and replaces the current rows.
		downTask();
	}
}
