/*
 * Builds the "me" screen: the signed-in user's avatar and name with a sex icon, one badge holding
 * the total of unread comment and system notifications, rows that launch other screens, and a
 * header button for account settings. The badge total comes by two routes: this fragment's own
 * count request, answered in MNewNotifyCnt, and message 1 from FrgPtMessage. Either route forwards
 * the total as message 2 to the first handler registered as "FrgPtHome". Profile views are read
 * from the static F.mSUser, first in loaddata and again whenever message 0 arrives.
 */
package com.daltetia.pettime.frg;

import android.content.Intent;
import com.daltetia.pettime.ui.ZhanghaosetActivity;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MNewNotifyCnt;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtMore extends FrgBase {

	public Headlayout mHeadlayout;
	public MImageView mMImageView;
	public TextView mTextView_name;
	public LinearLayout mLinearLayout_dog;
	public LinearLayout mLinearLayout_shebei;
	public LinearLayout mLinearLayout_guanli;
	public LinearLayout mLinearLayout_guanzhu;
	public LinearLayout mLinearLayout_haoyou;
	public LinearLayout mLinearLayout_me;
	public TextView mTextView_pinglun;
	public LinearLayout mLinearLayout_xiaoxi;
	public LinearLayout mLinearLayout_shenqing;
	public LinearLayout mLinearLayout_dingdan;
	/**
	 * Last counts from this fragment's own request, with zero and negatives stored as 0; message 1
	 * changes the badge without touching them.
	 */
	public int count_xitong = 0;
	public int count_pinglun = 0;
	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_more);
		initView();
		setClick();
		loaddata();
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		switch (what) {
		case 0:
			updata();
			break;
		case 1:
			// obj is the total sent by FrgPtMessage; its text must parse as an integer, or valueOf
			// throws NumberFormatException. Zero hides the badge, and any other value is shown as
			// sent.
			if(Integer.valueOf(obj.toString()) == 0){
				mTextView_pinglun.setVisibility(View.GONE);
			}else{
				mTextView_pinglun.setVisibility(View.VISIBLE);
				mTextView_pinglun.setText(obj.toString());
			}
			// Forwards the same total as message 2 to the first handler registered as "FrgPtHome",
			// just as MNewNotifyCnt does.
			Frame.HANDLES.get("FrgPtHome").get(0).sent(2, Integer.valueOf(obj.toString()));
			break;
		default:
			break;
		}
	}

	/**
	 * setCompoundDrawablesRelativeWithIntrinsicBounds belongs to API level 17 and later; the
	 * annotation suppresses the lint warning for calling it.
	 */
	@SuppressLint("NewApi")
	private void updata() {
		// With no user in F.mSUser, the avatar and name keep whatever they showed before.
		if (F.mSUser != null) {
			mMImageView.setObj(F.mSUser.headImg);
			// Sex 0 puts ic_nv at the end side of the name; any other value puts ic_nan there.
			if (F.mSUser.sex == 0) {
				mTextView_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nv, 0);
			} else {
				mTextView_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nan, 0);
			}
			mTextView_name.setText(F.mSUser.nickName);
		}
	}

	private void setClick() {
		// Every row sends its taps through the wrapper returned by Helper.delayClickLitener into
		// onClick below, which picks the target by view id.
		mLinearLayout_dog.setOnClickListener(Helper.delayClickLitener(this));
		mLinearLayout_shebei.setOnClickListener(Helper.delayClickLitener(this));
		mLinearLayout_guanli.setOnClickListener(Helper.delayClickLitener(this));
		mLinearLayout_guanzhu.setOnClickListener(Helper.delayClickLitener(this));
		mLinearLayout_haoyou.setOnClickListener(Helper.delayClickLitener(this));
		mLinearLayout_me.setOnClickListener(Helper.delayClickLitener(this));
		mLinearLayout_xiaoxi.setOnClickListener(Helper.delayClickLitener(this));
		mLinearLayout_shenqing.setOnClickListener(Helper.delayClickLitener(this));
		mLinearLayout_dingdan.setOnClickListener(Helper.delayClickLitener(this));
	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mMImageView = (MImageView) findViewById(R.id.mMImageView);
		mTextView_name = (TextView) findViewById(R.id.mTextView_name);
		mTextView_pinglun = (TextView) findViewById(R.id.mTextView_pinglun);
		mLinearLayout_dog = (LinearLayout) findViewById(R.id.mLinearLayout_dog);
		mLinearLayout_shebei = (LinearLayout) findViewById(R.id.mLinearLayout_shebei);
		mLinearLayout_guanli = (LinearLayout) findViewById(R.id.mLinearLayout_guanli);
		mLinearLayout_guanzhu = (LinearLayout) findViewById(R.id.mLinearLayout_guanzhu);
		mLinearLayout_haoyou = (LinearLayout) findViewById(R.id.mLinearLayout_haoyou);
		mLinearLayout_me = (LinearLayout) findViewById(R.id.mLinearLayout_me);
		mLinearLayout_xiaoxi = (LinearLayout) findViewById(R.id.mLinearLayout_xiaoxi);
		mLinearLayout_shenqing = (LinearLayout) findViewById(R.id.mLinearLayout_shenqing);
		mLinearLayout_dingdan = (LinearLayout) findViewById(R.id.mLinearLayout_dingdan);
	}

	@SuppressLint("NewApi")
	public void loaddata() {
		mHeadlayout.setTitle("我");
		mHeadlayout.setRightBacgroud(R.drawable.btn_press_set);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens account settings with a plain Intent rather than the Helper launch the
				// rows use.
				startActivity(new Intent(getContext(), ZhanghaosetActivity.class));
			}
		});
		// The cached profile shows at once; the counts arrive later in MNewNotifyCnt.
		updata();
		ApisFactory.getApiMNewNotifyCnt().load(getContext(), this, "MNewNotifyCnt");
	}

	public void MNewNotifyCnt(MNewNotifyCnt mModel, Son son) {
		if (mModel == null || son.getError() != 0) {
			return;
		}
		// In the end this block only sets count_pinglun, because the block after it overwrites the
		// badge's visibility and text with the total.
		if (mModel.comment <= 0) {
			mTextView_pinglun.setVisibility(View.GONE);
			count_pinglun = 0;
		} else {
			mTextView_pinglun.setVisibility(View.VISIBLE);
			mTextView_pinglun.setText(mModel.comment + "");
			count_pinglun = mModel.comment;
		}
		if (mModel.system <= 0) {
			count_xitong = 0;
		} else {
			count_xitong = mModel.system;
		}
		// Example: comment 2 and system 5 first show "2", then "7", and 7 is sent; comment 0 and
		// system 4 first hide the badge, then show "4".
		if(Integer.valueOf(count_xitong + count_pinglun) == 0){
			mTextView_pinglun.setVisibility(View.GONE);
		}else{
			mTextView_pinglun.setVisibility(View.VISIBLE);
			mTextView_pinglun.setText(count_xitong + count_pinglun + "");
		}
		Frame.HANDLES.get("FrgPtHome").get(0).sent(2, count_xitong + count_pinglun);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The follow and friend rows open the same FrgPtWodehaoyou; only the "mode" extra, 1 or 0,
		// differs.
		case R.id.mLinearLayout_guanzhu:
			Helper.startActivity(getContext(), FrgPtWodehaoyou.class, NoTitleAct.class, "mode", 1);
			break;
		case R.id.mLinearLayout_haoyou:
			Helper.startActivity(getContext(), FrgPtWodehaoyou.class, NoTitleAct.class, "mode", 0);
			break;
		case R.id.mLinearLayout_xiaoxi:
			Helper.startActivity(getContext(), FrgPtMessage.class, NoTitleAct.class, "mode", 0);
			break;
		case R.id.mLinearLayout_me:
			Helper.startActivity(getContext(), FrgPtWodeZiliao.class, NoTitleAct.class);
			break;
		case R.id.mLinearLayout_dog:
			Helper.startActivity(getContext(), FrgPtWodechongwu.class, NoTitleAct.class);
			break;
		case R.id.mLinearLayout_shebei:
			Helper.startActivity(getContext(), FrgPtChoseshebei.class, NoTitleAct.class);
			break;
		case R.id.mLinearLayout_shenqing:
			Helper.startActivity(getContext(), FrgPtMaosheshenqing.class, NoTitleAct.class);
			break;
		case R.id.mLinearLayout_dingdan:
			Helper.startActivity(getContext(), FrgPtMaoshedingdan.class, NoTitleAct.class);
			break;
		default:
			break;
		}
	}
}
