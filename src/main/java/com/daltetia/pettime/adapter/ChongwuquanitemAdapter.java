/*
 * Binds a list of strings to rows that each hold a name label and a SurfaceVideoView. Every
 * inflated row's video view is pointed at the single fixed path mPath, and the adapter itself is
 * registered as that view's prepared, play-state, error, click, info and completion listener.
 * Prepared players start muted and looping, buffering events pause and resume the view, and
 * tapping a video opens VideoPlayerActivity with the same path.
 */
package com.daltetia.pettime.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetia.pettime.R;
import com.yixia.camera.demo.media.os.ui.record.VideoPlayerActivity;
import com.yixia.camera.demo.media.os.ui.widget.SurfaceVideoView;
import com.yixia.camera.util.DeviceUtils;
import com.yixia.camera.util.StringUtils;

import java.util.List;

public class ChongwuquanitemAdapter extends BaseAdapter implements
		SurfaceVideoView.OnPlayStateListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener, View.OnClickListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {

	private Context context;// 运行上下文
	List<String> msgList;
	private ListView listView;
	private LayoutInflater listContainer;// 视图容器

	/**
	 * Reassigned on every getView call; refreshData and the player callbacks other than onPrepared
	 * act through whichever holder it holds at that moment.
	 */
	ListItemView listItemView = null;
	int friend_id = 0;
	int myid = 0;
	int id = 0;

	String jsonString_delete;
	int str = 1;

	int requestNum = 0;

	private View mLoading;

	private View mPlayerStatus;

	private boolean mNeedResume;

	/**
	 * The one absolute path given to every row and to the full-screen player; items in msgList
	 * carry only the label text.
	 */
	private String mPath = "/storage/emulated/0/DCIM/Camera/Pettime_project/1451006823167/1451006823167.mp4";

	/**
	 * 实例化Adapter
	 */
	public ChongwuquanitemAdapter(Context context, List<String> msgList,
			ListView msgListView) {

		this.context = context;
		this.msgList = msgList;
		this.listView = msgListView;
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文

		if (StringUtils.isEmpty(mPath)) {

		}
	}

	public int getCount() {
		return msgList.size();
	}

	public Object getItem(int position) {
		return msgList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * ListView Item设置
	 */

	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义视图
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.chongwuquan_item, null);
			listItemView = new ListItemView();
			// 获取控件对象
			listItemView.name = (TextView) convertView
					.findViewById(R.id.friendname);

			listItemView.mVideoView = (SurfaceVideoView) convertView
					.findViewById(R.id.videoview);
			// Listeners and the video path are set only when a row is inflated, so a recycled row
			// keeps them and is not reloaded on rebind.
			listItemView.mVideoView.setOnPreparedListener(this);
			listItemView.mVideoView.setOnPlayStateListener(this);
			listItemView.mVideoView.setOnErrorListener(this);
			listItemView.mVideoView.setOnClickListener(this);
			listItemView.mVideoView.setOnInfoListener(this);
			listItemView.mVideoView.setOnCompletionListener(this);
			listItemView.mVideoView.setVideoPath(mPath);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// 设置文字和图片

		listItemView.name.setText(msgList.get(position));

		return convertView;

	}

	/**
	 * 刷新数据列表
	 */
	public void refreshData(List<String> listItems) {
		this.msgList = listItems;
		// listItemView is set only in getView, so nothing is reopened before a row is bound.
		// Only the most recently bound row's video is reopened.
		if (listItemView != null) {
			listItemView.mVideoView.setVideoPath(mPath);
		}
		notifyDataSetChanged();
	}

	static class ListItemView { // 自定义控件集合
		public TextView name;
		public GridView mGridView1;
		private SurfaceVideoView mVideoView;
	}

	/**
	 * onPrepared acts on the player that raised it. The other player callbacks act on
	 * listItemView, the holder of the most recently bound row, whichever player raised them.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {

		// Both channels are muted and looping is enabled before start, so each row plays silently
		// as soon as its player is ready.
		mp.setVolume(0.0F, 0.0F);
		mp.setLooping(true);
		mp.start();

	}

	@Override
	public void onStateChanged(boolean isPlaying) {

	}

	/**
	 * Returning false leaves the error unhandled, and the MediaPlayer then calls onCompletion,
	 * which reopens the video.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only video views register this listener, so the videoview id is the only case handled.
		case R.id.videoview:
			context.startActivity(new Intent(context,
					VideoPlayerActivity.class).putExtra("path", mPath));
			break;
		}

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// 播放结束后重新打开，循环播放
		listItemView.mVideoView.reOpen();

	}

	/**
	 * Rendering start clears the view's background so it no longer covers the video, using
	 * setBackground from Jelly Bean on and setBackgroundDrawable before that; buffering start
	 * pauses the view and buffering end starts it again.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
			if (DeviceUtils.hasJellyBean()) {
				listItemView.mVideoView.setBackground(null);
			} else {
				listItemView.mVideoView.setBackgroundDrawable(null);
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			listItemView.mVideoView.pause();
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			listItemView.mVideoView.start();
			break;
		}
		return false;
	}

}
