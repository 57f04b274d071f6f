/*
 * Shows badge counts of unread comment and system notifications from the server, and opens the
 * comment, system-message or my-posts screens when their rows are tapped. loaddata starts the
 * count request. The reply arrives in MNewNotifyCnt, which updates both badges, stores the counts
 * and sends their sum as message 1 to the handler registered as "FrgPtMore". disposeMsg lets other
 * code trigger a reload (0) or a resend of the stored sum (1).
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framewidget.newMenu.ICallback;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MNewNotifyCnt;
import com.daltetia.psocial.fragment.FraWoDeFaBu;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtMessage extends FrgBase implements ICallback {

	public Headlayout mHeadlayout;
	public LinearLayout mLinearLayout_pinglun;
	public TextView mTextView_pinglun;
	public LinearLayout mLinearLayout_fabu;
	public TextView mTextView_fabu;
	public LinearLayout mLinearLayout_xitongxiaoxi;
	public TextView mTextView_xitongxiaoxi;
	/**
	 * Last counts accepted from the server, with zero and negatives stored as 0; kept so message 1
	 * can resend their sum without a new request.
	 */
	public int count_xitong = 0;
	public int count_pinglun = 0;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_message);
		initView();
		setClick();
		loaddata();
	}

	@Override
	public void disposeMsg(int w, Object obj) {
		switch (w) {
		case 0:
			// Passes the name of the MNewNotifyCnt handler below, which receives the reply, the
			// same way loaddata does.
			ApisFactory.getApiMNewNotifyCnt().load(getContext(), this, "MNewNotifyCnt");
			break;

		case 1:
			// Sends the stored sum to the first handler registered as "FrgPtMore", whose message 1
			// shows it as a badge.
			Frame.HANDLES.get("FrgPtMore").get(0).sent(1, count_xitong + count_pinglun);
			break;
		default:
			break;
		}
	}

	private void setClick() {
		mLinearLayout_xitongxiaoxi.setOnClickListener(this);
		mLinearLayout_fabu.setOnClickListener(this);
		mLinearLayout_pinglun.setOnClickListener(this);
	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mLinearLayout_pinglun = (LinearLayout) findViewById(R.id.mLinearLayout_pinglun);
		mTextView_pinglun = (TextView) findViewById(R.id.mTextView_pinglun);
		mLinearLayout_fabu = (LinearLayout) findViewById(R.id.mLinearLayout_fabu);
		mTextView_fabu = (TextView) findViewById(R.id.mTextView_fabu);
		mLinearLayout_xitongxiaoxi = (LinearLayout) findViewById(R.id.mLinearLayout_xitongxiaoxi);
		mTextView_xitongxiaoxi = (TextView) findViewById(R.id.mTextView_xitongxiaoxi);
	}

	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("我的消息");
		ApisFactory.getApiMNewNotifyCnt().load(getContext(), this, "MNewNotifyCnt");
	}

	public void MNewNotifyCnt(MNewNotifyCnt mModel, Son son) {
		// A missing model or a nonzero error code leaves both badges and the stored counts as they
		// were.
		if (mModel == null || son.getError() != 0) {
			return;
		}
		// Example: comment 3 and system 0 show "3" on the comment badge, hide the system badge and
		// send 3.
		if (mModel.comment <= 0) {
			mTextView_pinglun.setVisibility(View.GONE);
			count_pinglun = 0;
		} else {
			mTextView_pinglun.setVisibility(View.VISIBLE);
			mTextView_pinglun.setText(mModel.comment + "");
			count_pinglun = mModel.comment;
		}
		if (mModel.system <= 0) {
			mTextView_xitongxiaoxi.setVisibility(View.GONE);
			count_xitong = 0;
		} else {
			mTextView_xitongxiaoxi.setVisibility(View.VISIBLE);
			mTextView_xitongxiaoxi.setText(mModel.system + "");
			count_xitong = mModel.system;
		}
		Frame.HANDLES.get("FrgPtMore").get(0).sent(1, count_xitong + count_pinglun);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mLinearLayout_pinglun:
			// Both the comment and system rows open FrgPtXitongxiaoxi; the "type" extra, 2 here
			// and 1 for system messages, is the only difference between the two launches.
			Helper.startActivity(getContext(), FrgPtXitongxiaoxi.class, NoTitleAct.class, "type", 2);
			break;
		case R.id.mLinearLayout_fabu:
			Helper.startActivity(getContext(), FraWoDeFaBu.class, NoTitleAct.class);
			break;
		case R.id.mLinearLayout_xitongxiaoxi:
			Helper.startActivity(getContext(), FrgPtXitongxiaoxi.class, NoTitleAct.class, "type", 1);
			break;
		default:
			break;
		}
	}

	@Override
	public void dataLoad_ICallback() {
	}
}
