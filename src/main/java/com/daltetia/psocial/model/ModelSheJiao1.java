/*
 * Shows one STopic post as a row for the friend-circle lists: author avatar and name, title, time,
 * address, content, praise and comment counts, and image thumbnails. The constructors inflate
 * item_shejiao1, look up the child views, and then attach the listeners. setData binds a topic and
 * its row position and can rebind a reused row. The handlers depend on the stored mSTopic and
 * position, so setData must come first. Praise and delete changes are announced to the
 * FraPengYouQuan, FraWoDeFaBu and FraWoDeHuiFu handlers, and the comment action opens
 * FraHuiFuPengYouQuan with the whole topic.
 */
package com.daltetia.psocial.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.ChatApplication;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.STopic;
import com.daltetia.psocial.F;
import com.daltetia.psocial.R;
import com.daltetia.psocial.fragment.FraHuiFuPengYouQuan;
import com.daltetia.pettime.ui.PicInfoActivity2;
import com.daltetia.psocial.view.FixGridLayout;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ModelSheJiao1 extends LinearLayout implements
        android.view.View.OnClickListener {
	// 说说图片
    private FixGridLayout mFixGridLayout;
    // 说说title
    private TextView mTextView_title;
    // 聊天
    private TextView mTextView_liaotian;
    /**
     * Chat container and icon, hidden when F.UserId matches the post's author.
     */
    private LinearLayout mLinearLayout_liaotian;
    /**
     * Delete button; its handler sends the row position with code 4.
     */
    private ImageView mImageView_delete1;
    private ImageView mImageView_liao;
    /**
     * Row position stored by setData, used by the delete handler and passed to the reply screen.
     */
    private int position;

    // 发布内容
    private TextView mTextView_remark;
    // 时间
    private TextView mTextView_time;
    // 点赞（个数）
    private TextView mTextView_zan;
    // 评论（个数）
    private TextView mTextView_pinlun;
    // 地址
    private TextView mTextView_address;
    // 用户头像
    private MImageView mMImageView;
    // 用户名
    private TextView mTextView_name;
    public List<String> datalist;
    // 状态model的数据
    private STopic mSTopic;
    // 图片的数据
    private String[] data;
    // 创建图片显示view
    private PhotoShow mPhotoShow;

    public ModelSheJiao1(Context context) {
        super(context);
        // Order matters: setonclick attaches listeners to the views that init has just found.
        init();
        setonclick();
    }

    public ModelSheJiao1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setonclick();
    }

    // 设置数据
    @SuppressLint("NewApi")
	public void setData(STopic mSTopic, int position) {
        // Stored for the handlers, which have no other access to the current topic or position.
        this.mSTopic = mSTopic;
        this.position = position;
        // Clears the old thumbnails first so a reused row shows only this topic's images, and so
        // getChildAt(i) returns the view added in the same loop step.
        mFixGridLayout.removeAllViewsInLayout();
        // Splitting "x,y,z" gives three images; an empty imgs sets data to null and the grid is
        // hidden.
        if (!F.isEmpty(mSTopic.imgs))
            data = mSTopic.imgs.split(",");
        else
            data = null;

        // The author is the current user, so the chat controls are hidden.
        if (F.UserId.equals(mSTopic.lz.id)) {
            mLinearLayout_liaotian.setVisibility(View.GONE);
            mImageView_liao.setVisibility(View.GONE);
        } else {
            mLinearLayout_liaotian.setVisibility(View.VISIBLE);
            mImageView_liao.setVisibility(View.VISIBLE);
        }
        if (data != null) {
            mFixGridLayout.setVisibility(View.VISIBLE);
            // Each thumbnail's view id is its index, which onClick later sends as the tapped
            // position; the first image is 0.
            for (int i = 0; i < data.length; i++) {
                ModelImage mModelImage = new ModelImage(getContext());
                mFixGridLayout.addView(mModelImage);
                ((ModelImage) mFixGridLayout.getChildAt(i)).setData(data[i]);
                mModelImage.setId(i);
                mModelImage.setOnClickListener(this);
            }
        }else
        	mFixGridLayout.setVisibility(View.GONE);
        mTextView_title.setText(mSTopic.title);
        mTextView_time.setText(mSTopic.time);
        mMImageView.setObj(mSTopic.lz.headImg);
        mTextView_name.setText(mSTopic.lz.nickName);

        // Sex 0 shows ic_nv at the end of the name, and other values show ic_nan.
        if (mSTopic.lz.sex == 0) {
            mTextView_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.drawable.ic_nv, 0);
        } else {
            mTextView_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.drawable.ic_nan, 0);
        }
        if(F.isEmpty(mSTopic.address))
        	mTextView_address.setVisibility(View.GONE);
        else{
        	mTextView_address.setVisibility(View.VISIBLE);
        	mTextView_address.setText(mSTopic.address);
        }
        // The content text is set even when it is hidden, so a stale value never lingers.
        if(F.isEmpty(mSTopic.content))
        	mTextView_remark.setVisibility(View.GONE);
        else
        	mTextView_remark.setVisibility(View.VISIBLE);
        mTextView_remark.setText(mSTopic.content);
        if (mSTopic.isPraised == 1) {
            mTextView_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.bt_zan_h_small, 0, 0, 0);
        } else {
            mTextView_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.bt_zan_s, 0, 0, 0);
        }
        // Zero praises show "赞" rather than "0", and zero comments show "评论".
        if (mSTopic.praiseCnt == 0) {
            mTextView_zan.setText("赞");
        } else {
            mTextView_zan.setText("" + mSTopic.praiseCnt);
        }
        if (mSTopic.commentCnt == 0) {
            mTextView_pinlun.setText("评论");
        } else {
            mTextView_pinlun.setText(mSTopic.commentCnt + "");
        }
    }

    /**
     * 初始化加载自己的布局
     */
    private void init() {
        // Inflates item_shejiao1 into this view; all the lookups below depend on the ids in that
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.item_shejiao1, this);
        mFixGridLayout = (FixGridLayout) findViewById(R.id.mFixGridLayout);
        mTextView_title = (TextView) findViewById(R.id.mTextView_title);
        mTextView_time = (TextView) findViewById(R.id.mTextView_time);
        mMImageView = (MImageView) findViewById(R.id.mMImageView);
        mTextView_name = (TextView) findViewById(R.id.mTextView_name);
        mTextView_address = (TextView) findViewById(R.id.mTextView_address);
        mTextView_remark = (TextView) findViewById(R.id.mTextView_remark);
        mTextView_zan = (TextView) findViewById(R.id.mTextView_zan);
        mTextView_pinlun = (TextView) findViewById(R.id.mTextView_pinlun);
        mTextView_liaotian = (TextView) findViewById(R.id.mTextView_liaotian);
        mImageView_delete1 = (ImageView) findViewById(R.id.mImageView_delete1);
        mImageView_liao = (ImageView) findViewById(R.id.mImageView_liao);
        mLinearLayout_liaotian = (LinearLayout) findViewById(R.id.mLinearLayout_liaotian);
    }

    /**
     * 动作
     */
    private void setonclick() {
        mTextView_liaotian.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The check uses the chat login name; a match shows a toast, and otherwise
                // ChatActivity opens with userId, headImg and nickName extras.
                if (mSTopic.lz.id.equals(ChatApplication.getInstance()
                        .getUserName())) {
                    Toast.makeText(getContext(), "不能和自己聊天", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    getContext()
                            .startActivity(
                                    new Intent(getContext(), ChatActivity.class)
                                            .putExtra("userId", mSTopic.lz.id)
                                            .putExtra("headImg",
                                                    mSTopic.lz.headImg)
                                            .putExtra("nickName",
                                                    mSTopic.lz.nickName));
                }
            }
        });
        mMImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The avatar and the name both go to the author's page by author id.
                F.go2Activity(getContext(), mSTopic.lz.id);
            }
        });
        mTextView_name.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                F.go2Activity(getContext(), mSTopic.lz.id);
            }
        });
        mTextView_pinlun.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens FraHuiFuPengYouQuan in NoTitleAct and passes the whole topic plus the row
                // position rather than only an id.
                Helper.startActivity(getContext(), FraHuiFuPengYouQuan.class,
                        NoTitleAct.class, "mSTopic", mSTopic, "position",
                        position);
            }
        });
        mTextView_zan.setOnClickListener(new OnClickListener() {

            @SuppressLint("NewApi")
			@Override
            public void onClick(View arg0) {
                // Toggles the shared STopic in place. For example, a praised post with praiseCnt 3
                // becomes unpraised with 2, and the label shows "2".
                if (mSTopic.isPraised == 1) {
                    mSTopic.isPraised = 0;
                    mTextView_zan
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.bt_zan_s, 0, 0, 0);
                    mSTopic.praiseCnt = mSTopic.praiseCnt - 1;
                    if (mSTopic.praiseCnt == 0) {
                        mTextView_zan.setText("赞");
                    } else {
                        mTextView_zan.setText("" + mSTopic.praiseCnt + "");
                    }
                    // Code 0 means the praise was removed; it goes with the topic id to the first
                    // handler under each non-empty key.
                    if (Frame.HANDLES.get("FraPengYouQuan").size() > 0)
                        Frame.HANDLES.get("FraPengYouQuan").get(0)
                                .sent(0, mSTopic.id);
                    if (Frame.HANDLES.get("FraWoDeFaBu").size() > 0)
                        Frame.HANDLES.get("FraWoDeFaBu").get(0)
                                .sent(0, mSTopic.id);
                    if (Frame.HANDLES.get("FraWoDeHuiFu").size() > 0)
                        Frame.HANDLES.get("FraWoDeHuiFu").get(0)
                                .sent(0, mSTopic.id);

                } else {
                    // Adding a praise raises the count by one, switches to the highlighted icon
                    // and sends code 1 to the same keys.
                    mSTopic.isPraised = 1;
                    mSTopic.praiseCnt = mSTopic.praiseCnt + 1;
                    mTextView_zan.setText("" + mSTopic.praiseCnt + "");
                    mTextView_zan
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.bt_zan_h_small, 0, 0, 0);
                    if (Frame.HANDLES.get("FraPengYouQuan").size() > 0)
                        Frame.HANDLES.get("FraPengYouQuan").get(0)
                                .sent(1, mSTopic.id);
                    if (Frame.HANDLES.get("FraWoDeFaBu").size() > 0)
                    	Frame.HANDLES.get("FraWoDeFaBu").get(0).sent(1, mSTopic.id);
                    if (Frame.HANDLES.get("FraWoDeHuiFu").size() > 0)
                    	Frame.HANDLES.get("FraWoDeHuiFu").get(0).sent(1, mSTopic.id);
                }
            }
        });
        mImageView_delete1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each listening list gets code 4 with the row position and does the removal
                // itself.
                if (Frame.HANDLES.get("FraPengYouQuan").size() > 0)
                	Frame.HANDLES.get("FraPengYouQuan").get(0).sent(4, position);

                if (Frame.HANDLES.get("FraWoDeFaBu").size() > 0)
                    Frame.HANDLES.get("FraWoDeFaBu").get(0).sent(4, position);
                if (Frame.HANDLES.get("FraWoDeHuiFu").size() > 0)
                    Frame.HANDLES.get("FraWoDeHuiFu").get(0).sent(4, position);
            }
        });
    }

    @Override
    public void onClick(View arg0) {
    	// Reached only through a thumbnail, so data is non-null. Arrays.asList wraps the array,
    	// the Serializable cast selects that putExtra overload, and "pengyouquannum" holds the
    	// tapped index.
    	datalist = Arrays.asList(data);
    	Intent intent = new Intent(getContext(),
                PicInfoActivity2.class);
		intent.putExtra("pengyouquannum", arg0.getId());
		intent.putExtra("pengyouquanimg", (Serializable) datalist);
		getContext().startActivity(intent);

    }
}
