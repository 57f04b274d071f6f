/*
 * Lists pet shops from the server that match a keyword and returns the tapped shop through static
 * fields. onCreate copies an optional "keyword" extra into the box, loads once, then reloads on
 * every text change. Tapping a row stores shopid, shopFlag and shopname and finishes, so the
 * screen that opened this one can read the choice once it resumes. Each request remembers the
 * keyword it sent, and a reply whose keyword no longer matches the current one is dropped, so only
 * the latest search fills the list.
 */
package com.daltetia.pettime.ui;

import android.net.Uri;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchguanlianpetlistActivity extends AbActivity implements
		OnClickListener {
	private AbHttpUtil httpUtil;

	private List<ChongwudianInfo> list = new ArrayList<ChongwudianInfo>();
	private List<ChongwudianInfo> newlist = new ArrayList<ChongwudianInfo>();
	private ListView mListView = null;
	private EditText mSearchEditText = null;
	private AbTitleBar mAbTitleBar = null;
	private TextView dangqiancity;
	private ImageView btn_back;
	MyApplication app;
	private SearchguanlianpetAdapter mSearchguanlianpetAdapter = null;
	public String keyWord = "";
	/**
	 * These statics outlive finish() and keep the last selection until another tap overwrites
	 * them; they stay "" until a row is tapped.
	 */
	public static String shopid = "";
	public static String shopname = "";
	public static String shopFlag = "";
	private int currentPage = 1;
	private int total = 50;
	private int pageSize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_wodehaoyou);
		app = (MyApplication) getApplication();
		httpUtil = AbHttpUtil.getInstance(this);

		mListView = (ListView) this.findViewById(R.id.listView);
		mSearchEditText = (EditText) this.findViewById(R.id.editText);
		btn_back = (ImageView) this.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});


		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes list, which is always the list the current adapter was built
				// on, because both are replaced together in downTask's runnable.
				ChongwudianInfo info = list.get(position);
				shopid = info.shopid;
				shopFlag = info.shopFlag;
				shopname = info.name;
				finish();
			}
		});
		// A keyword from SearchguanlianpetActivity starts the list; ZhiyerenzhengActivity sends none.
		if (getIntent().getStringExtra("keyword") != null) {
			keyWord = getIntent().getStringExtra("keyword");
			// The text watcher is not attached yet, so this setText does not start a load;
			// downTask below runs once for it.
			mSearchEditText.setText(keyWord);
		}
		downTask();

		mSearchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each keystroke sends a new request, and clearing the box sends an empty keyword.
				keyWord = mSearchEditText.getText().toString().trim();
					downTask();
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

	public void downTask() {
		currentPage = 1;
		// Captured for the check in the runnable: if the user types "a" and then "ab", the reply
		// for "a" arrives after keyWord became "ab" and is thrown away.
		final String requestKeyWord = keyWord;
		// Uri.encode keeps spaces and non-ASCII text inside one query value; the session values
		// are added as they are, and flag is always -1.
		String url = "https://api.petapp.example/newPetTime/mobile?methodno=SPetShopList&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify + "&keyWords=" + Uri.encode(keyWord)
				+ "&flag=" + -1;
		httpUtil.get(url, new AbStringHttpResponseListener() {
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
					System.out.println("成功");
					ChongwudianResult chongwudianResult = AbJsonUtil
							.fromJson(content, ChongwudianResult.class);
					newlist = chongwudianResult.getData();
					// Copied before newlist.clear() empties the object returned by getData.
					final List<ChongwudianInfo> loaded = new ArrayList<ChongwudianInfo>(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							// Runs on the main thread, so this comparison sees the latest keyWord
							// set by the text watcher.
							if (!requestKeyWord.equals(keyWord)) {
								return;
							}
							// Replacing list and adapter together keeps tap positions aligned with
							// the rows shown.
							list = loaded;
							mSearchguanlianpetAdapter = new SearchguanlianpetAdapter(
									SearchguanlianpetlistActivity.this, list,
									-1);
							mListView.setAdapter(mSearchguanlianpetAdapter);
							mSearchguanlianpetAdapter.notifyDataSetChanged();
						}
					});
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
			}
		});
	}

	/**
	 * Builds sorted City entries keyed by the first pinyin letter, or "#" if it is not A–Z; each
	 * pinyin must be non-empty for substring(0, 1).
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

	// Keeps shops whose name contains the text or whose pinyin starts with it
	private void filterData(String filterStr) {
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		List<ChongwudianInfo> filterDateList = new ArrayList<ChongwudianInfo>();
		if (!TextUtils.isEmpty(filterStr)) {
			for (ChongwudianInfo shop : list) {
				String name = shop.name;
				if (name.indexOf(filterStr) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr)) {
					filterDateList.add(shop);
				}
			}
		}
			// Requires mSearchguanlianpetAdapter to be set, which happens only after a successful
			// load.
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

	@Override
	public void onClick(View arg0) {

	}

}
