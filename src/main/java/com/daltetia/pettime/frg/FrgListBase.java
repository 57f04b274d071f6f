package com.daltetia.pettime.frg;

import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.widget.MPageListView;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.pettime.R;
import com.daltetia.psocial.view.Headlayout;

/**
 * Base of the list screens on frg_pt_remenghuodong: a head with the title and the back button over
 * the MPageListView. Message 0 reloads a list filled by pullLoad (a list with only an adapter stays).
 */
public class FrgListBase extends FrgBase {
	public Headlayout mHeadlayout;
	public MPageListView mMPageListView;

	/** Shows the list page under this title. */
	protected void createList(String title) {
		setContentView(R.layout.frg_pt_remenghuodong);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		mHeadlayout.setTitle(title);
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
	}

	/** Fills the list page by page from update, each page read by format. */
	protected void pullLoad(DataFormat format, ApiUpdate update) {
		mMPageListView.setDataFormat(format);
		mMPageListView.setApiUpdate(update);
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
}
