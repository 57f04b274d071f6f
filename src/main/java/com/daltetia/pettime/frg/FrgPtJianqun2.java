/*
 * Builds a group chat from users picked in a paged list. create reads the title, head image,
 * description and position from the launching intent and fills the list with friends; the radio
 * group switches the list between friends and nearby people. Each item's check state comes back
 * through disposeMsg, which keeps userIds in step. The right header button creates a public group
 * on the chat server on a worker thread. Back on the UI thread it notifies two other screens and
 * registers the group with the app server through CGroup, which chains UgroupNumber to send the
 * member count before the screen closes.
 */
package com.daltetia.pettime.frg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfQunliao;
import com.daltetia.pettime.model.ModelData;
import com.daltetia.pettime.proto.BindResult;
import com.daltetia.psocial.view.Headlayout;

import java.util.ArrayList;

public class FrgPtJianqun2 extends FrgBase implements RadioGroup.OnCheckedChangeListener {
    public Headlayout mHeadlayout;
    public RadioGroup mRadioGroup;
    public RadioButton mRadioButton_haoyou, mRadioButton_haoyou1;
    public MPageListView mMPageListView;
    public LinearLayout mLinearLayout;
    public String title = "";
    /**
     * Ids of the checked users, changed only by disposeMsg message 0 and read when the group is
     * created; remove works by value, so unchecking an id that is not present leaves the list
     * unchanged.
     */
    public ArrayList<String> userIds = new ArrayList<String>();
    /**
     * Written on the worker thread and read only inside the runnable that thread posts afterwards.
     */
    EMGroup emgroup;
    /**
     * Stays null until the chat server returns a group; the CGroup request is sent only once it is
     * set.
     */
    public String groupid = null;
    public String headImg = "";
    public String desc = "";
    public String gposition = "";
    /**
     * Size of the created group's member list as text, for example 4 members gives "4"; sent with
     * groupid in the UgroupNumber request.
     */
    public String number = "";

    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_jianqun2);
        // getStringExtra returns null when an extra is absent, which replaces the "" defaults;
        // these values go unchanged into the CGroup request.
        title = getActivity().getIntent().getStringExtra("title");
        headImg = getActivity().getIntent().getStringExtra("headImg");
        desc = getActivity().getIntent().getStringExtra("desc");
        gposition = getActivity().getIntent().getStringExtra("gposition");
        initView();
        loaddata();
    }

    @Override
    public void onClick(View arg0) {
    }

    @Override
    public void disposeMsg(int msg, Object obj) {
        // Only message 0 is handled, and its obj must be a ModelData; other messages are ignored.
        switch (msg) {
            case 0:
                ModelData mModelData = (ModelData) obj;
                if (mModelData.isCheked()) {
                    userIds.add(mModelData.getUserId());
                } else {
                    userIds.remove(mModelData.getUserId());
                }
                break;
        }
    }

    private void initView() {
        mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        mRadioButton_haoyou = (RadioButton) findViewById(R.id.mRadioButton_haoyou);
        mRadioButton_haoyou1 = (RadioButton) findViewById(R.id.mRadioButton_haoyou1);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    public void loaddata() {
        mHeadlayout.setTitle("发起群聊");
        mHeadlayout.setGoBack(getActivity());
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.setRText("下一步");
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {//创建群聊
            @Override
            public void onClick(View arg0) {
                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("正在创建群聊...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // createPublicGroup is a blocking network call, so it runs on a new thread and all
                // UI work is posted back with runOnUiThread.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // userIds is copied into an array of exactly its size, which becomes
                            // the initial member list.
                            emgroup = EMGroupManager.getInstance().createPublicGroup(
                                    title, "", userIds.toArray(new String[userIds.size()]), false, 500);//创建公开群聊，最多人数为500
                            final Activity activity = getActivity();
                            // If the fragment has been detached, nothing further is done from this
                            // thread.
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    Toast.makeText(activity, "创建群组成功", Toast.LENGTH_LONG).show();
                                    // FrgPtLianxiren treats message 1 by showing a progress dialog
                                    // and fetching its group list again, so the new group appears
                                    // there.
                                    Frame.HANDLES.get("FrgPtJianqun1").get(0).sent(0, null);
                                    if (Frame.HANDLES.get("FrgPtLianxiren").size() > 0) {
                                        Frame.HANDLES.get("FrgPtLianxiren").get(0).sent(1, null);
                                    }
                                    groupid = emgroup.getGroupId();
                                    number = emgroup.getMembers().size() + "";
                                    if (groupid != null) {
                                        // The reply is delivered to the CGroup method by name,
                                        // which continues the chain.
                                        ApisFactory.getApiCGroup().load(getContext(), FrgPtJianqun2.this, "CGroup",
                                                groupid, title, desc, headImg, gposition);
                                    }
                                }
                            });
                        } catch (final Exception e) {
                            // The failure path only closes the dialog and shows the exception
                            // text; groupid and number stay unset.
                            final Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    Toast.makeText(activity, "创建群组失败:" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();
            }
        });
        // The initial list matches the first radio button: friends, fetched with the same 1.0
        // argument used in onCheckedChanged.
        mMPageListView.setDataFormat(new DfQunliao());
        mMPageListView.setApiUpdate(ApisFactory.getApiSMyFriendsForPage().set(1.0));
        mMPageListView.pullLoad();
    }

    /**
     * Runs on the CGroup reply; only error code 0 shows the server message and sends groupid and
     * number on, otherwise the screen stays open.
     */
    public void CGroup(BindResult result, Son son) {
        if (son.getError() == 0) {
            Toast.makeText(getActivity(), result.msgbox, Toast.LENGTH_SHORT).show();
            ApisFactory.getApiUgroupNumber().load(getContext(), this, "UgroupNumber", groupid, number);
        }
    }

    /**
     * The screen closes only after both server calls have succeeded.
     */
    public void UgroupNumber(BindResult result, Son son) {
        if (son.getError() == 0) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        // Both cases keep DfQunliao and change only the data source before pullLoad reloads;
        // userIds is not cleared here, so picks from both lists are kept together.
        switch (arg1) {
            case R.id.mRadioButton_haoyou:
                mMPageListView.setDataFormat(new DfQunliao());
                mMPageListView.setApiUpdate(ApisFactory.getApiSMyFriendsForPage().set(1.0));
                mMPageListView.pullLoad();
                break;
            case R.id.mRadioButton_haoyou1:
                mMPageListView.setDataFormat(new DfQunliao());
                mMPageListView.setApiUpdate(ApisFactory.getApiSNearbyPersionForPage().set());
                mMPageListView.pullLoad();
                break;
        }
    }

}
