/*
 * Shows a paged list of pet adoption entries fetched over HTTP, with pull-down refresh, pull-up
 * load-more, a location choice made through the ViewMiddle1 view, and a two-entry popup menu that
 * opens other screens. The filters district, category, sex and age are kept in fields and appended
 * URL-encoded to every request. Each onResume shows a progress dialog and calls refreshTask, which
 * reloads page 1 and replaces the list and adapter. loadMoreTask advances currentPage and appends
 * to that same list. Tapping a row sends the chosen item to a detail screen.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.daltetia.pettime.Expandtabview.ExpandTabView;
import com.daltetia.pettime.Expandtabview.ViewMiddle1;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwulingyanglistAdapter;
import com.daltetia.pettime.adapter.myadapter;
import com.daltetia.pettime.jsonbean.Mlingyang;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MlingyangResult;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both pull-view listeners so that the registrations in onCreate route refresh and
 * load-more gestures back to this activity.
 */
public class ChongwulingyangActivity extends AbActivity implements
		OnHeaderRefreshListener, OnFooterLoadListener {
	private Context context = null;
	CustomProgressDialog dialog;
	private AbHttpUtil httpUtil = null;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	/**
	 * Rows shown by the adapter. refreshTask replaces this list and loadMoreTask appends to it,
	 * and row clicks index into it by position.
	 */
	private List<Mlingyang> list = new ArrayList<Mlingyang>();
	/**
	 * Scratch holder for each response's data. It is cleared once its items have been copied into
	 * freshList or list.
	 */
	private List<Mlingyang> newlist = new ArrayList<Mlingyang>();
	private ImageView btn_back;
	private ImageView btn_shaixuan;
	private ExpandTabView expandtab_view;
	/**
	 * Page number sent as the page parameter, starting at 1. refreshTask resets it to 1.
	 * loadMoreTask raises it before the request and lowers it again on failure, so a failed page 3
	 * leaves it at 2 and the next pull asks for page 3 again.
	 */
	private int currentPage = 1;
	private ChongwulingyanglistAdapter myListViewAdapter = null;
	private int total = 50;
	/**
	 * Sent as the limit parameter on every request.
	 */
	private int pageSize = 10;
	private PopupWindow window;
	/**
	 * True while the popup is open. changPopState toggles it, and the popup's dismiss listener
	 * resets it so the next tap opens the popup again.
	 */
	private boolean isOpenPop = false;
	myadapter popAdapter;
	List<String> fenleiList = new ArrayList<String>();
	private ListView listview;
	private RelativeLayout fenlei;
	public Mlingyang mlingyang;
	private int last_item = -1;
	private ViewMiddle1 viewMiddle;
	/**
	 * Tab views handed to expandtab_view. getPositon uses their indexes to find which tab title to
	 * change.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();
	
	/**
	 * Filter values, initially empty strings. They are sent as location, category, sex and age on
	 * every request.
	 */
	private String district ="";
	private String category ="";
	private String sex ="";
	private String age ="";
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局内容
		this.setAbContentView(R.layout.chongwulingyang_list);
		context = this;
		httpUtil = AbHttpUtil.getInstance(context);

		// 初始化控件
		mAbPullToRefreshView = (com.ab.view.pullview.AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.mListView);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_shaixuan = (ImageView) findViewById(R.id.btn_shaixuan);
		expandtab_view = (ExpandTabView) findViewById(R.id.expandtab_view);
		viewMiddle = new ViewMiddle1(this);
		// Must run after viewMiddle is created, because initVaule adds it to mViewArray.
		initVaule();

		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ChongwulingyangActivity.this.finish();
			}
		});

		// 设置监听器
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		// 设置进度条的样式
		mAbPullToRefreshView.getHeaderView()
				.setHeaderProgressBarDrawable(
						ChongwulingyangActivity.this.getResources()
								.getDrawable(
										R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView()
				.setFooterProgressBarDrawable(
						ChongwulingyangActivity.this.getResources()
								.getDrawable(
										R.drawable.progress_circular));
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(ChongwulingyangActivity.this,ChongwulingyangxqActivity.class);
 				// The click position is used directly as an index into list, which matches the
 				// rows because the adapter is built from list in refreshTask.
 				mlingyang = list.get(position);
				// Passing an object through putExtra requires Mlingyang to be Serializable or
				// Parcelable.
				intent.putExtra("Mlingyang",mlingyang);
				startActivity(intent);

			}
		});
		

		btn_shaixuan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changPopState(v);
			}
		});
		viewMiddle.setOnSelectListener(new ViewMiddle1.OnSelectListener() {
			
			@Override
			public void getValue(String showText, String showId) {
				// Closes the expanded tab and updates its title before the new district is stored.
				onRefresh(viewMiddle, showText);
				 district = showText;
                // The "全部" choice becomes an empty district, so the request carries an empty
                // location value.
                if (district.equals("全部")) {
					district = "";
				}
                refreshTask();
			}
		});
	
	}
	
	
	/**
	 * Registers viewMiddle as the only tab view with the single label "全部", then sets a tab title
	 * from viewMiddle's current text.
	 */
	private void initVaule() {
		mViewArray.add(viewMiddle);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("全部");
		expandtab_view.setValue(mTextArray, mViewArray);
		expandtab_view.setTitle(viewMiddle.getShowText(), 1);
	}

	/**
	 * Closes the open tab, looks up the tab index of view, and changes the title only when it
	 * differs from showText. An index of -1 skips the update.
	 */
	private void onRefresh(View view, String showText) {
		expandtab_view.onPressBack();
		int position = getPositon(view);
		if (position >= 0 && !expandtab_view.getTitle(position).equals(showText)) {
			expandtab_view.setTitle(showText, position);
		}
	}

	/**
	 * Compares by identity (==), not equals, and returns -1 when the view was never registered.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}
	
	public void changPopState(View v) {
		isOpenPop = !isOpenPop;
		if (isOpenPop) {
			popAwindow(v);
		} else {
			if (window != null)
				window.dismiss();
		}
	}

	/**
	 * Handles popup rows. Position 0 opens ChongwulingyangzhongleiActivity and position 1 opens
	 * ChongwushaixuanActivity. The popup is dismissed in both cases, which resets isOpenPop
	 * through the dismiss listener.
	 */
	AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			foodposition = position;
			popAdapter.setSelectedPosition(position);
			popAdapter.notifyDataSetInvalidated();
			if (foodposition == 0) {
				Intent cwzna = new Intent(
						ChongwulingyangActivity.this,
						ChongwulingyangzhongleiActivity.class);
				startActivity(cwzna);
			} else if (foodposition == 1) {

				
				
				// Clears the static filter values before the filter screen opens. onResume copies
				// these same fields into category, sex and age when isShaixuan is set.
				ShaixuanlingyangfenleiActivity.zhongleiId = "";
				
				ShaixuanlingyangsexActivity.chognwusex = "";
				
				ShaixuanlingyangbirthsetActivity.datenumber = "";
				Intent cwzna = new Intent(ChongwulingyangActivity.this,ChongwushaixuanActivity.class);
				startActivity(cwzna);

			}
			window.dismiss();		
		}
	};

	public int foodposition;

	/**
	 * Builds the popup view, its adapter and the two menu entries only on the first call, so
	 * fenleiList is filled once. Every call reapplies the background, animation, focus and dismiss
	 * listener, then shows the popup at the top right using offsets taken from dimens.
	 */
	private void popAwindow(View parent) {
		if (window == null) {

			LayoutInflater lay = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View v = lay.inflate(R.layout.pop, null);
			listview = (ListView) v.findViewById(R.id.pop_list);

			fenleiList.add("发布");
			fenleiList.add("筛选");

			popAdapter = new myadapter(this, fenleiList, last_item);
			listview.setAdapter(popAdapter);
			listview.setItemsCanFocus(false);
			listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			listview.setOnItemClickListener(listClickListener);
			// Popup width and height come from dimension resources, cast from float to whole
			// pixels.
			int x = (int) getResources().getDimension(R.dimen.pop_x);
			int y = (int) getResources().getDimension(R.dimen.pop_y);
			window = new PopupWindow(v, x, y);
		}
		window.setBackgroundDrawable(ChongwulingyangActivity.this
				.getResources().getDrawable(R.drawable.pop_bg3));
		window.setAnimationStyle(R.style.AnimationPreview);
		window.setFocusable(true);
		window.setOutsideTouchable(false);
		window.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				isOpenPop = false;
			}
		});
		window.update();

		window.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP,
				(int) getResources().getDimension(R.dimen.pop_layout_x),
				(int) getResources().getDimension(R.dimen.pop_layout_y));
	}
	
	
	// 加载更多监听
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// 调用获取下页数据的接口

		loadMoreTask();
	}

	// 下拉刷新监听
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// 调用获取第一页数据的接口

		refreshTask();
	}

	/**
	 * Collects page 1 into a local freshList, so the rows already shown stay in place until a
	 * successful response arrives.
	 */
	public void refreshTask() {
		
		currentPage = 1;
		

		final List<Mlingyang> freshList = new ArrayList<Mlingyang>();


		// Filter values pass through Uri.encode, so a non-ASCII district name is percent-encoded
		// in the query string.
		String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=listPetAdopt"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify+"&location="+Uri.encode(district)+"&category="+Uri.encode(category)+"&sex="+Uri.encode(sex)+"&age="+Uri.encode(age)
				+ "&page=" + currentPage + "&limit=" + pageSize;

		httpUtil.get(urlString, new AbStringHttpResponseListener() {



			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// Only a result code of 0 counts as success. Any other code just closes the dialog
				// and the header spinner.
				if (result.getResultCode() == 0 ) {
					System.out.println("成功");
					MlingyangResult mlingyangResult = AbJsonUtil.fromJson(content, MlingyangResult.class);
					newlist = mlingyangResult.getData();// 获取解析gson后data中的数据
					// addAll copies the elements, so clearing newlist on the next line leaves
					// freshList intact.
					freshList.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					// new Handler() binds to the looper of the thread running this callback, and
					// the list swap is posted as a separate message on it.
					new Handler().post(new Runnable() {
						public void run() {
							dialog.dismiss();
							// Replacing list here also switches row clicks and later loadMoreTask
							// appends over to the new data.
							list = freshList;
							myListViewAdapter = new ChongwulingyanglistAdapter(context,list,-1);
							mListView.setAdapter(myListViewAdapter);
							myListViewAdapter.notifyDataSetChanged();
							// 隐藏头部
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});

				} else {
					dialog.dismiss();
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
			public void onFailure(int statusCode, String content, Throwable error) {
				dialog.dismiss();
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		});

	}

	// 加载更多
	public void loadMoreTask()
	{
		// Incremented before the URL is built, so the request asks for the next page. It is rolled
		// back in both failure paths.
		currentPage++;
		String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=listPetAdopt"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify+"&location="+Uri.encode(district)+"&category="+Uri.encode(category)+"&sex="+Uri.encode(sex)+"&age="+Uri.encode(age)
				+ "&page=" + currentPage + "&limit=" + pageSize;

		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			// 获取数据成功会调用这里
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0 ) {
					System.out.println("成功");
					MlingyangResult mlingyangResult = AbJsonUtil.fromJson(content, MlingyangResult.class);
					newlist = mlingyangResult.getData();// 获取解析gson后data中的数据
					// Appends only once an adapter exists, that is after a successful refresh.
					// Without one, the page's data is dropped and currentPage stays advanced.
					if (myListViewAdapter != null) {
						list.addAll(newlist);
					}
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {

						public void run() {

							if (myListViewAdapter != null) {
								myListViewAdapter.notifyDataSetChanged();
							}
							// 隐藏底部
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				} else {
					// Restores the page number so the next pull retries the same page.
					currentPage--;
					mAbPullToRefreshView.onFooterLoadFinish();
				}
				
			}

			// 开始执行前
			public void onStart() {
				

			}

			// 完成后调用，失败，成功
			public void onFinish() {
			
			}

			// 失败，调用
			public void onFailure(int statusCode, String content,
					Throwable error) {
				currentPage--;
				mAbPullToRefreshView.onFooterLoadFinish();
			
				
			}
		});
	}
	
	
	
	/**
	 * Runs on first display and on every return from the filter, detail or publish screens, so the
	 * list always reloads from page 1.
	 */
	protected void onResume() {
		super.onResume();
		// Copies the filter choices once, then clears the flag so later resumes keep the current
		// filters without copying them again.
		if (ChongwushaixuanActivity.isShaixuan) {
			category = ShaixuanlingyangfenleiActivity.zhongleiId;
			sex =   ShaixuanlingyangsexActivity.chognwusex;
			age = ShaixuanlingyangbirthsetActivity.datenumber;
			ChongwushaixuanActivity.isShaixuan=false;
		}
		// Dismisses any earlier dialog before a new one replaces it, so no spinner is left
		// orphaned on screen.
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new CustomProgressDialog(context,"加载中..",R.anim.frame);
		dialog.show();
		refreshTask();
	}
	
	public void onPause() {
		super.onPause();
	}

	/**
	 * Dismisses the dialog before the activity is torn down.
	 */
	protected void onDestroy() {

		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();

	}

	
}
