/*
 * Shows a profile form made of a header item and a footer item around a paged list fed by the
 * pet-list API for F.UserId, and saves the form through the update-user API. create turns off
 * swipe-back, finds the views and then wires the header bar and the list in loaddata. The save
 * button checks the header item's fields before sending. The reply lands in MUpdateUser, which
 * stores the returned user and opens the home screen. Message 0 from disposeMsg reloads the list.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.mdx.framework.widget.swipback.SwipeBackActivityBase;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfPtWz;
import com.daltetia.pettime.item.PtWZBottom;
import com.daltetia.pettime.item.PtWZTop;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtWanshanziliao1 extends FrgBase {
    public MPageListView mMPageListView;
    public PtWZTop mPtWZTop;
    public PtWZBottom mPtWZBottom;
    public Headlayout mHeadlayout;

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_wanshanziliao1);
        ((SwipeBackActivityBase)getActivity()).setSwipeBackEnable(false);
        // initView must run before loaddata, which uses the head layout, the list and the two
        // items that initView creates.
        initView();
        setClick();
        loaddata();
    }

    private void setClick() {

    }

    @Override
    public void disposeMsg(int what, Object msg) {
        switch (what) {
            case 0:
                mMPageListView.reload();
                break;
        }
    }

    private void initView() {

        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
        mPtWZTop= new PtWZTop(getContext());
        mPtWZBottom= new PtWZBottom(getContext());

    }

    public void loaddata() {
        mHeadlayout.setTitle("完善资料");
        mHeadlayout.setRText("保存");
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Checks run in the order nickname, head image, age, and only the first failure
                // shows a toast; an age of 0 counts as not chosen.
                if(mPtWZTop.getNickName().equals("")) {
                    F.showToast(getContext(),"请输入昵称");
                }else  if (mPtWZTop.headImg.equals("")){
                    F.showToast(getContext(),"请选择头像");
                }else  if (mPtWZTop.age ==0){
                    F.showToast(getContext(),"请选择年龄");
                }else {
                    // Sends the nickname, head image, sex as text, two nulls, the location as text
                    // and the age. The "MUpdateUser" name pairs the reply with the method of that
                    // name below.
                    ApisFactory.getApiMUpdateUser()
                            .load(getContext(), FrgPtWanshanziliao1.this, "MUpdateUser",
                                    mPtWZTop.getNickName(), mPtWZTop.headImg, mPtWZTop.sex + "", null, null,
                                    F.latitude + "", F.longitude + "", F.locationAddress,mPtWZTop.age);
                }
            }
        });

        // Header and footer are attached before the data format and API are set, and pullLoad
        // starts the first fetch.
        mMPageListView.addHeaderView(mPtWZTop);
        mMPageListView.addFooterView(mPtWZBottom);
        mMPageListView.setDataFormat(new DfPtWz());
        mMPageListView.setApiUpdate(ApisFactory.getApiMPetList().set(F.UserId));
        mMPageListView.pullLoad();

    }


    @Override
    protected void destroy() {
        super.destroy();
    }

    public void MUpdateUser(SUser mSUser, Son son) {
        // On a nonzero error nothing happens, so the user stays on the form.
        if (son.getError() == 0) {
            //修改环信Username
            EMChatManager.getInstance().updateCurrentUserNick(mPtWZTop.nickName);
            F.showToast(getContext(),"保存成功");
            F.closeSoftKey(getActivity());
            // The returned user replaces the shared F.mSUser before it is saved under the
            // "userdata" key.
            F.mSUser= mSUser;
            Helper.saveBuilder("userdata",F.mSUser);
            Helper.readBuilder("userdata",F.mSUser);
            // Opens the home fragment inside IndexAct.
            Helper.startActivity(getContext(), FrgPtHome.class, IndexAct.class);
        }
            }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImageView_add:
                Helper.startActivity(getContext(), FrgPtWanshanziliao.class, NoTitleAct.class);
                break;
        }
    }
}
