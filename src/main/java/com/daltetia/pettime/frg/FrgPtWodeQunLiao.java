/*
 * Lists users from the my-friends API in a paged list, in one of two modes taken from the
 * launching intent's "mode" extra. loaddata sets the title and the numeric type (1.0 for mode 0,
 * 2.0 otherwise) and starts the first load. Message 1 carries a keyword; it swaps in a filtered
 * request with the same type and reloads. Tapping a row opens a profile screen for that row's user
 * id.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfPtWodehaoyouListson;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtWodeQunLiao extends FrgBase implements AdapterView.OnItemClickListener {
    public MPageListView mMPageListView;
    public Headlayout mHeadlayout;
    public int mode = 0;// 0-好友，1-关注

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_wodehaoyou);
        // If the extra is missing, mode defaults to 0, the first mode.
        mode = getActivity().getIntent().getIntExtra("mode", 0);
        initView();
        setClick();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object msg) {
        switch (what) {
            case 0:
                mMPageListView.reload();
                break;
            case 1:
                // The keyword is msg.toString(), so a null msg throws. type keeps the value chosen
                // in loaddata, so a search stays within the current mode.
                keyWord = msg.toString();
                mMPageListView.setApiUpdate(ApisFactory.getApiSMyFriends().set(type, keyWord));
                mMPageListView.reload();
                break;
        }
    }

    private void setClick() {
        mMPageListView.setOnItemClickListener(this);
    }

    private void initView() {

        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);

    }

    /**
     * Passed as the API's type argument; only 1.0 and 2.0 are ever assigned here.
     */
    public double type = 1.0;
    public String keyWord = "";

    public void loaddata() {
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.goBack(getActivity());
        mHeadlayout.setRightBacgroud(R.drawable.btn_press_search);
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Search is a separate screen; this list changes only when disposeMsg receives
                // message 0 or 1.
                Helper.startActivity(getContext(), FrgPtSearch.class, NoTitleAct.class);
            }
        });
        if (mode == 0) {
            mHeadlayout.setTitle("我的好友");
            type = 1.0;
        } else {
            mHeadlayout.setTitle("我的关注");
            type = 2.0;
        }
        mMPageListView.setDataFormat(new DfPtWodehaoyouListson());
        // The first request carries only the type, so the list is unfiltered until a keyword
        // arrives.
        mMPageListView.setApiUpdate(ApisFactory.getApiSMyFriends().set(type));
        mMPageListView.pullLoad();

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Each adapter item is cast to SUser, and its id is passed as the "uId" extra.
        Helper.startActivity(getContext(), FrgPtZhurenZiliao.class, NoTitleAct.class, "uId", ((SUser) adapterView.getAdapter().getItem(i)).id);
    }
}
