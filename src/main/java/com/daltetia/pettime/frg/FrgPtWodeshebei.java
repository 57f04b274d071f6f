package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;

import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfPtWodeshebeiListson;
import com.daltetia.pettime.jsonbean.MPet;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

/**
 * Pets bound to a collar (GetBindPetList); a row's delete unbinds and sends message 0 here to
 * reload. mPet is the pet FrgPtshebeiGuanli shows when it has none of its own.
 */
public class FrgPtWodeshebei extends FrgBase {
	public static MPet mPet = null;
	public Headlayout mHeadlayout;
	public MPageListView mMPageListView;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_remenghuodong);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		mHeadlayout.setTitle("我的设备");
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mMPageListView.setDataFormat(new DfPtWodeshebeiListson());
		mMPageListView.setApiUpdate(ApisFactory.getApiGetBindPetList().set(F.mSUser.id));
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
