package com.daltetia.pettime.velravik;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

/**
 * Live view of a feeder camera, from the "deviceId" and "isPlatformDevice" extras. The device SDK
 * stand-in delivers no frames, so the page names the device and says so.
 */
public class VelravikVideoActivity extends AbActivity implements View.OnClickListener {
	private ImageView velravik_video_back;
	private TextView device_title;
	private TextView device_name;
	private String deviceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_velravik_video);
		deviceId = getIntent().getStringExtra("deviceId");
		velravik_video_back = (ImageView) findViewById(R.id.velravik_video_back);
		device_title = (TextView) findViewById(R.id.device_title);
		device_name = (TextView) findViewById(R.id.device_name);
		velravik_video_back.setOnClickListener(this);
		device_title.setText(deviceId);
		device_name.setText("暂无视频画面");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.velravik_video_back) {
			finish();
		}
	}
}
