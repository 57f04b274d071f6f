/*
 * Shows a grid of photos taken from the comma-separated "data" intent extra, with one grid cell
 * for each entry, under a header with a back button.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.daltetia.pettime.R;
import com.daltetia.pettime.ada.AdaXiangce;
import com.daltetia.psocial.view.Headlayout;

import java.util.Arrays;

public class FrgPtXiangce extends FrgBase {
	public GridView mGridView;
	public Headlayout mHeadlayout;
	public AdaXiangce mAdaXiangce;
	public String[] data1;
	public String data = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_pt_xiangce);
		data = getActivity().getIntent().getStringExtra("data");
		// Splitting on commas gives one entry per item: "a,b" gives two entries, and an empty
		// string gives a single empty entry.
		data1 = data.split(",");
		initView();
		loaddata();
	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mGridView = (GridView) findViewById(R.id.mGridView);
	}

	public void loaddata() {
		// Arrays.asList wraps the split array as a fixed-size list, and that list backs the
		// adapter.
		mAdaXiangce = new AdaXiangce(getContext(), Arrays.asList(data1));
		mGridView.setAdapter(mAdaXiangce);
		mHeadlayout.setTitle("相册");
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.setGoBack(getActivity());
	}

	@Override
	public void onClick(View arg0) {

	}

}
