package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;

import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfPtMaosheshenqingListson;
import com.daltetia.psocial.view.Headlayout;

/**
 * My cattery applications (MGetReview); a row opens the application by its title.
 */
public class FrgPtMaosheshenqing extends FrgBase {
	public Headlayout mHeadlayout;
	public MPageListView mMPageListView;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_remenghuodong);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		mHeadlayout.setTitle("我的申请");
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mMPageListView.setDataFormat(new DfPtMaosheshenqingListson());
		mMPageListView.setApiUpdate(ApisFactory.getApiMGetReview().set());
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
