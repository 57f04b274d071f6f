/*
 * Shows a paged list of friend-circle topics fetched from the friend-circles API, with two tab
 * buttons that switch the request type between 1 (all) and 2 (friends). create reads the intent
 * extras and inflates the layout, initView wires the header and tabs, setOnClick opens a topic's
 * detail screen, and setData installs the data format and API and starts the first load. User
 * actions arrive in disposeMsg, which sends praise, delete or refresh requests; results return to
 * the handler methods whose names are passed to each load call. The position field carries a row
 * index from a delete request to its result handler.
 */
package com.daltetia.psocial.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.psocial.R;
import com.daltetia.psocial.ada.AdaPenYouQuan;
import com.daltetia.psocial.ada.AdaSheJiao;
import com.daltetia.psocial.dataformat.DfSheJiao;
import com.daltetia.psocial.view.Headlayout;

@SuppressLint("ResourceAsColor")
public class FraPengyouquan1 extends FraBase {
    private MPageListView mMPageListView;
    private Headlayout mHeadlayout;
    private LinearLayout mLinearLayout;
    /**
     * Overwritten in create by the code extra, which is null when the caller supplied none, so the
     * empty default does not survive create.
     */
    private String code = "";
    private String title;
    private Button mRadioButton_quanbu;
    private Button mRadioButton_pengyou;
    /**
     * Row index written by actions 3 and 4 and read by SDelTopic, so it must stay unchanged until
     * that delete result arrives.
     */
    private int position;

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        code = getActivity().getIntent().getStringExtra("code");
        title = getActivity().getIntent().getStringExtra("title");
        setContentView(R.layout.fra_pengyouquan);
    }

    /**
     * Actions: 1 praise, 0 cancel praise, 4 delete, 8 reload, 3 refresh one topic, 16
     * switch tab filter. For 3, 4 and 16, obj must print as an integer, or Integer.valueOf throws.
     */
    @Override
    public void disposeMsg(int action, Object obj) {
        switch (action) {
            case 1:// 点赞
                // The topic id string is passed as-is; 1.0 requests a praise and 2.0 a cancel, and
                // the third argument matches the name of the handler method that shows the result
                // toast.
                ApisFactory.getApiSEditTopicPraise().load(getContext(), this, "EditTopicPraiseS", obj.toString(), (double) 1);
                break;
            case 0:// 取消赞
                ApisFactory.getApiSEditTopicPraise().load(getContext(), this, "EditTopicPraiseC", obj.toString(), (double) 2);
                break;
            // The delete result handler removes the row once the server confirms.
            case 4:// 删除帖子
                position = Integer.valueOf(obj.toString());
                // Maps the row index to the topic's server id; an index outside the adapter fails
                // here before any request is sent.
                ApisFactory.getApiSDelCircle().load(getContext(), this, "SDelTopic", ((AdaPenYouQuan) mMPageListView.getListAdapter()).get(position).id);
                break;
            case 8:
                mMPageListView.reload();
                break;
            case 3:
                position = Integer.valueOf(obj.toString());
                // Requests only this row's topic by id, with 1 as the last argument, instead of
                // reloading the whole page.
                ApisFactory.getApiSFriendCircles().load(getContext(), this, "updata", "", ((AdaPenYouQuan) mMPageListView.getListAdapter()).get(position).id, 1d);
                break;
            case 16:
                // The tab buttons send 1 (all) or 2 (friends).
                int type = Integer.valueOf(obj.toString());
                // Replaces the list's API with one carrying the tab type, then reloads so the rows
                // reflect the new filter.
                mMPageListView.setApiUpdate(ApisFactory.getApiSFriendCircles().set("", "", (double) type));
                mMPageListView.reload();
                break;
        }
    }

    /**
     * Receives the delete result; only error 0 drops the row at the stored position and notifies
     * the adapter, while any other error leaves the list as it was and shows no message.
     */
    public void SDelTopic(Son son) {
        if (son.getError() == 0) {
            Toast.makeText(getContext(), "删除帖子成功", Toast.LENGTH_SHORT).show();
            ((AdaSheJiao) mMPageListView.getListAdapter()).remove(position);
            ((AdaSheJiao) mMPageListView.getListAdapter()).notifyDataSetChanged();
            ((AdaSheJiao) mMPageListView.getListAdapter()).notifyDataSetInvalidated();
        }
    }

    /**
     * Toasts only when error is 0; a failed praise shows nothing.
     */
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
        mHeadlayout.setRightBacgroud(R.drawable.bt_fabu_n);
        mHeadlayout.goBack(getActivity());
        mRadioButton_quanbu = (Button) findViewById(R.id.mRadioButton_quanbu);
        mRadioButton_pengyou = (Button) findViewById(R.id.mRadioButton_pengyou);
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publish screen with form=FraPengyouquan1 and mode=1 as extras.
                Helper.startActivity(getContext(), FraFaBu.class, NoTitleAct.class, "form", "FraPengyouquan1", "mode", 1);
            }
        });
        // Without a title extra the header keeps the title from its layout.
        if (title != null) {
            mHeadlayout.setTitle(title);
        }
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.goBack(getActivity());
        mRadioButton_quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Highlights the all tab and dims the friends tab before requesting filter type 1.
                mRadioButton_quanbu.setBackgroundResource(R.drawable.bt_you_h);
                mRadioButton_pengyou.setBackgroundResource(R.drawable.bg_beijingkuang);
                mRadioButton_quanbu.setTextColor(getResources().getColor(R.color.white));
                mRadioButton_pengyou.setTextColor(getResources().getColor(R.color.blue_text));
                // Posts action 16 with value 1 to the first handler registered as FraPengyouquan1;
                // the case 16 branch of disposeMsg handles that action.
                Frame.HANDLES.get("FraPengyouquan1").get(0).sent(16, 1);
            }
        });
        mRadioButton_pengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mRadioButton_pengyou.setBackgroundResource(R.drawable.bt_you_h);
                mRadioButton_quanbu.setBackgroundResource(R.drawable.bg_beijingkuang);
                mRadioButton_pengyou.setTextColor(getResources().getColor(R.color.white));
                mRadioButton_quanbu.setTextColor(getResources().getColor(R.color.blue_text));
                // Same as the all tab but with value 2, which selects the friends filter.
                Frame.HANDLES.get("FraPengyouquan1").get(0).sent(16, 2);
            }
        });

    }

    @Override
    public void setOnClick() {
        mMPageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Subtracts one from the list position before indexing the adapter, so list
                // position 1 opens adapter row 0; that row's id goes to the detail screen as mid.
                Helper.startActivity(getContext(), FraTieZiDetail.class, NoTitleAct.class, "mid", ((AdaSheJiao) mMPageListView.getListAdapter()).get(pos - 1).id);
            }
        });
    }

    @Override
    public void setData() {
        mMPageListView.setDataFormat(new DfSheJiao());
        // Starts with type 1, the same value the all tab sends, and pullLoad triggers the initial
        // load.
        mMPageListView.setApiUpdate(ApisFactory.getApiSFriendCircles().set("", "", (double) 1));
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
