/*
 * Lists users in a paged list and opens a tapped user's profile. The title is for friends or for
 * follows, chosen by the "mode" intent extra. The list's API is a user search on the static
 * keyWord: disposeMsg message 1 replaces it and reloads, and destroy resets it to empty so a later
 * instance starts without a keyword. The header's right button opens FrgPtSearch and closes this
 * screen.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfPtWodehaoyouListson;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtWodehaoyou extends FrgBase implements AdapterView.OnItemClickListener {
	public MPageListView mMPageListView;
	/**
	 * loaddata sets this from mode: 1 when mode is 0, otherwise 2.
	 */
	public double type = 1;// 1为我的好友 2为我的关注
	public Headlayout mHeadlayout;
	public int mode = 0;// 0：我的好友，其他：我的关注 默认0
	/**
	 * Because this field is static, every instance shares it and it keeps its value until destroy
	 * clears it.
	 */
	public static String keyWord = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_wodehaoyou);
		mode = getActivity().getIntent().getIntExtra("mode", 0);
		initView();
		setClick();
		loaddata();
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		// Message 0 reloads with the current API. Message 1 takes obj's string as the new keyword,
		// rebuilds the search API with it and reloads, so obj must not be null for that message.
		// Other codes do nothing.
		switch (what) {
		case 0:
			mMPageListView.reload();
			break;
		case 1:// 按关键字搜索用户
			keyWord = obj.toString();
			mMPageListView.setApiUpdate(ApisFactory.getApiSFindUser().set(keyWord));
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
		mHeadlayout.setRightBacgroud(R.drawable.btn_press_search);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Helper.startActivity(getContext(), FrgPtSearch.class, NoTitleAct.class);
				// Finishing after the launch means the search screen takes this one's place
				// instead of opening on top of it.
				finish();
			}
		});
		// Any mode other than 0, such as 1 or -1, takes the follows branch and sets type to 2.
		if (mode == 0) {
			mHeadlayout.setTitle("我的好友");
			type = 1;
		} else {
			mHeadlayout.setTitle("我的关注");
			type = 2;
		}
		mMPageListView.setDataFormat(new DfPtWodehaoyouListson());
		mMPageListView.setApiUpdate(ApisFactory.getApiSFindUser().set(keyWord));
		mMPageListView.pullLoad();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter item at the tapped position is cast to SUser and its id is passed as the
		// "uId" extra, so every list item must be an SUser.
		Helper.startActivity(getContext(), FrgPtZhurenZiliao.class, NoTitleAct.class, "uId", ((SUser) parent.getAdapter().getItem(position)).id);
	}
	@Override
	protected void destroy() {
		super.destroy();
		// Clears the shared keyword so that a later instance does not reuse this search.
		keyWord = "";
	}
}
