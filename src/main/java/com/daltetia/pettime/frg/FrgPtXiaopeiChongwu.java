/*
 * Lets the user pick one of their pets from a paged list loaded by user id, under a header whose
 * right button opens FrgPtWanshanziliao to add a pet. Setup runs in this order: layout, view
 * lookup, item listener, then list configuration and load. disposeMsg reloads the list on message
 * 0 and closes the screen on message 1, so other screens can refresh it or dismiss it.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfPtXiaopeichongwuListson;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtXiaopeiChongwu extends FrgBase implements AdapterView.OnItemClickListener {
	public MPageListView mMPageListView;
	public Headlayout mHeadlayout;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_xiaopeichongwu);
		initView();
		setClick();
		loaddata();
	}

	@Override
	public void disposeMsg(int type, Object obj) {
		// Message 0 re-runs the list's configured API request and message 1 finishes the hosting
		// screen. Other codes are ignored.
		switch (type) {
		case 0:
			mMPageListView.reload();
			break;
		case 1:
			finish();
			break;
		}
	}




	@Override
	public void onClick(View arg0) {

	}

	private void setClick() {
		mMPageListView.setOnItemClickListener(this);
	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
	}

	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("选择宠物");
		mHeadlayout.setRightBacgroud(R.drawable.btn_press_add2);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.startActivity(getContext(), FrgPtWanshanziliao.class, NoTitleAct.class);
			}
		});
		mMPageListView.setDataFormat(new DfPtXiaopeichongwuListson());
		mMPageListView.setApiUpdate(ApisFactory.getApiMPetList().set(F.UserId));
		// pullLoad comes last, after both the data format and the API are set, so the first
		// request uses them.
		mMPageListView.pullLoad();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
