/*
 * Shows a list of users fetched with the SMyFriendsForPage request (type=3), ten per page. Pulling
 * down reloads the first page and pulling up appends the next one. All fetched rows live in list:
 * the adapter displays it, the search box filters it locally, and the item dialog indexes it by
 * position. Tapping a row opens a bottom dialog to view that user's profile or to follow or
 * unfollow them, and a successful change reloads page one. Typing filters by nickname or its
 * converted spelling, and clearing the box reloads from the server.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbCharacterParser;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.WodefensiAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonbean.Searchhaoyouinfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.jsonmodel.SearchhaoyouResult;
import com.daltetia.pettime.model.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WodefensilistActivity extends AbActivity implements View.OnClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	/**
	 * Last reply from the follow request, read by the runnable that request posts.
	 */
	Ret ret;
	int pos;
	public Context mContext;
	MyApplication app;
	private AbHttpUtil httpUtil;
	/**
	 * Rows fetched so far, in page order. The adapter is built on this same list, so downTask
	 * replaces it and loadMoreTask appends to it.
	 */
	private List<Searchhaoyouinfo> list = new ArrayList<Searchhaoyouinfo>();
	/**
	 * Scratch holder for the page just parsed; it is cleared once its rows have been copied into
	 * list.
	 */
	private List<Searchhaoyouinfo> newlist = new ArrayList<Searchhaoyouinfo>();
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	private EditText mSearchEditText = null;
	private TextView dangqiancity;
	// 标题栏
	private AbTitleBar mAbTitleBar = null;
	private ImageView btn_back;
	private WodefensiAdapter mWodefensiAdapter = null;

	/**
	 * Page last requested; downTask resets it to 1 and loadMoreTask advances it.
	 */
	private int currentPage = 1;
	private int total = 50;
	// 每页展示10条
	private int pageSize = 10;
	public static String keyWord = "";
	/**
	 * Target user id and action for guanzhuTask, set by the dialog just before the call: type 1
	 * follows and type 2 unfollows.
	 */
	private String guanzhuid = "";
	private int type = 1;
	private View mPopupView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.frg_pt_wodefensi);
		app = (MyApplication) getApplication();
		mContext = this;
		httpUtil = AbHttpUtil.getInstance(this);

		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.listView);
		mSearchEditText = (EditText) findViewById(R.id.editText);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				showPopwindow(position);

			}
		});
		// Page one loads as soon as the screen is built.
		downTask();
		// 根据输入框输入值的改变来过滤搜索
		mSearchEditText.addTextChangedListener(new TextWatcher() {
			// 当输入框里面的值发生改变的时候回调的方法
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String searchText = mSearchEditText.getText().toString().trim();
				int len = searchText.length();

				// A non-empty trimmed query filters the rows already loaded. An empty one,
				// including deleting the last character, fetches page one again from the server
				// instead of restoring the old rows.
				if (len > 0) {
					filterData(searchText);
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

	public void showPopwindow(final int position) {

		pos = position;
		mPopupView = LayoutInflater.from(mContext).inflate(
				R.layout.choose_guanzhu, null);
		Button profileButton = (Button) mPopupView
				.findViewById(R.id.choose_album);
		Button followButton = (Button) mPopupView.findViewById(R.id.choose_cam);
		Button cancelButton = (Button) mPopupView
				.findViewById(R.id.choose_cancel);
		final Searchhaoyouinfo shaoyou = list.get(position);
		// The follow button's label matches the row's state: isFocus 1 means the user is already
		// followed, so the button offers to unfollow.
		if (shaoyou.getIsFocus() == 1) {
			followButton.setText("取消关注");
		} else {
			followButton.setText("添加关注");
		}
		// 打开该用户的资料页
		profileButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(mContext);
				Searchhaoyouinfo shaoyou = list.get(position);
				final Intent intent = new Intent(WodefensilistActivity.this,
						ZhurenziliaoActivity.class);
				intent.putExtra("uid", shaoyou.getId());
				startActivity(intent);
			}
		});
		// 关注或取消关注
		followButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(mContext);
				// The row is looked up again by position at click time, and its state picks the
				// action: followed (isFocus 1) sends type 2, anything else sends type 1.
				Searchhaoyouinfo shaoyou = list.get(position);
				guanzhuid = shaoyou.getId();
				if (shaoyou.getIsFocus() == 1) {
					type = 2;
				} else {
					type = 1;
				}

				guanzhuTask();

			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(mContext);
			}
		});
		// The dialog is anchored at the bottom, and each of its buttons removes it before acting.
		AbDialogUtil.showDialog(mPopupView, Gravity.BOTTOM);
	}

	public void downTask() {
		// A reload always restarts at page one, so pulling down after several pages drops the
		// appended rows.
		currentPage = 1;
		String urlString = "https://api.petservice.example/newPetTime/mobile" + "?methodno=SMyFriendsForPage"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&page=" + currentPage + "&limit=" + pageSize + "&type=3";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
				// 获取数据中
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// 更新数据等
				System.out.println("111111111111111111111111111111111");
				AbbaseResult mbaseresult = new AbbaseResult(content);
				if (mbaseresult.getResultCode() == 0) {
					System.out.println("成功");
					SearchhaoyouResult msearchresult = AbJsonUtil.fromJson(
							content, SearchhaoyouResult.class);
					newlist = msearchresult.getData();
					// The parsed rows are copied before newlist is cleared; without the copy,
					// clearing would also empty the list the adapter is about to show.
					list = new ArrayList<Searchhaoyouinfo>(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// A new adapter is built on every reload, and the header spinner stops
							// only after the adapter is attached.
							mWodefensiAdapter = new WodefensiAdapter(
									WodefensilistActivity.this, list, -1);
							mListView.setAdapter(mWodefensiAdapter);
							mWodefensiAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});
				} else {
					// A non-zero result still stops the spinner but keeps the rows already shown.
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
				Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();

			}

			@Override
			public void onFinish() {
			}
		});

	}

	public void loadMoreTask() {

		// The page is advanced before the request and rolled back on failure or a non-zero result,
		// so the next pull retries the same page. For example, if page 2 fails, currentPage
		// returns to 1 and the next pull asks for page 2 again.
		++currentPage;
		String urlString = "https://api.petservice.example/newPetTime/mobile" + "?methodno=SMyFriendsForPage"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&page=" + currentPage + "&limit=" + pageSize + "&type=3";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
				// 获取数据中
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// 更新数据等
				System.out.println("111111111111111111111111111111111");
				AbbaseResult mbaseresult = new AbbaseResult(content);
				if (mbaseresult.getResultCode() == 0) {
					System.out.println("登录成功");
					SearchhaoyouResult indexlist = AbJsonUtil.fromJson(content,
							SearchhaoyouResult.class);
					newlist = indexlist.getData();
					// addAll copies the new rows into list before newlist is cleared, so the
					// appended rows remain.
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// If no reload has built an adapter yet, one is created here on the
							// same list.
							if (mWodefensiAdapter == null) {
								mWodefensiAdapter = new WodefensiAdapter(
										WodefensilistActivity.this, list, -1);
								mListView.setAdapter(mWodefensiAdapter);
							}
							mWodefensiAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				} else {
					--currentPage;
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				--currentPage;
				mAbPullToRefreshView.onFooterLoadFinish();
				Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();

			}

			@Override
			public void onFinish() {
			}
		});

	}

	public void guanzhuTask() {

		// id and type come from the fields the dialog set just before this call.
		String urlString = "https://api.petservice.example/newPetTime/mobile" + "?methodno=SEditFriend"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + guanzhuid + "&type=" + type;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
				// 获取数据中
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// 更新数据等
				System.out.println("111111111111111111111111111111111");
				AbbaseResult mbaseresult = new AbbaseResult(content);
				if (mbaseresult.getResultCode() == 0) {
					System.out.println("成功");
					RetResult retResult = AbJsonUtil.fromJson(content,
							RetResult.class);
					ret = retResult.getData();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// The outer result code and the inner ret code must both be 0. Only
							// then is a toast shown and page one reloaded, so each row shows its
							// current follow state.
							if (ret.getCode() == 0) {
								if (type == 1) {
									Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(mContext, "取消关注成功", Toast.LENGTH_SHORT).show();
								}
								downTask();
							}
						}
					});
				}
			}

			// Transport failures and non-zero results are not reported to the user.
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {

			}

			@Override
			public void onFinish() {
			}
		});

	}

	/**
	 * 填充数据
	 */
	private List<City> filledData(String[] data) {
		// Builds one City per input name and tags it with the upper-cased first letter of its
		// converted spelling, or "#" when that letter is not A–Z. It then sorts the cities in
		// City's natural order. Each entry must convert to a non-empty spelling for substring(0,
		// 1) to work.
		List<City> mSortList = new ArrayList<City>();
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		for (int i = 0; i < data.length; i++) {
			City city = new City();
			city.setName(data[i]);
			String pinyin = characterParser.getSelling(data[i]);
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
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		List<Searchhaoyouinfo> filterDateList = new ArrayList<Searchhaoyouinfo>();
		// The caller only passes non-empty text; empty text would produce an empty result here,
		// not the full list.
		if (!TextUtils.isEmpty(filterStr)) {
			filterDateList.clear();
			for (Searchhaoyouinfo sortModel : list) {
				String name = sortModel.getNickName();
				// A row matches if the query appears anywhere in its nickname or begins its
				// converted spelling. The spelling check is case-sensitive, as startsWith is.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}
		// Before the first page has loaded there is no adapter, so filtering does nothing.
		if (mWodefensiAdapter != null) {
			mWodefensiAdapter.updateListView(filterDateList);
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
	 * Pulling up appends the next page, and pulling down reloads from page one.
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		downTask();
	}

}
