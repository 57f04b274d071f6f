/*
 * Shows a paged list of entries from the server, with an optional banner header, pull-to-refresh
 * and load-more. onCreate shows a progress dialog and calls downTask. downTask fetches the banner
 * items, adds a header when there are any, and then always hands off to refreshTask for page 1.
 * Header pulls call refreshTask again, and footer pulls call loadMoreTask. The two loaders share
 * currentPage and list: refreshTask resets both, while loadMoreTask advances the page and appends
 * to the list. Tapping the header follows the first banner's redirect, and tapping a row opens
 * ChongwuWendaHuifuActivity for that entry's id.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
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
import com.daltetia.pettime.adapter.ChongwuBaikeAdapter;
import com.daltetia.pettime.adapter.myadapter;
import com.daltetia.pettime.jsonbean.LunboIndex;
import com.daltetia.pettime.jsonbean.Wendainfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.LunboResult;
import com.daltetia.pettime.jsonmodel.WendaResult;
import com.daltetia.pettime.model.ModelbaikelistTop;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class ChongwuBaikeActivity extends AbActivity implements
AbPullToRefreshView.OnHeaderRefreshListener,
AbPullToRefreshView.OnFooterLoadListener {
private ImageView btn_back;
private TextView btn_shaixuan;

private Context	context;

/**
 * Data behind the adapter. refreshTask replaces it with a new list, and loadMoreTask appends to
 * it.
 */
private  List<Wendainfo> list = new ArrayList<Wendainfo>();

/**
 * Holds a response's page only until its items are copied into list.
 */
private  List<Wendainfo> newlist= new ArrayList<Wendainfo>();

private  AbPullToRefreshView mAbPullToRefreshView = null;

private  ListView mListView = null;

/**
 * One-based page number sent as "page"; it tracks how many pages list currently holds.
 */
private  int currentPage = 1;

private  ChongwuBaikeAdapter myListViewAdapter = null;

private  AbHttpUtil httpUtil;

/**
 * Number of items requested per page, sent as "limit".
 */
private  int pageSize = 10;

public  Wendainfo mlingyang;

/**
 * Banner items from downTask; only the first is shown or used for header clicks.
 */
public  List<LunboIndex> lunbolist= new ArrayList<LunboIndex>();
myadapter aa;
List<String> fenleiList = new ArrayList<String>();


CustomProgressDialog dialog;

private AbImageLoader mAbImageLoader = null;


ModelbaikelistTop baiketop;

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setAbContentView(R.layout.chongwubaike_list);
	 context=this;
	httpUtil = AbHttpUtil.getInstance(context);
	mAbImageLoader = AbImageLoader.getInstance(context);

	mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
	mListView = (ListView) findViewById(R.id.mListView);
	btn_back = (ImageView) findViewById(R.id.btn_back);
	btn_shaixuan = (TextView) findViewById(R.id.btn_shaixuan);



	btn_back.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	});

	mAbPullToRefreshView.setOnHeaderRefreshListener(this);
	mAbPullToRefreshView.setOnFooterLoadListener(this);

	mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
			this.getResources().getDrawable(R.drawable.progress_circular));
	mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
			this.getResources().getDrawable(R.drawable.progress_circular));
	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Positions below getHeaderViewsCount() belong to the banner header. That header is
			// added only when lunbolist had at least one entry, so get(0) has an item here.
			if(position < mListView.getHeaderViewsCount()){
				LunboIndex index= lunbolist.get(0);
				int type=index.redirectType;

				// Type 0 opens nothing, and a type outside the listed values also falls through
				// with no action.
				if (type == 0) {

				} else if (type == 1) {
					// 0 普通  1 URL     3 活动  4圈子 5百科
					String url = index.redirectContent;
					Intent intent9 = new Intent(ChongwuBaikeActivity.this,
							WebviewActivity.class);
					intent9.putExtra("redirectContent", url);
					startActivity(intent9);
				} else if (type == 3) {
					Intent intent9 = new Intent(ChongwuBaikeActivity.this,
							huodongHuifuActivity.class);
					String huodongid = index.redirectContent;
					intent9.putExtra("huodongid", huodongid);
					startActivity(intent9);
				} else if (type == 4) {
					String circleId = index.redirectContent;
					Intent intent9 = new Intent(ChongwuBaikeActivity.this,
							ChongwuquanHuifuActivity.class);
					intent9.putExtra("circleId", circleId);
					startActivity(intent9);
				} else if (type == 5) {
					Intent intent9 = new Intent(ChongwuBaikeActivity.this,
							ChongwuWendaHuifuActivity.class);
					String uid = index.redirectContent;
					intent9.putExtra("uid", uid);
					startActivity(intent9);
				}
			}else{
			Intent intent = new Intent(ChongwuBaikeActivity.this,
					ChongwuWendaHuifuActivity.class);
			// Row positions count the header, so they are shifted back; with the banner present,
			// position 3 maps to list index 2.
			mlingyang = list.get(position - mListView.getHeaderViewsCount());
			String uid = mlingyang.id;
			intent.putExtra("uid", uid);
			startActivity(intent);
			}
		}
	});
	 // Shown before the first request and dismissed only by refreshTask's result handlers, so
	 // downTask calls refreshTask on every path.
	 dialog = new CustomProgressDialog(context, "加载中..", R.anim.frame);
	dialog.show();
	downTask();
	btn_shaixuan.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ChongwuBaikeActivity.this,
					FabuWendaActivity.class);
			startActivity(intent);

		}
	});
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
 * Fetches the banner items for location 5. A success, a non-zero result code and a transport
 * failure all lead to refreshTask, so the list still loads when no banner is available.
 */
