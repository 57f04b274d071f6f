/*
 * Loads a searchable list of shops from the SPetShopList request and refreshes it as the user
 * types. onCreate sends one request with an empty keyWord, and each text change stores the trimmed
 * text in keyWord and sends another. Each reply replaces list and the adapter only if keyWord
 * still matches the keyword its request was sent with, so a slow reply for older text cannot
 * overwrite newer results. Tapping a row stores that shop's id and flag in static fields and opens
 * SlidingPlayViewActivity.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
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
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.SearchguanlianpetAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonbean.ChongwudianInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChongwudianResult;
import com.daltetia.pettime.model.City;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchchazhaochongwudianlistActivity extends AbActivity implements View.OnClickListener {
	private List<ChongwudianInfo> list = new ArrayList<ChongwudianInfo>();
	private List<ChongwudianInfo> newlist = new ArrayList<ChongwudianInfo>();
	private ListView mListView = null;
	private EditText mSearchEditText = null;
	private AbTitleBar mAbTitleBar = null;
	private SearchguanlianpetAdapter mSearchguanlianpetAdapter = null;
	private ImageView btn_back;
	private TextView dangqiancity;
	private AbHttpUtil httpUtil;
	MyApplication app;
	public String keyWord = "";
	/**
	 * Static, so the last tapped shop's id and flag persist across instances and after this
	 * activity finishes.
	 */
	public static String shopid = "", shopname = "", shopFlag = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.frg_pt_wodehaoyou);

		app = (MyApplication) getApplication();
		httpUtil = AbHttpUtil.getInstance(this);
		mListView = (ListView) findViewById(R.id.listView);
		mSearchEditText = (EditText) findViewById(R.id.editText);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// position indexes list, the same list given to the current adapter, so the tapped
				// row and the entry read here agree.
				ChongwudianInfo entity = list.get(position);
				shopid = entity.shopid;
				shopFlag = entity.shopFlag;
				Intent intent = new Intent(SearchchazhaochongwudianlistActivity.this, SlidingPlayViewActivity.class);
				intent.putExtra("shopid", shopid);
				intent.putExtra("shopFlag", shopFlag);
				startActivity(intent);
			}
		});
		// The first request runs with keyWord still "", so the list loads before anything is
		// typed.
		downTask();

		mSearchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The text is read from the field and trimmed, so typing "cat " sends the same
				// keyword as "cat".
				keyWord = mSearchEditText.getText().toString().trim();
				downTask();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	public void downTask() {
		// Captured now so the posted Runnable can tell whether keyWord moved on while this request
		// was in flight.
		final String requestKeyWord = keyWord;
		// The keyword is URL-encoded so spaces and reserved characters stay inside one query
		// value; "a b&c" is sent as "a+b%26c".
		String url = "https://app.vendor.example/newPetTime/mobile?methodno=SPetShopList&deviceid=" + SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&keyWords=" + encodeParam(keyWord) + "";
		httpUtil.get(url, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// Only result code 0 updates the list; other codes and failures leave the current
				// list on screen.
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					ChongwudianResult chongwudianResult = AbJsonUtil.fromJson(content, ChongwudianResult.class);
					newlist = chongwudianResult.getData();
					final List<ChongwudianInfo> loaded = new ArrayList<ChongwudianInfo>(newlist);
					// The copy already holds the references, so clearing newlist leaves loaded
					// untouched.
					newlist.clear();
					System.out.println("2222222222222222222");
					// new Handler() binds to the Looper of the thread running onSuccess, so the
					// check and the adapter swap run in a later message on that thread.
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							// If the user typed "a" and then "ab", a reply for "a" arriving after
							// keyWord became "ab" fails this check and is dropped.
							if (!requestKeyWord.equals(keyWord)) {
								return;
							}
							list = loaded;
							mSearchguanlianpetAdapter = new SearchguanlianpetAdapter(SearchchazhaochongwudianlistActivity.this, list, -1);
							mListView.setAdapter(mSearchguanlianpetAdapter);
							mSearchguanlianpetAdapter.notifyDataSetChanged();
						}
					});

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

			}
		});
	}

	/**
	 * UTF-8 is a charset every Java platform must support, so the catch should not run; it turns
	 * the checked exception into an unchecked one.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param array
	 * @return
	 */
	private List<City> filledData(String[] array) {
		// Builds one City per input string, keyed by the uppercase first character of what
		// getSelling returns, then sorts them with City's own ordering.
		List<City> mSortList = new ArrayList<City>();

		for (int i = 0; i < array.length; i++) {
			City city = new City();
			city.setName(array[i]);
			// 汉字转换成拼音
			AbCharacterParser characterParser = AbCharacterParser.getInstance();
			String pinyin = characterParser.getSelling(array[i]);
			// getSelling must return at least one character here, because substring(0, 1) throws
			// on an empty string.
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
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		// Keeps shops whose name contains filterStr or whose getSelling output starts with it; for
		// filterStr "pet", a shop named "Happy pet" matches through indexOf.
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		List<ChongwudianInfo> filterDateList = new ArrayList<ChongwudianInfo>();
		// An empty or null filterStr skips the loop, so an empty list is handed to the adapter.
		if (!TextUtils.isEmpty(filterStr)) {
			filterDateList.clear();
			for (ChongwudianInfo shopInfo : list) {
				String name = shopInfo.name;
				if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
					filterDateList.add(shopInfo);
				}
			}
		}
		// This needs mSearchguanlianpetAdapter, which exists only after a successful response.
		mSearchguanlianpetAdapter.updateListView(filterDateList);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
