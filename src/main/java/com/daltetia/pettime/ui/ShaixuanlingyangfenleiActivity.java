/*
 * Loads the pet categories under one parent code and lists them with a search box for picking one.
 * The parent code comes from the launching Intent's "parent" extra, which the chooser screen sets.
 * refreshTask fetches the categories and turns them into sorted Petinfo rows through filledData in
 * the shared list; typing filters that list with filterData, and emptying the box reloads from the
 * server. A tap stores the row's name and code in this class's own static fields and finishes.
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

public class ShaixuanlingyangfenleiActivity extends AbActivity implements
		View.OnClickListener {
	MyApplication app;

	private ImageView btn_back;
	private AbHttpUtil httpUtil;
	private List<Petinfo> list = null;
	/**
	 * Sorted result of the latest load, kept until the posted task copies it into list.
	 */
	List<Petinfo> newList = null;
	private List<MPetCate> catelist = new ArrayList<MPetCate>();
	private ListView mListView = null;
	private EditText mSearchEditText = null;
	private TextView dangqiancity,btn_xiayibu;
	private AbTitleBar mAbTitleBar = null;
	private ChongwufenleiAdapter mFenleiAdapter = null;
	/**
	 * The last chosen category name and code; they are static, start empty and keep their values
	 * after this screen closes.
	 */
	public static String zhonglei = "";
	public static String zhongleiId = "";
	/**
	 * Codes parallel to the names array, filled by refreshTask just before filledData reads them
	 * by index.
	 */
	String[] catearray = null;
	private String parent = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.chongwufenlei_list);
		app = (MyApplication) getApplication();
		httpUtil = AbHttpUtil.getInstance(this);
		// When the extra is missing, parent is null and concatenation writes the text null into
		// the request.
		parent = getIntent().getStringExtra("parent");
		mListView = (ListView) this.findViewById(R.id.listView);
		mSearchEditText = (EditText) findViewById(R.id.editText);
		btn_xiayibu = (TextView) findViewById(R.id.btn_xiayibu);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				ShaixuanlingyangfenleiActivity.this.finish();

			}
		});
		list = new ArrayList<Petinfo>();

		// The adapter shares the list instance that refreshTask clears and refills, so updates
		// reach it without a new reference.
		mFenleiAdapter = new ChongwufenleiAdapter(this, list);
		mListView.setAdapter(mFenleiAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// parent here is the AdapterView argument, shadowing the field of the same name;
				// the row comes from the adapter at the tapped position.
				Petinfo cate = (Petinfo) parent.getItemAtPosition(position);
				zhonglei = cate.getName();
				zhongleiId = cate.getCatecode();
				finish();

			}
		});

		refreshTask();

		// Routes the next button to onClick, whose switch has only a default branch, so it has no
		// effect.
		btn_xiayibu.setOnClickListener(this);
		// 根据输入框输入值的改变来过滤搜索
		mSearchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				String searchText = mSearchEditText.getText().toString().trim();
				// Trimmed text is checked, so spaces alone reload from the server rather than
				// filter.
				int len = searchText.length();
				if (len > 0) {
					filterData(searchText);
				} else {
					refreshTask();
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

	public void refreshTask() {
		// Every call builds a new request from SeriConstant's device, user and verify values and
		// the parent code.
		final String urlString = "https://server.example/newPetTime/mobile?methodno=MPetCateList&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify + "&parent=" + parent;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// Only result code 0 updates the rows; other codes and failures keep what is
				// shown.
				if (result.getResultCode() == 0) {
					System.out.println("登录成功");
					MPetCateListResult lianxirenresult = AbJsonUtil.fromJson(
							content, MPetCateListResult.class);
					catelist = lianxirenresult.getData();

					// Names and codes are split into equal-length parallel arrays; five categories
					// give two arrays of five.
					String array[] = new String[catelist.size()];
					catearray = new String[catelist.size()];
					for (int i = 0; i < catelist.size(); i++) {
						MPetCate cate = catelist.get(i);
						String name = cate.getName();
						String catecode = cate.getCode();
						array[i] = name;
						catearray[i] = catecode;
					}
					newList = filledData(array);

					System.out.println("2222222222222222222");
					// The Handler attaches to the looper of the thread running onSuccess; the list
					// swap and the adapter update run together in the posted task.
					new Handler().post(new Runnable() {

						public void run() {
							// Clearing and adding into the same list keeps the adapter pointing at
							// live data.
							list.clear();
							list.addAll(newList);
							mFenleiAdapter.updateListView(list);
						}

					});
				}

			}

			public void onStart() {
				// 开始执行前
			}

			public void onFinish() {
				// 执行完毕后
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {

			}

		});
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param array
	 */
	private List<Petinfo> filledData(String[] array) {
		// Builds one Petinfo per name with the code at the same index and, as its key, the
		// upper-cased first character of the spelling; this requires each spelling to be
		// non-empty. A spelling beginning with m gets M, one beginning with a digit gets #. The
		// rows are then sorted by Petinfo's natural order.
		List<Petinfo> mSortList = new ArrayList<Petinfo>();
		AbCharacterParser characterParser = AbCharacterParser.getInstance();

		for (int i = 0; i < array.length; i++) {
			Petinfo cate = new Petinfo();
			cate.setName(array[i]);
			cate.setCatecode(catearray[i]);
			// 汉字转换成汉语拼音首字母
			String selling = characterParser.getSelling(array[i]).substring(0,
					1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (selling.matches("[A-Z]")) {
				cate.setFirstLetter(selling.toUpperCase());
			} else {
				cate.setFirstLetter("#");
			}

			mSortList.add(cate);
		}

		// 根据a-z进行排序
		Collections.sort(mSortList);
		return mSortList;

	}

	/**
	 * 根据输入框输入值的改变来过滤搜索
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		// Matches rows whose name contains the text or whose spelling starts with it,
		// case-sensitively, and shows the sorted matches without changing list.
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		List<Petinfo> filterDateList = new ArrayList<Petinfo>();

		// Empty text would give an empty result; the watcher never passes it.
		if (!TextUtils.isEmpty(filterStr)) {
			for (Petinfo cate : list) {
				String name = cate.getName();
				if (name.indexOf(filterStr) != -1
						|| characterParser.getSelling(name)
								.startsWith(filterStr)) {
					filterDateList.add(cate);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList);
		mFenleiAdapter.updateListView(filterDateList);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

}
