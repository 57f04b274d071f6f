/*
 * Shows a paged list of pet-care posts fetched with the current location, category, sex and age
 * filters. refreshTask reloads page 1 and builds a fresh adapter; loadMoreTask asks for the next
 * page and appends it to the same list. The location comes from the ViewMiddle1 dropdown, while
 * category, sex and age are copied from static fields of the filter screens in onResume when
 * ChongwushaixuanActivity.isShaixuan is set. onResume reloads every time the screen is shown. The
 * top-right popup either starts posting, setting Constant.isjiyang until onDestroy clears it, or
 * opens the filter screens.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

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
import com.daltetia.pettime.adapter.ChongwujiyangAdapter1;
import com.daltetia.pettime.adapter.myadapter;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.Mlingyang;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MlingyangResult;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class ChongwujiyangActivity1 extends AbActivity implements View.OnClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	
	private ImageView btn_shaixuan;
	private ImageView btn_back;
	/**
	 * 下拉刷新视图
	 */
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * Rows currently shown; refreshTask replaces it with a new list and loadMoreTask appends to
	 * it, and item clicks index into it by position.
	 */
	private List<Mlingyang> list =new ArrayList<Mlingyang>() ;
	/**
	 * Holds the last parsed page only briefly; it is cleared right after its items are copied or
	 * appended.
	 */
	private List<Mlingyang> newlist = new ArrayList<Mlingyang>();
	/**
	 * listview
	 */
	private ListView mListView = null;

	/**
	 * 当前第几页数据
	 */
	private int currentPage = 1;

	/**
	 * 标题栏
	 */
	private AbTitleBar mAbTitleBar = null;

	/**
	 * 自定义的列表适应器
	 */
	private ChongwujiyangAdapter1 myListViewAdapter = null;

	/**
	 * listview数据条目
	 */
	private int total = 50;

	/**
	 * 每页显示条目
	 */
	private int pageSize = 10;

	/**
	 * loading dialog
	 */
	private AbLoadDialogFragment mDialogFragment = null;

	private AbHttpUtil httpUtil;
