/* Stand-in for the mdx framework's IndexAct: an activity that shows the fragment named in its Intent
 * (Helper.startActivity) full screen, without a title bar; started without a fragment (a notification
 * asking for the app itself) it hands on to the package's launch activity; written from the app's callers. */
package com.mdx.framework.activity;

import android.os.Bundle;

import com.mdx.framework.utility.Helper;

public class IndexAct extends MActivity {
	public IndexAct() {
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		if (getIntent().getStringExtra(Helper.FRAGMENT) != null) {
			super.create(savedInstanceState);
			return;
		}
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
		finish();
	}
}
