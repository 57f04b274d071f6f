/*
 * Lists the users who joined an activity, identified by the "mid" intent extra, and offers a
 * button to join or cancel. isJoin comes from the intent and defaults to 0. It picks both the
 * button label and the API the button calls. On success, MJoinAct or MCancelAct flips isJoin and
 * the label, then sends flag 0 to the first "FrgPtHuodongUser" handler. In this class, disposeMsg
 * reloads the list on flag 0.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfPtHuodongListson;
import com.daltetia.psocial.view.Headlayout;

/**
 * 参加活动列表
 */
public class FrgPtHuodongUser extends FrgBase implements AdapterView.OnItemClickListener {
    public Headlayout mHeadlayout;
    public MPageListView mMPageListView;
    public TextView mTextView_canyu;
    private String mid = "";
    /**
     * 0 means not joined and any other value means joined.
     */
    private int isJoin = 0;
    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_huodonguser);
        mid = getActivity().getIntent().getStringExtra("mid");
        isJoin = getActivity().getIntent().getIntExtra("isJoin", 0);
        initView();
        setClick();
        loaddata();
    }

    @Override
    public void disposeMsg(int flag, Object obj) {
        switch (flag) {
            case 0: // 刷新
                mMPageListView.reload();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }


    private void setClick() {
        mMPageListView.setOnItemClickListener(this);
    }

    private void initView() {
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
        mTextView_canyu = (TextView) findViewById(R.id.mTextView_canyu);
        if (isJoin == 0) { // 未参加活动
            mTextView_canyu.setText("活动报名");
        } else { // 已参加
            mTextView_canyu.setText("取消报名");
        }
        mTextView_canyu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Reads the current isJoin, which the success callbacks update. After each
                // successful call, the next tap performs the opposite action.
                if (isJoin == 0) { // 参加活动
                    ApisFactory.getApiMJoinAct().load(getContext(), FrgPtHuodongUser.this, "MJoinAct", mid);
                } else { // 取消活动
                    ApisFactory.getApiMCancelAct().load(getContext(), FrgPtHuodongUser.this, "MCancelAct", mid);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    public void MJoinAct(Son son) {
        Toast.makeText(getContext(), "报名成功", Toast.LENGTH_SHORT).show();
        // The relative-drawable method exists from API 17, hence the NewApi suppression on this
        // method.
        mTextView_canyu.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bt_canyu_s, 0, 0, 0);
        mTextView_canyu.setText("取消报名");
        isJoin = 1;
        // Flag 0 goes to the first handler registered as "FrgPtHuodongUser". In this class that
        // reloads the list so the change in participants shows.
        Frame.HANDLES.get("FrgPtHuodongUser").get(0).sent(0, null);
    }

    public void MCancelAct(MRet mRet, Son son) {
        Toast.makeText(getContext(), "取消报名成功", Toast.LENGTH_SHORT).show();
        mTextView_canyu.setText("活动报名");
        isJoin = 0;
        Frame.HANDLES.get("FrgPtHuodongUser").get(0).sent(0, null);
    }

    public void loaddata() {
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.goBack(getActivity());
        mHeadlayout.setTitle("参与活动");
        mMPageListView.setDataFormat(new DfPtHuodongListson());
        // The participant list is fetched through ApiSGetActivityUsers for mid.
        mMPageListView.setApiUpdate(ApisFactory.getApiSGetActivityUsers().set(mid));
        mMPageListView.pullLoad();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
