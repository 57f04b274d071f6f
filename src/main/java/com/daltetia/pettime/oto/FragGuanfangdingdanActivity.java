/*
 * Order confirmation screen. It shows one fixed item in mListView, then sizes the list with
 * Utility.setListViewHeightBasedOnChildren after the adapter is set. The address row opens
 * FragGuanliaddressActivity, and the back button finishes the screen.
 */
package com.daltetia.pettime.oto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.GuanfangdingdanaddrAdapter;
import com.daltetia.pettime.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class FragGuanfangdingdanActivity extends AbActivity implements
		View.OnClickListener {
	private ImageView btn_back;
	private ListView mListView;
	GuanfangdingdanaddrAdapter guanfangdingdanaddradapter;
	private AbHttpUtil httpUtil;
	private LinearLayout addresslay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_guanfangdingdan);
		httpUtil = AbHttpUtil.getInstance(this);
		initView();
		setView();
	}

	/**
	 * Initialized at declaration, which runs before onCreate, so initView can add to it.
	 */
	private List<String> mlist = new ArrayList<String>();

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		mListView = (ListView) findViewById(R.id.mListView);
		addresslay = (LinearLayout) findViewById(R.id.addresslay);
		// The list holds one fixed entry. The adapter is built with and refreshed from the same
		// list object.
		mlist.add("三丝狗粮和猫粮");
		guanfangdingdanaddradapter = new GuanfangdingdanaddrAdapter(
				FragGuanfangdingdanActivity.this, mlist, mListView);
		guanfangdingdanaddradapter.refreshData(mlist);
		mListView.setAdapter(guanfangdingdanaddradapter);

		Utility.setListViewHeightBasedOnChildren(mListView);
	}

	public void setView() {
		btn_back.setOnClickListener(this);
		addresslay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.addresslay:
			// The address screen is started with no extras and no request code, so no address
			// comes back to this screen.
			intent = new Intent(this, FragGuanliaddressActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
