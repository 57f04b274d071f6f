package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MReviewInfo;
import com.daltetia.psocial.view.Headlayout;

/**
 * Base of the screens of one of my applications, from the "mReviewInfo" extra: its status and the
 * review; the subclass loads the application (T) by id and hands it to loaded, and the button opens
 * its form filled with it ("mCatInfo") to change and resend.
 */
public abstract class FrgPtshenqing<T> extends FrgBase {
	public Headlayout mHeadlayout;
	public TextView shenqingname, shenqingstatus, time, mTextView_content;
	public Button finish_btn;
	public MReviewInfo mReviewInfo;
	public T mCatInfo;
	private final String title;

	protected FrgPtshenqing(String title) {
		this.title = title;
	}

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
		mHeadlayout.setTitle(title);
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		shenqingname.setText(mReviewInfo.title);
		shenqingstatus.setText(mReviewInfo.status);
		time.setText(mReviewInfo.createDate);
		load(mReviewInfo.id);
	}

	/** Asks the server for the application with this id; its callback hands it to loaded. */
	protected abstract void load(String id);

	/** The form that edits mCatInfo. */
	protected abstract Class<?> form();

	protected void loaded(T info, String status, String reviewMsg) {
		mCatInfo = info;
		shenqingstatus.setText(status);
		mTextView_content.setText(reviewMsg);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.finish_btn && mCatInfo != null) {
			Helper.startActivity(getContext(), form(), NoTitleAct.class, "mCatInfo", mCatInfo);
		}
	}
}
