/*
 * Shows the recent chat conversations as a list under two fixed header rows, one for reminders and
 * one for friend requests. When its view is created it registers receivers for new-message and
 * acknowledgement broadcasts from the chat SDK, adds the headers and builds the list with upData.
 * The list is rebuilt on each resume and on each new-message broadcast. upData wraps each
 * conversation in a ModelAll and collects single-chat and group ids; single-chat profiles are
 * fetched over HTTP and joined in by GetUserInfos before the list is swapped in. Taps open the
 * matching chat screen, a long press offers deletion, and recallBack unregisters both receivers
 * when the fragment is torn down.
 */
package com.daltetia.pettime.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.fragment.AbFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContact;
import com.easemob.chat.EMConversation;
import com.easemob.easeuisimpledemo.ui.ChatActivity1;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.PtsixinAdapter;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.SGroup;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.CGroupResult;
import com.daltetia.pettime.jsonmodel.ModelAll;
import com.daltetia.pettime.jsonmodel.SUserResult;
import com.daltetia.pettime.ui.HaoyourequestlistActivity;
import com.daltetia.pettime.ui.TabBottomActivity;
import com.daltetia.pettime.ui.TixingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrgPtSixin extends AbFragment implements View.OnClickListener {
    private Activity mActivity = null;
    private AbHttpUtil httpUtil;
    public ListView mMPageListView;
    private LayoutInflater mLayoutInflater;
    PtsixinAdapter ptsixinAdapter;
    public String dataUp = "";
    /**
     * The list the adapter currently shows; because the two headers take positions 0 and 1, list
     * position p maps to index p - 2.
     */
    public List<ModelAll> mModelAlls = new ArrayList<ModelAll>();
    /**
     * Filled by upData and shown only once it is complete, so a profile request still in flight
     * never changes the rows already on screen.
     */
    private List<ModelAll> mPendingModelAlls = new ArrayList<ModelAll>();
    ModelAll mModelAll;
    List<SUser> sUserlist;
    /**
     * Each upData run rebuilds dataUp and ids from empty with a trailing comma, then trims the
     * comma into dataUp and gid, which become the query values of the two requests.
     */
    public String ids = "";
    public String gid = "";
    public static List<SGroup> sgroup = null;
    EMContact emContact = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        return inflater.inflate(R.layout.frg_pt_sixin, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActivity = getActivity();
        // Must run before initView, because initView calls upData, which may call downTask, and
        // downTask uses httpUtil.
        httpUtil = AbHttpUtil.getInstance(mActivity);
        initView(view);
        loaddata();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void initView(View view) {
        mMPageListView = (ListView) view.findViewById(R.id.mMPageListView);
        msgReceiver = new NewMessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(EMChatManager
                .getInstance().getNewMessageBroadcastAction());
        // Priority 3 lets this receiver run before lower-priority receivers of the same ordered
        // broadcast; both receivers here then call abortBroadcast so those receivers never get it.
        intentFilter.setPriority(3);
        getActivity().registerReceiver(msgReceiver, intentFilter);
        IntentFilter ackMessageIntentFilter = new IntentFilter(
                EMChatManager.getInstance().getAckMessageBroadcastAction());
        ackMessageIntentFilter.setPriority(3);
        getActivity().registerReceiver(ackMessageReceiver,
                ackMessageIntentFilter);
        // Called only after both receivers are registered, marking the chat SDK's app setup as
        // done.
        EMChat.getInstance().setAppInited();
        View header = LayoutInflater.from(mActivity).inflate(
                R.layout.xiaoxi_tixing, null);
        View header1 = LayoutInflater.from(mActivity).inflate(
                R.layout.xiaoxi_haoyoushenqing, null);

        // Headers are added before any adapter is set, so they hold positions 0 and 1 and the
        // first conversation is at position 2.
        mMPageListView.addHeaderView(header);
        mMPageListView.addHeaderView(header1);

        upData();
        mMPageListView
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                                                   View view, int position, long id) {
                        // The reminder header has no long-press action; the friend-request header
                        // opens the same screen as a tap.
                        if (position == 0) {

                        } else if (position == 1) {
                            Intent intent = new Intent(getActivity(),
                                    HaoyourequestlistActivity.class);
                            startActivity(intent);
                        } else {
                            ModelAll item = mModelAlls.get(position - 2);
                            // Passes the raw list position; showPopwindow subtracts the two header
                            // rows itself.
                            showPopwindow(position);
                        }

                        return true;
                    }
                });
        mMPageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position == 0) {
                    Intent intent = new Intent(mActivity, TixingActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(getActivity(),
                            HaoyourequestlistActivity.class);
                    startActivity(intent);
                } else {
                    ((TabBottomActivity) getActivity()).updateUnreadLabel();
                    ModelAll item = mModelAlls.get(position - 2);
                    // An item with a profile is opened as a one-to-one chat; an item without one
                    // is opened as a group chat with its conversation name as groupId and chatType
                    // 2.
                    if (item.getmSUser() != null) {
                        // SeriConstant.UserId is the signed-in user; opening a chat with that id
                        // is refused with a toast saying you cannot chat with yourself.
                        if (item.getmSUser().id.equals(SeriConstant.UserId)) {
                            Toast.makeText(mActivity, "不能和自己聊天", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            mActivity.startActivity(new Intent(mActivity,
                                    ChatActivity1.class).putExtra("userId",
                                            item.getmSUser().id).putExtra("headImg",
                                            item.getmSUser().headImg).putExtra("nickName",
                                            item.getmSUser().nickName));
                        }
                    } else {
                        startActivity(new Intent(mActivity, ChatActivity1.class)
                                .putExtra("groupId",
                                        item.getmEMConversation().getUserName())
                                .putExtra("chatType", 2));
                    }
                }
            }
        });
    }

    /**
     * Resolves the target item once, when the dialog is built, so Delete acts on the long-pressed
     * row even if a broadcast rebuilds mModelAlls while the dialog is open.
     */
    public void showPopwindow(final int position) {
        this.position = position;
        final ModelAll target = mModelAlls.get(position - 2);
        mPopupView = LayoutInflater.from(mActivity).inflate(
                R.layout.choose_xiaoxi, null);
        Button deleteButton = (Button) mPopupView.findViewById(R.id.choose_cam);
        Button cancelButton = (Button) mPopupView.findViewById(R.id.choose_cancel);
        // 删除会话
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(mActivity);
                ModelAll item = target;
                if (item.getmSUser() != null) {
                    // After the SDK drops the conversation, upData rebuilds the list from the SDK
                    // so the row disappears.
                    EMChatManager.getInstance().deleteConversation(
                            item.getmSUser().id);
                    upData();
                } else {
                    // An item without a profile is deleted only when its conversation is a group;
                    // any other such item stays in the list.
                    if (item.getmEMConversation().isGroup()) {
                        EMChatManager.getInstance().deleteConversation(
                                item.getmEMConversation().getUserName());
                        upData();
                    }

                }

            }
        });
        // 设置监听
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(mActivity);
            }
        });
        // 显示窗口
        AbDialogUtil.showDialog(mPopupView, Gravity.BOTTOM);
    }

    int position;
    ModelAll item;

    @Override
    public void onDestroyView() {
        // Both teardown callbacks call recallBack; each unregister is in its own try block, so
        // when a receiver is already gone or the activity is missing, the exception is absorbed
        // and the other unregister still runs.
        recallBack();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recallBack();
    }

    void recallBack() {
        try {
            getActivity().unregisterReceiver(msgReceiver);
        } catch (Exception e) {
        }
        try {
            getActivity().unregisterReceiver(ackMessageReceiver);
        } catch (Exception e) {
        }
    }

    public void loaddata() {


    }

    /**
     * Example: conversations A (single), G1 (group) and B (single) give dataUp "A,B", ids "G1,"
     * and gid "G1". The profile request for A and B and the group request for G1 are then both
     * sent.
     */
    public void upData() {
        List<EMConversation> mEMConversations = Constant.loadConversationsWithRecentChat();
        mPendingModelAlls = new ArrayList<ModelAll>();
        dataUp = "";
        ids = "";
        gid = "";
        // An empty conversation list skips both requests and shows an empty adapter below the
        // headers.
        if (mEMConversations.size() > 0) {
            for (int i = 0; i < mEMConversations.size(); i++) {
                mModelAll = new ModelAll();
                mModelAll.setmEMConversation(mEMConversations.get(i));
                mPendingModelAlls.add(mModelAll);
                if (!mEMConversations.get(i).isGroup()) {
                    dataUp = dataUp + mEMConversations.get(i).getUserName()
                            + ",";
                } else if (mEMConversations.get(i).isGroup()) {
                    String id = mEMConversations.get(i).getUserName();
                    ids = ids + id + ",";

                }
            }
            // With at least one single chat, the pending list is shown only after the profile
            // request succeeds. With only group chats there is nothing to fetch, so the list is
            // shown at once.
            if (!dataUp.equals("")) {
                dataUp = dataUp.substring(0, dataUp.length() - 1);
                downTask();
            } else {
                mModelAlls = mPendingModelAlls;
                ptsixinAdapter = new PtsixinAdapter(mActivity, mModelAlls);
                mMPageListView.setAdapter(ptsixinAdapter);
                ptsixinAdapter.notifyDataSetChanged();
            }
            if (ids != null && ids.length() > 0) {
                gid = ids.substring(0, ids.length() - 1);
                downGroupTask();
            }

        } else {
            mModelAlls = new ArrayList<ModelAll>();
            ptsixinAdapter = new PtsixinAdapter(mActivity, mModelAlls);
            mMPageListView.setAdapter(ptsixinAdapter);
            ptsixinAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the handler posted by downTask after sUserlist is set. It indexes the profiles by
     * id, with the last one winning on duplicate ids, then gives each pending item the profile
     * whose id equals its conversation name. Group items and users missing from the response get
     * null, so a tap treats them as group chats.
     */
    public void GetUserInfos() {
        Map<String, SUser> datas = new HashMap<String, SUser>();
        for (int i = 0; i < sUserlist.size(); i++) {
            datas.put(sUserlist.get(i).id, sUserlist.get(i));
        }
        for (int i = 0; i < mPendingModelAlls.size(); i++) {
            mPendingModelAlls.get(i).setmSUser(
                    datas.get(mPendingModelAlls.get(i).getmEMConversation()
                            .getUserName()));
        }
        // A new adapter is built each time instead of updating the old one, because mModelAlls now
        // points at a different list object.
        mModelAlls = mPendingModelAlls;
        ptsixinAdapter = new PtsixinAdapter(mActivity, mModelAlls);
        mMPageListView.setAdapter(ptsixinAdapter);
        ptsixinAdapter.notifyDataSetChanged();
    }

    /**
     * Called from onResume, so returning from a chat screen shows that chat's latest message and
     * order.
     */
    public void refresh() {
        upData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取用户信息
     */
    public void downTask() {
        // The session values from SeriConstant go into every request, and dataUp supplies the
        // comma-separated user ids to look up.
        String urlString = "https://api.server.example/newPetTime/mobile"
                + "?methodno=SGetUserInfos&deviceid=" + SeriConstant.UUID
                + "&userid=" + SeriConstant.UserId + "&verify="
                + SeriConstant.Verify + "&ids=" + dataUp;
        httpUtil.get(urlString,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        System.out.println("111111111111111111111111111111111");
                        AbbaseResult result = new AbbaseResult(content);
                        // Only result code 0 updates the list; other codes and network failures
                        // leave the previously shown rows unchanged.
                        if (result.getResultCode() == 0) {
                            System.out.println("验证码发送成功");
                            SUserResult userResult = AbJsonUtil.fromJson(
                                    content, SUserResult.class);
                            sUserlist = userResult.getData();
                            // The Handler is bound to the looper of the thread running onSuccess;
                            // the list and adapter are updated from that posted runnable.
                            new Handler().post(new Runnable() {
                                public void run() {
                                    GetUserInfos();
                                }
                            });
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                    }
                }
        );

    }

    /**
     * Acknowledgement broadcasts are stopped here without any other handling.
     */
    private BroadcastReceiver ackMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            abortBroadcast();
        }
    };
    private View mPopupView = null;

    /**
     * 获取群组信息
     */
    public void downGroupTask() {
        // Same session parameters as downTask, with the comma-separated group ids sent as gids.
        String urlString = "https://api.server.example/newPetTime/mobile"
                + "?methodno=SGetGroupsByIDs&deviceid=" + SeriConstant.UUID
                + "&userid=" + SeriConstant.UserId + "&verify="
                + SeriConstant.Verify + "&gids=" + gid;
        httpUtil.get(urlString,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        System.out.println("111111111111111111111111111111111");
                        AbbaseResult result = new AbbaseResult(content);
                        if (result.getResultCode() == 0) {
                            System.out.println("验证码发送成功");
                            CGroupResult groupResult = AbJsonUtil.fromJson(
                                    content, CGroupResult.class);
                            // Static, so the latest group list is shared by every instance of this
                            // fragment and replaced on each successful response.
                            sgroup = groupResult.getData();
                            new Handler().post(new Runnable() {
                                public void run() {
                                }
                            });
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                    }
                }
        );

    }

    private NewMessageBroadcastReceiver msgReceiver;

    /**
     * Each new message rebuilds the whole list from the SDK's conversations and then stops the
     * broadcast from reaching lower-priority receivers.
     */
    private class NewMessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            upData();
            abortBroadcast();
        }
    }

}
