/*
 * Shows the top post of a thread as a LinearLayout inflated from item_top, then fills it from an
 * STopic. setData sets the author block, a grid of thumbnails, a paged large-image view with a
 * page counter and the praise names, then calls upData to show at most two replies. Both
 * constructors run init before setonclick, because setonclick registers listeners on the views
 * that init looks up. Clicks on the delete icons send messages to the first handle registered
 * under "FraTieZiDetail". Avatar and name clicks open a user through F.go2Activity, and image taps
 * start PicInfoActivity2 with the tapped index and the whole image list.
 */
package com.daltetia.psocial.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.STopic;
import com.daltetia.psocial.F;
import com.daltetia.psocial.R;
import com.daltetia.pettime.adapter.MyViewPagerAdapter;
import com.daltetia.pettime.ui.PicInfoActivity2;
import com.daltetia.psocial.view.FixGridLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModelLouCengTop extends LinearLayout implements android.view.View.OnClickListener {
	/**
	 * init must run first: setonclick dereferences the view fields that init assigns, so swapping
	 * the two calls would throw a NullPointerException.
	 */
	public ModelLouCengTop(Context context) {
		super(context);
		init();
		setonclick();
	}

	public ModelLouCengTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setonclick();
	}

	private TextView mTextView_title, mTextView_time, mTextView_name,
			mTextView_address, mTextView_remark, mTextView_num;// 标题,时间,名字,地址,备注,图片页码
	private TextView mTextView_juezan, mTextView_1, mTextView_2, mTextView_3,
			mTextView_content, mTextView_content2, mTextView_more;// 等人觉得,回复内容,更多回复
	private RelativeLayout mRelativeLayout_datu;
	// 回复
	private LinearLayout mLinearLayout_1, mLinearLayout_2;
	private ImageView mImageView_line;// 有回复时显示的分隔线
	private MImageView mMImageView, mMImageView_1, mMImageView_2, mMImageView_3;// 头像
	/**
	 * One instance is reused for every reply-delete message, with its position and uid overwritten
	 * before each send.
	 */
	private ModelTest mModelTest;
	private ImageView mImageView_delete1, mImageView_delete2,mImageView_delete3;// 删除回复1,删除回复2,删除帖子
	private FixGridLayout mFixGridLayout;// 图片
	private ViewPager mViewPager;// 大图
	private MyViewPagerAdapter mMyViewPagerAdapter;
	/**
	 * Holds the image URLs split from the last setData call, or null when the topic has no images;
	 * the page listener reads its length for the counter.
	 */
	private String[] data = null;
	/**
	 * List view over the data array, cast to Serializable so it can travel as the "pengyouquanimg"
	 * intent extra.
	 */
	public List<String> datalist;

	public STopic getmSTopic() {
		return mSTopic;
	}

	public void setmSTopic(STopic mSTopic) {
		this.mSTopic = mSTopic;
	}

	private STopic mSTopic;
	private PhotoShow mPhotoShow;
	private String LZid = "";

	public String getLZid() {
		return LZid;
	}

	public void setLZid(String lZid) {
		LZid = lZid;
	}

	/**
	 * Caller-supplied index, forwarded to F.go2Text and put into reply-delete messages.
	 */
	private int position = 0;

	@SuppressLint("NewApi")
	public void setData(STopic mSTopic, int position) {
		this.mSTopic = mSTopic;
		this.position = position;
		LZid = mSTopic.lz.id;
		
		// The delete-topic icon shows only when the signed-in user, F.UserId, is the topic author.
		if (F.UserId.equals(mSTopic.lz.id)) {
			mImageView_delete3.setVisibility(View.VISIBLE);
		} else {
			mImageView_delete3.setVisibility(View.GONE);
		}
		
		// Old thumbnails are removed first, or a rebound view would keep the previous topic's
		// images.
		mFixGridLayout.removeAllViewsInLayout();

		if (!F.isEmpty(mSTopic.imgs)) {
			data = mSTopic.imgs.split(",");
			datalist = Arrays.asList(data);
			for (int i = 0; i < data.length; i++) {
				final ModelImage mModelImage = new ModelImage(getContext());
				mFixGridLayout.addView(mModelImage);
				((ModelImage) mFixGridLayout.getChildAt(i)).setData(data[i]);
				// The id is set to the image index so the shared click handler can read it back
				// with getId and pass it as "pengyouquannum".
				mModelImage.setId(i);
				mModelImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getContext(),
								PicInfoActivity2.class);
						intent.putExtra("pengyouquannum", arg0.getId());
						intent.putExtra("pengyouquanimg",
								(Serializable) datalist);
						getContext().startActivity(intent);
					}
				});
			}
			// A second set of views for the pager, with the same index ids and the same click
			// behaviour as the thumbnails.
			final List<View> datas = new ArrayList<View>();
			for (int i = 0; i < data.length; i++) {
				ModelView mModelView = new ModelView(getContext());
				mModelView.setData(data[i]);
				mModelView.setId(i);
				mModelView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getContext(),
								PicInfoActivity2.class);
						intent.putExtra("pengyouquannum", arg0.getId());
						intent.putExtra("pengyouquanimg",
								(Serializable) datalist);
						getContext().startActivity(intent);
					}
				});
				datas.add(mModelView);
			}
			mTextView_num.setText(1 + "/" + data.length);
			mMyViewPagerAdapter = new MyViewPagerAdapter(datas);
			mViewPager.setAdapter(mMyViewPagerAdapter);
			mRelativeLayout_datu.setVisibility(View.VISIBLE);

		} else {
			data = null;
			// With no images, the whole large-image block is hidden.
			mRelativeLayout_datu.setVisibility(View.GONE);
		}
		mTextView_title.setText(mSTopic.title);
		mTextView_time.setText(mSTopic.time);
		mMImageView.setObj(mSTopic.lz.headImg);
		mTextView_name.setText(mSTopic.lz.nickName);
		// A sex value of 0 puts ic_nv at the end of the name; any other value puts ic_nan there.
		if (mSTopic.lz.sex == 0) {
			mTextView_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
					R.drawable.ic_nv, 0);
		} else {
			mTextView_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
					R.drawable.ic_nan, 0);
		}

		if (F.isEmpty(mSTopic.address)) {
			// INVISIBLE keeps the address's space in the layout, unlike GONE.
			mTextView_address.setVisibility(View.INVISIBLE);
		} else {
			mTextView_address.setVisibility(View.VISIBLE);
			mTextView_address.setText(mSTopic.address);
		}
		mTextView_remark.setText(mSTopic.content);
		// Above 3, only the first three names show, followed by a total; for praiseCnt 5 this
		// gives "A,", "B,", "C" and "等5人觉得赞". For 1 to 3, that many names show, and each shown
		// name except the last gets a comma. praiseList must hold at least min(praiseCnt, 3)
		// entries. A negative count matches no branch, so the views keep their previous state.
		if (mSTopic.praiseCnt > 3) {
			mTextView_1.setVisibility(View.VISIBLE);
			mTextView_2.setVisibility(View.VISIBLE);
			mTextView_3.setVisibility(View.VISIBLE);
			mTextView_1.setText(mSTopic.praiseList.get(0).nickName + ",");
			mTextView_2.setText(mSTopic.praiseList.get(1).nickName + ",");
			mTextView_3.setText(mSTopic.praiseList.get(2).nickName);
			mTextView_juezan.setText("等" + mSTopic.praiseCnt + "人觉得赞");
		} else if (mSTopic.praiseCnt == 3) {
			mTextView_1.setVisibility(View.VISIBLE);
			mTextView_2.setVisibility(View.VISIBLE);
			mTextView_3.setVisibility(View.VISIBLE);
			mTextView_1.setText(mSTopic.praiseList.get(0).nickName + ",");
			mTextView_2.setText(mSTopic.praiseList.get(1).nickName + ",");
			mTextView_3.setText(mSTopic.praiseList.get(2).nickName);
			mTextView_juezan.setText("3人觉得赞");
		} else if (mSTopic.praiseCnt == 2) {
			mTextView_1.setVisibility(View.VISIBLE);
			mTextView_2.setVisibility(View.VISIBLE);
			mTextView_3.setVisibility(View.GONE);
			mTextView_1.setText(mSTopic.praiseList.get(0).nickName + ",");
			mTextView_2.setText(mSTopic.praiseList.get(1).nickName);
			mTextView_juezan.setText("2人觉得赞");
		} else if (mSTopic.praiseCnt == 1) {
			mTextView_1.setVisibility(View.VISIBLE);
			mTextView_2.setVisibility(View.GONE);
			mTextView_3.setVisibility(View.GONE);
			mTextView_1.setText(mSTopic.praiseList.get(0).nickName);
			mTextView_juezan.setText("1人觉得赞");
		} else if (mSTopic.praiseCnt == 0) {
			mTextView_1.setVisibility(View.GONE);
			mTextView_2.setVisibility(View.GONE);
			mTextView_3.setVisibility(View.GONE);
			mTextView_juezan.setText("0人觉得赞");
		}
		upData();
	}

	/**
	 * Shows at most two replies and reveals the "more" view when there are over two. With 3
	 * replies, both rows and "more" show; with 1, only the first row and the separator show.
	 */
	private void upData() {
		if (mSTopic.replys.size() > 2) {
			mTextView_more.setVisibility(View.VISIBLE);
		} else {
			mTextView_more.setVisibility(View.GONE);
		}
		if (mSTopic.replys.size() > 1) {
			mLinearLayout_1.setVisibility(View.VISIBLE);
			mImageView_line.setVisibility(View.VISIBLE);
			mLinearLayout_2.setVisibility(View.VISIBLE);
			// A reply's delete icon shows only when that reply was written by the current user.
			if (mSTopic.replys.get(0).userId.equals(F.UserId)) {
				mImageView_delete1.setVisibility(View.VISIBLE);
			} else {
				mImageView_delete1.setVisibility(View.GONE);
			}
			if (mSTopic.replys.get(1).userId.equals(F.UserId)) {
				mImageView_delete2.setVisibility(View.VISIBLE);
			} else {
				mImageView_delete2.setVisibility(View.GONE);
			}
			mTextView_content.setText(F.go2Text(mSTopic,
					mSTopic.replys.get(0), mSTopic.lz.id, F.LZid, getContext(),
					false, position));
			// LinkMovementMethod makes the clickable spans in F.go2Text's result respond to taps.
			mTextView_content.setMovementMethod(LinkMovementMethod.getInstance());

			mTextView_content2.setText(F.go2Text(mSTopic,
					mSTopic.replys.get(1), mSTopic.lz.id, F.LZid, getContext(),
					false, position));
			mTextView_content2
					.setMovementMethod(LinkMovementMethod.getInstance());
		} else if (mSTopic.replys.size() > 0) {
			mLinearLayout_1.setVisibility(View.VISIBLE);
			mImageView_line.setVisibility(View.VISIBLE);
			mLinearLayout_2.setVisibility(View.GONE);
			if (mSTopic.replys.get(0).userId.equals(F.UserId)) {
				mImageView_delete1.setVisibility(View.VISIBLE);
			} else {
				mImageView_delete1.setVisibility(View.GONE);
			}
			mTextView_content.setText(F.go2Text(mSTopic,
					mSTopic.replys.get(0), mSTopic.lz.id, F.LZid, getContext(),
					false, position));
			mTextView_content.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			mLinearLayout_1.setVisibility(View.GONE);
			mImageView_line.setVisibility(View.GONE);
			mLinearLayout_2.setVisibility(View.GONE);
		}
	}

	private void init() {
		// Inflating with this view as the root attaches the layout's children to this view, so the
		// findViewById calls below search them.
		LayoutInflater.from(getContext()).inflate(R.layout.item_top, this);
		mModelTest = new ModelTest();
		mFixGridLayout = (FixGridLayout) findViewById(R.id.mFixGridLayout);
		mTextView_title = (TextView) findViewById(R.id.mTextView_title);
		mTextView_time = (TextView) findViewById(R.id.mTextView_time);
		mMImageView = (MImageView) findViewById(R.id.mMImageView);
		mMImageView_1 = (MImageView) findViewById(R.id.mMImageView_1);
		mMImageView_2 = (MImageView) findViewById(R.id.mMImageView_2);
		mMImageView_3 = (MImageView) findViewById(R.id.mMImageView_3);
		mTextView_1 = (TextView) findViewById(R.id.mTextView_1);
		mTextView_2 = (TextView) findViewById(R.id.mTextView_2);
		mTextView_3 = (TextView) findViewById(R.id.mTextView_3);
		mTextView_name = (TextView) findViewById(R.id.mTextView_name);
		mTextView_address = (TextView) findViewById(R.id.mTextView_address);
		mTextView_remark = (TextView) findViewById(R.id.mTextView_remark);
		mTextView_juezan = (TextView) findViewById(R.id.mTextView_juezan);

		mLinearLayout_1 = (LinearLayout) findViewById(R.id.mLinearLayout_1);
		mLinearLayout_2 = (LinearLayout) findViewById(R.id.mLinearLayout_2);
		mImageView_line = (ImageView) findViewById(R.id.mImageView_line);

		mImageView_delete1 = (ImageView) findViewById(R.id.mImageView_delete1);
		mImageView_delete2 = (ImageView) findViewById(R.id.mImageView_delete2);
		mImageView_delete3 = (ImageView) findViewById(R.id.mImageView_delete3);
		mTextView_content = (TextView) findViewById(R.id.mTextView_content);
		mTextView_content2 = (TextView) findViewById(R.id.mTextView_content2);
		mTextView_more = (TextView) findViewById(R.id.mTextView_more);
		mTextView_num = (TextView) findViewById(R.id.mTextView_num);

		mRelativeLayout_datu = (RelativeLayout) findViewById(R.id.mRelativeLayout_datu);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
	}

	private void setonclick() {
		mTextView_1.setOnClickListener(this);
		mTextView_2.setOnClickListener(this);
		mTextView_3.setOnClickListener(this);
		mImageView_delete3.setOnClickListener(this);
		mImageView_delete1.setOnClickListener(this);
		mImageView_delete2.setOnClickListener(this);
		mMImageView_1.setOnClickListener(this);
		mMImageView_2.setOnClickListener(this);
		mMImageView_3.setOnClickListener(this);
		mMImageView.setOnClickListener(this);
		mTextView_name.setOnClickListener(this);
		// arg0 is the zero-based page index, so with 5 images, selecting index 2 shows "3/5".
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				mTextView_num.setText((arg0 + 1) + "/" + data.length);

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public void onClick(View arg0) {
		// Picks the action by the clicked view's id; the same listener serves every view
		// registered in setonclick.
		if (arg0.getId() == R.id.mImageView_delete3) {
			// Message code 0 carries the topic id to the first handle registered under
			// "FraTieZiDetail".
			Frame.HANDLES.get("FraTieZiDetail").get(0).sent(0,
					mSTopic.id);
		} else if (arg0.getId() == R.id.mImageView_delete1) {
			// Message code 2 carries the shared ModelTest, set to this item's position and the
			// first reply's id.
			mModelTest.setPosition(position);
			mModelTest.setUid(mSTopic.replys.get(0).id);
			Frame.HANDLES.get("FraTieZiDetail").get(0).sent(2,
					mModelTest);
		} else if (arg0.getId() == R.id.mImageView_delete2) {
			// Same as the branch above, but for the second reply.
			mModelTest.setPosition(position);
			mModelTest.setUid(mSTopic.replys.get(1).id);
			Frame.HANDLES.get("FraTieZiDetail").get(0).sent(2,
					mModelTest);
		} else if (arg0.getId() == R.id.mMImageView_1) {
			// Each of the three small avatars opens the praise-list user at the matching index, so
			// praiseList needs that many entries.
			F.go2Activity(getContext(), mSTopic.praiseList.get(0).id);
		} else if (arg0.getId() == R.id.mMImageView_2) {
			F.go2Activity(getContext(), mSTopic.praiseList.get(1).id);
		} else if (arg0.getId() == R.id.mMImageView_3) {
			F.go2Activity(getContext(), mSTopic.praiseList.get(2).id);
		}else if (arg0.getId() == R.id.mMImageView||arg0.getId() == R.id.mTextView_name) {
			F.go2Activity(getContext(), mSTopic.lz.id);
		}
	}

}
