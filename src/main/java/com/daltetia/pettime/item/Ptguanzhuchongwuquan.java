/*
 * Shows a feed list in a pull-to-refresh list view inside an inflated row view. The constructor
 * wires the header and footer listeners, shows a loading dialog and calls downTask for the first
 * page. downTask gathers results into a fresh list and, on a posted Handler run, swaps it in with
 * a new adapter. loadMoreTask uses the time of the last shown item as a cursor and appends the
 * next results to the same list. Tapping a row opens a reply screen for that item's id. The field
 * list is shared by the adapter, the click handler and the load-more cursor.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.CircleListAdapter;
import com.daltetia.pettime.jsonbean.MReport;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.CircleList;
import com.daltetia.pettime.jsonmodel.CircleResult;
import com.daltetia.pettime.ui.ChongwuquanHuifuActivity;
import com.daltetia.pettime.view.CustomProgressDialog;
import com.yixia.camera.demo.media.os.ui.widget.SurfaceVideoView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Ptguanzhuchongwuquan implements AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener, View.OnClickListener {
	private View mLoading;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	private Context context;
	private View contentview;
	private int currentPage = 1;
	private AbTitleBar mAbTitleBar = null;
	private int total = 50;
	private int pageSize = 15;
	private AbHttpUtil httpUtil;
	private List<String> mlist1 = new ArrayList<String>();
	CustomProgressDialog dialog;
	private int num = 0;
	MReport report;
	/**
	 * Items currently displayed. It is replaced wholesale by downTask and appended to by
	 * loadMoreTask. It is also the list the current adapter was built with, so click positions and
	 * the cursor match what is on screen.
	 */
	private List<CircleResult> list = new ArrayList<CircleResult>();
	/**
	 * Holds the latest response's items only until they are copied out, after which it is cleared.
	 */
	private List<CircleResult> newlist = new ArrayList<CircleResult>();
	CircleListAdapter chongwuquanitemadapter;
	public GridView mGridView1;
	public ImageView videoimg;
	public TextView name;
	private LinearLayout qitalay;
	private SurfaceVideoView mVideoView;
	private View mPlayerStatus;
	private String mPath = "/storage/emulated/0/DCIM/Camera/Pettime_project/1451006823167/1451006823167.mp4";
	private boolean mNeedResume;

	/**
	 * Construction triggers the first load and shows the progress dialog.
	 */
	public Ptguanzhuchongwuquan(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		// Each inflated view carries its controller as its tag.
		View convertView = LayoutInflater.from(context).inflate(R.layout.chongwuquan, null);
		convertView.setTag(new Ptguanzhuchongwuquan(convertView));
		return convertView;
	}

	private void initView() {
		httpUtil = AbHttpUtil.getInstance(context);
		mAbPullToRefreshView = (AbPullToRefreshView) contentview.findViewById(R.id.mPullRefreshView);

		mListView = (ListView) contentview.findViewById(R.id.mListView);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);

		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				contentview.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				contentview.getResources().getDrawable(R.drawable.progress_circular));

		// The position indexes straight into list, which relies on list being the adapter's own
		// data.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CircleResult circle = list.get(position);
				String circleId = circle.id;
				Intent intent = new Intent(context, ChongwuquanHuifuActivity.class);
				intent.putExtra("circleId", circleId);
				context.startActivity(intent);
			}
		});
		// Shown once before the first load. Every downTask outcome, whether success, error code or
		// failure, dismisses it.
		dialog = new CustomProgressDialog(context, "加载中..", R.anim.frame);
		dialog.show();

		downTask();

	}

	/**
	 * currentPage is reset to 1. Results go into the local freshList first, so the visible list
	 * stays unchanged until the posted swap runs.
	 */
	public void downTask() {
		currentPage = 1;
		final List<CircleResult> freshList = new ArrayList<CircleResult>();

		String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=SFriendCircles" + "&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&type="
				+ 2;
		System.out.println(urlString);
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					CircleList circleList = AbJsonUtil.fromJson(content, CircleList.class);
					newlist = circleList.getData();
					freshList.addAll(newlist);
					// Clearing newlist leaves freshList intact, because addAll already copied the
					// element references into it.
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						public void run() {
							dialog.dismiss();
							// The whole list is reassigned and a new adapter is built on it,
							// rather than clearing the old one. The click handler and loadMoreTask
							// read this field, so they follow the new data.
							list = freshList;
							chongwuquanitemadapter = new CircleListAdapter(context, list, -1);
							mListView.setAdapter(chongwuquanitemadapter);
							chongwuquanitemadapter.notifyDataSetChanged();
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});
				} else {
					// A nonzero result code leaves the list untouched and only stops the dialog
					// and the header spinner.
					dialog.dismiss();
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}
			}

			@Override
			public void onStart() {
			}

			// 完成后调用，失败，成功
			@Override
			public void onFinish() {

			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				System.out.println(1111111);
				dialog.dismiss();
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}

		});
	}

	/**
	 * An empty list has no last item to serve as a cursor, so the footer spinner is stopped at
	 * once. A nonempty list only exists after a downTask swap has run, which means
	 * chongwuquanitemadapter is already set when a load-more succeeds.
	 */
	public void loadMoreTask() {
		if (list.isEmpty()) {
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		CircleResult circle = list.get(list.size() - 1);
		// The last item's time becomes the begin parameter, URL-encoded so it can sit in the query
		// string.
		String createtime = URLEncoder.encode(circle.time);
		String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=SFriendCircles" + "&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&begin="
				+ createtime + "&type=" + 2;

		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("登录成功");
					CircleList circleList = AbJsonUtil.fromJson(content, CircleList.class);
					newlist = circleList.getData();
					// New items are appended in place to the list the adapter already holds, so
					// notifyDataSetChanged is enough to show them.
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						public void run() {

							chongwuquanitemadapter.notifyDataSetChanged();
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				} else {
					// On an error code or a network failure the footer spinner is still stopped,
					// so the view can accept another pull.
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}

			@Override
			public void onStart() {
				System.out.println(1111111);
			}

			// 完成后调用，失败，成功
			@Override
			public void onFinish() {
				System.out.println(1111111);
			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				System.out.println(1111111);
				mAbPullToRefreshView.onFooterLoadFinish();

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
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * First creates a thumbnail of the given kind from the video, then scales and crops it to
	 * width × height. OPTIONS_RECYCLE_INPUT recycles the first bitmap, so only the returned one
	 * remains usable.
	 */
	private Bitmap getVideoThumbnail(String path, int width, int height, int kind) {
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);

		System.out.println("w" + bitmap.getWidth());
		System.out.println("h" + bitmap.getHeight());

		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

		return bitmap;
	}
}
