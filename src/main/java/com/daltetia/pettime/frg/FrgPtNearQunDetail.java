/*
 * Shows the detail screen for one chat group, taken from the SGroup passed in the launching intent
 * under "glist", with its head image, description and name as the title. create reads that group
 * first, because initView and loaddata use its fields and initView also starts the background
 * fetch. updateGroup runs on a worker thread: it asks the chat server for the group, stores the
 * result locally, then posts the button label to the UI thread. The shared returnGroup field
 * decides the button: while null, a tap joins the group; once set, a tap opens ChatActivity for
 * it.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.exceptions.EaseMobException;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.SGroup;
import com.daltetia.pettime.R;
import com.daltetia.psocial.view.Headlayout;

@SuppressLint("NewApi")
public class FrgPtNearQunDetail extends FrgBase {
    /**
     * Group passed by the launching screen; it must be set before initView runs, since every later
     * step reads its gid, headImg, desc or gname.
     */
    public SGroup sg;
    public Headlayout mHeadlayout;
    public MImageView mMImageView_headview;
    public String mid = null;
    public Button mButton_lookzhurenziliao;
    public TextView qunjianjie;
    /**
     * Written by the worker thread in updateGroup and read on the UI thread in onClick, onResume
     * and postLabel, so it is volatile; it stays null until a server fetch succeeds.
     */
    public volatile EMGroup returnGroup = null;
    /**
     * Local copy read back after createOrUpdateLocalGroup, so it reflects what was just stored.
     */
    private EMGroup group;

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_nearqundetail);
        // The extra is read before initView, which dereferences sg immediately.
        sg = (SGroup) getActivity().getIntent().getSerializableExtra("glist");
        initView();
        loaddata();
        setClick();
    }

    public void initView() {
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mMImageView_headview = (MImageView) findViewById(R.id.mMImageView_headview);
        mButton_lookzhurenziliao = (Button) findViewById(R.id.mButton_lookzhurenziliao);
        qunjianjie = (TextView) findViewById(R.id.qunjianjie);
        mMImageView_headview.setObj(sg.headImg);
        qunjianjie.setText(sg.desc);
        // Starts the async server fetch; the button label is corrected only when that fetch
        // finishes.
        updateGroup();
    }

    public void loaddata() {
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.goBack(getActivity());
        mHeadlayout.setTitle(sg.gname);
        mHeadlayout.setRightBacgroud(R.drawable.btn_press_set);
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The right header button opens FrgPtQunDetail for the same group id.
                Helper.startActivity(getContext(), FrgPtQunDetail.class,
                        NoTitleAct.class, "groupId", sg.gid);
            }
        });
    }

    /**
     * Each call starts a new thread; any exception is swallowed, so a failed fetch leaves
     * returnGroup and the label unchanged.
     */
    protected void updateGroup() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    returnGroup = EMGroupManager.getInstance().getGroupFromServer(sg.gid);
                    // 更新本地数据
                    EMGroupManager.getInstance().createOrUpdateLocalGroup(returnGroup);
                    
                    // Read after the local update so the cached group matches the server copy.
                    group = EMGroupManager.getInstance().getGroup(sg.gid);
                    postLabel();
                } catch (Exception e) {
                }
            }
        }).start();
    }

    private void postLabel() {
        // post moves the label change onto the UI thread, because this runs on the fetch thread.
        mButton_lookzhurenziliao.post(new Runnable() {
            public void run() {
                mButton_lookzhurenziliao.setText(returnGroup != null ? "进入群聊" : "加入群聊");
            }
        });
    }

    public void setClick() {
        mMImageView_headview.setOnClickListener(this);
        mButton_lookzhurenziliao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mButton_lookzhurenziliao:
                // Join path: the blocking joinGroup call runs off the UI thread, and break keeps
                // this tap from also opening the chat.
                if (returnGroup == null) {
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                EMGroupManager.getInstance().joinGroup(sg.gid);
                                // Refetches the group so returnGroup becomes non-null and the next
                                // tap opens the chat instead of joining again.
                                updateGroup();
                                mButton_lookzhurenziliao.post(new Runnable() {
                                    public void run() {
                                        Toast.makeText(mButton_lookzhurenziliao.getContext(), "加入群聊成功", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                });
                            } catch (final EaseMobException e) {
                                e.printStackTrace();
                                // A failed join only shows a failure toast; returnGroup stays
                                // null, so the button still offers to join.
                                mButton_lookzhurenziliao.post(new Runnable() {
                                    public void run() {
                                        Toast.makeText(mButton_lookzhurenziliao.getContext(), "加入群聊失败", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                });
                            }
                        }
                    }).start();
                    break;
                }
                if (returnGroup != null) {
                    // Opens the chat screen with the group id and chatType 2.
                    getContext().startActivity(
                            new Intent(getContext(), ChatActivity.class).putExtra(
                                    "groupId", sg.gid).putExtra("chatType",
                                    2));
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the label from returnGroup on every resume, so it matches the latest fetch
        // when the user returns.
        if (returnGroup != null) {
            mButton_lookzhurenziliao.setText("进入群聊");
        } else if (returnGroup == null) {
            mButton_lookzhurenziliao.setText("加入群聊");
        }
    }

    private static final int REQUEST_ENABLE_BT = 1;
    private static final long SCAN_PERIOD = 10000;
    BluetoothDevice device1;
    private BluetoothAdapter mBluetoothAdapter;
    private boolean mScanning;
    private Handler mHandler;
    public String deviceName;
    public String deviceAddress;
    public String macid;

}
