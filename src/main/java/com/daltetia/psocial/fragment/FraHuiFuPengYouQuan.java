/*
 * Shows the detail screen for one friend-circle post, with its header, its paged replies, a reply
 * box and a two-page emoji panel. The post passed in the launching intent is reloaded from the
 * server by id, and the views are built only when that load succeeds. Each server call passes the
 * name of one of this class's result methods. On success those methods show a toast, update the
 * header counters or the reply list, and send the post's list position to the first FraPengYouQuan
 * and FrgPtZhurenZiliao handlers. disposeMsg handles praise, delete, reply-target and close
 * messages. id_2 and TargetName hold the current reply target.
 */
package com.daltetia.psocial.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.widget.ExpandGridView;
import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.SReply;
import com.daltetia.common.proto.STopic;
import com.daltetia.common.proto.STopicList;
import com.daltetia.psocial.F;
import com.daltetia.psocial.R;
import com.daltetia.psocial.ada.AdaHuiFuPengYouQuan;
import com.daltetia.psocial.dataformat.DfHuiFuPengYouQuan;
import com.daltetia.psocial.model.ModelHuiFuPengYouQuanTop;
import com.daltetia.psocial.simle.ExpressionAdapter;
import com.daltetia.pettime.adapter.MyViewPagerAdapter;
import com.daltetia.psocial.simle.PasteEditText;
import com.daltetia.psocial.simle.SmileUtils;
import com.daltetia.psocial.view.Headlayout;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint({"InflateParams", "InflateParams", "NewApi"})
public class FraHuiFuPengYouQuan extends FraBase {
	private Headlayout mHeadlayout;
	private MPageListView mMPageListView;
	// mSTopic1 is the post from the intent and supplies only the ids. mSTopic is the copy returned
	// by the server, which fills the header and keys the reply list.
	private STopic mSTopic, mSTopic1;
	private ModelHuiFuPengYouQuanTop mModelHuiFuLouCengTop;
	private TextView mTextView_sent;
	private LinearLayout mLinearLayout_bottom;
	// Static, so every instance shares it; each create overwrites it with the opened post's author
	// id.
	public static String LZid = "";
	// An empty id_2 means the next send is a plain comment; otherwise it is sent as the reply
	// target.
	public String id_2 = "", TargetName = "";// 对某人设置评论
	private String circleid;
	private SReply mSReply;
	SReply mSReplyCreate;

