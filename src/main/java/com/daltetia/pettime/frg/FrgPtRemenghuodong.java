/*
 * Lists activities in a paged list loaded from the activity-list API. The right header button
 * opens FraHuoDongFaBu with "form" set to "FrgPtRemenghuodong". A message with what 8 sent to
 * disposeMsg reloads the list, so the screen can refresh without being recreated.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfPtRemenghuodong;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtRemenghuodong extends FrgBase {
    public Headlayout mHeadlayout;
    public MPageListView mMPageListView;

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_remenghuodong);
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        switch (what) {
            // Only what 8 triggers a reload; any other value is ignored.
            case 8:
                mMPageListView.reload();
                break;
        }
    }

    private void initView() {
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
    }

    public void loaddata() {
        mHeadlayout.setTitle("热门活动");
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.goBack(getActivity());
        // The right header button gets the publish drawable, and the click listener set next opens
        // the publish screen.
        mHeadlayout.setRightBacgroud(R.drawable.btn_press_fabu);
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	Helper.startActivity(getContext(), FraHuoDongFaBu.class, NoTitleAct.class, "form", "FrgPtRemenghuodong");
            }
        });
        mMPageListView.setDataFormat(new DfPtRemenghuodong());
        // The activity list API is set up with no arguments, so it takes no filter from this
        // screen.
        mMPageListView.setApiUpdate(ApisFactory.getApiMActList().set());
        mMPageListView.pullLoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

}
