/*
 * Shows the user's pet-circle feed of CircleResult posts in a pull-to-refresh list. Building the
 * instance wires the views, shows a loading dialog and calls downTask, which fetches the newest
 * posts and replaces list and adapter on success. Older posts come from loadMoreTask, which pages
 * by time rather than page number: it sends the time of the last loaded post as the begin
 * parameter and appends the reply. Tapping a row opens ChongwuquanHuifuActivity with that post's
 * id. The dialog is dismissed on every outcome of downTask, including header pulls that call it
 * again.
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

public class Ptchongwuquan implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener,
		View.OnClickListener {
	MReport report;
	

	private Context context;
	private LinearLayout qitalay;
	

	public TextView name;
	public ImageView videoimg;
	CustomProgressDialog dialog;
	public GridView mGridView1;
	private View contentview;

	/**
	 * 下拉刷新视图
	 */
	private AbPullToRefreshView mAbPullToRefreshView = null;

	/**
	 * 列表视图
	 */
	private ListView mListView = null;
	

	private int currentPage = 1;

	private AbTitleBar mAbTitleBar = null;

	private int total = 50;

	private int pageSize = 15;
	
	/**
	 * Created only inside downTask's success path, so it is null until the first good reply.
	 */
	CircleListAdapter chongwuquanitemadapter;
	private List<String> mlist1 = new ArrayList<String>(); 
	private AbHttpUtil httpUtil;
	private int num = 0;
	
	/**
	 * Starts empty and only gains rows from a successful downTask, which is why a non-empty list
	 * implies the adapter exists.
	 */
	private List<CircleResult> list = new ArrayList<CircleResult>();
	/**
	 * Receives each parsed batch and is cleared once its rows have been copied out.
	 */
	private List<CircleResult> newlist = new ArrayList<CircleResult>();

	private SurfaceVideoView mVideoView;
	private View mPlayerStatus;
	private View mLoading;
	private boolean mNeedResume;
	private String mPath="/storage/emulated/0/DCIM/Camera/Pettime_project/1451006823167/1451006823167.mp4";
	
	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.chongwuquan, null);
		// The tag lets the holder of the inflated view reach this instance.
		convertView.setTag(new Ptchongwuquan(convertView));
		return convertView;
	}

	public Ptchongwuquan(View view) {
		this.contentview = view;
		context = contentview.getContext();
		initView();
	}

	private void initView() {
		httpUtil = AbHttpUtil.getInstance(context);
		// 设置刷新监听器
		mAbPullToRefreshView = (AbPullToRefreshView) contentview.findViewById(R.id.mPullRefreshView);
		mListView = (ListView) contentview.findViewById(R.id.mListView);
		
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(contentview.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(contentview.getResources().getDrawable(R.drawable.progress_circular));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            	// Position indexes list, which is the list the adapter was built over, so the
            	// tapped row and the post id match.
            	CircleResult result = list.get(position);
            	String circleId = result.id;
                Intent intent = new Intent(context,ChongwuquanHuifuActivity.class);
                intent.putExtra("circleId", circleId);
                context.startActivity(intent);
            }
        });
		
		
		// Shown before the first request; downTask dismisses it on success, on a non-zero code and
		// on failure, so it never outlives the first load.
		dialog = new CustomProgressDialog(context, "加载中..",R.anim.frame);
		dialog.show();
		downTask();
	}

	/**
	 * Used for both the first load and each header pull.
	 */
	public void downTask() {
		currentPage = 1;
		// Sends no page or begin value, so the reply is whatever the server returns as the newest
		// posts.
		String urlString = "https://app.pet-service.example/newPetTime/mobile?methodno=SFriendCircles&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&type=1";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

					@Override
					public void onSuccess(int statusCode, String content) {
						System.out.println("111111111111111111111111111111111");
						AbbaseResult resultdata = new AbbaseResult(content);

						int result = resultdata.getResultCode();
						if (result == 0) {
							System.out.println("成功");
							CircleList circleList = AbJsonUtil.fromJson(content, CircleList.class);

							newlist = circleList.getData();
							// Copied before newlist.clear(), since clearing would otherwise empty
							// the same object that becomes list.
							final List<CircleResult> freshList = new ArrayList<CircleResult>(newlist);
							newlist.clear();
							System.out.println("2222222222222222222");
							new Handler().post(new Runnable() {

								@Override
								public void run() {
									// Dismissing here also covers header pulls, where the dialog
									// is no longer showing.
									dialog.dismiss();
									// List and adapter are replaced together in the posted
									// runnable, keeping row taps aligned with the rows shown.
									list = freshList;
									chongwuquanitemadapter = new CircleListAdapter(context, list,-1);
									mListView.setAdapter(chongwuquanitemadapter);
									chongwuquanitemadapter.notifyDataSetChanged();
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
						System.out.println(1111111);
						// 失败后结束加载状态
						dialog.dismiss();
						mAbPullToRefreshView.onHeaderRefreshFinish();
					}

					
				});
	}
	
	/**
	 * The time of the last post acts as the cursor for the next, older batch.
	 */
	public void loadMoreTask() {
		//取最后一条数据的时间
		if (list != null && list.size() > 0) {
			CircleResult result = list.get(list.size()-1);
			String createtime = result.time;
			// The time is URL-encoded so it can travel as a query value; a space becomes + and
			// each colon becomes %3A.
			createtime = URLEncoder.encode(createtime);
			String urlString = "https://app.pet-service.example/newPetTime/mobile?methodno=SFriendCircles&deviceid="
					+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
					+ "&begin=" + createtime + "&type=1";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult resultdata = new AbbaseResult(content);

				int result = resultdata.getResultCode();
				if (result == 0) {
					System.out.println("登录成功");
					CircleList circleList = AbJsonUtil.fromJson(content, CircleList.class);

					newlist = circleList.getData();
					// Appended in place; the adapter holds this same list, so notifyDataSetChanged
					// is enough to show the rows.
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							// The adapter is non-null here: this branch needs a non-empty list,
							// and list only gains rows after downTask has built the adapter.
							chongwuquanitemadapter.notifyDataSetChanged();
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
					
				} else {
					// Non-zero code: the spinner stops and the loaded rows stay unchanged.
					mAbPullToRefreshView.onFooterLoadFinish();
				}

			}

			@Override
			public void onStart() {
				System.out.println(1111111);

			}
			@Override
			public void onFinish() {
				System.out.println(1111111);
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				System.out.println(1111111);
				mAbPullToRefreshView.onFooterLoadFinish();
			}

			 
		});
 
		} else {
			mAbPullToRefreshView.onFooterLoadFinish();
		}
	}
	
  
	// 底部刷新
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();

	}

	// 顶部刷新
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// 开始执行异步线程，开始刷新
		downTask();
	}

	 

	@Override
	public void onClick(View v) {
		// The clicked view's id is read but no branch acts on it.
		int id = v.getId(); 

	} 
     /**
	 * 视频截图 
	 * @param videoPath  本地文件或网络文件路径
	 * @param width      指定size
	 * @param height     指定size
	 * @param kind       缩略图种类： MediaStore.Video.Thumbnails.MICRO_KIND、MINI_KIND、FULL_SCREEN_KIND
	 * @return 缩略图
	 */
	private Bitmap getVideoThumbnail(String videoPath, int width, int height,
			int kind) {
		// createVideoThumbnail takes a frame at the size picked by kind, and extractThumbnail then
		// scales and center-crops it to exactly width by height.
		Bitmap bitmap = null;
		// 获取视频的缩略图
		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		System.out.println("w" + bitmap.getWidth());
		System.out.println("h" + bitmap.getHeight());
		// OPTIONS_RECYCLE_INPUT recycles the first bitmap once the cropped one is made, so only
		// the returned bitmap stays usable.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	
	
}
