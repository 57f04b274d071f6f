/*
 * Shows pet-breeding posts (listPetBreed) in a paged pull-to-refresh list, filterable by location
 * through an expandable tab and by category, sex and age chosen in other screens. Those three
 * filters arrive through static fields of the Shaixuan activities. onResume reads them only when
 * ChongwushaixuanActivity.isShaixuan is set, then always calls refreshTask, so the first load also
 * happens there. btn_shaixuan toggles a top-right popup with two entries: row 0 opens
 * ChongwupeizhongfenleiActivity, and row 1 clears the static filters and opens
 * ChongwushaixuanActivity. refreshTask reloads page 1, and loadMoreTask appends later pages to the
 * same list.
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

import com.ab.activity.AbActivity;
import com.ab.fragment.AbLoadDialogFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.Expandtabview.ExpandTabView;
import com.daltetia.pettime.Expandtabview.ViewMiddle1;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwupeizhongAdapter;
import com.daltetia.pettime.adapter.myadapter;
import com.daltetia.pettime.jsonbean.Mlingyang;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MlingyangResult;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView+pop展示数据
 * 
 */
public class ChongwupeizhongActivity extends AbActivity implements OnClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener{
	

	/**
	 * Replaced by a new empty list when refreshTask starts; filled by both request callbacks.
	 */
	private List<Mlingyang> list = new ArrayList<Mlingyang>();
	private List<Mlingyang> newlist = new ArrayList<Mlingyang>();
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	/**
	 * 1-based page sent as page: reset by refreshTask, raised before load-more, lowered again on
	 * load-more failure.
	 */
	private int currentPage = 1;
	private AbTitleBar mAbTitleBar = null;
	private ChongwupeizhongAdapter myListViewAdapter = null;
	private int total = 50;
	/**
	 * Sent as limit, so each page asks for at most 10 posts.
	 */
	private int pageSize = 10;
	private AbLoadDialogFragment mDialogFragment = null;
	// 请求网络
	private AbHttpUtil httpUtil;

	private ExpandTabView expandtab_view;
	private ViewMiddle1 viewMiddle;
	/**
	 * Dropdown views in tab order, searched by identity in getPositon.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();
	
	myadapter popAdapter;// pop布局适配器
	private PopupWindow window;// pop window
	/**
	 * Tracks whether the popup is showing; flipped by changPopState and forced false by the
	 * dismiss listener so state matches the window.
	 */
	private boolean isOpenPop = false;// 记录是否已打开pop
	/**
	 * Index of the last tapped popup row.
	 */
	public int foodposition;
	/**
	 * Popup entries, filled once when the window is first built.
	 */
	List<String> fenleiList= new ArrayList<String>();
	private ImageView btn_shaixuan;
	private ListView listview;
	/**
	 * Passed to the popup adapter as its starting selection.
	 */
	private int last_item=-1;

	//地区筛选条件
	private String district="";
	//狗的种类筛选条件
	private String category="";
	//性别筛选条件
	private String sex="";
	//年龄筛选条件
	private String age="";
	
	private ImageView btn_back;
	
