package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MCatInfo;
import com.daltetia.pettime.proto.MReviewInfo;
import com.daltetia.psocial.view.Headlayout;

/**
 * One of my applications (猫舍注册), from the "mReviewInfo" extra: its status and the review
 * (MGetCatRegist by id); the button opens the form filled with it ("mCatInfo") to change and resend.
 */
public class FrgPtshenqingregist extends FrgBase {
	public Headlayout mHeadlayout;
	public TextView shenqingname, shenqingstatus, time, mTextView_content;
	public Button finish_btn;
	public MReviewInfo mReviewInfo;
	public MCatInfo mCatInfo;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_shenqing);
		mReviewInfo = (MReviewInfo) getActivity().getIntent().getSerializableExtra("mReviewInfo");
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		shenqingname = (TextView) findViewById(R.id.shenqingname);
		shenqingstatus = (TextView) findViewById(R.id.shenqingstatus);
		time = (TextView) findViewById(R.id.time);
		mTextView_content = (TextView) findViewById(R.id.mTextView_content);
		finish_btn = (Button) findViewById(R.id.finish_btn);
		finish_btn.setOnClickListener(this);
		mHeadlayout.setTitle("猫舍注册");
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		shenqingname.setText(mReviewInfo.title);
		shenqingstatus.setText(mReviewInfo.status);
		time.setText(mReviewInfo.createDate);
		ApisFactory.getApiMGetCatRegist().load(getContext(), this, "MGetCatRegist", mReviewInfo.id);
	}

	public void MGetCatRegist(MCatInfo info, Son son) {
		if (son.getError() == 0 && info != null) {
			mCatInfo = info;
			shenqingstatus.setText(info.status);
			mTextView_content.setText(info.reviewMsg);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.finish_btn && mCatInfo != null) {
			Class<?> form = "CFA".equals(mCatInfo.type) ? FrgPtCFAregist.class : FrgPtWCFregist.class;
			Helper.startActivity(getContext(), form, NoTitleAct.class, "mCatInfo", mCatInfo);
		}
	}
}