public void downTask() {
	lunbolist.clear();
	String urlString = "https://app.pettime.example/newPetTime/mobile" + "?methodno=MFocusList&deviceid="+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId+
			"&verify="+SeriConstant.Verify+
					"&location=5";
	httpUtil.get(urlString, new AbStringHttpResponseListener() {
		@Override
		public void onSuccess(int statusCode, String content) {
			System.out.println("111111111111111111111111111111111");
			AbbaseResult result = new AbbaseResult(content);
			if (result.getResultCode() == 0) {

				System.out.println("验证码发送成功");
				LunboResult lunboResult = AbJsonUtil.fromJson(content,
						LunboResult.class);
				lunbolist = lunboResult.getData();

				new Handler().post(new Runnable() {
					public void run() {
						if (lunbolist != null && !lunbolist.isEmpty()) {
						String img = lunbolist.get(0).img;
						baiketop=new ModelbaikelistTop(context, img);
						// The header is added before refreshTask sets the adapter; on older
						// platform versions ListView rejects header views added after an adapter
						// is set.
						mListView.addHeaderView(baiketop);
						}
						refreshTask();



					}
				});
			} else {
				refreshTask();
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
			refreshTask();
		}

	});
}

public void refreshTask() {
	// Resets to the first page, so a later loadMoreTask continues from page 2.
	currentPage = 1;
	String urlString = "https://app.pettime.example/newPetTime/mobile" + "?methodno=SPetEncyclopedias&deviceid="+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId+
			"&verify="+SeriConstant.Verify+
					"&page=" + currentPage+"&limit="+pageSize;
	httpUtil.get(urlString, new AbStringHttpResponseListener() {
		@Override
		public void onSuccess(int statusCode, String content) {
			System.out.println("111111111111111111111111111111111");
			AbbaseResult result = new AbbaseResult(content);
			if (result.getResultCode() == 0) {

				System.out.println("成功");
				WendaResult wendaResult = AbJsonUtil.fromJson(content,WendaResult.class);
				newlist = wendaResult.data;
				// A new list object replaces the old contents, so a refresh discards every page
				// loaded earlier, and the adapter built below is bound to this new list.
				list = new ArrayList<Wendainfo>();
				list.addAll(newlist);
				// Clearing the response list after the copy leaves list's items in place, because
				// list is a separate ArrayList.
				newlist.clear();
				System.out.println("2222222222222222222");
				new Handler().post(new Runnable() {
					public void run() {
						dialog.dismiss();
						myListViewAdapter = new ChongwuBaikeAdapter(context,list,-1);
						mListView.setAdapter(myListViewAdapter);
						myListViewAdapter.notifyDataSetChanged();
						mAbPullToRefreshView.onHeaderRefreshFinish();

					}
				});
			} else {
				// On a non-zero result code, the dialog and header spinner stop but the previous
				// rows stay shown.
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

public void loadMoreTask() {

	// Advanced before the request so the URL asks for the next page; after page 1 this requests
	// page 2 with limit 10.
	currentPage = currentPage + 1;
	
	String urlString = "https://app.pettime.example/newPetTime/mobile" + "?methodno=SPetEncyclopedias&deviceid="+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId+
			"&verify="+SeriConstant.Verify+
					"&page=" + currentPage+"&limit="+pageSize;
	httpUtil.get(urlString, new AbStringHttpResponseListener() {
		@Override
		public void onSuccess(int statusCode, String content) {
			System.out.println("111111111111111111111111111111111");
			AbbaseResult result = new AbbaseResult(content);
			if (result.getResultCode() == 0) {

				System.out.println("成功");
				WendaResult wendaResult = AbJsonUtil.fromJson(content,
						WendaResult.class);
				newlist = wendaResult.data;
				// Appends in place to list, the object refreshTask passed to the adapter, before
				// the adapter is notified below.
				list.addAll(newlist);
				newlist.clear();

				System.out.println("2222222222222222222");
				new Handler().post(new Runnable() {
					public void run() {
						
						// The adapter is null until the first refreshTask succeeds, so a footer
						// pull before then only stops the footer spinner.
						if (myListViewAdapter != null) {
							myListViewAdapter.notifyDataSetChanged();
						}
						mAbPullToRefreshView.onFooterLoadFinish();

					}
				});
			} else {
				// Rolls the page back so the next pull asks for the same page again; a failed page
				// 2 returns currentPage to 1.
				currentPage = currentPage - 1;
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
		public void onFailure(int statusCode, String content, Throwable error) {
			currentPage = currentPage - 1;
			mAbPullToRefreshView.onFooterLoadFinish();
		}

	});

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
protected void onDestroy() {
	super.onDestroy();
}

}
