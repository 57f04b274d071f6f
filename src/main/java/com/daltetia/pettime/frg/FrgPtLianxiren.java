/*
 * Contacts screen with two pager pages, friends and group chats, kept in step with a two-button
 * radio group. initView requests the sorted friend list, and create, if any network is connected,
 * fetches the user's groups from the chat server on a worker thread. It then asks the app server
 * for those groups' details using a comma-joined id list. The friend reply builds both page views
 * and the pager; the group reply stores details in the static sd and refreshes the group page if
 * it exists. disposeMsg lets other screens trigger a friend deletion or a group reload, and flags
 * in F checked in onResume rerun setup.
 */
package com.daltetia.pettime.frg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MViewPager;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.SGroup;
import com.daltetia.common.proto.SGroupList;
import com.daltetia.common.proto.SSortUseList;
import com.daltetia.common.proto.SSortUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.item.PtHaoYou;
import com.daltetia.pettime.item.PtQunLiao;
import com.daltetia.psocial.F;
import com.daltetia.pettime.adapter.MyViewPagerAdapter;
import com.daltetia.psocial.view.Headlayout;

import java.util.ArrayList;
import java.util.List;

public class FrgPtLianxiren extends FrgBase implements
        RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    public Headlayout mHeadlayout;
    public RadioGroup mRadioGroup;
    public RadioButton a, c;
    public MViewPager frame_content;
    public List<View> views = new ArrayList<View>();
    public MyViewPagerAdapter mMyViewPagerAdapter;
    /**
     * Sorted friends from the last successful SMyFriendsBySort reply; static, so one copy is
     * shared by every instance.
     */
    public static List<SSortUser> ss;
    public PtHaoYou view_haoyou;
    public PtQunLiao view_qunliao;
    public LinearLayout mLinearLayout;
    public ProgressDialog progressDialog;
    /**
     * Replaced by each successful setqunData fetch, including with an empty or null result.
     */
    public static List<EMGroup> grouplist;
    /**
     * Both are reset to "" at the start of each fetch; for groups "a" and "b", ids becomes "a,b,"
     * and gid "a,b".
     */
    public String gid = "";
    public String ids = "";
    public static List<SGroup> sd;

    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_lianxiren);
        initView();
        // Without a connection only the group fetch is skipped; the friend list was already
        // requested from initView.
        if (isNetworkAvailable(getActivity())) {
            setqunData();
        } else {
            Toast.makeText(getContext(), "当前没有可用网络", Toast.LENGTH_LONG).show();
        }
    }

    //查询群组信息
    public void setqunData() {
        // getGroupsFromServer blocks, so the fetch runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EMGroup> groups;
                try {
                    groups = EMGroupManager.getInstance().getGroupsFromServer();
                } catch (EaseMobException e) {
                    e.printStackTrace();
                    // On failure grouplist, ids and gid keep their previous values and only the
                    // dialog is closed.
                    dismissProgress();
                    return;
                }
                // Assigned before the empty check, so an empty server result still clears the old
                // group list while sd keeps its old details.
                grouplist = groups;
                ids = "";
                gid = "";
                String idList = "";
                if (groups != null && groups.size() > 0) {
                    for (int i = 0; i < groups.size(); i++) {
                        idList = idList + groups.get(i).getGroupId() + ",";
                    }
                } else {
                    dismissProgress();
                    return;
                }
                // Always true here, because at least one id and comma were appended.
                if (idList.length() > 0) {
                    // Drops the trailing comma before sending.
                    String groupIds = idList.substring(0, idList.length() - 1);
                    ids = idList;
                    gid = groupIds;
                    ApisFactory.getApiSGetGroupsByIDs().load(getContext(), FrgPtLianxiren.this,
                            "SGetGroupsByIDs", groupIds);
                }
            }
        }).start();
    }

    private void dismissProgress() {
        // Reading the field once means the null check and dismiss act on the same dialog.
        ProgressDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //查询好友列表
    public void initData() {
        ApisFactory.getApiSMyFriendsBySort().load(getContext(),
                FrgPtLianxiren.this, "SMyFriendsBySort");
    }

    /**
     * Reply to initData; each success replaces both page views and loaddata rebuilds the pager
     * with them.
     */
    public void SMyFriendsBySort(SSortUseList sSortUseList, Son s) {
        if (s.getError() == 0) {
            ss = sSortUseList.sortUsers;
            view_haoyou = new PtHaoYou(getContext(), 1);
            view_qunliao = new PtQunLiao(getContext());
            loaddata();
        }
    }

    /**
     * Reply to the request sent from setqunData; only error code 0 closes the dialog and stores
     * the details.
     */
    public void SGetGroupsByIDs(SGroupList sGroupList, Son s) {
        if (s.getError() == 0) {
            if (progressDialog != null) {//获取成功关闭dialog
                progressDialog.dismiss();
            }
            FrgPtLianxiren.sd = sGroupList.group;
            // 群列表可能先于好友列表返回，此时视图尚未创建
            if (view_qunliao != null) {
                view_qunliao.reFresh();
            }

        }
    }

    @Override
    public void disposeMsg(int msg, Object obj) {
        switch (msg) {
            case 0:
                String uid = (String) obj;
                ApisFactory.getApiSEditFriend().load(getContext(),
                        FrgPtLianxiren.this, "SEditFriend2", 2.0, uid);
                break;
            case 1:
                // Indeterminate and not cancelable, so it stays until dismissProgress or
                // SGetGroupsByIDs closes it.
                progressDialog = ProgressDialog.show(getContext(),
                        null, "正在加载...", true, false);
                setqunData();
                break;
        }
    }

    public void SEditFriend2(Son son) {
        if (son.getError() == 0) {
            Toast.makeText(getContext(), "删除好友成功", Toast.LENGTH_SHORT).show();
            // Reloading friends rebuilds both pages, so the deleted friend disappears.
            initData();
        }
    }

    private void setClick() {
        frame_content.setOnPageChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);

    }

    private void initView() {
        mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        a = (RadioButton) findViewById(R.id.a);
        c = (RadioButton) findViewById(R.id.c);
        frame_content = (MViewPager) findViewById(R.id.frame_content);

        setClick();
        initData();
    }

    public void loaddata() {
        mHeadlayout.setTitle("联系人");
        mHeadlayout.setLeftBackground(R.drawable.btn_press_search);
        mHeadlayout.setLeftOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Helper.startActivity(getContext(), FrgPtSearch.class, NoTitleAct.class);
            }
        });
        mHeadlayout.setRightBacgroud(R.drawable.btn_press_add_lianxiren);
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Helper.startActivity(getContext(), FrgPtJianqun1.class, NoTitleAct.class);
            }
        });
        // Clearing keeps exactly two pages on repeated calls: friends at index 0 and groups at 1,
        // the indexes used by onCheckedChanged and onPageSelected.
        if (views != null) {
            views.clear();
        }
        views.add(view_haoyou);
        views.add(view_qunliao);
        // A new adapter is built each time instead of updating the old one.
        frame_content.removeAllViews();
        mMyViewPagerAdapter = new MyViewPagerAdapter(views);
        frame_content.setAdapter(mMyViewPagerAdapter);
        mMyViewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        switch (arg1) {
            case R.id.a:
                frame_content.setCurrentItem(0);
                break;
            case R.id.c:
                frame_content.setCurrentItem(1);
                // Refreshes because group details may have arrived after the page view was built.
                if(view_qunliao!=null){
                    view_qunliao.reFresh();
                }
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // RadioGroup.check does nothing for the button already checked, so this and
        // onCheckedChanged do not call each other in a loop.
        switch (arg0) {
            case 0:
                mRadioGroup.check(R.id.a);
                break;
            case 1:
                mRadioGroup.check(R.id.c);
                break;
        }
    }

    @Override
    public void onClick(View arg0) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each flag is cleared after use so its work runs once; initView registers listeners again
        // and re-requests the friend list.
        if (F.isload) {
            initView();
            F.isload = false;
        }
        if (F.isdissqun) {
            setqunData();
            F.isdissqun = false;
        }
    }

    /**
     * Returns true for the first network reporting CONNECTED; a null manager or info array gives
     * false, and each entry's state and type are printed.
     */
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
