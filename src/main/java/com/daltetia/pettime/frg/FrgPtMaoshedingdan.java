package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;

import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfPtMaoshedingdanListson;
import com.daltetia.psocial.view.Headlayout;

/**
 * My cat show orders (MGetOrderInfo).
 */
public class FrgPtMaoshedingdan extends FrgBase {
	public Headlayout mHeadlayout;
	public MPageListView mMPageListView;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_remenghuodong);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		mHeadlayout.setTitle("我的订单");
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mMPageListView.setDataFormat(new DfPtMaoshedingdanListson());
		mMPageListView.setApiUpdate(ApisFactory.getApiMGetOrderInfo().set());
		mMPageListView.pullLoad();
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		switch (what) {
		case 0:
			mMPageListView.reload();
			break;
		}
	}

	@Override
	public void onClick(View v) {
	}
}
