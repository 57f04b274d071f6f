/*
 * Lets the user pick a pet category inside the group passed in the "parent" extra, loading the
 * categories from the server and listing them sorted by pinyin initial. refreshTask sends a GET
 * and splits the reply into index-aligned name and code arrays. filledData turns those arrays into
 * sorted Petinfo rows, which replace the contents of the adapter's list. Tapping a row writes its
 * name and code into ChongwuziliaoActivity's static fields and closes the screen; typing filters
 * the loaded rows, and clearing the box reloads them.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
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
import com.daltetia.pettime.adapter.ChongwufenleiAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonbean.MPetCate;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MPetCateListResult;
import com.daltetia.pettime.model.Petinfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 选择宠物分类
public class ShaixuanChongwusetfenleiActivity extends AbActivity implements
		OnClickListener {

	MyApplication app;
	/**
	 * The one list object given to the adapter; refreshTask clears and refills it, and filterData
	 * reads it.
	 */
	private List<Petinfo> list = null;
	private AbHttpUtil httpUtil;
	List<Petinfo> newList = null;
	private List<MPetCate> catelist = new ArrayList<MPetCate>();
	private ListView mListView = null;
	private EditText mSearchEditText = null;
	private AbTitleBar mAbTitleBar = null;
	private ChongwufenleiAdapter mFenleiAdapter = null;
	private TextView btn_xiayibu;
	private TextView dangqiancity;
	/**
	 * Category codes aligned by index with the names handed to filledData, which reads
	 * catearray[i] for date[i]; both are filled in the same loop before filledData runs.
	 */
	String[] catearray = null;
	/**
	 * Appended to the query as is; when the extra is absent the string concatenation inserts the
	 * text "null".
	 */
	private String parent = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chongwufenlei_list);
		app = (MyApplication) getApplication();
		httpUtil = AbHttpUtil.getInstance(this);
		Intent intent = getIntent();
		parent = intent.getStringExtra("parent");
		mListView = (ListView) this.findViewById(R.id.listView);
		mSearchEditText = (EditText) findViewById(R.id.editText);
		btn_xiayibu = (TextView) findViewById(R.id.btn_xiayibu);

		list = new ArrayList<Petinfo>();
		mFenleiAdapter = new ChongwufenleiAdapter(this, list);
		mListView.setAdapter(mFenleiAdapter);

		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Reads the item from the adapter, so after filtering it is the row shown at that
				// position.
				Petinfo cate = (Petinfo) arg0.getItemAtPosition(arg2);
				// Hands the choice back through ChongwuziliaoActivity's static fields instead of a
				// result Intent, then closes.
				ChongwuziliaoActivity.zhonglei = cate.getName();
				ChongwuziliaoActivity.zhongleiId = cate.getCatecode();
				finish();

			}
		});

		// The load starts before the text watcher is attached.
		refreshTask();
		btn_xiayibu.setOnClickListener(this);
		// 根据输入框输入值的改变来过滤搜索
		mSearchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String filterStr = mSearchEditText.getText().toString().trim();
				int filterLen = filterStr.length();
				if (filterLen > 0) {
					filterData(filterStr);
				} else {
					refreshTask();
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

	public void refreshTask() {
		String rqurl = "/newPetTime/mobile?methodno=MPetCateList";
		// Credentials and parent are concatenated into the query string without URL encoding.
		final String url = "https://api.service.example" + rqurl + "&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify + "&parent=" + parent;

		httpUtil.get(url, new AbStringHttpResponseListener() {

			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("登录成功");
					MPetCateListResult lianxirenresult = AbJsonUtil.fromJson(
							content, MPetCateListResult.class);
					catelist = lianxirenresult.getData();
					// Both arrays are sized from the response and filled at the same index.
					// Example: the second category puts its name in names[1] and its code in
					// catearray[1].
					String[] names = new String[catelist.size()];
					catearray = new String[catelist.size()];
					for (int i = 0; i < catelist.size(); i++) {
						MPetCate mpetcate = catelist.get(i);
						String name = mpetcate.getName();
						String catecode = mpetcate.getCode();
						names[i] = name;
						catearray[i] = catecode;
					}
					// Rows are built and sorted on the callback thread; only the swap into list is
					// posted.
					newList = filledData(names);
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						public void run() {
							// Clear and addAll keep the same list object, so the adapter and
							// filterData keep seeing the current data.
							list.clear();
							list.addAll(newList);
							mFenleiAdapter.updateListView(list);

						}
					});

				}

			}

			public void onStart() {
			}

			public void onFinish() {
			}

			// Failures are ignored, leaving the current rows with no message.
			public void onFailure(int statusCode, String content,
					Throwable error) {
			}

			;
		});
	}

	/**
	 * Builds Petinfo rows carrying each name, its code from catearray, and the uppercased first
	 * pinyin letter or "#" when it is not A to Z, then sorts them by Petinfo's natural order.
	 * Example: a name whose pinyin starts with "m" is tagged "M".
	 */
	private List<Petinfo> filledData(String[] date) {
		List<Petinfo> mSortList = new ArrayList<Petinfo>();
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		for (int i = 0; i < date.length; i++) {
			Petinfo cate = new Petinfo();
			cate.setName(date[i]);
			cate.setCatecode(catearray[i]);
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date[i]);
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				cate.setFirstLetter(sortString.toUpperCase());
			} else {
				cate.setFirstLetter("#");
			}
			mSortList.add(cate);
		}
		Collections.sort(mSortList);
		return mSortList;
	}

	/**
	 * Keeps rows whose name contains the text or whose pinyin starts with it, case-sensitive, into
	 * a new list; list is never narrowed, so each keystroke searches all loaded categories.
	 */
	private void filterData(String filterStr) {
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		List<Petinfo> filterDateList = new ArrayList<Petinfo>();
		if (!TextUtils.isEmpty(filterStr)) {
			filterDateList.clear();
			for (Petinfo sortModel : list) {
				String name = sortModel.getName();
				if (name.indexOf(filterStr) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}

		// Sorted with Petinfo's natural order before it reaches the adapter.
		Collections.sort(filterDateList);

		mFenleiAdapter.updateListView(filterDateList);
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
		case R.id.btn_xiayibu:
			// Opens WodeChongwunichengActivity without extras and leaves this screen open beneath
			// it.
			Intent intent = new Intent(this, WodeChongwunichengActivity.class);

			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