	@SuppressLint({"InflateParams"})
	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		// The intent must carry "mSTopic"; without it the next line throws NullPointerException.
		mSTopic1 = (STopic) getActivity().getIntent().getSerializableExtra("mSTopic");
		circleid = mSTopic1.id;
		postion_item = getActivity().getIntent().getIntExtra("position", 0);
		mSReply = (SReply) getActivity().getIntent().getSerializableExtra("mSReply");
		super.setContentView(R.layout.fra_huifutiezidetail);
		ApisFactory.getApiSFriendCircles().load(getContext(), this, "SFriendCircles", "", circleid, 1.0);
		LZid = mSTopic1.lz.id;
		// No views are looked up yet, so this call records only the target; initView1 repeats it
		// to set the hint.
		if (mSReply != null) {
			updateEdt(mSReply);
		}
	}
 List<STopic> stopicList ;
	// Only the first returned post is used. An empty list or an error response leaves the screen
	// without views.
	public void SFriendCircles(STopicList s,Son son) {
		if (son.getError() == 0) {
			 stopicList = s.list;
			if (stopicList == null || stopicList.isEmpty()) {
				return;
			}
			mSTopic = stopicList.get(0);
			// All view lookups happen here, so callbacks and clicks that touch views need this
			// load to have succeeded.
			initView1();
		}
	}
	@Override
	public void initView() {

	}

	@Override
	public void setOnClick() {

	}

	@Override
	public void setData() {

	}

	@Override
	public void disposeMsg(int type, Object obj) {
		// Message codes: 4 set reply target, 0/1 cancel or give praise, 3 close, 24 clear target,
		// 16 re-enable paging, 2 delete a reply.
		switch (type) {
		case 4:
			updateEdt((SReply) obj);// 通过编辑框展示回复对象
			break;
		case 0:
			// obj is converted with toString and sent as the id; the last argument is 2.0 here for
			// cancelling and 1.0 below for praising.
			ApisFactory.getApiSEditCirclePraise().load(getContext(), this, "EditTopicPraiseC", obj.toString(), 2.0);
			break;
		case 1:
			ApisFactory.getApiSEditCirclePraise().load(getContext(), this, "EditTopicPraiseS", obj.toString(), 1.0);

			break;
		case 3:
			// The other screens get message 4 with this post's list position.
			finish();
			if (Frame.HANDLES.get("FraPengYouQuan").size() > 0) {
				Frame.HANDLES.get("FraPengYouQuan").get(0).sent(4, postion_item);
			}
			if (Frame.HANDLES.get("FrgPtZhurenZiliao").size() > 0) {
				Frame.HANDLES.get("FrgPtZhurenZiliao").get(0).sent(4, postion_item);
			}
			break;
		case 24:// 取消回复对象
			id_2 = "";
			TargetName = "";
			if (mEditTextContent != null) {
				mEditTextContent.setText("");
				mEditTextContent.setHint("我也说一句");
			}
			break;
		case 16:
			// Paging is switched back on only after a 2000 ms delay.
			mMPageListView.postDelayed(new Runnable() {

				@Override
				public void run() {
					mMPageListView.setPageAble(true);
				}
			}, 2000);
			break;
		case 2:
			// The delete result carries no index, so the adapter index is kept in postion for
			// SDelCommentReply. The same index is used for lookup and later removal.
			postion = Integer.valueOf(obj.toString());
			ApisFactory
					.getApiSDelCommentReply()
					.load(getContext(), this, "SDelCommentReply",
							((AdaHuiFuPengYouQuan) mMPageListView.getListAdapter()).get(Integer
									.valueOf(obj.toString())).id);
			break;
		}
	}

	public void SAddCommentReply(Son o) {
		if (o.getError() == 0) {
			Toast.makeText(getContext(), "回复成功", Toast.LENGTH_SHORT).show();
			if (Frame.HANDLES.get("FraPengYouQuan").size() > 0) {
				Frame.HANDLES.get("FraPengYouQuan").get(0).sent(3, postion_item);
			}
			// Passing true here and false on delete changes the header's reply count in opposite
			// directions.
			mModelHuiFuLouCengTop.setPingLunCnt(true);
			mMPageListView.setPageAble(true);
		}
	}

	@SuppressLint("NewApi")
	public void updateEdt(SReply o) {
		// The reply's author becomes the target, so a new reply answers that user rather than the
		// post.
		id_2 = o.userId;
		TargetName = o.nickName;
		if (mEditTextContent != null) {
			mEditTextContent.setText("");
			mEditTextContent.setHint("回复" + o.nickName + ":");
		}
	}

	// postion is the adapter row awaiting deletion. postion_item is the post's position in the
	// calling list and is passed on to other screens.
	private int postion, postion_item;

	public void SDelCommentReply(Son o) {
		if (o.getError() == 0) {
			Toast.makeText(getContext(), "删除回复成功", Toast.LENGTH_SHORT).show();
			((AdaHuiFuPengYouQuan) mMPageListView.getListAdapter()).remove(postion);
			((AdaHuiFuPengYouQuan) mMPageListView.getListAdapter()).notifyDataSetChanged();
			if (Frame.HANDLES.get("FraPengYouQuan").size() > 0) {
				Frame.HANDLES.get("FraPengYouQuan").get(0).sent(3, postion_item);
			}
			mModelHuiFuLouCengTop.setPingLunCnt(false);
		}
	}

	public void EditTopicPraiseS(Son o) {// 点赞成功
		if (o.getError() == 0) {
			Toast.makeText(getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
			if (Frame.HANDLES.get("FraPengYouQuan").size() > 0) {
				Frame.HANDLES.get("FraPengYouQuan").get(0).sent(3, postion_item);
			}
			if (Frame.HANDLES.get("FrgPtZhurenZiliao").size() > 0) {
				Frame.HANDLES.get("FrgPtZhurenZiliao").get(0).sent(3, postion_item);
			}
			mModelHuiFuLouCengTop.setZanCnt(true);
		}
	}

	public void EditTopicPraiseC(Son o) {// 取消点赞成功
		if (o.getError() == 0) {
			Toast.makeText(getContext(), "取消赞", Toast.LENGTH_SHORT).show();
			if (Frame.HANDLES.get("FraPengYouQuan").size() > 0) {
				Frame.HANDLES.get("FraPengYouQuan").get(0).sent(3, postion_item);
			}
			if (Frame.HANDLES.get("FrgPtZhurenZiliao").size() > 0) {
				Frame.HANDLES.get("FrgPtZhurenZiliao").get(0).sent(3, postion_item);
			}
			mModelHuiFuLouCengTop.setZanCnt(false);
		}
	}

	public void initView1() {
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		mTextView_sent = (TextView) findViewById(R.id.mTextView_sent);
		mLinearLayout_bottom = (LinearLayout) findViewById(R.id.mLinearLayout_bottom);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mModelHuiFuLouCengTop = new ModelHuiFuPengYouQuanTop(getActivity());
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("动态详情");
		// Requests focus for the bottom bar after the header is set up.
		mLinearLayout_bottom.requestFocus();
		// setData1 assigns the edit box and emoji panel used by later code. The scroll listeners
		// read the panel only when a scroll happens, which is after setData1 has run.
		setOnClick1();
		setData1();
		// The edit box now exists, so this second call shows the "回复name:" hint for a target
		// passed in the intent.
		if (mSReply != null) {
			updateEdt(mSReply);
		}

	}

	public void setOnClick1() {
		mTextView_sent.setOnClickListener(this);
		mMPageListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && ll_face_container.getVisibility() == View.VISIBLE)
					ll_face_container.setVisibility(View.GONE);
			}
		});
		// 点击头部取消回复人的id
		mModelHuiFuLouCengTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				id_2 = "";
				TargetName = "";
				if (mEditTextContent != null) {
					mEditTextContent.setText("");
					mEditTextContent.setHint("我也说一句");
				}
			}
		});
		// AbsListView keeps a single scroll listener. On a touch scroll, this one hides an open
		// emoji panel and closes the soft keyboard.
		mMPageListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && ll_face_container.getVisibility() == View.VISIBLE)
					ll_face_container.setVisibility(View.GONE);
				F.closeSoftKey(getActivity());
			}
		});
	}

	public void setData1() {
		mMPageListView.setDataFormat(new DfHuiFuPengYouQuan());
		// The reply list pages through replies of the post loaded from the server, not the one in
		// the intent.
		mMPageListView.setApiUpdate(ApisFactory.getApiSCommentReplys().set(mSTopic.id));// 展示列表
		mModelHuiFuLouCengTop.setData(mSTopic);
		// The header is added before the first pullLoad, so it sits above the first page of
		// replies.
		mMPageListView.addHeaderView(mModelHuiFuLouCengTop);
		mMPageListView.pullLoad();// 加载第一页
		ll_face_container = (LinearLayout) findViewById(R.id.ll_face_container);
		expressionViewpager = (ViewPager) findViewById(R.id.vPager);
		mEditTextContent = (PasteEditText) findViewById(R.id.et_sendmessage);
		iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
		// Builds names "ee_1" to "ee_35". Page 1 takes indexes 0 to 19 (20 icons) and page 2 takes
		// 20 to 34 (15 icons). Each page also gets a delete key, giving 21 and 16 cells.
		reslist = getExpressionRes(35);// 表情数量
		List<View> views = new ArrayList<View>();
		View gv1 = getGridChildView(1);
		View gv2 = getGridChildView(2);
		views.add(gv1);
		views.add(gv2);// 有多少页，加几个表情item
		expressionViewpager.setAdapter(new MyViewPagerAdapter(views));
		// 显示表情
		iv_emoticons_checked.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideKeyboard();
				ll_face_container.setVisibility(View.VISIBLE);
			}
		});

		mEditTextContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ll_face_container.getVisibility() == View.VISIBLE) {
					ll_face_container.setVisibility(View.GONE);
				}
			}
		});
	}

	// Returns "ee_1" to "ee_N" in order. getSum 0 or less gives an empty list.
	public List<String> getExpressionRes(int getSum) {
		List<String> reslist = new ArrayList<>();
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;
			reslist.add(filename);
		}
		return reslist;
	}

	@SuppressLint("InflateParams")
	private View getGridChildView(int i) {
		View view = View.inflate(getActivity(), R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (i == 1) {
			// Page 1 needs at least 20 names, or subList throws. Any page number other than 1 or 2
			// gets only the delete key.
			list.addAll(reslist.subList(0, 20));
		} else if (i == 2) {
			list.addAll(reslist.subList(20, reslist.size()));
		}
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(getActivity(), 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String filename = expressionAdapter.getItem(position);
				try {
					if (filename != "delete_expression") { // 不是删除键，显示表情
						// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
						Class<?> clz = Class.forName("com.daltetia.psocial.simle.SmileUtils");
						// An unknown name throws here, and the catch below only logs it.
						Field field = clz.getField(filename);
						mEditTextContent.append(SmileUtils.getSmiledText(getActivity(), (String) field.get(null)));
					} else { // 删除文字或者表情
						if (!TextUtils.isEmpty(mEditTextContent.getText())) {
							int selectionStart = mEditTextContent.getSelectionStart();// 获取光标的位置

							if (selectionStart > 0) {
								// Deletion looks only at text before the cursor. A whole "[...]"
								// token is removed only if SmileUtils recognises it; otherwise one
								// character goes.
								String tempStr = mEditTextContent.getText().toString().substring(0, selectionStart);
								int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置

								if (i != -1) {
									// Example: with text "ab[k]" and the cursor at 5, i is 2.
									// "[k]" is deleted whole if it is a known key; otherwise only
									// "]" is deleted.
									CharSequence cs = tempStr.substring(i, selectionStart);
									if (SmileUtils.containsKey(cs.toString()))
										mEditTextContent.getEditableText().delete(i, selectionStart);
									else
										mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
								} else
									mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
							}
						}
					}
					SmileUtils.getSmiledText(getActivity(), mEditTextContent.getText().toString());
				} catch (Exception e) {
					Log.e(e.toString(), e.toString());
				}
			}
		});
		return view;
	}

	private void hideKeyboard() {
		F.closeSoftKey(getActivity());
	}

	private PasteEditText mEditTextContent;
	private LinearLayout ll_face_container;
	private ViewPager expressionViewpager;

	private ImageView iv_emoticons_checked;

	private List<String> reslist;

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.mTextView_sent) {
			// Whitespace-only input counts as empty and sends nothing.
			if (mEditTextContent.getText().toString().trim().equals("")) {
				Toast.makeText(getContext(), "请输入回复内容", Toast.LENGTH_SHORT).show();
			} else {
				// The content is trimmed before sending. The third argument is the reply target,
				// empty for a plain comment.
				ApisFactory.getApiSAddCommentReply().load(getContext(), this, "SAddCommentReply", mSTopic.id,
						mEditTextContent.getText().toString().trim(), id_2, "");
				hideKeyboard();
				ll_face_container.setVisibility(View.GONE);
				mSReplyCreate = new SReply();
				// The local copy keeps the untrimmed text, read before the box is cleared below.
				mSReplyCreate.content = mEditTextContent.getText().toString();
				mSReplyCreate.userId = F.mSUser.id;
				mSReplyCreate.nickName = F.mSUser.nickName;
				mSReplyCreate.targetId = id_2;
				mSReplyCreate.targetName = TargetName;
				Date curDate = new Date(System.currentTimeMillis());
				// The time is stored as month and day only, two digits each.
				SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
				mSReplyCreate.time = formatter.format(curDate);
				// Clearing the text leaves id_2 and TargetName as they are, so the next send goes
				// to the same target.
				mEditTextContent.setText("");
			}
		}
	}
}
