/*
 * Shows a paged list of topics from the topic-list API for the category code passed in the intent.
 * A header button opens a filter popup, and a filter that comes back through disposeMsg as action
 * 16 replaces the request and reloads the list. create reads the extras and inflates the layout,
 * initView wires the header, setOnClick opens a topic's detail screen, and setData installs the
 * data format and API and starts the first load. Praise and delete requests go out from
 * disposeMsg, and their results return to the handler methods named in each load call; position
 * links a delete to its result.
 */
package com.daltetia.psocial.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.psocial.R;
import com.daltetia.psocial.ada.AdaSheJiao;
import com.daltetia.psocial.dataformat.DfSheJiao;
import com.daltetia.psocial.view.Headlayout;
import com.daltetia.psocial.view.PopShowShaiXuan;
import com.daltetia.psocial.view.PtShaiXuan;

public class FraSheJiao extends FraBase {
    private MPageListView mMPageListView;
    private Headlayout mHeadlayout;
    private LinearLayout mLinearLayout;
    /**
     * Overwritten in create by the code extra (null if absent); it becomes the first argument of
     * every topic-list request and is handed to the filter popup.
     */
    private String code = "";
    private String title;
    /**
     * Row index written by action 4 and read by SDelTopic, so it must stay unchanged until that
     * delete result arrives.
     */
    private int position;

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        code = getActivity().getIntent().getStringExtra("code");
        title = getActivity().getIntent().getStringExtra("title");
        setContentView(R.layout.fra_shejiao);
    }

    @Override
    public void disposeMsg(int action, Object obj) {
        switch (action) {
            case 1:// 点赞
                // 1.0 requests a praise and 2.0 a cancel for the topic id in obj; results toast
                // only when error is 0.
                ApisFactory.getApiSEditTopicPraise().load(getContext(), this, "EditTopicPraiseS", obj.toString(), (double) 1);
                break;
            case 0:// 取消赞
                ApisFactory.getApiSEditTopicPraise().load(getContext(), this, "EditTopicPraiseC", obj.toString(), (double) 2);
                break;
            // The deleted row is removed locally by SDelTopic; no reload is triggered here.
            case 4:// 删除帖子
                position = Integer.valueOf(obj.toString());
                // Maps the row index to the topic's server id; an index outside the adapter fails
                // here before the request is sent.
                ApisFactory.getApiSDelTopic().load(getContext(), this, "SDelTopic", ((AdaSheJiao) mMPageListView.getListAdapter()).get(position).id);
                break;
            case 8:
                mMPageListView.reload();
                break;
            case 3:
                // Action 3 reloads the whole list rather than a single topic.
                mMPageListView.reload();
                break;
            case 16:
                // obj must be a PtShaiXuan here; any other type throws ClassCastException.
                PtShaiXuan mPtShaiXuan = (PtShaiXuan) obj;
                // Keeps code as the first argument and joins the popup's code and sex values with
                // + into the second, replacing the empty filter set in setData.
                mMPageListView.setApiUpdate(ApisFactory.getApiSTopicList().set(code, mPtShaiXuan.getCode() + mPtShaiXuan.getD_sex()));
                mMPageListView.reload();
                break;
        }
    }

    /**
     * Receives the delete result; only error 0 removes the stored row and notifies the adapter,
     * while other errors change nothing and show no message.
     */
    public void SDelTopic(Son son) {
        if (son.getError() == 0) {
            Toast.makeText(getContext(), "删除帖子成功", Toast.LENGTH_SHORT).show();
            ((AdaSheJiao) mMPageListView.getListAdapter()).remove(position);
            ((AdaSheJiao) mMPageListView.getListAdapter()).notifyDataSetChanged();
            ((AdaSheJiao) mMPageListView.getListAdapter()).notifyDataSetInvalidated();
        }
    }

    public void EditTopicPraiseS(Son son) {
        if (son.getError() == 0) {
            Toast.makeText(getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
        }
    }

    public void EditTopicPraiseC(Son son) {
        if (son.getError() == 0) {
            Toast.makeText(getContext(), "取消赞", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initView() {
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.setRightBacgroud(R.drawable.btn_press_gengduo);
        mHeadlayout.goBack(getActivity());
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new popup on each tap, anchored on mLinearLayout and given the current
                // code and 0.
                PopShowShaiXuan mPopShowShaiXuan = new PopShowShaiXuan(getContext(), mLinearLayout, code, 0);
                mPopShowShaiXuan.show();
            }
        });
        if (title != null) {
            mHeadlayout.setTitle(title);
        }
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.goBack(getActivity());

    }

    @Override
    public void setOnClick() {
        mMPageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 indexes the adapter directly, and that row's id is passed to the detail
                // screen as mid.
                Helper.startActivity(getContext(), FraTieZiDetail.class, NoTitleAct.class, "mid", ((AdaSheJiao) mMPageListView.getListAdapter()).get(arg2).id);
            }
        });
    }

    @Override
    public void setData() {
        mMPageListView.setDataFormat(new DfSheJiao());
        // Starts with an empty second argument, which a case 16 message later replaces with the
        // filter string.
        mMPageListView.setApiUpdate(ApisFactory.getApiSTopicList().set(code, ""));
        mMPageListView.pullLoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
