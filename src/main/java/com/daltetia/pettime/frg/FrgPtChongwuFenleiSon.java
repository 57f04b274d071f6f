/*
 * Shows a list of sub-categories for the MCategory passed in the launching Intent under "item".
 * The list is loaded page by page from the category-page API using that category's code. It also
 * requests the feed-device reply for whichever entry is chosen. Message 1 to disposeMsg carries
 * the chosen MCategory and starts that request, and the reply arrives in MFeedDevice, which opens
 * the message detail screen. Message 0 closes the screen.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MNotify;
import com.daltetia.common.proto.MRet;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfPtChongwuFenleiSon;
import com.daltetia.pettime.proto.MCategory;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtChongwuFenleiSon extends FrgBase implements AdapterView.OnItemClickListener {
	public Headlayout mHeadlayout;
	public MPageListView mMPageListView;
	public MCategory mModel;
	public MCategory mModel_son;
	/**
	 * Static, so every instance shares it; initView sets it back to -1 each time the screen is
	 * created.
	 */
	public static int position = -1;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_chongwu_fenlei_son);
		// The Intent must carry an MCategory under "item": loaddata reads its name for the title
		// and its code for the list request.
		mModel = (MCategory) getActivity().getIntent().getSerializableExtra(
				"item");
		initView();
		setClick();
		loaddata();
	}

	private void setClick() {
	}

	@Override
	public void disposeMsg(int what, Object param) {
		switch (what) {
		case 1:
			// Stored before the request because MFeedDevice later reads its name as the notice
			// title.
			mModel_son = (MCategory) param;
			((MAdapter) mMPageListView.getListAdapter())
					.notifyDataSetChanged();
			ApisFactory.getApiMFeedDevice().load(getContext(), this,
					"MFeedDevice", mModel_son.code);
			break;
		case 0:
			finish();
			((MAdapter) mMPageListView.getListAdapter())
					.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * The notice pairs the chosen entry's name with the reply's msg, and the detail screen is
	 * opened with "from" set to "1".
	 */
	public void MFeedDevice(MRet mModel, Son son) {
		MNotify mMNotify = new MNotify();
		mMNotify.title = mModel_son.name;
		mMNotify.content = mModel.msg;
		Helper.startActivity(getContext(), FrgPtXitongxiaoxiDetail.class,
				NoTitleAct.class, "mMNotify", mMNotify, "from", "1");
	}

	private void initView() {
		position = -1;
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
	}

	public void loaddata() {
		mHeadlayout.setTitle(mModel.name);
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mMPageListView.setDataFormat(new DfPtChongwuFenleiSon());
		mMPageListView.setApiUpdate(ApisFactory.getApiMPetCateListForPage()
				.set(mModel.code));
		// Starts the first load, using the API bound to the parent category's code just above.
		mMPageListView.pullLoad();
	}

	@Override
	public void onClick(View p1) {
	}

	@Override
	public void onItemClick(AdapterView<?> p1, View p2, int p3, long p4) {
	}

}
