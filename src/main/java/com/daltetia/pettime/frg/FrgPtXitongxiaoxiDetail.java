/*
 * Shows the title and content of one notification, passed as the serializable "mMNotify" extra.
 * When the "from" extra is absent, the notification is treated as a system message: it is marked
 * read on the server, and on reply MReadNotify tells the "FrgPtMessage" handler to refresh. With
 * any "from" value it is shown as a feeding suggestion and no read call is made.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MNotify;
import com.daltetia.pettime.R;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtXitongxiaoxiDetail extends FrgBase {
	public Headlayout mHeadlayout;
	public TextView mTextView_title;
	public TextView mTextView_content;
	public MNotify mMNotify;
	public String from;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_xitongxiaoxi_detail);
		// mMNotify must be present, because loaddata reads its id, title and content directly.
		mMNotify = (MNotify) getActivity().getIntent().getSerializableExtra("mMNotify");
		from = getActivity().getIntent().getStringExtra("from");
		initView();
		loaddata();
	}

	@Override
	public void onClick(View arg0) {

	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mTextView_title = (TextView) findViewById(R.id.mTextView_title);
		mTextView_content = (TextView) findViewById(R.id.mTextView_content);
	}

	public void loaddata() {
		//from 是区分建议喂养进来的  还是消息进来的
		if (from != null) {
			mHeadlayout.setTitle("建议喂养详情");
		} else {
			mHeadlayout.setTitle("系统消息详情");
			// 调用已读接口
			ApisFactory.getApiMReadNotify().load(getContext(), this, "MReadNotify", mMNotify.id);
		}

		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());

		mTextView_title.setText(mMNotify.title);
		mTextView_content.setText(mMNotify.content);

	}

	public void MReadNotify(Son son) {
		// 更新主界面消息界面的消息
		Frame.HANDLES.get("FrgPtMessage").get(0).sent(0, null);
	}



}
