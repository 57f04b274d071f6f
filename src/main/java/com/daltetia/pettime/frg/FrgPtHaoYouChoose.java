/*
 * Lets the user choose members for an existing EMGroup chat group, then makes the group's
 * membership match that choice. In create, the group id comes from the launching intent and the
 * EMGroup is looked up locally. loaddata then seeds userIds with the current members and loads a
 * friend list, whose rows report check changes through disposeMsg flag 0. The right header button
 * starts a background thread. It adds each selected non-member, waits for those adds and removes
 * each member not in userIds. It then shows a result toast on the UI thread, sends flag 1 to the
 * first "FrgPtQunDetail" handler and finishes.
 */
package com.daltetia.pettime.frg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.mdx.framework.Frame;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfQunliao;
import com.daltetia.pettime.model.ModelData;
import com.daltetia.psocial.view.Headlayout;

import java.util.ArrayList;
import java.util.List;

public class FrgPtHaoYouChoose extends FrgBase implements RadioGroup.OnCheckedChangeListener{
    public Headlayout mHeadlayout;
    public LinearLayout mLinearLayout;
    public MPageListView mMPageListView;
    public RadioButton mRadioButton_haoyou;
    public RadioButton mRadioButton_haoyou1;
    public RadioGroup mRadioGroup;
    /**
     * Working selection of user ids and the target membership applied on confirm. loaddata seeds
     * it with the group's current members, and disposeMsg edits it as rows are checked or
     * unchecked.
     */
    public List<String> userIds = new ArrayList<>();
    /**
     * Replaced in create by the "groupId" intent extra, which is null if the extra is absent.
     */
    public String groupId = "";
    private ProgressDialog mProgressDialog;
    /**
     * Resolved once in create. The seeding, the add pass and the remove pass all read its member
     * list, so it must be set before loaddata runs.
     */
    private EMGroup group;
    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_jianqun2);
        groupId = getActivity().getIntent().getStringExtra("groupId");
        // The group must be looked up before loaddata, which reads its members right away.
        group = EMGroupManager.getInstance().getGroup(groupId);
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int flag, Object obj) {
        switch (flag) {
            case 0:
                // Flag 0 carries a ModelData row whose checked state changed. The contains checks
                // keep userIds free of duplicates: checking the same id twice leaves one entry,
                // and unchecking an id that is not present does nothing.
                ModelData mModelData=(ModelData) obj;
                if (mModelData.isCheked()) {
                    if (!userIds.contains(mModelData.getUserId())) {
                        userIds.add(mModelData.getUserId());
                    }
                }else {
                    if (userIds.contains(mModelData.getUserId())) {
                        userIds.remove(mModelData.getUserId());
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void initView() {
        mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        mRadioButton_haoyou = (RadioButton) findViewById(R.id.mRadioButton_haoyou);
        mRadioButton_haoyou1 = (RadioButton) findViewById(R.id.mRadioButton_haoyou1);
        // Checked changes go to onCheckedChanged below, which swaps the list's data source.
        mRadioGroup.setOnCheckedChangeListener(this);
        // Shown when the user confirms and dismissed only from the UI-thread runnable that runs
        // after all add and remove calls return.
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage("请稍后...");
    }

    public void loaddata() {
        mHeadlayout.setTitle("筛选好友");
        mHeadlayout.setGoBack(getActivity());
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.setRText("确定");
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Shown on the UI thread. The group calls below are blocking, so they run on a
                // separate thread.
                mProgressDialog.show();
                new Thread(new Runnable() {
                    public void run() {
                        // 将选中的人加入环信群组
                        final boolean[] failed = {false};
                        // Holds the started add threads so they can all be joined before removals
                        // begin.
                        List<Thread> adds = new ArrayList<>();
                        for (int i = 0; i < userIds.size(); i++) {
                            // Each selected id that is not yet a member is added on its own
                            // thread. All adds are awaited before the removals, the toast
                            // and finish happen.
                            if (!group.getMembers().contains(userIds.get(i))) {
                                // Copied to a final local so the anonymous Runnable can capture
                                // it. Any exception from the add sets failed[0], which turns the
                                // final toast into the failure message.
                                final String id = userIds.get(i);
                                Thread t = new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            EMGroupManager.getInstance().addUsersToGroup(groupId, new String[]{id});
                                        } catch (Exception e) {
                                            failed[0] = true;
                                        }
                                    }
                                });
                                adds.add(t);
                                t.start();

                            }
                        }
                        // Joining guarantees every add has returned before the removal pass. An
                        // interrupted join also counts as a failure.
                        for (Thread t : adds) {
                            try {
                                t.join();
                            } catch (InterruptedException e) {
                                failed[0] = true;
                            }
                        }
                        // Removal pass. For example, with members [a, b, c] and userIds [a, c, d],
                        // the add pass adds d and this loop removes b. Each removal is a blocking
                        // call made on this thread.
                        for (int i = 0; i < group.getMembers().size(); i++) {
                            if (!userIds.contains(group.getMembers().get(i))) {
                                final String id = group.getMembers().get(i);
                                try {
                                    Log.i("test:", "groupId=" + groupId + ",id=" + id);
                                    EMGroupManager.getInstance().removeUserFromGroup(groupId, id);
                                } catch (Exception e) {
                                    failed[0] = true;
                                }
                            }
                        }
                        // getActivity is null once the fragment is detached. In that case the
                        // dismiss and toast are skipped, but the handler message and finish below
                        // still run.
                        final Activity activity = getActivity();
                        if (activity != null) activity.runOnUiThread(new Runnable() {
                            public void run() {
                                mProgressDialog.dismiss();
                                Toast.makeText(activity, failed[0] ? "操作失败" : "操作成功", Toast.LENGTH_LONG).show();
                            }
                        });
                        // Sent from this background thread as soon as the toast runnable is
                        // posted, not after it has run.
                        Frame.HANDLES.get("FrgPtQunDetail").get(0).sent(1, null);
                        finish();
                    }
                }).start();
            }
        });
        // Seeding with the current members makes confirm keep them. Without it, every member the
        // user did not check again would be removed.
        for (int i=0;i<group.getMembers().size();i++){
            userIds.add(group.getMembers().get(i));
        }
        // Only this initial list gets the group passed to DfQunliao. It loads ApiSMyFriends with
        // argument 1.
        mMPageListView.setDataFormat(new DfQunliao(group));
        mMPageListView.setApiUpdate(ApisFactory.getApiSMyFriends().set(1d));
        mMPageListView.pullLoad();
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        // arg1 is the id of the button just checked. Each branch swaps the formatter and the data
        // source, then calls pullLoad. Other ids are ignored.
        switch (arg1) {
            case R.id.mRadioButton_haoyou:
                mMPageListView.setDataFormat(new DfQunliao());
                mMPageListView.setApiUpdate(ApisFactory.getApiSMyFriendsForPage().set(1d));
                mMPageListView.pullLoad();
                break;
            case R.id.mRadioButton_haoyou1:
                mMPageListView.setDataFormat(new DfQunliao());
                mMPageListView.setApiUpdate(ApisFactory.getApiSNearbyPersionForPage().set());
                mMPageListView.pullLoad();
                break;
            default:
                break;
        }
    }
}
