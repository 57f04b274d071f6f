/*
 * Builds the header of a circle post as a LinearLayout, filled from the first CircleResult in
 * list. It shows the poster's name, sex icon, relative time, text, view and praise counts, avatar,
 * a follow button, and either a video thumbnail or an image grid, plus a grid of praise entries.
 * Both constructors call init, which inflates the layout, binds the views and runs setData;
 * setonclick then attaches the listeners. The follow and praise taps each send a GET request. A
 * successful praise request calls refreshTask, which fetches the post again and rebuilds the
 * praise grid. Every handler reads list.get(0), so list must hold at least one entry when a click
 * arrives.
 */
package com.daltetia.pettime.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore.Video.Thumbnails;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbFileHttpResponseListener;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbMd5;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.GridAdapter;
import com.daltetia.pettime.adapter.GriddianzanAdapter;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.Circlelzinfo;
import com.daltetia.pettime.jsonbean.PraiseListInfo;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.CircleList;
import com.daltetia.pettime.jsonmodel.CircleResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.ui.PicInfoActivity2;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;
import com.yixia.camera.demo.media.os.ui.record.VideoPlayerActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ModelHuiFuPengYouQuanTop extends LinearLayout {
	private GridView mGridView;
	private GridView mGridView1;
	private ImageView huifu_avator;
	private TextView huifuname;
	private TextView huifutime;
	private TextView huifucontent;
	private TextView btn_liulan;
	private TextView liulannum;
	private TextView btn_dianzan;
	private TextView dianzannum;
	/**
	 * Shared image loader, used to fetch the avatar asynchronously into huifu_avator.
	 */
	private AbImageLoader mAbImageLoader = null;
	private RelativeLayout videolay;
	private ImageView videoimg;
	/**
	 * Local path of the last downloaded video; set only in the download success callback.
	 */
	public String mPath;
	private AbHttpUtil httpUtil;
	/**
	 * Holds the data payload from the last follow or praise response; the posted Runnable reads
	 * this field later, not a local copy.
	 */
	Ret ret;
	/**
	 * Replaced by whichever list the latest server data supplies; it feeds the praise grid
	 * adapter.
	 */
	public List<PraiseListInfo> praiseList = new ArrayList<PraiseListInfo>();
	private GriddianzanAdapter dianzanadapter;
	private LinearLayout guanzhulay;
	Context context;
	/**
	 * Only index 0 is ever read; refreshTask swaps this reference for the newly fetched list.
	 */
	public List<CircleResult> list;

	/**
	 * Inflation constructor; it starts with an empty list, so setData shows nothing until data
	 * arrives, and any click would fail on list.get(0).
	 */
	public ModelHuiFuPengYouQuanTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.list = new ArrayList<CircleResult>();
		mAbImageLoader = AbImageLoader.getInstance(context);
		httpUtil = AbHttpUtil.getInstance(context);
		init();
		setonclick();
	}

	/**
	 * Keeps the caller's list object itself, so a later refreshTask clears that same object.
	 */
	public ModelHuiFuPengYouQuanTop(Context context, List<CircleResult> list) {
		super(context);
		this.context = context;
		this.list = list;
		mAbImageLoader = AbImageLoader.getInstance(context);
		httpUtil = AbHttpUtil.getInstance(context);
		init();
		setonclick();
	}

	/**
	 * The views must be bound before setData and setonclick use them, which is why setData is the
	 * last step here.
	 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.chongwuquan_top, this);
		mGridView1 = (GridView) findViewById(R.id.mGridView1);
		mGridView = (GridView) findViewById(R.id.mGridView);
		huifu_avator = (ImageView) findViewById(R.id.huifu_avator);
		videolay = (RelativeLayout) findViewById(R.id.videolay);
		videoimg = (ImageView) findViewById(R.id.videoimg);
		huifuname = (TextView) findViewById(R.id.huifuname);
		huifutime = (TextView) findViewById(R.id.huifutime);
		huifucontent = (TextView) findViewById(R.id.huifucontent);
		btn_liulan = (TextView) findViewById(R.id.btn_liulan);
		liulannum = (TextView) findViewById(R.id.liulannum);
		btn_dianzan = (TextView) findViewById(R.id.btn_dianzan);
		dianzannum = (TextView) findViewById(R.id.dianzannum);
		guanzhulay = (LinearLayout) findViewById(R.id.guanzhulay);
		setData();
	}

	/**
	 * Called after init, so every view it uses is already bound.
	 */
	public void setonclick() {
		huifu_avator.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens ZhurenziliaoActivity with the poster's id taken from the nested lz record.
				CircleResult circle = list.get(0);
				Circlelzinfo lz = circle.lz;
				String uid = lz.id;
				Intent intent = new Intent(context, ZhurenziliaoActivity.class);
				intent.putExtra("uid", uid);
				context.startActivity(intent);
			}
		});

		videoimg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CircleResult circle = list.get(0);
				String videoFileId = circle.video;
				String url = "http://app.server.example/newPetTime/download.do?id=" + videoFileId;
				// Must be built exactly like the path in setData, so that the cache check and the
				// thumbnail refer to the same file name, an MD5 of the download URL plus ".mp4".
				String videoPath = Constant.getSDPath() + "/download/com.daltetia.pettime/files" + AbMd5.MD5(url) + ".mp4";
				// 判断文件是否存在
				boolean isExists = fileIsExists(videoPath);

				// A cached copy plays at once; otherwise downFile fetches it and starts the player
				// when the download finishes.
				if (isExists) {
					Intent intent = new Intent(context, VideoPlayerActivity.class);
					intent.putExtra("path", videoPath);
					context.startActivity(intent);
				} else {
					downFile(videoFileId);
				}
			}
		});

		guanzhulay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				guanzhuTask();
			}
		});
		btn_dianzan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dianzanTask();
			}
		});

	}

	/**
	 * Fills the views from list.get(0) only when list is non-empty; the image grid click listener
	 * is attached in both cases.
	 */
	public void setData() {
		if (list.size() > 0) {
			CircleResult result = list.get(0);
			huifuname.setText(result.nickName);
			// A sex value of 1 shows chongwuquan_sex at the end of the name; any other value shows
			// chongwuquan_fsex.
			if (result.getSex() == 1) {
				huifuname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.chongwuquan_sex, 0);
			} else {
				huifuname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.chongwuquan_fsex, 0);
			}

			String sDt = result.createTime;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date createDate = null;
			try {
				createDate = sdf.parse(sDt);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// On a parse failure createDate stays null, createSeconds becomes 0, and the huge
			// difference falls through to the last branch.
			long createSeconds = createDate != null ? createDate.getTime() / 1000 : 0;
			System.out.println(createSeconds + "");
			long nowSeconds = Calendar.getInstance().getTimeInMillis() / 1000;
			System.out.println("当前时间秒值:" + nowSeconds);
			// Buckets the age in seconds. For example, 150 gives 150/60 = 2, so "2分钟前"; 7200 gives
			// 2 hours; 200000 gives 200000/86400 = 2 days. A creation time in the future also
			// lands in the first branch.
			if ((nowSeconds - createSeconds) <= 60) {
				huifutime.setText("刚刚");
			} else if (((nowSeconds - createSeconds) > 60) && ((nowSeconds - createSeconds) <= 3600)) {
				int minutes = (int) ((nowSeconds - createSeconds) / 60);
				huifutime.setText(minutes + "分钟前");
			} else if (((nowSeconds - createSeconds) > 3600) && ((nowSeconds - createSeconds) <= 86400)) {
				int hours = (int) ((nowSeconds - createSeconds) / 3600);
				huifutime.setText(hours + "小时前");
			} else if (((nowSeconds - createSeconds) > 86400) && ((nowSeconds - createSeconds) <= 2592000)) {
				int days = (int) ((nowSeconds - createSeconds) / 86400);
				huifutime.setText(days + "天前");
			} else {
				// Past 2592000 seconds (30 days), it shows the text before the first space, which
				// is the date part of the "yyyy-MM-dd HH:mm:ss" string.
				String[] strs = result.createTime.split(" ");
				huifutime.setText(strs[0]);
			}
			huifucontent.setText(result.content);
			liulannum.setText(result.viewCnt + "");
			dianzannum.setText(result.praiseCnt + "");
			View loadingView = findViewById(R.id.progressBar);
			String imageUrl = "http://app.server.example/newPetTime/download.do?id=" + result.headImg;
			mAbImageLoader.display(huifu_avator, loadingView, imageUrl, huifu_avator.getWidth(), huifu_avator.getHeight());

			// The own-user check below runs after this one, so your own post never shows the
			// follow button, whatever isFocus says.
			if (result.lz.isFocus == 1) {
				guanzhulay.setVisibility(View.GONE);
			} else {
				guanzhulay.setVisibility(View.VISIBLE);
			}
			if (result.userId.equals(SeriConstant.UserId)) {
				guanzhulay.setVisibility(View.GONE);
			}
			String video = result.video;
			// Shows the video area and builds the thumbnail from the cached file path; if that
			// file is not on disk yet, the thumbnail bitmap is null.
			if (video != null) {
				videolay.setVisibility(View.VISIBLE);
				mGridView1.setVisibility(View.GONE);
				String url = "http://app.server.example/newPetTime/download.do?id=" + video;
				String videoPath = Constant.getSDPath() + "/download/com.daltetia.pettime/files" + AbMd5.MD5(url) + ".mp4";
				videoimg.setImageBitmap(getVideoThumbnail(videoPath, 320, 180, Thumbnails.MICRO_KIND));

			}
			// When images are present, they win over the video: the video area is hidden again and
			// the image grid is shown.
			if (!"".equals(result.imgs) && result.imgs != null) {
				videolay.setVisibility(View.GONE);
				mGridView1.setVisibility(View.VISIBLE);
				String[] strs = result.imgs.split(",");
				GridAdapter adapter = new GridAdapter(context, strs);
				mGridView1.setAdapter(adapter);
			}
			// Hides both media areas when neither images nor a video are present.
			if ((result.imgs == null || "".equals(result.imgs)) && (video == null || "".equals(video))) {
				videolay.setVisibility(View.GONE);
				mGridView1.setVisibility(View.GONE);
			}
			if (result.imgs != null) {
				String[] strs = result.imgs.split(",");
				GridAdapter adapter = new GridAdapter(context, strs);
				mGridView1.setAdapter(adapter);
			}
			// A null praise list leaves the previous adapter on mGridView untouched.
			praiseList = result.praiseList;
			if (praiseList != null) {
				dianzanadapter = new GriddianzanAdapter(context, praiseList);
				mGridView.setAdapter(dianzanadapter);
			}
		}
		mGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				// Reads list at click time, so after refreshTask it uses the newly fetched entry.
				CircleResult result = list.get(0);
				if (!"".equals(result.imgs) && result.imgs != null) {
					String[] strs = result.imgs.split(",");
					for (int i = 0; i < strs.length; i++) {
						// Appends every image id to the shared Constant.imageList_goumai before
						// opening PicInfoActivity2 at the tapped position.
						Constant.imageList_goumai.add(strs[i]);
					}
					Intent intent = new Intent(context, PicInfoActivity2.class);
					intent.putExtra("position", position);
					context.startActivity(intent);
				}

			}
		});
	}

	/**
	 * 根据视频的路径获取视频的缩略图
	 */
	private Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
		// Returns null if the platform cannot decode a frame from the path; otherwise it
		// center-crops the frame to the requested size, and OPTIONS_RECYCLE_INPUT recycles the
		// source bitmap.
		Bitmap bitmap = null;

		// 根据文件路径获取缩略图
		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		// 根据指定的宽度和高度,以及显示比例生成缩略图
		if (bitmap != null) {
			System.out.println("w" + bitmap.getWidth());
			System.out.println("h" + bitmap.getHeight());
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

		}
		return bitmap;

	}

	/**
	 * 判断文件是否存在
	 */
	public boolean fileIsExists(String strFile) {
		// Returns true only when the path exists; any exception during the check also yields
		// false.
		try {
			File f = new File(strFile);
			if (!f.exists()) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Downloads the video with the file listener; success updates the thumbnail and starts the
	 * player, while the empty failure callback leaves the view unchanged.
	 */
	public void downFile(String videoId) {
		String url = "http://app.server.example/newPetTime/download.do?id=" + videoId;
		httpUtil.get(url, new AbFileHttpResponseListener(url) {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, File file) {

				// mPath comes from the file the HTTP library wrote, not from the MD5 path that the
				// click handler checks.
				mPath = file.getPath();
				videoimg.setImageBitmap(getVideoThumbnail(mPath, 320, 180, Thumbnails.MICRO_KIND));

				Intent intent = new Intent(context, VideoPlayerActivity.class);
				intent.putExtra("path", mPath);
				context.startActivity(intent);

			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}
		});
	}

	public void guanzhuTask() {
		CircleResult circle = list.get(0);
		// Sends the target user's id with type=1 along with the session's device id, user id and
		// verify token.
		String urlString = "https://app.server.example/newPetTime/mobile?methodno=SEditFriend" + "&deviceid=" + SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&id=" + circle.userId + "&type=1";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult base = new AbbaseResult(content);
				// A result code of 0 means the request succeeded; only then is the body parsed
				// into a RetResult.
				if (base.getResultCode() == 0) {
					System.out.println("成功");
					RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
					ret = retResult.getData();
					System.out.println("2222222222222222222");
					// A Handler made with no arguments posts to the Looper of the thread running
					// this callback, so the hide happens on that thread.
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							// The follow button is hidden only when the inner Ret code is also 0.
							if (ret.getCode() == 0) {
								guanzhulay.setVisibility(View.GONE);
							}

						}
					});
				}

			}

			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {

			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
			}
		});
	}

	/**
	 * Maps hasPraised 0 to type 1 and 1 to type 2; any other value sends type 0. The local
	 * hasPraised is not updated afterwards.
	 */
	public void dianzanTask() {
		int type = 0;
		CircleResult circle = list.get(0);
		int hasprise = circle.hasPraised;
		if (hasprise == 0) {
			type = 1;
		} else if (hasprise == 1) {
			type = 2;
		}
		String urlString = "https://app.server.example/newPetTime/mobile?methodno=SEditCirclePraise" + "&deviceid=" + SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&id=" + circle.id + "&type=" + type;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult base = new AbbaseResult(content);
				// On full success it asks the server for the current post instead of adjusting the
				// count locally.
				if (base.getResultCode() == 0) {
					System.out.println("成功");
					RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
					ret = retResult.getData();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							if (ret.getCode() == 0) {
								refreshTask();
							}

						}
					});
				}

			}

			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {

			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
			}
		});
	}

	/**
	 * Fetches the single post by circleId and updates only the praise count and praise grid from
	 * it.
	 */
	public void refreshTask() {
		String circleId = list.get(0).id;
		String urlString = "https://app.server.example/newPetTime/mobile?methodno=SFriendCircles" + "&deviceid=" + SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&circleId=" + circleId + "&type=1";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult base = new AbbaseResult(content);
				if (base.getResultCode() == 0) {
					System.out.println("成功");
					CircleList circleList = AbJsonUtil.fromJson(content, CircleList.class);
					// Clears the list object held until now (possibly the caller's own) before the
					// field points at the new data.
					list.clear();
					list = circleList.getData();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							// Assumes the response holds at least one entry. A null praise list is
							// replaced by an empty one, so the grid is cleared rather than left
							// stale.
							CircleResult result = list.get(0);
							dianzannum.setText(result.praiseCnt + "");
							praiseList = result.praiseList;
							if (praiseList != null) {
								dianzanadapter = new GriddianzanAdapter(context, praiseList);
								mGridView.setAdapter(dianzanadapter);
								dianzanadapter.notifyDataSetChanged();
							} else {
								praiseList = new ArrayList<PraiseListInfo>();
								dianzanadapter = new GriddianzanAdapter(context, praiseList);
								mGridView.setAdapter(dianzanadapter);
								dianzanadapter.notifyDataSetChanged();
							}

						}
					});
				}

			}

			// 开始执行前
			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {

			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
			}
		});
	}

}
