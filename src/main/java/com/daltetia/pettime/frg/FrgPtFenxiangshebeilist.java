/*
 * Shows the users a device is shared with in a pull-to-refresh list, and lets the user open one of
 * them or add another. downTask runs on every onResume and on a header pull: it fetches the whole
 * MShareUserList answer into a new list, gives that list to a new ShareUsertAdapter, and stores
 * its size in the static num. loadMoreTask runs on a footer pull: it refills the same list in
 * place and only notifies the adapter. The add button reads num to cap sharing at three users, and
 * a row tap hands the chosen PUser to FrgPtsetDevicefenxiang.
 */
package com.daltetia.pettime.frg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ShareUsertAdapter;
import com.daltetia.pettime.jsonbean.PUser;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MShareUserResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享设备列表
 */
public class FrgPtFenxiangshebeilist extends AbActivity implements
		OnHeaderRefreshListener, OnFooterLoadListener {

	public ListView mMPageListView;
	private ShareUsertAdapter shareUserAdapter;
	/**
	 * Rows shown by the list view; downTask swaps in a new instance, loadMoreTask clears and
	 * refills the current one, and row taps index into it by position.
	 */
	private List<PUser> list = new ArrayList<PUser>();
	/**
	 * Holds the parsed server answer only until its elements are added to list, after which it is
	 * cleared.
	 */
	private List<PUser> newlist = new ArrayList<PUser>();
	private AbHttpUtil httpUtil;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private int currentPage = 1;
	private int total = 50;
	private int pageSize = 10;
	/**
	 * Last tapped user, kept so the row click can send it as the mPUser extra.
	 */
	PUser mPuser;
	public ImageView btn_back;//后退
	public ImageView addshebei;//添加分享用户

	/**
	 * Count of shared users from the last header refresh; being static, it lives beyond this
	 * screen instance. Only downTask sets it, so a footer load leaves it at the earlier count.
	 */
	public static int num = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_fenxiangshebeilist);
		httpUtil = AbHttpUtil.getInstance(this);
		initView();
		setClick();
		// Only attaches the add button listener and makes no request; onResume follows onCreate
		// and calls downTask for the first load.
		loaddata();
	}
	/**
	 * 初始化控件
	 * 
	 * @Title: initView
	 */
	private void initView() {
		btn_back=(ImageView) findViewById(R.id.btn_back);
		mMPageListView = (ListView) findViewById(R.id.listView);
		addshebei=(ImageView) findViewById(R.id.addshebei);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));

	}
	/**
	 * 设置点击事件
	 * 
	 * @Title: setClick
	 */
	private void setClick() {
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				finish();
			}
		});
		mMPageListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent=new Intent(FrgPtFenxiangshebeilist.this,FrgPtsetDevicefenxiang.class);
				// position indexes into list, which after a header refresh is the same instance
				// handed to the adapter, so the tapped row and the sent user match.
				mPuser = list.get(position);
				// Both the id and the whole PUser go into the intent; putExtra accepts the PUser
				// only because it is Serializable or Parcelable.
				intent.putExtra("uId", mPuser.getId());
				intent.putExtra("mPUser", mPuser);
				startActivity(intent);
			}
		});
	}
	/**
	 * 设置添加分享用户的点击事件
	 * 
	 * @Title: loaddata
	 */
	public void loaddata() {
		//添加分享用户
		addshebei.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// num is the size of the last fetched list, so with 3 shared users the toast shows
				// and FenxiangLianxiren is not opened, while with 2 it opens.
				if (num >= 3) {
					Toast.makeText(FrgPtFenxiangshebeilist.this, "最多只能分享3人", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(FrgPtFenxiangshebeilist.this, FenxiangLianxiren.class);
					startActivity(intent);
				}
				
			}
		});
	}

	/**
	 * 下拉刷新
	 * 
	 * @Title: downTask
	 */
	public void downTask() {
		currentPage = 1;
		// The request has no page parameter; SeriConstant.UUID, UserId, Verify and
		// FrgPtYingyong.erweima are read at call time and must already be set.
		String	urlString = "https://app.feeder-service.example/newPetTime/mobile?"
				+ "methodno=MShareUserList&deviceid=" + SeriConstant.UUID
				+ "&userid=" + SeriConstant.UserId + "&verify="
				+ SeriConstant.Verify+"&id="+FrgPtYingyong.erweima;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int arg0, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					// A fresh list is built and given to a new adapter below, so the rows are
					// replaced rather than added to.
					list = new ArrayList<PUser>();
					newlist = AbJsonUtil.fromJson(content,
							MShareUserResult.class).getData();
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					// The adapter swap, the num update and the end of the header spinner are
					// posted to a Handler bound to the thread running onSuccess, so they run after
					// this callback returns.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// num is taken after the list is filled, so the add button sees the
							// count from this answer.
							num = list.size();
							shareUserAdapter = new ShareUsertAdapter(FrgPtFenxiangshebeilist.this,list, -1);
							mMPageListView.setAdapter(shareUserAdapter);
							shareUserAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});

				} else {
					// A non-zero result code keeps the old rows and only stops the header spinner.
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
			public void onFailure(int arg0, String content, Throwable error) {
				// The spinner is stopped on failure as well, so the header does not stay in its
				// refreshing state.
				mAbPullToRefreshView.onHeaderRefreshFinish();
				Toast.makeText(FrgPtFenxiangshebeilist.this, "网络请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 上拉加载
	 * 
	 * @Title: loadMoreTask
	 */
	public void loadMoreTask() {
		currentPage++;
	String	urlString = "https://app.feeder-service.example/newPetTime/mobile?"
				+ "methodno=MShareUserList&deviceid=" + SeriConstant.UUID
				+ "&userid=" + SeriConstant.UserId + "&verify="
				+ SeriConstant.Verify+"&id="+FrgPtYingyong.erweima;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int arg0, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("登录成功");
					newlist = AbJsonUtil.fromJson(content,
							MShareUserResult.class).getData();
					// MShareUserList is not paged (it takes only the id): each answer is the whole
					// list, so it replaces the rows instead of being added after them.
					list.clear();
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// The adapter exists only after a downTask success; if a footer answer
							// comes first, the list is filled but nothing is redrawn until the
							// next header refresh.
							if (shareUserAdapter != null) {
								shareUserAdapter.notifyDataSetChanged();
							}
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});

				} else {
					// As in downTask, a non-zero result code leaves the rows alone and only ends
					// the footer spinner.
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFailure(int arg0, String content, Throwable error) {
				mAbPullToRefreshView.onFooterLoadFinish();
				Toast.makeText(FrgPtFenxiangshebeilist.this, "网络请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		downTask();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and again each time the screen comes back to the foreground, so the
		// list and num are fetched fresh after returning from the add or detail screen.
		downTask();
	}
}
