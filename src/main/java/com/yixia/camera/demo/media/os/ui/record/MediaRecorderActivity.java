/*
 * The app's video screens of the yixia demo package (beside LaunchActivity), written from their callers: a plain recorder screen built in code: a camera preview (SurfaceView) and one button.
 * The first tap records with android.media.MediaRecorder into <app files>/Movies/<time>.mp4
 * (at most 10 seconds); the second tap (or the time limit) stops, and the screen finishes
 * with RESULT_OK and the file's path in the extra "path". Needs the CAMERA and RECORD_AUDIO
 * permissions. Started without asking for a result, it hands the file on to the app's video publishing screen
 * (frg.FabuVideoPlayerActivity, extra "path") instead. Written from the app's callers.
 */
package com.yixia.camera.demo.media.os.ui.record;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.daltetia.pettime.frg.FabuVideoPlayerActivity;

import java.io.File;

public class MediaRecorderActivity extends Activity {
	public static final String EXTRA_PATH = "path";
	private static final int MAX_MS = 10000;
	private SurfaceView preview;
	private Button button;
	private MediaRecorder recorder;
	private File output;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		preview = new SurfaceView(this);
		root.addView(preview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		button = new Button(this);
		button.setText("录制");
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.bottomMargin = 40;
		root.addView(button, lp);
		setContentView(root);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (recorder == null)
					record();
				else
					stop(true);
			}
		});
		if (Build.VERSION.SDK_INT >= 23 && (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
				|| checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED))
			requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO }, 1);
	}

	private void record() {
		File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
		if (dir == null)
			dir = new File(getFilesDir(), "Movies");
		dir.mkdirs();
		output = new File(dir, System.currentTimeMillis() + ".mp4");
		MediaRecorder r = new MediaRecorder();
		try {
			r.setAudioSource(MediaRecorder.AudioSource.MIC);
			r.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			r.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			r.setMaxDuration(MAX_MS);
			r.setOutputFile(output.getPath());
			r.setPreviewDisplay(preview.getHolder().getSurface());
			r.setOnInfoListener(new MediaRecorder.OnInfoListener() {
				@Override
				public void onInfo(MediaRecorder mr, int what, int extra) {
					if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED)
						stop(true);
				}
			});
			r.prepare();
			r.start();
		} catch (Exception e) {
			r.release();
			Toast.makeText(this, "无法录制视频", Toast.LENGTH_SHORT).show();
			return;
		}
		recorder = r;
		button.setText("停止");
	}

	private void stop(boolean keep) {
		MediaRecorder r = recorder;
		recorder = null;
		boolean ok = true;
		try {
			r.stop();
		} catch (RuntimeException e) {
			ok = false;
		}
		r.release();
		button.setText("录制");
		if (!keep || !ok) {
			output.delete();
			if (keep)
				Toast.makeText(this, "录制时间太短", Toast.LENGTH_SHORT).show();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, output.getPath()));
		if (getCallingActivity() == null) {
			// started plainly (the pet circle's video button): the demo screens as the app ships them hand the
			// recording on to the app's video publishing screen
			startActivity(new Intent(this, FabuVideoPlayerActivity.class).putExtra(EXTRA_PATH, output.getPath()));
		}
		finish();
	}

	@Override
	protected void onPause() {
		if (recorder != null)
			stop(false);
		super.onPause();
	}
}
