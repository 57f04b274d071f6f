/*
 * Shows the CFA global ranking menu: a header with a back button and three rows, each opening
 * FrgPtCFAcatrange in NoTitleAct. create binds the header and rows before loaddata and setClick
 * use them.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.R;
import com.daltetia.psocial.view.Headlayout;

@SuppressLint("NewApi")
public class FrgPtCFApaihang extends FrgBase {
	public Headlayout mHeadlayout;
	/**
	 * These are the three clickable rows, one per ranking category.
	 */
	private LinearLayout mLinearLayout_1, mLinearLayout_2, mLinearLayout_3;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_wcfpaihang);
		initView();
		loaddata();
		setClick();
	}

	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mLinearLayout_1 = (LinearLayout) findViewById(R.id.mLinearLayout_1);
		mLinearLayout_2 = (LinearLayout) findViewById(R.id.mLinearLayout_2);
		mLinearLayout_3 = (LinearLayout) findViewById(R.id.mLinearLayout_3);
	}

	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("CFA全球猫积分排名");
	}

	public void setClick() {
		mLinearLayout_1.setOnClickListener(this);
		mLinearLayout_2.setOnClickListener(this);
		mLinearLayout_3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every row opens the same ranking page and differs only in its extras: type 1, 2 or 3 and
		// the matching title (kittens, Championship Cats or Premiership Cats), all passed as
		// strings.
		switch (v.getId()) {
		case R.id.mLinearLayout_1:
			Helper.startActivity(getContext(), FrgPtCFAcatrange.class,
					NoTitleAct.class, "type", "1", "title", "kittens");
			break;
		case R.id.mLinearLayout_2:
			Helper.startActivity(getContext(), FrgPtCFAcatrange.class,
					NoTitleAct.class, "type", "2", "title", "Championship Cats");
			break;
		case R.id.mLinearLayout_3:
			Helper.startActivity(getContext(), FrgPtCFAcatrange.class,
					NoTitleAct.class, "type", "3", "title", "Premiership Cats");
			break;
		}
	}
}
