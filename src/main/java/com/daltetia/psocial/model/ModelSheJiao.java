/*
 * Renders one STopic post as a list row: author avatar, name with a sex icon, title, time,
 * address, content, praise and comment counts, and a grid of image thumbnails. The constructors
 * inflate item_shejiao and bind the child views in init, then setonclick attaches the listeners.
 * setData fills everything for one topic and row position, and it may be called again when a row
 * is reused. Every click handler reads the mSTopic and position stored by setData, so setData must
 * run before any click. Praise toggles change the STopic in place and announce the change through
 * Frame.HANDLES, delete announces the row position, and tapping a thumbnail opens PicInfoActivity2
 * with the whole image list.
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
import com.daltetia.psocial.fragment.FraFaBu;
import com.daltetia.pettime.ui.PicInfoActivity2;
import com.daltetia.psocial.view.FixGridLayout;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ModelSheJiao extends LinearLayout implements
        android.view.View.OnClickListener {

    // 图片
    private FixGridLayout mFixGridLayout;
    // 标题
    private TextView mTextView_title;
    // 聊天
    private TextView mTextView_liaotian;
    /**
     * Chat container and icon, shown only when the post's author differs from F.UserId.
     */
    private LinearLayout mLinearLayout_liaotian;
    /**
     * Delete button; its handler forwards the row position, not the topic id.
     */
    private ImageView mImageView_delete1;
    private ImageView mImageView_liao;
    /**
     * Row index passed to setData and sent with code 4 on delete, so the list screens can tell
     * which entry to remove.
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
    // 头像
    private MImageView mMImageView;
    // 姓名
    private TextView mTextView_name;
    public List<String> datalist;
    // 状态model的数据
    private STopic mSTopic;
    // 图片的数据
    private String[] data;
    // 创建图片显示view
    private PhotoShow mPhotoShow;

    public ModelSheJiao(Context context) {
        super(context);
        // init must come before setonclick, because the listeners are attached to views that init
        // looks up.
        init();
        setonclick();
    }

    public ModelSheJiao(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setonclick();
    }

    // 设置数据
    @SuppressLint("NewApi")
    public void setData(STopic mSTopic, int position) {
        // Kept in fields because the click handlers read them later instead of receiving them as
        // arguments.
        this.mSTopic = mSTopic;
        this.position = position;
        // Clears the thumbnails of the previous topic so a reused row does not pile up images;
        // this also lets child index i below match the image just added.
        mFixGridLayout.removeAllViewsInLayout();
        // imgs is a comma-separated list, so "a.jpg,b.jpg" gives two entries; an empty imgs leaves
        // data null, which hides the grid further down.
        if (!F.isEmpty(mSTopic.imgs))
            data = mSTopic.imgs.split(",");
        else
            data = null;

        // The poster is the current user, so the chat entry is hidden.
        if (F.UserId.equals(mSTopic.lz.id)) {
            mLinearLayout_liaotian.setVisibility(View.GONE);
            mImageView_liao.setVisibility(View.GONE);
        } else {
            mLinearLayout_liaotian.setVisibility(View.VISIBLE);
            mImageView_liao.setVisibility(View.VISIBLE);
        }
        if (data != null) {
            mFixGridLayout.setVisibility(View.VISIBLE);
            // Each thumbnail gets its index as its view id, so onClick can tell which one was
            // tapped; for example, the second image gets id 1.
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

        // sex 0 puts ic_nv after the name, and any other value puts ic_nan there.
        if (mSTopic.lz.sex == 0) {
            mTextView_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.drawable.ic_nv, 0);
        } else {
            mTextView_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.drawable.ic_nan, 0);
        }
        if (F.isEmpty(mSTopic.address))
            mTextView_address.setVisibility(View.GONE);
        else {
            mTextView_address.setVisibility(View.VISIBLE);
            mTextView_address.setText(mSTopic.address);
        }
        // Only visibility depends on content; the text is set either way just below.
        if (F.isEmpty(mSTopic.content))
            mTextView_remark.setVisibility(View.GONE);
        else
            mTextView_remark.setVisibility(View.VISIBLE);
        mTextView_remark.setText(mSTopic.content);
        // setCompoundDrawablesRelativeWithIntrinsicBounds is an API 17 call, which is why the
        // NewApi lint warning is suppressed on this method.
        if (mSTopic.isPraised == 1) {
            mTextView_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.bt_zan_h_small, 0, 0, 0);
        } else {
            mTextView_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.bt_zan_s, 0, 0, 0);
        }
        // A zero count shows the label "赞" instead of "0"; the comment count below uses "评论" the
        // same way.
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
        // Inflates item_shejiao with this view as the parent, so the findViewById calls below
        // search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.item_shejiao, this);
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
     * 控件动作
     */
    private void setonclick() {
        // 聊天动作
        mTextView_liaotian.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Compares against the chat user name, not F.UserId; on a match it shows a toast,
                // otherwise it opens ChatActivity with the author's id, head image and nickname.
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
        // 头像
        mMImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The avatar and the name both open the author's page through F.go2Activity with
                // the author id.
                F.go2Activity(getContext(), mSTopic.lz.id);
            }
        });
        // 名字
        mTextView_name.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                F.go2Activity(getContext(), mSTopic.lz.id);
            }
        });
        // 评论
        mTextView_pinlun.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens FraFaBu inside NoTitleAct with form "FraSheJiao", mode 2 and mid set to
                // the topic id.
                Helper.startActivity(getContext(), FraFaBu.class,
                        NoTitleAct.class, "form", "FraSheJiao", "mode", 2,
                        "mid", mSTopic.id);
            }
        });
        // 赞
        mTextView_zan.setOnClickListener(new OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View arg0) {
                // Changes the shared STopic itself, so the new state stays when the row is bound
                // again. For example, isPraised 1 with praiseCnt 1 becomes 0 and 0, and the label
                // shows "赞".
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
                    // Sends code 0 and the topic id to the first handler under each key, and skips
                    // keys whose handler list is empty.
                    if (Frame.HANDLES.get("FraSheJiao").size() > 0)
                        Frame.HANDLES.get("FraSheJiao").get(0)
                                .sent(0, mSTopic.id);
                    if (Frame.HANDLES.get("FraWoDeFaBu").size() > 0)
                        Frame.HANDLES.get("FraWoDeFaBu").get(0)
                                .sent(0, mSTopic.id);
                    if (Frame.HANDLES.get("FraWoDeHuiFu").size() > 0)
                        Frame.HANDLES.get("FraWoDeHuiFu").get(0)
                                .sent(0, mSTopic.id);

                } else {
                    // For example, praiseCnt 0 becomes 1, the label shows "1", and code 1 goes to
                    // the same three handler keys.
                    mSTopic.isPraised = 1;
                    mSTopic.praiseCnt = mSTopic.praiseCnt + 1;
                    mTextView_zan.setText("" + mSTopic.praiseCnt + "");
                    mTextView_zan
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.bt_zan_h_small, 0, 0, 0);
                    if (Frame.HANDLES.get("FraSheJiao").size() > 0)
                        Frame.HANDLES.get("FraSheJiao").get(0)
                                .sent(1, mSTopic.id);
                    if (Frame.HANDLES.get("FraWoDeFaBu").size() > 0)
                    	Frame.HANDLES.get("FraWoDeFaBu").get(0).sent(1, mSTopic.id);
                    if (Frame.HANDLES.get("FraWoDeHuiFu").size() > 0)
                    	Frame.HANDLES.get("FraWoDeHuiFu").get(0).sent(1, mSTopic.id);
                }
            }
        });
        // 删除
        mImageView_delete1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Code 4 with the row position goes to each registered list screen; this view
                // removes nothing itself.
                if (Frame.HANDLES.get("FraSheJiao").size() > 0)
                	Frame.HANDLES.get("FraSheJiao").get(0).sent(4, position);

                if (Frame.HANDLES.get("FraWoDeFaBu").size() > 0)
                    Frame.HANDLES.get("FraWoDeFaBu").get(0).sent(4, position);
                if (Frame.HANDLES.get("FraWoDeHuiFu").size() > 0)
                    Frame.HANDLES.get("FraWoDeHuiFu").get(0).sent(4, position);
            }
        });
    }

    @Override
    public void onClick(View arg0) {
    	// Only thumbnails carry this listener, and they exist only when data was split from a
    	// non-empty imgs, so data is non-null here. The cast picks the Serializable overload of
    	// putExtra, and "pengyouquannum" carries the tapped image's index.
    	datalist = Arrays.asList(data);
    	Intent intent = new Intent(getContext(),
                PicInfoActivity2.class);
		intent.putExtra("pengyouquannum", arg0.getId());
		intent.putExtra("pengyouquanimg", (Serializable) datalist);
		getContext().startActivity(intent);

    }
}
