/*
 * Lists notifications of the kind given by the "type" intent extra in a paged list and keeps the
 * main message screen in step. Message 0 reloads the list and tells the handler registered as
 * "FrgPtMessage" to refresh. Message 1 asks the server to mark notification obj as read, and the
 * reply arrives in MReadNotify, which sends the same refresh.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfPtXitongxiaoxi;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtXitongxiaoxi extends FrgBase implements AdapterView.OnItemClickListener {
	public MPageListView mMPageListView;
	public Headlayout mHeadlayout;
	public int type = 1;// 1 系统消息 2评论

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_xitongxiaoxi);
		// A missing extra gives -1. That value matches no title case below but is still sent to
		// the API as the type.
		type = getActivity().getIntent().getIntExtra("type", -1);
		initView();
		setClick();
		loaddata();
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		switch (what) {
		case 0:// 更新数据
			mMPageListView.reload();
			// 更新主界面消息界面的消息
			Frame.HANDLES.get("FrgPtMessage").get(0).sent(0, null);
			break;
		case 1:// 请求接口将此消息标记为已读
			// The string names the method on this object that receives the response, so
			// MReadNotify must keep that name and its Son parameter.
			ApisFactory.getApiMReadNotify().load(getContext(), this, "MReadNotify", obj.toString());
			break;
		}
	}

	public void MReadNotify(Son son) {
		// Sends message 0 to the first handler registered under "FrgPtMessage", so that screen is
		// expected to be registered.
		Frame.HANDLES.get("FrgPtMessage").get(0).sent(0, null);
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
		// 标题
		switch (type) {
		case 1:
			mHeadlayout.setTitle("系统消息");
			break;
		case 2:
			mHeadlayout.setTitle("评论");
			break;

		default:
			break;
		}

		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mMPageListView.setDataFormat(new DfPtXitongxiaoxi());
		mMPageListView.setApiUpdate(com.daltetia.common.proto.ApisFactory.getApiMNotifyList()
				.set(Double.valueOf(type), Double.valueOf(2.0)));
		mMPageListView.pullLoad();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


	}
}
