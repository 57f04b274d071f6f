/*
 * Shows a paged list of Huodongpet entries fetched from the server's ActivityList method for pet
 * FrgPtTongbudata.s2 and day DeviceDataActivity.time, above a header with that pet's image and the
 * score and rank held in ZhexianYundong. Pulling the header reloads page 1 and replaces the list
 * and adapter. Pulling the footer requests the next page and appends it to the same list.
 * currentPage and list are shared by both loads and by the row click, which opens
 * ZhurenziliaoActivity for the tapped entry's owner.
 */
package com.daltetia.pettime.frg;

import android.content.Intent;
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
import com.ab.image.AbImageLoader;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.PtchongwuhuodongAdapter;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.HuodongResult;
import com.daltetia.pettime.jsonmodel.Huodongpet;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;

import java.util.ArrayList;
import java.util.List;

public class FrgPthuodongpaihang extends AbActivity implements
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	private AbHttpUtil httpUtil;
	/**
	 * Backing list of the adapter and the source for row clicks; refresh swaps in a new list,
	 * load-more appends to the current one.
	 */
	private List<Huodongpet> list = new ArrayList<Huodongpet>();
	/**
	 * Holds only the page just parsed from JSON; it is emptied once its items have been copied
	 * out.
	 */
	private List<Huodongpet> newlist = new ArrayList<Huodongpet>();
	public ListView mMPageListView;
	private PtchongwuhuodongAdapter huodongAdapter = null;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * 1-based page sent as the page parameter: refresh resets it to 1, load-more raises it before
	 * the request and lowers it again if the request fails.
	 */
	private int currentPage = 1;
	private int total = 50;
	/**
	 * Sent as the limit parameter, so each request asks for at most 10 entries.
	 */
	private int pageSize = 10;
	private AbImageLoader mAbImageLoader = null;
	private ImageView btn_back,mMImageView;
	private TextView petname,scoretxt,ranktxt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content view must be set before initView, because every findViewById there reads
		// from this layout.
		this.setAbContentView(R.layout.frg_pt_huodongpaihang);
		this.httpUtil = AbHttpUtil.getInstance(this);
		this.mAbImageLoader = AbImageLoader.getInstance(this);
		this.initView();
		this.setClick();
		// Runs after initView because it writes into mMImageView, scoretxt and ranktxt, which
		// initView looks up.
		this.loaddata();
	}

		private void setClick() {
		mMPageListView
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter is built over this same list, so a row's position indexes straight
				// into it.
				Huodongpet mPhuodongpaihang = list.get(position);
					Intent it=new Intent(FrgPthuodongpaihang.this,
							ZhurenziliaoActivity.class);
					// The owner's id goes to the next screen as the "uid" extra, so getPetOwner()
					// must be non-null for every entry.
					it.putExtra("uid", mPhuodongpaihang.getPetOwner()
							.getId());
					FrgPthuodongpaihang.this.startActivity(it);	
			}
		});
	}
	private void initView() {
		this.mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mMPageListView = (ListView) findViewById(R.id.mMPageListView);
		this.mMImageView=(ImageView)findViewById(R.id.mMImageView);
		this.petname = (TextView)findViewById(R.id.petname);
		this.scoretxt = (TextView)findViewById(R.id.scoretxt);
		this.ranktxt = (TextView)findViewById(R.id.ranktxt);
		this.btn_back=(ImageView)findViewById(R.id.btn_back);
		this.btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				FrgPthuodongpaihang.this.finish();
			}
		});
		// Header pulls call onHeaderRefresh and footer pulls call onFooterLoad on this activity.
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		// 设置进度条的样式
		mAbPullToRefreshView.getHeaderView()
				.setHeaderProgressBarDrawable(
						this.getResources().getDrawable(
								R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView()
				.setFooterProgressBarDrawable(
						this.getResources().getDrawable(
								R.drawable.progress_circular));
		// The first page is requested here, before onCreate reaches loaddata.
		downTask();
	}

	/***
	 * 加载数据
	 */
	public void loaddata(){
		// Without a selected pet the image view keeps whatever the layout gives it.
		if(FrgPtTongbudata.mMPet!=null){
			String headImgUrl = "http://app.petserver.example/newPetTime/download.do?id="
					+ FrgPtTongbudata.mMPet.getHeadImg();
			View progressView = this.findViewById(R.id.progressBar);
			// progressView stays visible while the image loads; 50, 50 is the requested size.
			this.mAbImageLoader.display(mMImageView, progressView, headImgUrl, 50, 50);		
		}
		scoretxt.setText(ZhexianYundong.score);
		ranktxt.setText(ZhexianYundong.rank);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		downTask();
	}

	/**
	 * 下载数据.
	 */
	public void downTask() {
		// Resetting here means the next footer pull after a refresh asks for page 2.
		currentPage = 1;
		String urlString = "https://app.petserver.example/newPetTime/mobile?methodno=ActivityList"
				+"&deviceid="
				+ SeriConstant.UUID
				+"&userid="
				+ SeriConstant.UserId
				+"&verify="
				+ SeriConstant.Verify
				+"&uId="
				+ SeriConstant.UserId
				+"&petId="
				+ FrgPtTongbudata.s2
				+"&day="
				+DeviceDataActivity.time
				+"&page="
				+currentPage
				+"&limit="
				+pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				// Result code 0 means success; any other code only stops the header spinner and
				// leaves the list as it was.
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					newlist =AbJsonUtil.fromJson(content,HuodongResult.class).getData();
					// Copied before newlist is cleared, so the posted runnable still holds the
					// page's items.
					final List<Huodongpet> fresh = new ArrayList<Huodongpet>(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// A fresh list and adapter replace the old ones, so earlier pages are
							// dropped and row clicks see only the reloaded page.
							list = new ArrayList<Huodongpet>();
							list.addAll(fresh);
							huodongAdapter = new PtchongwuhuodongAdapter(
									FrgPthuodongpaihang.this, list, -1);
							mMPageListView.setAdapter(huodongAdapter);
							huodongAdapter.notifyDataSetChanged();
							// The header spinner is stopped on every path: success here, a
							// non-zero code, or a failed request.
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});
				} else {
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}
			}

			public void onStart() {
			}

			public void onFinish() {
			}

			public void onFailure(int statusCode, String content,
					Throwable error) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		});
		
	}

	public void loadMoreTask() {
		// Raised before the URL is built; for example, with page 2 already loaded the request asks
		// for page 3.
		currentPage = currentPage + 1;
		String urlString = "https://app.petserver.example/newPetTime/mobile?methodno=ActivityList&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify
				+ "&uId="
				+ SeriConstant.UserId
				+ "&petId="
				+ FrgPtTongbudata.s2
				+ "&day="
				+ DeviceDataActivity.time
				+ "&page="
				+ currentPage
				+ "&limit="+pageSize;
		
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("登录成功");
					newlist =AbJsonUtil.fromJson(content,HuodongResult.class).getData();
					// New entries are appended straight into the adapter's list; the posted
					// runnable only notifies the adapter.
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// The adapter is still null if this load completes before the first
							// page's runnable has created it.
							if (huodongAdapter == null) {
								huodongAdapter = new PtchongwuhuodongAdapter(
										FrgPthuodongpaihang.this, list, -1);
								mMPageListView.setAdapter(huodongAdapter);
							}
							huodongAdapter.notifyDataSetChanged();
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				} else {
					// Lowering the page again means the next footer pull asks for the same page: 3
					// becomes 4 for the request, then goes back to 3.
					currentPage = currentPage - 1;
					mAbPullToRefreshView.onFooterLoadFinish();
				}

			}

			public void onStart() {
			}

			public void onFinish() {
			}

			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Same rollback as a non-zero result code, so a transport failure does not skip a
				// page.
				currentPage = currentPage - 1;
				mAbPullToRefreshView.onFooterLoadFinish();
			}
		});	
	}
}
