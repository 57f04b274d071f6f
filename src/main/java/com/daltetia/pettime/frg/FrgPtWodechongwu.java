/*
 * Shows the current user's pets in a paged list fetched by user id, under a header with a back
 * button and a right button that opens FrgPtWanshanziliao to add a pet. create sets the layout,
 * looks up the views, attaches the item listener and then configures and loads the list, in that
 * order, because loaddata uses the views that initView found. Other code can refresh the list by
 * sending message 0 to disposeMsg.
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
import com.daltetia.pettime.dataformat.DfPtWodechongwuListson;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtWodechongwu extends FrgBase implements AdapterView.OnItemClickListener {
	public MPageListView mMPageListView;
	public Headlayout mHeadlayout;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_wodechongwu);
		initView();
		setClick();
		loaddata();
	}

	@Override
	public void disposeMsg(int type, Object obj) {
		switch (type) {
		case 0:
			mMPageListView.reload();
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
		mHeadlayout.setTitle("我的宠物");
		mHeadlayout.setRightBacgroud(R.drawable.btn_press_add2);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.startActivity(getContext(), FrgPtWanshanziliao.class,
						NoTitleAct.class);
			}
		});
		// The data format is set before pullLoad so that fetched rows can be turned into list
		// items, and the API is built with the value of F.UserId at this call.
		mMPageListView.setDataFormat(new DfPtWodechongwuListson());
		mMPageListView.setApiUpdate(ApisFactory.getApiMPetList().set(F.UserId));
		mMPageListView.pullLoad();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
