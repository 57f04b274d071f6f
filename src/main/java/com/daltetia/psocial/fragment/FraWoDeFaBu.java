/*
 * Shows the signed-in user's topics in a paged list and carries out the row actions that arrive
 * through disposeMsg. setData gives the list its row format and the my-topic-list request, then
 * starts the first load. initView sets up the header, and setOnClick opens a topic's detail screen
 * by its id. A delete stores the row index in position, so the SDelTopic reply can later remove
 * that same row.
 */
package com.daltetia.psocial.fragment;

import android.os.Bundle;
import android.widget.AdapterView;
import android.view.View;
import android.widget.Toast;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.psocial.R;
import com.daltetia.psocial.ada.AdaSheJiao;
import com.daltetia.psocial.dataformat.DfSheJiao;
import com.daltetia.psocial.view.Headlayout;

/**
 * The signed-in user's topics. Rows praise (1), un-praise (0) with the topic id and delete (4)
 * with the row index; 8 reloads.
 */
public class FraWoDeFaBu extends FraBase {
	private MPageListView mMPageListView;
	private Headlayout mHeadlayout;
	/**
	 * Row index of the delete last sent; SDelTopic reads it when the reply arrives.
	 */
	private int position;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.fra_shejiao);
	}

	@Override
	public void disposeMsg(int action, Object obj) {
		switch (action) {
		case 1:
			// Praise sends 1.0 with the topic id, and un-praise sends 2.0. The name string matches
			// the public reply method EditTopicPraise below.
			ApisFactory.getApiSEditTopicPraise().load(getContext(), this, "EditTopicPraise", obj.toString(), 1.0);
			break;
		case 0:
			ApisFactory.getApiSEditTopicPraise().load(getContext(), this, "EditTopicPraise", obj.toString(), 2.0);
			break;
		case 4:
			// obj is the row index as text; for example "3" deletes the topic in row 3.
			position = Integer.valueOf(obj.toString());
			ApisFactory.getApiSDelTopic().load(getContext(), this, "SDelTopic", adapter().get(position).id);
			break;
		case 8:
			mMPageListView.reload();
			break;
		}
	}

	/**
	 * The list's adapter cast to AdaSheJiao, so rows can be read and removed by index.
	 */
	private AdaSheJiao adapter() {
		return (AdaSheJiao) mMPageListView.getListAdapter();
	}

	/**
	 * The praise reply is not acted on.
	 */
	public void EditTopicPraise(Son son) {
	}

	public void SDelTopic(Son son) {
		// The row stays in the list unless the reply's error code is 0.
		if (son.getError() == 0) {
			Toast.makeText(getContext(), "删除帖子成功", Toast.LENGTH_SHORT).show();
			adapter().remove(position);
			// The adapter must be notified after remove, or the list keeps drawing the old rows.
			adapter().notifyDataSetChanged();
		}
	}

	@Override
	public void initView() {
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("我的发布");
	}

	@Override
	public void setOnClick() {
		mMPageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Helper.startActivity(getContext(), FraTieZiDetail.class, NoTitleAct.class, "mid", adapter().get(pos).id);
			}
		});
	}

	@Override
	public void setData() {
		mMPageListView.setDataFormat(new DfSheJiao());
		mMPageListView.setApiUpdate(ApisFactory.getApiSMyTopicList().set());
		mMPageListView.pullLoad();
	}
}
