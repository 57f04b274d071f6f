/*
 * Builds the header of a post's reply screen: it inflates one layout, caches its child views, and
 * binds an STopic through setData to the author details, an image grid, a grid of users who
 * praised the post, and the praise and comment counts. setData reads mSTopic, count and PingLunCnt
 * first, and the click handlers, setZanCnt and setPingLunCnt then read and change them, so setData
 * must run before those handlers fire. Taps on avatars or the name open profile pages through
 * F.go2Activity. The praise toggle and the delete icon send integer codes to the first handle
 * registered under "FraHuiFuPengYouQuan": 1 to praise, 0 to unpraise and 3 to delete.
 */
package com.daltetia.psocial.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.STopic;
import com.daltetia.common.proto.SUser;
import com.daltetia.psocial.F;
import com.daltetia.psocial.R;
import com.daltetia.psocial.ada.AdaPtchongwuquanzan;
import com.daltetia.psocial.ada.AdaPtpengyouquanhuifu;
import com.daltetia.pettime.ui.PicInfoActivity2;
import com.daltetia.psocial.view.FixGridLayout;
import com.daltetia.psocial.view.PopShowPengYouQuan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Custom LinearLayout that serves as its own click listener for most child views; the praise label
 * has a separate listener.
 */
public class ModelHuiFuPengYouQuanTop extends LinearLayout implements
        View.OnClickListener {
    private FixGridLayout mFixGridLayout;
    private GridView mGridView;
    private TextView mTextView_name, mTextView_time, mTextView_remark,
            mTextView_address, mTextView_zan, mTextView_pinglun,
            mTextView_judezan, mTextView_1, mTextView_2, mTextView_3;
    private MImageView mMImageView, mMImageView_1, mMImageView_2, mMImageView_3;
    private ImageView mImageView_delete, mImageView_tan;
    public List<String> datalist1;
    /**
     * Comment count as shown on the comment label: setData seeds it from commentCnt, and
     * setPingLunCnt moves it one step at a time.
     */
    private int PingLunCnt;
    private int ZanCnt;
    private String[] data1;
    /**
     * Growable copy of the image URLs that backs the image grid adapter; datalist1 holds the same
     * URLs as a fixed-size list and is what gets passed to PicInfoActivity2.
     */
    List<String> datalist = new ArrayList<String>();
    List<SUser> userList;
    private GridView mGridView1;
    private PhotoShow mPhotoShow;
    public AdaPtchongwuquanzan mAdaPtQunDetail;
    public AdaPtpengyouquanhuifu mAdaPtpengyouquanhuifu;
    private STopic mSTopic;
    /**
     * Praise count that the praise toggle changes locally; setData seeds it from praiseCnt.
     */
    private int count;

    /**
     * Each constructor inflates first and then wires listeners, because setonclick uses the views
     * that init looks up.
     */
    public ModelHuiFuPengYouQuanTop(Context context) {
        super(context);
        init();
        setonclick();
    }

    public ModelHuiFuPengYouQuanTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setonclick();
    }

    /**
     * Pre-increments or pre-decrements before formatting, so a count of 3 shows "(4)" or "(2)";
     * unlike setData, a result of zero still shows "(0)" instead of the word label.
     */
    public void setPingLunCnt(boolean increase) {
        if (increase) {
            mTextView_pinglun.setText("(" + (++PingLunCnt) + ")");
        } else {
            mTextView_pinglun.setText("(" + (--PingLunCnt) + ")");
        }
    }

    /**
     * Rebuilds the praise grid adapter from the topic's praiseList, and on a decrease first drops
     * entries whose id equals F.mSUser.id; it does nothing until setData has stored a topic.
     */
    public void setZanCnt(boolean increase) {
        if (increase) {
            if (mSTopic != null) {
                List<SUser> userList1 = mSTopic.praiseList;
                mAdaPtQunDetail = new AdaPtchongwuquanzan(getContext(),
                        userList1);
                mGridView.setAdapter(mAdaPtQunDetail);
            }

        } else {
            if (mSTopic != null) {
                List<SUser> userList1 = mSTopic.praiseList;
                for (int i = 0; i < userList1.size(); i++) {
                    SUser suser = userList1.get(i);
                    if (suser.id.equals(F.mSUser.id)) {
                        userList1.remove(i);
                    }
                }
                mAdaPtQunDetail = new AdaPtchongwuquanzan(getContext(),
                        userList1);
                mGridView.setAdapter(mAdaPtQunDetail);

            }
        }
    }

    /**
     * Stores the topic and fills every part of the header from it, replacing the adapters on both
     * grids each time it runs.
     */
    @SuppressLint("NewApi")
    public void setData(STopic mSTopic) {
        this.mSTopic = mSTopic;
        count = mSTopic.praiseCnt;
        userList = mSTopic.praiseList;
        mAdaPtQunDetail = new AdaPtchongwuquanzan(getContext(), userList);
        mGridView.setAdapter(mAdaPtQunDetail);
        // Each cell in the praise grid opens the profile of the user at the same index in
        // userList.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                F.go2Activity(getContext(), userList.get(position).id);
            }
        });

        mFixGridLayout.removeAllViewsInLayout();
        // A null or empty imgs string hides the image grid and leaves data1 null.
        if (mSTopic.imgs == null || "".equals(mSTopic.imgs)) {
            data1 = null;
            mGridView1.setVisibility(View.GONE);
        } else {
            // imgs is comma-separated, so "a.jpg,b.jpg" gives two cells; tapping the second starts
            // PicInfoActivity2 with position 1 and the whole list.
            data1 = mSTopic.imgs.split(",");
            mGridView1.setVisibility(View.VISIBLE);
            datalist1 = Arrays.asList(data1);
            datalist.clear();
            for (int i = 0; i < data1.length; i++) {
                datalist.add(data1[i]);
            }
            mAdaPtpengyouquanhuifu = new AdaPtpengyouquanhuifu(getContext(),
                    datalist);
            mGridView1.setAdapter(mAdaPtpengyouquanhuifu);
            mGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    Intent intent = new Intent(getContext(),
                            PicInfoActivity2.class);
                    intent.putExtra("pengyouquannum", position);
                    intent.putExtra("pengyouquanimg",
                            (Serializable) datalist1);
                    getContext().startActivity(intent);
                }
            });
        }
        // The delete icon is shown only when the logged-in user id equals the author's id.
        if (F.UserId.equals(mSTopic.lz.id)) {
            mImageView_delete.setVisibility(View.VISIBLE);
        } else {
            mImageView_delete.setVisibility(View.GONE);
        }
        mTextView_time.setText(mSTopic.time);
        if (!F.isEmpty(mSTopic.address)) {
            mTextView_address.setText(mSTopic.address);
            mTextView_address.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_weizhi, 0, 0, 0);
        } else {
            mTextView_address.setText("");
            mTextView_address.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, 0, 0);
        }
        // A zero count shows the plain word label; any other count shows the number in
        // parentheses.
        if (mSTopic.praiseCnt == 0) {
            mTextView_zan.setText("赞");
        } else {
            mTextView_zan.setText("(" + mSTopic.praiseCnt + ")");
        }
        if (mSTopic.commentCnt == 0) {
            mTextView_pinglun.setText("评论");
        } else {
            mTextView_pinglun.setText("(" + mSTopic.commentCnt + ")");
        }
        PingLunCnt = mSTopic.commentCnt;

        // isPraised equal to 1 picks the highlighted icon, and any other value picks the normal
        // one.
        if (mSTopic.isPraised == 1) {
            mTextView_zan
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.bt_zan_h, 0, 0, 0);
        } else {
            mTextView_zan
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.bt_zan_n, 0, 0, 0);
        }
        ZanCnt = mSTopic.praiseCnt;
        mMImageView.setObj(mSTopic.lz.headImg);
        mTextView_name.setText(mSTopic.lz.nickName);
        // A sex value of 0 puts ic_nv after the name, and every other value puts ic_nan there.
        if (mSTopic.lz.sex==0) {
            mTextView_name
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, R.drawable.ic_nv, 0);
        } else {
            mTextView_name
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, R.drawable.ic_nan, 0);
        }
        mTextView_remark.setText(mSTopic.content);
    }

    public void setZan() {

    }

    /**
     * Inflates the layout into this view and caches its children; it must run before any setter or
     * listener touches a field.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.item_huifupengyouquan_top, this);
        mFixGridLayout = (FixGridLayout) findViewById(R.id.mFixGridLayout);
        mGridView = (GridView) findViewById(R.id.mGridView);
        mGridView1 = (GridView) findViewById(R.id.mGridView1);
        mTextView_name = (TextView) findViewById(R.id.mTextView_name);
        mTextView_time = (TextView) findViewById(R.id.mTextView_time);
        mTextView_remark = (TextView) findViewById(R.id.mTextView_remark);
        mTextView_address = (TextView) findViewById(R.id.mTextView_address);
        mTextView_zan = (TextView) findViewById(R.id.mTextView_zan);
        mTextView_pinglun = (TextView) findViewById(R.id.mTextView_pinglun);
        mTextView_judezan = (TextView) findViewById(R.id.mTextView_judezan);
        mTextView_1 = (TextView) findViewById(R.id.mTextView_1);
        mTextView_2 = (TextView) findViewById(R.id.mTextView_2);
        mTextView_3 = (TextView) findViewById(R.id.mTextView_3);
        mMImageView = (MImageView) findViewById(R.id.mMImageView);
        mMImageView_1 = (MImageView) findViewById(R.id.mMImageView_1);
        mMImageView_2 = (MImageView) findViewById(R.id.mMImageView_2);
        mMImageView_3 = (MImageView) findViewById(R.id.mMImageView_3);
        mImageView_delete = (ImageView) findViewById(R.id.mImageView_delete);
        mImageView_tan = (ImageView) findViewById(R.id.mImageView_tan);
    }

    private void setonclick() {
        mTextView_1.setOnClickListener(this);
        mTextView_2.setOnClickListener(this);
        mTextView_3.setOnClickListener(this);
        mMImageView_1.setOnClickListener(this);
        mMImageView_2.setOnClickListener(this);
        mImageView_tan.setOnClickListener(this);
        mMImageView_3.setOnClickListener(this);
        mImageView_delete.setOnClickListener(this);
        mMImageView.setOnClickListener(this);
        mTextView_name.setOnClickListener(this);
        // Toggles the current user's praise and notifies the hosting fragment
        mTextView_zan.setOnClickListener(new OnClickListener() {

            @SuppressLint("NewApi")
			@Override
            public void onClick(View v) {
                // Unpraise path: from a count of 1 the label drops to 0 and shows the word, the
                // handler gets code 0 with the topic id, and then the current user's entries are
                // removed from praiseList.
                if (mSTopic.isPraised == 1) {
                    count = count - 1;
                    mSTopic.isPraised = 0;
                    if (count == 0) {
                        mTextView_zan.setText("赞");
                    } else {
                        mTextView_zan.setText("(" + count + ")");
                    }
                    mTextView_zan
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.bt_zan_n, 0, 0, 0);
                    Frame.HANDLES.get("FraHuiFuPengYouQuan").get(0)
                            .sent(0, mSTopic.id);
                    for (int i = 0; i < mSTopic.praiseList.size(); i++) {
                        if (mSTopic.praiseList.get(i).id.equals(F.UserId)) {
                            mSTopic.praiseList.remove(i);
                        }
                    }
                } else {
                    // Praise path: the label always shows a number here, e.g. 0 becomes "(1)"; the
                    // handler gets code 1 and F.mSUser is appended to praiseList.
                    count = count + 1;
                    mSTopic.isPraised = 1;
                    mTextView_zan.setText("(" + count + ")");
                    mTextView_zan
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.bt_zan_h, 0, 0, 0);
                    Frame.HANDLES.get("FraHuiFuPengYouQuan").get(0)
                            .sent(1, mSTopic.id);
                    mSTopic.praiseList.add(F.mSUser);
                }
            }
        });
    }

    /**
     * Routes each tap by view id: the three small avatars open the profiles at praiseList indexes
     * 0, 1 and 2, the delete icon sends code 3 with no payload, the main avatar or name opens the
     * author's profile, and the tan icon opens PopShowPengYouQuan with this view as its listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mMImageView_1) {
            F.go2Activity(getContext(), mSTopic.praiseList.get(0).id);
        } else if (v.getId() == R.id.mMImageView_2) {
            F.go2Activity(getContext(), mSTopic.praiseList.get(1).id);
        } else if (v.getId() == R.id.mMImageView_3) {
            F.go2Activity(getContext(), mSTopic.praiseList.get(2).id);
        } else if (v.getId() == R.id.mImageView_delete) {
            Frame.HANDLES.get("FraHuiFuPengYouQuan").get(0)
                    .sent(3, null);
        } else if (v.getId() == R.id.mMImageView
                || v.getId() == R.id.mTextView_name) {
            F.go2Activity(getContext(), mSTopic.lz.id);
        } else if (v.getId() == R.id.mImageView_tan) {
            PopShowPengYouQuan mPopShowPengYouQuan = new PopShowPengYouQuan(
                    getContext(), mFixGridLayout, mSTopic, 0, this, 1);
            mPopShowPengYouQuan.show();
        }
    }

}
