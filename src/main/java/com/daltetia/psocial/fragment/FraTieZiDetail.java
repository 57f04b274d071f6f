/*
 * Shows one topic as the list header and its comments as the list rows, and carries out the
 * deletions and reloads that the rows and the header report by message. setData adds the header,
 * sets the data format and request, and starts the comment load. It then asks separately for the
 * topic, whose reply fills the header and makes it visible. The field position keeps the row of a
 * deleted reply until that comment has been read again.
 */
package com.daltetia.psocial.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.STopic;
import com.daltetia.common.proto.STopicList;
import com.daltetia.psocial.F;
import com.daltetia.psocial.R;
import com.daltetia.psocial.ada.AdaLouCeng;
import com.daltetia.psocial.dataformat.DfTieZiDeTail;
import com.daltetia.psocial.model.ModelLouCengTop;
import com.daltetia.psocial.model.ModelTest;
import com.daltetia.psocial.view.Headlayout;

/**
 * A topic ("mid") with its comments (floors) below. The rows and the header send: 0 with the id
 * of the topic or of a comment to delete it, 2 with a ModelTest to delete a reply, 8 to reload;
 * 500 closes the screen. The title bar opens the comment screen.
 */
public class FraTieZiDetail extends FraBase {
	private String mid = "";
	private MPageListView mMPageListView;
	private Headlayout mHeadlayout;
	private ModelLouCengTop mModelLouCengTop;
	private int position;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		mid = getActivity().getIntent().getStringExtra("mid");
		setContentView(R.layout.fra_huodongdetail);
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		switch (what) {
		case 0:
			// An id equal to mid deletes the topic itself; any other id is treated as a comment
			// id.
			if (mid.equals(obj)) {
				ApisFactory.getApiSDelTopic().load(getContext(), this, "SDelTopic", mid);
			} else {
				ApisFactory.getApiSDelTopicComment().load(getContext(), this, "SDelTopicComment", obj.toString());
			}
			break;
		case 2:
			ModelTest mModelTest = (ModelTest) obj;
			// The row index is kept so that the comment holding the deleted reply can be read
			// again once SDelCommentReply succeeds.
			position = mModelTest.getPosition();
			ApisFactory.getApiSDelCommentReply().load(getContext(), this, "SDelCommentReply", mModelTest.getUid());
			break;
		case 8:
			// Message 8 refreshes both parts, the header topic and the comment pages, because they
			// load through separate requests.
			loadTopic();
			mMPageListView.reload();
			break;
		case 500:
			finish();
			break;
		}
	}

	public void SDelTopic(Son son) {
		if (son.getError() == 0) {
			Toast.makeText(getContext(), "删除帖子成功", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	public void SDelTopicComment(Son son) {
		if (son.getError() == 0) {
			Toast.makeText(getContext(), "删除评论成功", Toast.LENGTH_SHORT).show();
			mMPageListView.reload();
		}
	}

	public void SDelCommentReply(Son son) {
		if (son.getError() == 0) {
			Toast.makeText(getContext(), "删除回复成功", Toast.LENGTH_SHORT).show();
			// An index outside the current rows skips the refresh instead of reading a row that
			// does not exist.
			if (position >= 0 && position < adapter().getCount()) {
				ApisFactory.getApiSTopicComments().load(getContext(), this, "updata", mid, adapter().get(position).id);
			}
		}
	}

	private AdaLouCeng adapter() {
		return (AdaLouCeng) mMPageListView.getListAdapter();
	}

	/** Puts the comment read again in place of the row at position. */
	public void updata(STopicList list, Son son) {
		// An empty reply leaves the row unchanged; otherwise its first comment replaces the row at
		// position.
		if (son.getError() == 0 && list.list.size() > 0) {
			adapter().remove(position);
			adapter().add(position, list.list.get(0));
			adapter().notifyDataSetChanged();
		}
	}

	public void STopicDetail(STopic topic, Son son) {
		if (son.getError() == 0) {
			F.LZid = topic.lz.id;
			// The header is filled with index -1, a value no list row has, and is shown only after
			// the topic has loaded.
			mModelLouCengTop.setData(topic, -1);
			mModelLouCengTop.setVisibility(View.VISIBLE);
		}
	}

	private void loadTopic() {
		ApisFactory.getApiSTopicDetail().load(getContext(), this, "STopicDetail", mid);
	}

	@Override
	public void initView() {
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mModelLouCengTop = new ModelLouCengTop(getContext());
		// The header stays hidden until STopicDetail has filled it, so no empty header shows while
		// the topic loads.
		mModelLouCengTop.setVisibility(View.GONE);
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("帖子详情");
		mHeadlayout.setRText("评论");
	}

	@Override
	public void setOnClick() {
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens FraFaBu in mode 2 for this topic; on success it sends message 8 back here,
				// found by the form name.
				Helper.startActivity(getContext(), FraFaBu.class, NoTitleAct.class, "form", "FraTieZiDetail", "mode", 2,
						"mid", mid);
			}
		});
	}

	@Override
	public void setData() {
		mMPageListView.addHeaderView(mModelLouCengTop);
		mMPageListView.setDataFormat(new DfTieZiDeTail());
		mMPageListView.setApiUpdate(ApisFactory.getApiSTopicComments().set(mid));
		mMPageListView.pullLoad();
		loadTopic();
	}
}
