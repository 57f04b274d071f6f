/*
 * Binds one MNotify to a swipeable row. set fills the title, content and time and colours them by
 * read state. A left swipe slides the content aside to reveal the delete layout, whose button
 * calls the MDelNotify API with this view as the receiver. Tapping the content greys unread text,
 * sends 1 with the item id to the first handler registered as FrgPtXitongxiaoxi, then opens a
 * detail screen picked by redirectType. set must run before any click, since both listeners read
 * item.
 */
package com.daltetia.pettime.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.SwipMoreView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MNotify;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FraHuoDongDetail;
import com.daltetia.pettime.frg.FrgPtMaosheDetail;
import com.daltetia.psocial.F;
import com.daltetia.psocial.fragment.FraTieZiDetail;

public class PtXitongxiaoxi extends SwipMoreView {

	public PtXitongxiaoxi(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PtXitongxiaoxi(Context context) {
		super(context);
		initView();
	}

	/**
	 * Listeners are attached once here and read item only when clicked, so the same view can be
	 * rebound by set without attaching them again.
	 */
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_pt_xitongxiaoxi, this);
		mTextView_content = (TextView) findViewById(R.id.mTextView_content);
		mTextView_content_more = (TextView) findViewById(R.id.mTextView_content_more);
		mTextView_time = (TextView) findViewById(R.id.mTextView_time);
		mLinearLayout_delete = (LinearLayout) findViewById(R.id.mLinearLayout_delete);
		mButton_delete = (Button) findViewById(R.id.mButton_delete);
		mLinearLayout_content = (LinearLayout) findViewById(R.id.mLinearLayout_content);
		setClick();
	}

	public MNotify item;

	private void setClick() {
		// 删除按钮的点击
		mButton_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the id and the type widened to double; the "MDelNotify" string matches
				// the name of the method below.
				ApisFactory.getApiMDelNotify().load(getContext(), PtXitongxiaoxi.this, "MDelNotify", item.id, (double) item.type);
			}
		});
		//内容点击弹出动作
		mLinearLayout_content.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only unread items are greyed and reported; item.isRead itself is not changed
				// here, so the next set call decides the colour again.
				if(item.isRead == 0){
					mTextView_content.setTextColor(getContext().getResources().getColor(R.color.gray));
					mTextView_content_more.setTextColor(getContext().getResources().getColor(R.color.gray));
					Frame.HANDLES.get("FrgPtXitongxiaoxi").get(0).sent(1, item.id);
				}
				// Types 1 to 3 each open a different detail fragment inside NoTitleAct, type 1
				// passing redirectContent as "url" and types 2 and 3 as "mid"; any other type
				// opens nothing.
				if(item.redirectType == 1){// 按跳转类型打开对应详情页
					Helper.startActivity(getContext(), FrgPtMaosheDetail.class, NoTitleAct.class,"url", item.redirectContent);
				} else if(item.redirectType == 2){
					Helper.startActivity(getContext(), FraTieZiDetail.class, NoTitleAct.class,"mid", item.redirectContent);
				} else if(item.redirectType == 3){
					Helper.startActivity(getContext(), FraHuoDongDetail.class, NoTitleAct.class,"mid", item.redirectContent);
				}
				
			}
		});
	}

	/**
	 * Its name matches the string given to load on the delete button, so rename both together; it
	 * sends 0 with no payload to the same handler the content click uses.
	 */
	public void MDelNotify(Son son) {
		F.showToast(getContext(), "删除成功");
		Frame.HANDLES.get("FrgPtXitongxiaoxi").get(0).sent(0, null);
	}

	public void set(MNotify item) {
		this.item = item;
		mTextView_content.setText(item.title);
		mTextView_content_more.setText(item.content);
		mTextView_time.setText(item.createTime);
		// The second line shows only for redirectType 0 or 1; for example type 2 hides it, though
		// tapping still opens FraTieZiDetail.
		if (item.redirectType == 0 || item.redirectType == 1) {
			mTextView_content_more.setVisibility(View.VISIBLE);
		} else {
			mTextView_content_more.setVisibility(View.GONE);
		}
		if(item.isRead == 0){
			mTextView_content.setTextColor(getContext().getResources().getColor(R.color.black));
			mTextView_content_more.setTextColor(getContext().getResources().getColor(R.color.black));
		} else {
			mTextView_content.setTextColor(getContext().getResources().getColor(R.color.gray));
			mTextView_content_more.setTextColor(getContext().getResources().getColor(R.color.gray));
		}

	}

	public TextView mTextView_content;
	public TextView mTextView_content_more;
	public TextView mTextView_time;
	public Button mButton_delete;
	public LinearLayout mLinearLayout_delete;
	public LinearLayout mLinearLayout_content;

	@Override
	public View swipView() {
		return mLinearLayout_content;
	}

	@Override
	public View moreView() {
		return mLinearLayout_delete;
	}

	@Override
	public boolean swipLeftAble() {
		return true;
	}

	@Override
	public boolean swipRightAble() {
		return false;
	}

}
