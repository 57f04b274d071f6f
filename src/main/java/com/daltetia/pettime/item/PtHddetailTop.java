/*
 * Fills the top part of an activity detail screen from one MAct: cover image, title, publisher,
 * time range, place, text, like and comment counts and join state. getView inflates the layout and
 * tags it with a holder whose constructor looks up the child views and registers the holder as
 * click listener for five of them. set stores the item that onClick later reads, so set must run
 * before a tap is handled. Like taps change the count and icon on screen first and then send a
 * request. The name strings passed to load match the callback methods EditTopicPraiseS and
 * EditTopicPraiseC.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.swipback.SwipeBackActivityBase;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MAct;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtHuodongUser;
import com.daltetia.psocial.F;
import com.daltetia.psocial.fragment.FraFaBu;

import java.util.Arrays;

public class PtHddetailTop implements View.OnClickListener {

    private View contentview;

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        // With a null root the inflated view gets no LayoutParams from a parent, and the parent
        // argument is never used.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_hddetail_top, null);
        // initView has already tagged the view with this same holder, so callers get it back
        // through getTag either way.
        convertView.setTag(new PtHddetailTop(convertView));
        return convertView;
    }

    /**
     * Dereferences the fields that initView fills, so it must run after initView; the constructor
     * keeps that order.
     */
    public void setOnClick() {
        mTextView_zan.setOnClickListener(this);
        mTextView_pinlun.setOnClickListener(this);
        mTextView_canyu.setOnClickListener(this);
        mImageView_more.setOnClickListener(this);
        mTextView_content.setOnClickListener(this);
    }

    private Context context;

    public PtHddetailTop(View view) {
        contentview = view;
        // The context comes from the view, and set casts it to SwipeBackActivityBase, so the
        // layout must be inflated from such an activity.
        context = contentview.getContext();
        initView();
        setOnClick();
    }

    public MImageView mMImageView;
    public TextView mTextView_title, mTextView_fabuzhe, mTextView_time, mTextView_address, mTextView_content, mTextView_num, mTextView_zan, mTextView_pinlun;
    public ImageView mImageView_liao, mImageView_more;
    public LinearLayout mLinearLayout_liaotian;
    public RelativeLayout mRelativeLayout_img;
    public TextView mTextView_canyu;

    /**
     * Each lookup assumes item_pt_hddetail_top has a view with that id and type; a missing id
     * gives null and a wrong type a ClassCastException.
     */
    private void initView() {
        contentview.setTag(this);
        mMImageView = (MImageView) contentview.findViewById(R.id.mMImageView);
        mTextView_title = (TextView) contentview.findViewById(R.id.mTextView_title);
        mTextView_fabuzhe = (TextView) contentview.findViewById(R.id.mTextView_fabuzhe);
        mTextView_time = (TextView) contentview.findViewById(R.id.mTextView_time);
        mTextView_address = (TextView) contentview.findViewById(R.id.mTextView_address);
        mTextView_content = (TextView) contentview.findViewById(R.id.mTextView_content);
        mTextView_num = (TextView) contentview.findViewById(R.id.mTextView_num);
        mTextView_zan = (TextView) contentview.findViewById(R.id.mTextView_zan);
        mTextView_pinlun = (TextView) contentview.findViewById(R.id.mTextView_pinlun);
        mImageView_liao = (ImageView) contentview.findViewById(R.id.mImageView_liao);
        mImageView_more = (ImageView) contentview.findViewById(R.id.mImageView_more);
        mLinearLayout_liaotian = (LinearLayout) contentview.findViewById(R.id.mLinearLayout_liaotian);
        mRelativeLayout_img = (RelativeLayout) contentview.findViewById(R.id.mRelativeLayout_img);
        mTextView_canyu = (TextView) contentview.findViewById(R.id.mTextView_canyu);
    }

    /**
     * Null until set is called; onClick reads and changes its praise fields and uses its id in
     * requests.
     */
    private MAct mMAct = null;

    @SuppressLint("NewApi")
	public void set(final MAct item) {
        this.mMAct = item;
        ((SwipeBackActivityBase) context).setSwipeBackEnable(true);
        // isPraised 1 picks bt_zan_h; any other value picks bt_zan_n.
        if (item.isPraised == 1) {
            mTextView_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bt_zan_h, 0, 0, 0);
        } else {
            mTextView_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bt_zan_n, 0, 0, 0);
        }
        // A zero count shows the plain label rather than "(0)"; praiseCnt 3 shows "(3)".
        if (item.praiseCnt == 0) {
            mTextView_zan.setText("赞");
        } else {
            mTextView_zan.setText("(" + item.praiseCnt + ")");
        }
        if (item.commentCnt == 0) {
            mTextView_pinlun.setText("评论");
        } else {
            mTextView_pinlun.setText("(" + item.commentCnt + ")");
        }
        // imgs is a comma-separated list. The first entry becomes the cover and the number of
        // parts becomes the count, so "a.jpg,b.jpg" shows a.jpg and 2.
        if (F.isEmpty(item.imgs)) {
            mRelativeLayout_img.setVisibility(View.GONE);
        } else {
            mRelativeLayout_img.setVisibility(View.VISIBLE);
        mMImageView.setObj(item.imgs.split(",")[0]);
        mTextView_num.setText(item.imgs.split(",").length + "");
        // Tapping the cover opens a viewer over every entry of the list, starting at the first.
        mMImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PhotoShow mPhotoShow = new PhotoShow(context, Arrays.asList(item.imgs.split(",")), item.imgs.split(",")[0]);
                mPhotoShow.show();
            }
        });
        }
        mTextView_title.setText(item.title);
        // Without an lz the publisher line falls back to a fixed label in place of a nickname.
        if (item.lz!=null) {
            mTextView_fabuzhe.setText("发布者：" + item.lz.nickName);
        }else {
            mTextView_fabuzhe.setText("发布者：系统 ");
        }
        // Begin and end times are joined as the strings they are, with no formatting.
        mTextView_time.setText("时间：" + item.beignTime + "至" + item.endTime);
        mTextView_address.setText("地点：" + item.address);
        mTextView_content.setText("详情：" + item.content);
        // Only isJoin 0 touches the join button here, giving it bt_canyu_n and enabling it; other
        // values leave the button as it is.
        if (item.isJoin==0) {
            mTextView_canyu.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bt_canyu_n, 0, 0, 0);
            mTextView_canyu.setEnabled(true);
        }
    }

    @SuppressLint("NewApi")
	@Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view, since one listener serves all five registered
        // views.
        if (v.getId() == R.id.mTextView_zan) {
            if (mMAct != null) {
                // Removing a like: the flag, count, label and icon change locally first, then the
                // request goes out with the id and 2. A count of 1 drops to 0 and shows the plain
                // label.
                if (mMAct.isPraised == 1) {
                    mMAct.isPraised = 0;
                    mMAct.praiseCnt--;
                    if (mMAct.praiseCnt == 0) {
                        mTextView_zan.setText("赞");
                    } else {
                        mTextView_zan.setText("(" + mMAct.praiseCnt + ")");
                    }
                    mTextView_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bt_zan_n, 0, 0, 0);
                    ApisFactory.getApiSEditActPraise().load(context, this, "EditTopicPraiseC", mMAct.id, 2d);
                } else {
					// Adding a like raises the count, so the label always shows a number; 0
					// becomes "(1)". The request sends 1.
					mMAct.isPraised = 1;
					mMAct.praiseCnt++;
                    mTextView_zan.setText("(" + mMAct.praiseCnt + ")");
                    mTextView_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bt_zan_h, 0, 0, 0);
                    ApisFactory.getApiSEditActPraise().load(context, this, "EditTopicPraiseS", mMAct.id, 1d);
                }
            }
        } else if (v.getId() == R.id.mTextView_pinlun) {
			// Opens the posting screen with key and value pairs as extras: the source name, mode 2
			// and this activity's id.
			Helper.startActivity(context, FraFaBu.class, NoTitleAct.class, "form", "FraHuoDongDetail", "mode", 2, "mid", mMAct.id);
        }else if (v.getId()==R.id.mTextView_canyu) {
        	// Opens the participant screen with the current join flag and the activity id.
        	Helper.startActivity(context, FrgPtHuodongUser.class, NoTitleAct.class, "isJoin", mMAct.isJoin,"mid", mMAct.id);
		}else if (v.getId()==R.id.mImageView_more || v.getId()==R.id.mTextView_content) {
			// Both the more icon and the text lift the line limit to show the whole content;
			// nothing here restores the limit.
			mTextView_content.setMaxLines(Integer.MAX_VALUE);
		}
    }

    @SuppressLint("NewApi")
	public void MJoinAct(Son s) {
		// Shows a toast, then switches the join button to bt_canyu_s and disables it so it can't
		// be tapped again.
		Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
		mTextView_canyu.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bt_canyu_s, 0, 0, 0);
		mTextView_canyu.setEnabled(false);
	}
   public void EditTopicPraiseS(Son son) {
        // Only error code 0 shows the toast; the like state on screen was already changed in
        // onClick.
        if (son.getError() == 0) {
            Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
          
        }
    }
    public void EditTopicPraiseC(Son son) {
        // Same check as EditTopicPraiseS, with the message for a removed like.
        if (son.getError() == 0) {
            Toast.makeText(context, "取消赞", Toast.LENGTH_SHORT).show();
           
        }
    }
}
