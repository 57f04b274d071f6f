/*
 * The app's video screens of the yixia demo package (beside LaunchActivity), written from their callers: full-screen player for the file path or URL in the Intent extra "path", built in code
 * around android.widget.VideoView with a MediaController. A tap pauses or resumes; an unplayable
 * video shows a toast and closes the screen. Written from the app's callers.
 */
package com.yixia.camera.demo.media.os.ui.record;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

public class VideoPlayerActivity extends Activity {
	private VideoView video;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String path = getIntent().getStringExtra("path");
		if (path == null || path.length() == 0) {
			Toast.makeText(this, "视频地址为空", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		video = new VideoView(this);
		root.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(root);
		video.setMediaController(new MediaController(this));
		video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Toast.makeText(VideoPlayerActivity.this, "无法播放该视频", Toast.LENGTH_SHORT).show();
				finish();
				return true;
			}
		});
		video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (video.isPlaying())
					video.pause();
				else
					video.start();
			}
		});
		video.setVideoPath(path);
		video.start();
	}

	@Override
	protected void onPause() {
		if (video != null)
			video.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (video != null)
			video.stopPlayback();
		super.onDestroy();
	}
}
