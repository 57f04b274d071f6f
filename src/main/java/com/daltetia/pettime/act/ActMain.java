/*
 * Sets up a screen holding a circular banner and a list view. create inflates act_main, binds both
 * public fields in initView and then calls loaddata, so both fields stay null until create has
 * run.
 */
package com.daltetia.pettime.act;

import android.os.Bundle;
import android.widget.ListView;

import com.mdx.framework.activity.MActivity;
import com.mdx.framework.widget.banner.CirleCurr;
import com.daltetia.pettime.R;

public class ActMain extends MActivity {

	public CirleCurr banner;
	public ListView listview;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_main);
		initView();
		loaddata();
	}

	private void initView() {
		banner = (CirleCurr) findViewById(R.id.banner);
		listview = (ListView) findViewById(R.id.listview);
	}

	public void loaddata() {
	}
}
