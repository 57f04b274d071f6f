/*
 * Detail screen for one activity, chosen by the "mid" intent extra: a header view shows the MAct
 * record and a paged list shows its comments. Each load call passes this fragment and the name of
 * one of its public methods, such as "MAct", "updata" or "SDelTopic". disposeMsg takes numbered
 * messages to delete the activity, a comment or a reply, to refresh one row, to reload the header,
 * or, for 500, to close. position is shared state: it is set when a delete or refresh is requested
 * and read when the answer comes back.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MAct;
import com.daltetia.common.proto.STopicList;
import com.daltetia.pettime.R;
import com.daltetia.pettime.item.PtHddetailTop;
import com.daltetia.psocial.F;
import com.daltetia.psocial.ada.AdaLouCeng;
import com.daltetia.psocial.dataformat.DfTieZiDeTail;
import com.daltetia.psocial.model.ModelTest;
import com.daltetia.psocial.view.Headlayout;

public class FraHuoDongDetail extends FrgBase {
	/**
	 * Empty until create reads the extra; used as the activity ID for header, comment and delete
	 * requests.
	 */
	private String mid = "";// 活动id
	private View mModelLouCengTop;
	private MPageListView mMPageListView;
	private Headlayout mHeadlayout;
	/**
	 * Row index shared between a request and its answer; -1 means the activity itself in
	 * updataOneItem.
	 */
	private int position;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		super.setContentView(R.layout.fra_huodongdetail);
		mid = getActivity().getIntent().getStringExtra("mid");
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void disposeMsg(int what, Object obj) {
		switch (what) {
		case 0:
			// Deletes the whole activity by mid; SDelTopic closes the screen on success.
			ApisFactory.getApiSDelTopic().load(getContext(), this, "SDelTopic",
					mid);
			break;
		case 1:// 删除帖子评论
			// obj carries the row index as text, e.g. "3" becomes 3, and that row's comment id is
			// sent; non-numeric text throws NumberFormatException.
			position = Integer.valueOf(obj.toString());
			ApisFactory
					.getApiSDelTopicComment()
					.load(getContext(),
							this,
							"SDelTopicComment",
							((AdaLouCeng) mMPageListView
									.getListAdapter()).get(position).id);
			break;
		case 2:// 删除回复
			ModelTest mModelTest = (ModelTest) obj;
			// The row index is kept so SDelCommentReply can refresh that row afterwards.
			position = mModelTest.getPosition();
			ApisFactory.getApiSDelCommentReply().load(getContext(), this,
					"SDelCommentReply", mModelTest.getUid());
			break;
		case 3:// 更新一条数据
			position = Integer.valueOf(obj.toString());// -1 表示更新帖子本身
			updataOneItem();
			break;
		case 8:
			// Reloads the header and re-enables paging after 2000 ms; case 16 does only the
			// delayed re-enable.
			ApisFactory.getApiMAct().load(getContext(), this, "MAct", mid);
			mMPageListView.postDelayed(new Runnable() {

				@Override
				public void run() {
					mMPageListView.setPageAble(true);
				}
			}, 2000);
			break;
		case 16:
			mMPageListView.postDelayed(new Runnable() {

				@Override
				public void run() {
					mMPageListView.setPageAble(true);
				}
			}, 2000);
			break;
		case 500:
			// 500 is the code HasDeleteHuoDongError sends; it falls through to default, which only
			// breaks.
			this.finish();
		default:
			break;
		}
	}

	public void updataOneItem() {
		// -1 reloads the header; any other index fetches that one comment by its id for updata.
		if (position == -1) {
			ApisFactory.getApiMAct().load(getContext(), this, "MAct", mid);
		} else {
			ApisFactory
					.getApiSTopicComments()
					.load(getContext(),
							this,
							"updata",
							mid,
							((AdaLouCeng) mMPageListView
									.getListAdapter()).get(position).id);
		}
	}

	public void updata(STopicList mSTopicList, Son son) {
		// Swaps the row at position for the first returned item; an empty list changes nothing.
		if (son.getError() == 0 && mSTopicList.list.size() > 0) {
			((AdaLouCeng) mMPageListView.getListAdapter()).remove(position);
			((AdaLouCeng) mMPageListView.getListAdapter()).add(position,
					mSTopicList.list.get(0));
			((AdaLouCeng) mMPageListView.getListAdapter())
					.notifyDataSetChanged();
		}
	}

	public void SDelCommentReply(Son son) {
		if (son.getError() == 0) {
			Toast.makeText(getContext(), "删除回复成功", Toast.LENGTH_SHORT).show();
			// Refreshes the row whose reply was removed, using position set in case 2.
			updataOneItem();
		}
	}

	public void SDelTopicComment(Son son) {
		if (son.getError() == 0) {
			Toast.makeText(getContext(), "删除帖子评论成功", Toast.LENGTH_SHORT)
					.show();
			((AdaLouCeng) mMPageListView.getListAdapter()).remove(position);
			((AdaLouCeng) mMPageListView.getListAdapter())
					.notifyDataSetChanged();
		}
	}

	public void SDelTopic(Son son) {
		if (son.getError() == 0) {
			Toast.makeText(getContext(), "删除帖子成功", Toast.LENGTH_SHORT).show();
			this.finish();
		}
	}

	public void initView() {
		// Built with no parent; its tag holds the PtHddetailTop that MAct fills.
		mModelLouCengTop = PtHddetailTop.getView(getContext(), null);
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("活动详情");
	}

	public void setOnClick() {

	}

	public void setData() {
		// The comment list loads through pullLoad, while the header record is requested
		// separately.
		mMPageListView.addHeaderView(mModelLouCengTop);
		mMPageListView.setDataFormat(new DfTieZiDeTail());
		mMPageListView.setApiUpdate(ApisFactory.getApiSTopicComments().set(mid));
		mMPageListView.pullLoad();
		ApisFactory.getApiMAct().load(getContext(), this, "MAct", mid);
	}

	@SuppressLint("NewApi")
	public void MAct(MAct mMAct, Son son) {
		if (son.getError() == 0) {
			if (mMAct.lz != null) {// 用户id
				// Stores lz.id in F.LZid, or the fixed "xitong" when the record has no lz.
				F.LZid = mMAct.lz.id;
			} else {
				F.LZid = "xitong";
			}
			((PtHddetailTop) mModelLouCengTop.getTag()).set(mMAct);
		}
	}

}
