/*
 * Binds feed posts to list rows. Each row shows an avatar, a nickname with a sex icon, a relative
 * post time, view and praise counts, an address, up to two latest replies, and either an image
 * grid or a video thumbnail. Tapping the thumbnail plays a video file already on external storage,
 * or downloads it first. Tapping praise toggles the post's like state on the server and adjusts
 * the count once the server confirms. Both getView and the video click build the local file path
 * from the MD5 of the download URL, so they find the same file. The download and praise callbacks
 * write into the shared viewHolder field.
 */
package com.daltetia.pettime.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore.Video.Thumbnails;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbFileHttpResponseListener;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbMd5;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.Circlelzinfo;
import com.daltetia.pettime.jsonbean.Repalyinfo;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.CircleResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.ui.PicInfoActivity2;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;
import com.yixia.camera.demo.media.os.ui.record.VideoPlayerActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CircleListAdapter extends BaseAdapter {
	Context mContext;
	private List<CircleResult> list = null;
	private int last_item;
	private AbImageLoader mAbImageLoader = null;
	public String mPath;
	/**
	 * Reassigned on every getView call, so it holds the most recently bound row's holder, not
	 * necessarily the row that was tapped.
	 */
	ViewHolder viewHolder = null;
	private AbHttpUtil httpUtil;
	Ret ret;
	CircleResult city;
	/**
	 * 1 means add a praise and 2 means remove it; dianzanTask sets it from the post's hasPraised
	 * flag.
	 */
	int type = 0;
	/**
	 * Shown while a video downloads; both download callbacks dismiss it.
	 */
	private ProgressDialog progressDialog;

	public CircleListAdapter(Context mContext, List<CircleResult> list,
			int last_item) {
		super();
		this.mContext = mContext;
		this.list = list;
		this.mAbImageLoader = AbImageLoader.getInstance(mContext);
		this.httpUtil = AbHttpUtil.getInstance(mContext);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// This final local shadows the city field; the avatar and grid listeners capture it for
		// this row.
		final CircleResult city = list.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.chongwuquan_item, null);

			viewHolder.content = (TextView) convertView
					.findViewById(R.id.content);

			viewHolder.videoimg = (ImageView) convertView.findViewById(R.id.videoimg);
			viewHolder.mGridView1 = (GridView) convertView.findViewById(R.id.mGridView1);

			viewHolder.videolay = (RelativeLayout) convertView
					.findViewById(R.id.videolay);

			viewHolder.chongwuquan_avator = (ImageView) convertView
					.findViewById(R.id.chongwuquan_avator);
			viewHolder.chongwuquan_name = (TextView) convertView
					.findViewById(R.id.chongwuquan_name);
			viewHolder.chongwuquan_ctime = (TextView) convertView
					.findViewById(R.id.chongwuquan_ctime);
			viewHolder.btn_liulan = (TextView) convertView
					.findViewById(R.id.btn_liulan);
			viewHolder.liulan_num = (TextView) convertView
					.findViewById(R.id.liulan_num);
			viewHolder.btn_dianzan = (TextView) convertView
					.findViewById(R.id.btn_dianzan);
			viewHolder.dianzan_num = (TextView) convertView
					.findViewById(R.id.dianzan_num);
			viewHolder.praise_name = (TextView) convertView
					.findViewById(R.id.praise_name);
			viewHolder.praise_content = (TextView) convertView
					.findViewById(R.id.praise_content);
			viewHolder.praise_name1 = (TextView) convertView
					.findViewById(R.id.praise_name1);
			viewHolder.praise_content1 = (TextView) convertView
					.findViewById(R.id.praise_content1);
			viewHolder.chongwuquan_addr = (TextView) convertView
					.findViewById(R.id.chongwuquan_addr);
			viewHolder.zuixinpinluntxt = (TextView) convertView
					.findViewById(R.id.zuixinpinluntxt);
			viewHolder.praiselayout = (LinearLayout) convertView
					.findViewById(R.id.praiselayout);

			viewHolder.play_status = (ImageView) convertView.findViewById(R.id.play_status);
			
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		View loadingView = convertView.findViewById(R.id.progressBar);
		String imageUrl = "http://backend.example/newPetTime/download.do?id="
				+ city.headImg;
		mAbImageLoader.display(viewHolder.chongwuquan_avator, imageUrl);

		viewHolder.chongwuquan_name.setText(city.nickName);
		// A sex of 1 selects one end-side icon; every other value, including 0, selects the other.
		if (city.getSex() == 1) {
			viewHolder.chongwuquan_name
					.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
							R.drawable.chongwuquan_sex, 0);
		} else {
			viewHolder.chongwuquan_name
					.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
							R.drawable.chongwuquan_fsex, 0);
		}
		viewHolder.content.setText(city.content);
		String sDt = city.createTime;
		// On a parse failure createDate stays null and times becomes 0. The elapsed time then
		// equals the current epoch seconds, which lands in the final branch.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date createDate = null;
		try {
			createDate = sdf.parse(sDt);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		long times = createDate != null ? createDate.getTime() : 0;
		long createSeconds = times / 1000;
		System.out.println(createSeconds + "");

		long cTime = Calendar.getInstance().getTimeInMillis() / 1000;
		System.out.println("当前时间秒值:" + cTime);

		// The elapsed seconds pick a bucket, each truncated by integer division: up to 60 shows
		// "just now", up to 3600 shows minutes, up to 86400 shows hours, and up to 2592000 (30
		// days) shows days. For example, 5400 s gives 5400/3600 = 1 hour, and 200000 s gives 2
		// days.
		if ((cTime - createSeconds) <= 60) {
			viewHolder.chongwuquan_ctime.setText("刚刚");
		} else if ((cTime - createSeconds) > 60 && (cTime - createSeconds) <= 3600) {
			int it = (int) ((cTime - createSeconds) / 60);
			viewHolder.chongwuquan_ctime.setText(it + "分钟前");
		} else if ((cTime - createSeconds) > 3600 && (cTime - createSeconds) <= 86400) {
			int it = (int) ((cTime - createSeconds) / 3600);
			viewHolder.chongwuquan_ctime.setText(it + "小时前");
		} else if ((cTime - createSeconds) > 86400 && (cTime - createSeconds) <= 2592000) {
			int it = (int) ((cTime - createSeconds) / 86400);
			viewHolder.chongwuquan_ctime.setText(it + "天前");
		} else {
			// Past 30 days, the text before the first space is shown, which is the date part of
			// createTime.
			String[] strs = city.createTime.split(" ");
			viewHolder.chongwuquan_ctime.setText(strs[0]);
		}

		viewHolder.liulan_num.setText(city.viewCnt+"");
		viewHolder.dianzan_num.setText(city.praiseCnt+"");
		if (city.address != null && !city.address.equals(""))
		{
			viewHolder.chongwuquan_addr.setText(city.address);
		}else {
			viewHolder.chongwuquan_addr.setText("未知地址");
		}
		
		List<Repalyinfo> replys = city.replys;
		// replys must not be null here. With no replies the reply block and its heading are
		// hidden.
		if (replys.size() == 0) {
			viewHolder.praiselayout.setVisibility(View.GONE);
			viewHolder.zuixinpinluntxt.setVisibility(View.GONE);
		}
		if (replys.size() == 1) {
			viewHolder.praiselayout.setVisibility(View.VISIBLE);
			Repalyinfo info = replys.get(0);
			viewHolder.praise_name.setText(info.nickName);
			viewHolder.praise_content.setText(info.content);
			// The second reply line is blanked because a recycled row may still show text from
			// another post.
			viewHolder.praise_name1.setText("");
			viewHolder.praise_content1.setText("");
			viewHolder.zuixinpinluntxt.setVisibility(View.VISIBLE);

		} else if (replys.size() >= 2) {
			viewHolder.praiselayout.setVisibility(View.VISIBLE);
			Repalyinfo info = replys.get(0);
			viewHolder.praise_name.setText(info.nickName);
			viewHolder.praise_content.setText(info.content);
			Repalyinfo info1 = replys.get(1);
			viewHolder.praise_name1.setText(info1.nickName);
			viewHolder.praise_content1.setText(info1.content);
			viewHolder.zuixinpinluntxt.setVisibility(View.VISIBLE);
		}

		// The thumbnail is taken from the locally cached file. When that file is absent,
		// createVideoThumbnail yields no bitmap and the image is cleared.
		String video = city.video;
		if (video != null) {
			viewHolder.videolay.setVisibility(View.VISIBLE);
			viewHolder.mGridView1.setVisibility(View.GONE);
			
			String url = "http://backend.example/newPetTime/download.do?id="
					+ video;
			// Must be built exactly like the path in lvButtonListener, or a downloaded video would
			// not be found.
			String localPath = Constant.getSDPath() + "/download/com.daltetia.pettime/"
					+ "files" + AbMd5.MD5(url) + ".mp4";
			viewHolder.videoimg.setImageBitmap(getVideoThumbnail(localPath, 320,180,Thumbnails.MICRO_KIND));
		}
		
		// imgs is a comma-separated list of image ids. This runs after the video block, so a post
		// with both images and a video shows the grid.
		if (!"".equals(city.imgs) && city.imgs!=null) {
			viewHolder.videolay.setVisibility(View.GONE);
			viewHolder.mGridView1.setVisibility(View.VISIBLE);
			String[] strs = city.imgs.split(",");
			GridAdapter adapter = new GridAdapter(mContext, strs);
			viewHolder.mGridView1.setAdapter(adapter);
		}
		
		// This also covers a video of "" (non-null): the earlier block showed videolay, and this
		// hides it again.
		if ((city.imgs==null  || "".equals(city.imgs) ) && (video==null || "".equals(video))) {
			viewHolder.videolay.setVisibility(View.GONE);
			viewHolder.mGridView1.setVisibility(View.GONE);
		}
		
		// The tag records which video the thumbnail belongs to. downFile's callback compares its
		// id against it before replacing the image.
		viewHolder.videoimg.setTag(video);
		// New listeners are attached on every bind so that the position matches the row's current
		// data.
		viewHolder.videoimg.setOnClickListener(new lvButtonListener(position));
		viewHolder.btn_dianzan
				.setOnClickListener(new dianzanButtonListener(position));
		viewHolder.chongwuquan_avator.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Circlelzinfo lz = city.lz;
				String uid = lz.id;
				Intent intent = new Intent(mContext, ZhurenziliaoActivity.class);
				intent.putExtra("uid", uid);
				mContext.startActivity(intent);
			}
		});
		
		// The position parameter here is the tapped grid cell, not the list row. Every image id is
		// appended to the shared static Constant.imageList_goumai on each tap; this code does not
		// clear it first.
		viewHolder.mGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				if (!"".equals(city.imgs) && city.imgs!=null) {
					String[] strs = city.imgs.split(",");
					for (int i = 0; i < strs.length; i++) {
						Constant.imageList_goumai.add(strs[i]);
					}
					
					Intent intent = new Intent(mContext, PicInfoActivity2.class);
					intent.putExtra("position", position);
					mContext.startActivity(intent);
				}
			}
		});
		
		return convertView;
	}

	public static class ViewHolder {
		TextView content;
		ImageView videoimg;
		GridView mGridView1;
		RelativeLayout videolay;
		ImageView chongwuquan_avator;
		TextView chongwuquan_name;
		TextView chongwuquan_ctime;
		TextView btn_liulan;
		TextView liulan_num;
		TextView btn_dianzan;
		TextView dianzan_num;
		TextView praise_name;
		TextView praise_content;
		TextView praise_name1;
		TextView praise_content1;
		TextView chongwuquan_addr;
		TextView zuixinpinluntxt;
		LinearLayout praiselayout;
		ImageView play_status;
	}

	public void updateListView(List<CircleResult> list) {
		this.list.clear();
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	// 点赞事件
	class dianzanButtonListener implements View.OnClickListener {
		private int position;

		dianzanButtonListener(int pos) {
			position = pos;
		}

		@Override
		public void onClick(View v) {
			int vid = v.getId();
			if (vid == (viewHolder.videoimg.getId())) {
				Log.i("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", "终于响应了！！！");
			}
			// Toggles praise for the row's post. The id comparison above only logs.
			dianzanTask(position);
		}
	}

	// 视频图片的点击监听：本地已有视频则播放，否则先下载
	class lvButtonListener implements View.OnClickListener {
		private int position;

		lvButtonListener(int pos) {
			position = pos;
		}

		@Override
		public void onClick(View v) {
			int vid = v.getId();
			if (vid == (viewHolder.videoimg.getId())) {
				Log.i("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", "终于响应了！！！");
			}

			// Re-reads the post by its stored position and rebuilds the same MD5-based path that
			// getView used.
			CircleResult city = list.get(position);
			String videoId = city.video;
			String url = "http://backend.example/newPetTime/download.do?id="
					+ videoId;
			String localPath = Constant.getSDPath() + "/download/com.daltetia.pettime/"
					+ "files" + AbMd5.MD5(url) + ".mp4";
			if (fileIsExists(localPath)) {
				Intent intent = new Intent(mContext, VideoPlayerActivity.class);
				intent.putExtra("path", localPath);
				mContext.startActivity(intent);
			} else {
				// Calls the static ProgressDialog.show, cancelable and indeterminate, and keeps
				// the returned dialog so the download callbacks can dismiss it.
				progressDialog = CircleListAdapter.this.progressDialog.show(
						mContext, null, "加载中...", true, true);

				downFile(videoId);
			}
		}
	}

	/**
	 * Downloads the video through the file listener keyed by its URL. On success it records the
	 * file path in mPath, updates the thumbnail and opens the player.
	 */
	public void downFile(final String id) {
		String url = "http://backend.example/newPetTime/download.do?id="
				+ id;
		httpUtil.get(url, new AbFileHttpResponseListener(url) {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, File file) {
				mPath = file.getPath();
				// Only updates the thumbnail if the shared holder's tag still matches this video
				// id.
				if (id.equals(viewHolder.videoimg.getTag())) {
					viewHolder.videoimg.setImageBitmap(getVideoThumbnail(mPath,320,180,Thumbnails.MICRO_KIND));
				}
				Intent intent = new Intent(mContext, VideoPlayerActivity.class);
				intent.putExtra("path", mPath);
				mContext.startActivity(intent);
				CircleListAdapter.this.notifyDataSetChanged();

				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onFailure(int statusCode, String errorMessage,
					Throwable e) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onProgress(long bytes, long totalBytes) {
			}
		});
	}

	/**
	 * Grabs a frame of the given kind and then scales and crops it to width×height.
	 * OPTIONS_RECYCLE_INPUT recycles the intermediate bitmap. Returns null if no frame could be
	 * read.
	 */
	private Bitmap getVideoThumbnail(String videoPath, int width, int height,
			int kind) {
		Bitmap bitmap = null;
		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		if (bitmap != null) {
			System.out.println("w" + bitmap.getWidth());
			System.out.println("h" + bitmap.getHeight());
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		}
		return bitmap;
	}

	/**
	 * Returns false both when the file is absent and when any exception occurs while checking.
	 */
	public boolean fileIsExists(String filePath) {
		try {
			File f = new File(filePath);
			if (!f.exists()) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}


	/**
	 * Flips hasPraised before the request: 0 becomes 1 with type 1, and 1 becomes 0 with type 2.
	 * Any other value leaves the type from the previous call. The saved hasprise value is restored
	 * if the server rejects the change or the request fails.
	 */
	public void dianzanTask(final int position) {
		final CircleResult city = list.get(position);

		int hasprise = city.hasPraised;
		if (hasprise == 0) {
			type = 1;
			city.hasPraised = 1;
		} else if (hasprise == 1) {
			type = 2;
			city.hasPraised = 0;

		}
		// A final copy so the callback uses this call's type even if a later tap changes the
		// field.
		final int type = this.type;
		String urlString = "https://backend.example/newPetTime/mobile?methodno=SEditCirclePraise&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify + "&id=" + city.id + "&type=" + type;

		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			public void onStart() {

			}

			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// Success needs two checks: the envelope's resultCode and the inner Ret code must
				// both be 0.
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					RetResult retResult = AbJsonUtil.fromJson(content,
							RetResult.class);
					final Ret ret = retResult.getData();
					System.out.println("2222222222222222222");
					// The new Handler posts to the looper of the thread running onSuccess.
					Handler handler = new Handler();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (ret.getCode() == 0) {
								if (type == 1) {
									// The count changes only after the server confirms; for
									// example, 5 praises become 6, or 4 when removing.
									city.praiseCnt = (city.praiseCnt + 1); 
									
									Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
									viewHolder.dianzan_num.setText(city.praiseCnt+"");
									notifyDataSetChanged();
								} else {
									city.praiseCnt = (city.praiseCnt - 1); 
									
									
									viewHolder.dianzan_num.setText(city.praiseCnt+"");

									Toast.makeText(mContext, "取消点赞", Toast.LENGTH_SHORT).show();
									notifyDataSetChanged(); // 刷新listv
								}
							} else {
								// A nonzero inner code restores the flag without showing a
								// message.
								city.hasPraised = hasprise;
							}
						}
					});
				} else {
					city.hasPraised = hasprise;
					Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
				}
			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// On a network or HTTP failure the optimistic flag is restored and a failure toast
				// is shown.
				city.hasPraised = hasprise;
				Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
			}

			public void onFinish() {

			}
		});
	}

}
