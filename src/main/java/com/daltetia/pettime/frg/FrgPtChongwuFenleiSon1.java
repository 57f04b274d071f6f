/*
 * Loads the sorted sub-category list for the MCategory passed under "item" and shows it as a
 * single page in a view pager. It then requests the feed-device reply for the entry the user
 * picks. The order is: create, then initData sends the request, then SMyFriendsBySort stores the
 * result in the static ss and builds the page, then loaddata installs it. Message 1 to disposeMsg
 * carries the picked name and code. MFeedDevice titles the detail notice with that name and fills
 * it with the reply's msg.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MViewPager;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MNotify;
import com.daltetia.common.proto.MRet;
import com.daltetia.pettime.R;
import com.daltetia.pettime.item.PtPetfenlei;
import com.daltetia.pettime.proto.MCategory;
import com.daltetia.pettime.proto.MSortCategory;
import com.daltetia.pettime.proto.MSortCategoryList;
import com.daltetia.pettime.adapter.MyViewPagerAdapter;
import com.daltetia.psocial.view.Headlayout;

import java.util.ArrayList;
import java.util.List;

public class FrgPtChongwuFenleiSon1 extends FrgBase implements
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
	public Headlayout mHeadlayout;
	public MViewPager frame_content;
	public MCategory mModel;
	public MCategory mModel_son;
	public static int position = -1;
	public List<View> views = new ArrayList<View>();
	public MyViewPagerAdapter mMyViewPagerAdapter;
	/**
	 * Static: it outlives this screen, is shared across instances, and is replaced on each
	 * successful load.
	 */
	public static List<MSortCategory> ss;
	public PtPetfenlei view_haoyou;
	public String code;
	public String name;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_chongwu_fenlei_son1);
		mModel = (MCategory) getActivity().getIntent().getSerializableExtra(
				"item");
		initView();
		setClick();
		initData();
	}

	private void setClick() {
	}

	@Override
	public void disposeMsg(int what, Object param) {
		switch (what) {
		case 1:
			// The list holds the name at index 0 and the code at index 1; a list shorter than two
			// entries throws IndexOutOfBoundsException.
			List<String> nameAndCode = (List<String>) param;
			code = nameAndCode.get(1);
			name = nameAndCode.get(0);
			ApisFactory.getApiMFeedDevice().load(getContext(), this,
					"MFeedDevice", code);
			break;
		case 0:
			finish();
			break;
		}
	}

	public void MFeedDevice(MRet mModel, Son son) {
		MNotify mMNotify = new MNotify();
		mMNotify.title = name;
		mMNotify.content = mModel.msg;
		Helper.startActivity(getContext(), FrgPtXitongxiaoxiDetail.class,
				NoTitleAct.class, "mMNotify", mMNotify, "from", "1");
	}

	public void initData() {
		ApisFactory.getApiMPetCateListBySort().load(getContext(), this,
				"SMyFriendsBySort", mModel.code);
	}

	public void SMyFriendsBySort(MSortCategoryList mSortCategoryList, Son son) {
		// On an error no page is built and loaddata is not reached, so the pager is left without
		// an adapter.
		if (son.getError() == 0) {
			ss = mSortCategoryList.mSortCategoryList;
			// ss is assigned on the line above, so it is already set when this page is
			// constructed.
			view_haoyou = new PtPetfenlei(getContext(), 1);
			loaddata();
		}
	}

	private void initView() {
		position = -1;
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		frame_content = (MViewPager) findViewById(R.id.frame_content);
	}

	public void loaddata() {
		mHeadlayout.setTitle(mModel.name);
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		if (views != null) {
			// Clearing keeps exactly one page in views if another successful load calls loaddata
			// again.
			views.clear();
		}
		views.add(view_haoyou);
		frame_content.removeAllViews();
		// A fresh adapter over views is created on every call instead of reusing the previous one.
		mMyViewPagerAdapter = new MyViewPagerAdapter(views);
		frame_content.setAdapter(mMyViewPagerAdapter);
		mMyViewPagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View p1) {
	}

	@Override
	public void onCheckedChanged(RadioGroup p1, int p2) {
	}

	@Override
	public void onPageScrollStateChanged(int p1) {
	}

	@Override
	public void onPageScrolled(int p1, float p2, int p3) {
	}

	@Override
	public void onPageSelected(int p1) {
	}

}