public	Context context;
	// 类型
	myadapter aa;
	public int foodposition;
	// 筛选
	private ExpandTabView expandtab_view;
	private ViewMiddle1 viewMiddle;
	private PopupWindow window;
	/**
	 * A dropdown's index here is its tab index in expandtab_view, which getPositon relies on.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chongwujiyang_list1);
		context = this;
		httpUtil=AbHttpUtil.getInstance(context);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.mListView122);
		btn_shaixuan=(ImageView)findViewById(R.id.btn_shaixuan);
		expandtab_view = (ExpandTabView) findViewById(R.id.expandtab_view);
		btn_back =(ImageView)findViewById(R.id.btn_back);
		
		// Must exist before initVaule, which registers it as the only dropdown.
		viewMiddle = new ViewMiddle1(this);	
		initVaule();

		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);

		mAbPullToRefreshView.getHeaderView()
				.setHeaderProgressBarDrawable(
						ChongwujiyangActivity1.this.getResources().getDrawable(
								R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView()
				.setFooterProgressBarDrawable(
						ChongwujiyangActivity1.this.getResources().getDrawable(
								R.drawable.progress_circular));

		viewMiddle.setOnSelectListener(new ViewMiddle1.OnSelectListener() {
			@Override
			public void getValue(String showText , String showId) {
				// Closes the dropdown and updates its tab title first; choosing "全部" then clears
				// district so an empty location is sent.
				onRefresh(viewMiddle, showText);
				district = showText;
				if(district.equals("全部")){
					district = "";
				}
				refreshTask();

			}
		});
	
		// 筛选
		btn_shaixuan.setOnClickListener(this);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent(ChongwujiyangActivity1.this , ChongwujiyangxqActivity1.class);
				// Kept in the public field and sent as an extra, so Mlingyang must be Serializable
				// or Parcelable for putExtra to accept it.
				mlingyang = list.get(position);
		
				intent.putExtra("Mlingyang", mlingyang);
	
				startActivity(intent);
			}
		});
		 
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ChongwujiyangActivity1.this.finish();
			}
		});
	}

	/**
	 * 初始化筛选栏
	 */
	private void initVaule() {

		mViewArray.add(viewMiddle);
		
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("全部");
		// 初始化控制条的值
		expandtab_view.setValue(mTextArray, mViewArray);
		expandtab_view.setTitle(viewMiddle.getShowText(), 1);
	}

	/**
	 * 收起筛选栏并更新对应标题
	 * @param v
	 * @param result
	 */
	private void onRefresh(View v, String result) {
		expandtab_view.onPressBack();
		int position = getPositon(v);
		// Returns -1 for a view not in mViewArray, in which case the title is left alone; it is
		// also left alone when it already matches.
		if (position >= 0 && !expandtab_view.getTitle(position).equals(result)) {
			expandtab_view.setTitle(result, position);
		}
	}

	public Mlingyang mlingyang;

	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}



	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		
		loadMoreTask();
	}
	
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();
	}

	/**
	 * 刷新
	 */
	public void refreshTask() {
		currentPage = 1;
		// Each filter value is passed through Uri.encode, so spaces or non-ASCII text stay inside
		// their own parameter; empty filters are sent as empty values.
		String url = "https://app.petservice.example/newPetTime/mobile?methodno=listPetCare&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify
				+"&location="+Uri.encode(district)+"&category="+Uri.encode(category)+"&sex="+Uri.encode(sex)+"&age="+Uri.encode(age)+"&page="+currentPage+"&limit="+pageSize;
		httpUtil.get(url, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onFinish() {
				
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult baseresult1 = new AbbaseResult(content);

				if (baseresult1.getResultCode() == 0) {
					System.out.println("成功");
					MlingyangResult mlingyangResult = 
							AbJsonUtil.fromJson(content, MlingyangResult.class); 
					
					newlist = mlingyangResult.getData();
					
					// Copied before newlist.clear(), otherwise the posted Runnable would hand the
					// adapter an already emptied list.
					final List<Mlingyang> freshList = new ArrayList<Mlingyang>(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							list = freshList;
							// A fresh adapter on each refresh also makes the ListView return to
							// the top.
							myListViewAdapter = new ChongwujiyangAdapter1(
									context, list);
							mListView.setAdapter(myListViewAdapter);
							myListViewAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});
				} else {
					// A non-zero result code keeps the old rows but still stops the dialog and the
					// header spinner.
					dialog.dismiss();
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}
			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				dialog.dismiss();
				mAbPullToRefreshView.onHeaderRefreshFinish();
				Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
				
			}
		});
	}
	
	/**
	 * 加载更多
	 */
	public void loadMoreTask() {
		currentPage ++ ;
		String url = "https://app.petservice.example/newPetTime/mobile?methodno=listPetCare&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify
				+"&location="+Uri.encode(district)+"&category="+Uri.encode(category)+"&sex="+Uri.encode(sex)+"&age="+Uri.encode(age)+"&page="+currentPage+"&limit="+pageSize;
		httpUtil.get(url, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onFinish() {
				
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult baseresult1 = new AbbaseResult(content);

				if (baseresult1.getResultCode() == 0) {
					System.out.println("成功");
					MlingyangResult mlingyangResult = 
							AbJsonUtil.fromJson(content, MlingyangResult.class); 
					
					newlist = mlingyangResult.getData();
					
					// Appends to the same list object the current adapter was built with, so
					// notifyDataSetChanged is enough to show the new page.
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							myListViewAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				}
			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				currentPage--;
				mAbPullToRefreshView.onFooterLoadFinish();
				
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The filter screen sets this flag; resetting it after copying means later resumes keep
		// the copied values without re-reading them.
		if(ChongwushaixuanActivity.isShaixuan){
		category = ShaixuanlingyangfenleiActivity.zhongleiId ;
	 sex = ShaixuanlingyangsexActivity.chognwusex;
	age = ShaixuanlingyangbirthsetActivity.datenumber;
		ChongwushaixuanActivity.isShaixuan = false;
		}
		// onResume runs on every return to this screen, so the previous dialog is dismissed before
		// a new one is shown and the list reloaded.
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new CustomProgressDialog(context,"加载中..",R.anim.frame);
		dialog.show();
		refreshTask();
		
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	private boolean isOpenPop =false;
	private int last_item = -1;
	//地区
	  private String district = "";
	//种类type
	private String category = "";
	//性别sex
	private String sex  ="" ;
	//出生日期age
    private String age = "";
    
    
    CustomProgressDialog dialog ;
	/**
	 * 弹出或则关闭
	 * 
	 * @param v
	 */
    public void changPopState(View v) {
		// Toggles the popup; the dismiss listener set in popAwindow resets isOpenPop when the
		// window closes in other ways, keeping the toggle in step.
		isOpenPop = (!isOpenPop);
		if (isOpenPop) {
			popAwindow(v);
		} else {
			if (window != null) {
				window.dismiss();
			}
		}

	}
    List<String>  fenleiList = new ArrayList<String>();
    AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position 0 and 1 follow the order in which popAwindow adds the two menu entries.
			foodposition = position;
			aa.setSelectedPosition(position);
			aa.notifyDataSetInvalidated();
			
			if (foodposition == 0) {
				Constant.isjiyang=true;
				Intent intent = new Intent(
						ChongwujiyangActivity1.this,
						ChongwupeizhongfenleiActivity.class);
				startActivity(intent);
			} else if (foodposition == 1) {
				// Clears the shared filter values so the filter screens start empty; they reach
				// this screen's query only when isShaixuan is set on return.
				ShaixuanlingyangfenleiActivity.zhongleiId="";
				
				ShaixuanlingyangsexActivity.chognwusex="";
				ShaixuanlingyangbirthsetActivity.datenumber="";
				
				Intent intent = new Intent(
						ChongwujiyangActivity1.this,
						ChongwushaixuanActivity.class);
				startActivity(intent);
			}
			window.dismiss();
		}
	};
   
   private ListView listview ;
	private void popAwindow(View v) {
		// 加载弹出框的布局
		if (window == null) {
			final LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popView = mLayoutInflater.inflate(R.layout.pop, null);
			listview = (ListView) popView
					.findViewById(R.id.pop_list);
			fenleiList.add("发布");
			fenleiList.add("筛选");
	
			aa = new myadapter(this,
					fenleiList, last_item);
			listview.setAdapter(aa);
			listview.setItemsCanFocus(false);
			listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			listview.setOnItemClickListener(listClickListener);

			int x = (int) getResources().getDimension(R.dimen.pop_x);
			int y = (int) getResources().getDimension(R.dimen.pop_y);
		
			window = new PopupWindow(popView,x,y);
		}
		// Background, animation, focus and the dismiss listener are reapplied on every show, not
		// just at creation.
		window.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg3));
		window.setAnimationStyle(R.style.AnimationPreview);
		window.setFocusable(true);
		window.setOutsideTouchable(false);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				isOpenPop = false;
			}
		});
		window.update();
		window.showAtLocation(v, Gravity.RIGHT | Gravity.TOP,
				(int) getResources().getDimension(R.dimen.pop_layout_x),
				(int) getResources().getDimension(R.dimen.pop_layout_y));
	}
   

    
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_shaixuan:
				changPopState(v);
				break;
			default:
				break;
			}

	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Clears the posting flag set by the first popup entry once this screen is destroyed.
		Constant.isjiyang=false;
	}
}
