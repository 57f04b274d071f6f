/*
 * Activity whose onCreate only defers to AbActivity, adding no layout or behaviour.
 */
package com.yixia.camera.demo.media.os.ui;

import android.os.Bundle;

import com.ab.activity.AbActivity;

public class LaunchActivity extends AbActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