	public Context context;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chongwumeirong_list);
		// Kept as a field so anonymous callbacks can build adapters and toasts.
		context=this;
		httpUtil = AbHttpUtil.getInstance(context);

		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.mListView122);
		btn_shaixuan=(ImageView) findViewById(R.id.btn_shaixuan);
		
		expandtab_view = (ExpandTabView) findViewById(R.id.expandtab_view);
		btn_back=(ImageView) findViewById(R.id.btn_back);
		viewMiddle = new ViewMiddle1(this);
		initVaule();
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);

		mAbPullToRefreshView.getHeaderView()
				.setHeaderProgressBarDrawable(
						this.getResources().getDrawable(
								R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView()
				.setFooterProgressBarDrawable(
						this.getResources().getDrawable(
								R.drawable.progress_circular));
		// Picking a location closes the dropdown and retitles the tab, then stores the shown text
		// as the location filter and reloads page 1.
		viewMiddle.setOnSelectListener(new ViewMiddle1.OnSelectListener() {
			
			@Override
			public void getValue(String showText,String showId) {
				onRefresh(viewMiddle, showText);
				district=showText;
				// The same label used as the tab's initial text in initVaule means no location
				// filter, so it is sent as an empty value.
				if(district.equals("全部")){
					district="";
				}
				refreshTask();
			}
		});
		btn_shaixuan.setOnClickListener(this);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}

		});
		
		btn_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		

	}
	/**
	 * Registers the single dropdown and sets the tab's starting label; must run after
	 * expandtab_view and viewMiddle exist.
	 */
	private void initVaule(){
		mViewArray.add(viewMiddle);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("全部");
		expandtab_view.setValue(mTextArray, mViewArray);
		expandtab_view.setTitle(viewMiddle.getShowText(), 1);
	}
	
	/**
	 * Closes the open dropdown, then renames the tab only if the view is registered and the title
	 * changed.
	 */
	private void onRefresh(View view,String str){
		expandtab_view.onPressBack();
		int position=getPositon(view);
		if(position>=0&&!expandtab_view.getTitle(position).equals(str)){
			expandtab_view.setTitle(str, position);
		}
	}
	
	
	
	/**
	 * Linear identity search over mViewArray; returns -1 for a view that was never added.
	 */
	private int getPositon(View tView){
		for(int i=0;i<mViewArray.size();i++){
			if(mViewArray.get(i)==tView){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * 上拉加载
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();

	}

	public void refreshTask() {
		currentPage = 1;
		// The new list starts empty at once; the adapter keeps showing the previous list object
		// until a successful response builds a new adapter around this one.
		list = new ArrayList<Mlingyang>();
		// All four filters are URL-encoded; empty filters go out as empty parameters.
		String urlString = "https://api.service.example/newPetTime/mobile?methodno=listPetBreed&deviceid="+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify="+SeriConstant.Verify+"&location="+ Uri.encode(district) +"&category="+Uri.encode(category)+"&sex="+Uri.encode(sex)+"&age="+Uri.encode(age)+"&page="+currentPage+"&limit="+pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					// A result code of 0 means the body can be parsed; any other code only ends
					// the header spinner.
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						MlingyangResult mlingyangResult = AbJsonUtil.fromJson(content,MlingyangResult.class);
						newlist = mlingyangResult.getData();
						list.addAll(newlist);
						newlist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							@Override
							public void run() {
							// A fresh adapter per refresh binds the view to the list just filled.
							myListViewAdapter = new ChongwupeizhongAdapter(context, list);
							mListView.setAdapter(myListViewAdapter);
							myListViewAdapter.notifyDataSetChanged();
							mAbPullToRefreshView
									.onHeaderRefreshFinish();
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
			public void onFailure(int statusCode, String content, Throwable error) {			
				mAbPullToRefreshView.onHeaderRefreshFinish();
				// On failure the adapter keeps its previous data and a short toast is shown.
				Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public void loadMoreTask() {
		// Raised before the URL is built: after a refresh, the first load-more asks for page=2.
		currentPage ++;
		String urlString = "https://api.service.example/newPetTime/mobile?methodno=listPetBreed&deviceid="+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify="+SeriConstant.Verify+"&location="+ Uri.encode(district) +"&category="+Uri.encode(category)+"&sex="+Uri.encode(sex)+"&age="+Uri.encode(age)+"&page="+currentPage+"&limit="+pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						MlingyangResult mlingyangResult = AbJsonUtil.fromJson(content,MlingyangResult.class);
						newlist = mlingyangResult.getData();
						// Appends in place so the bound adapter sees the new rows.
						list.addAll(newlist);
						newlist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							@Override
							public void run() {
							// If no refresh has succeeded yet, the adapter is created here around
							// list.
							if (myListViewAdapter == null) {
								myListViewAdapter = new ChongwupeizhongAdapter(context, list);
								mListView.setAdapter(myListViewAdapter);
							}
							myListViewAdapter.notifyDataSetChanged();
							mAbPullToRefreshView
									.onFooterLoadFinish();
							}
						});
					}
			}
			@Override
			public void onFinish() {
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {			
				// Rolls the page back so the next pull retries the same page.
				currentPage --;
				mAbPullToRefreshView.onFooterLoadFinish();
				Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is set by the filter screen; copying the static values and then clearing it
		// applies each filter choice once, while the fields keep it for later requests.
		if(ChongwushaixuanActivity.isShaixuan){
			category=ShaixuanlingyangfenleiActivity.zhongleiId;
			sex=ShaixuanlingyangsexActivity.chognwusex;
			age=ShaixuanlingyangbirthsetActivity.datenumber;
			ChongwushaixuanActivity.isShaixuan=false;
		}	

		// Runs on every resume, including right after onCreate and on return from the popup's
		// screens.
		refreshTask();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			foodposition = position;
			popAdapter.setSelectedPosition(position);
			// Marks the tapped row as selected and redraws the popup list.
			popAdapter.notifyDataSetInvalidated();
			if(foodposition==0){
				Intent intent=new Intent(ChongwupeizhongActivity.this,ChongwupeizhongfenleiActivity.class);
				startActivity(intent);
				
			}else if(foodposition==1){
				// Clearing the static filters first means the filter screen, and the onResume that
				// follows it, start from empty values.
				ShaixuanlingyangfenleiActivity.zhongleiId="";
				ShaixuanlingyangsexActivity.chognwusex="";
				ShaixuanlingyangbirthsetActivity.datenumber="";
				Intent intent=new Intent(ChongwupeizhongActivity.this,ChongwushaixuanActivity.class);
				startActivity(intent);
			}
			

			// Dismissing also fires the dismiss listener, which resets isOpenPop.
			window.dismiss();

		}
	};

	/**
	 * 控制pop打开与关闭。
	 * 
	 * @param v
	 */
	public void changPopState(View v) {
		// Toggles the flag first; true shows the popup, false dismisses an existing window.
		isOpenPop = !isOpenPop;
		if (isOpenPop) {
			// pop show
			popAwindow(v);

		} else {
			// pop hide
			if (window != null) {
				window.dismiss();

			}
		}
	}

	/**
	 * pop menu的window、show与dismiss。
	 * 
	 * @param parent
	 */
	private void popAwindow(View parent) {
		// The window, its adapter and fenleiList are built only on the first open, so the two
		// entries are never added twice.
		if (window == null) {
			LayoutInflater lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = lay.inflate(R.layout.pop, null);
			listview = (ListView) v.findViewById(R.id.pop_list);
			fenleiList.add("发布");
			fenleiList.add("筛选") ;
			popAdapter = new myadapter(ChongwupeizhongActivity.this, fenleiList,last_item);
			listview.setAdapter(popAdapter);
			listview.setItemsCanFocus(false);
			listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			listview.setOnItemClickListener(listClickListener);
			// 创建PopupWindow对象，指定宽度和高度
			int x = (int) getResources().getDimension(R.dimen.pop_x);
			int y = (int) getResources().getDimension(R.dimen.pop_y);
			// Width and height come from dimension resources.
			window = new PopupWindow(v, x, y);

		}
		window.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.pop_bg3));
		// 设置动画
		window.setAnimationStyle(R.style.AnimationPreview);
		// 设置可以获得焦点
		window.setFocusable(true);
		// 设置弹窗外不可点击
		window.setOutsideTouchable(false);
		// 关闭时重置打开状态
		window.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Keeps isOpenPop in step when the window closes by any path other than
				// changPopState, so the next button tap opens it again instead of only flipping
				// the flag.
				isOpenPop = false;

			}
		});
		// 更新popupwindow的状态
		window.update();
		// 显示在右上方，并且可以设置显示的位置
		int x = (int) getResources().getDimension(R.dimen.pop_layout_x);
		int y = (int) getResources().getDimension(R.dimen.pop_layout_y);
		// Anchored to the top-right corner with offsets from dimension resources.
		window.showAtLocation(parent, Gravity.TOP | Gravity.RIGHT, x, y);

	}
	@Override
	public void onClick(View v) {
		// Only btn_shaixuan is routed here; the back button has its own listener.
		switch (v.getId()) {
		case R.id.btn_shaixuan:
			changPopState(v);
			break;
		default:
			break;
		}
		
	}
	
}
