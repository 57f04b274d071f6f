/*
 * Pages through a shop's reviews with pull to refresh. load(page) sends getShopReplays with the
 * shop id and flag from the extras, the stored user credentials, the page number and a limit of
 * pageSize. On a zero result code, page 1 replaces the list, later pages are appended, and
 * currentPage records the page that arrived. A header pull reloads page 1 and a footer pull asks
 * for currentPage + 1. onFinish ends both refresh indicators whatever the outcome.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.PinglunAdapter;
import com.daltetia.pettime.jsonbean.PinglunInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.PinglunResult;

import java.util.ArrayList;
import java.util.List;

/**
 * All reviews of the shop named by the "shopid" and "shopFlag" extras, ten a page; a row opens
 * the review with its replies.
 */
public class PinglunliebiaoActivity extends AbActivity implements
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	private ImageView btn_back;
	private AbPullToRefreshView mAbPullToRefreshView;
	private ListView mListView;
	private PinglunAdapter pinglunadapter;
	private List<PinglunInfo> list = new ArrayList<PinglunInfo>();
	private AbHttpUtil httpUtil;
	private String shopid, shopFlag;
	/**
	 * Only a successful reply moves this value, so a failed footer load asks for the same page
	 * again next time.
	 */
	private int currentPage = 1;
	private int pageSize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.pinglunliebiao);
		httpUtil = AbHttpUtil.getInstance(this);
		shopid = getIntent().getStringExtra("shopid");
		shopFlag = getIntent().getStringExtra("shopFlag");
		btn_back = (ImageView) findViewById(R.id.btn_back);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.listView);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		pinglunadapter = new PinglunAdapter(this, list, mListView);
		mListView.setAdapter(pinglunadapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PinglunliebiaoActivity.this, ChongwuPinglunHuifuActivity.class);
				// position indexes list directly, and the tapped review's id is sent as "uid".
				intent.putExtra("uid", list.get(position).id);
				startActivity(intent);
			}
		});
		load(1);
	}

	private void load(final int page) {
		String urlString = "https://app.backend.example/newPetTime/mobile?methodno=getShopReplays"
				+ "&deviceid=" + SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify + "&shop_id=" + shopid + "&shop_flag=" + shopFlag
				+ "&page=" + page + "&limit=" + pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					final PinglunResult pinglun = AbJsonUtil.fromJson(content, PinglunResult.class);
					// The list update is posted through a Handler bound to the thread running
					// onSuccess, whereas onFinish posts explicitly to the main looper.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// currentPage is set in the same posted block as the list change, so
							// the page number and the contents change together.
							currentPage = page;
							// Clearing on page 1 makes a refresh replace rows instead of
							// duplicating them. For example, after pages 1 and 2 (20 rows), a
							// header pull leaves only the new first 10.
							if (page == 1) {
								list.clear();
							}
							// A reply without data adds nothing but still advances currentPage, so
							// the next footer load asks for the page after it.
							if (pinglun.data != null) {
								list.addAll(pinglun.data);
							}
							pinglunadapter.refreshData(list);
						}
					});
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						mAbPullToRefreshView.onHeaderRefreshFinish();
						mAbPullToRefreshView.onFooterLoadFinish();
					}
				});
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
			}
		});
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		load(1);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		load(currentPage + 1);
	}
}
