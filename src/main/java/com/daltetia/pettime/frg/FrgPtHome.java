/*
 * Home screen that hosts a SlidingFragment with five tab fragments and installs navigation
 * callbacks. create applies StrictMode policies and calls Frame.UpdateSelf. It starts LocService
 * when F.isServiceRunning does not report it running, then builds the tabs and stores four
 * listeners in static fields of F that open other screens. disposeMsg flag 0 sends the fields of
 * F.mSUser plus F.latitude, F.longitude and F.locationAddress through MUpdateUser once, then stops
 * LocService. Flags 1 and 2 toggle and fill the badge at index 1 or 4. finish also calls F.logout.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.framewidget.newMenu.SlidingFragment;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.psocial.F;
import com.daltetia.psocial.service.LocService;
import com.daltetia.psocial.view.OnListenerToAddUser;
import com.daltetia.psocial.view.OnListenerToChongwuFenlei;
import com.daltetia.psocial.view.OnListenerToShaiXuan;
import com.daltetia.psocial.view.OnListenerToZhuRenZiLiao;

public class FrgPtHome extends FrgBase {

    public FragmentManager fragmentManager;
    public SlidingFragment mSlidingFragment;
    public LinearLayout mLinearLayout_content;
    /**
     * Makes the flag-0 profile update run at most once. initView sets it to true, and the first
     * flag-0 message clears it.
     */
    public boolean isFirst=true;

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_home);
        peiZhi();
        Frame.UpdateSelf(getContext(), false);
        // The service started here is stopped again after the first flag-0 update.
        if (!F.isServiceRunning(getContext(), "LocService")) {
            getActivity().startService(new Intent(getContext(), LocService.class));
        }
        initView();
        loaddata();
    }

    @SuppressLint("NewApi")
    public void peiZhi() {
        // Disk reads, disk writes and network access on the main thread are detected from here on.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .build());
        // penaltyDeath ends the process when a leaked SQLite object is detected.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyDeath()
                .build());
    }

    @Override
    public void disposeMsg(int flag, Object obj) {
        switch (flag) {
            case 0:
                // 更新自己信息
                if (isFirst){
                    // Age defaults to 0 when the field is null. Otherwise it is taken through
                    // intValue and passed as a double.
                    double age = 0;
                    if (F.mSUser.age != null) {
                        age = F.mSUser.age.intValue();
                    }
                    String nickName = null;
                    if (F.mSUser.nickName != null) {
                        nickName = F.mSUser.nickName;
                    }

                    String img = null;
                    if (F.mSUser.headImg != null) {
                        img = F.mSUser.headImg;
                    }
                    String sex = null;
                    // String concatenation turns a null sex value into the text "null" rather than
                    // leaving sex null.
                    if (F.mSUser != null) {
                        sex = F.mSUser.sex + "";
                    }
                    String imgs = null;
                    if (F.mSUser.imgs != null) {
                        imgs = F.mSUser.imgs;
                    }
                    String remark = null;
                    if (F.mSUser.remark != null) {
                        remark = F.mSUser.remark;
                    }
                    // Latitude and longitude are sent as strings. The "MUpdateUser" string matches
                    // the empty MUpdateUser(Son) method below.
                    ApisFactory.getApiMUpdateUser().load(getContext(),this, "MUpdateUser", nickName, img, sex, imgs, remark, F.latitude + "",
                            F.longitude + "", F.locationAddress, age);
                    isFirst=false;
                    // Stops the LocService started in create once the one-time update has been
                    // sent.
                    getActivity().stopService(new Intent(getActivity(), LocService.class));
                }

                break;
            case 1: // 未读消息数
                // obj is parsed from its toString, so a non-numeric value throws
                // NumberFormatException. Zero hides the badge at index 1. Any other value, such as
                // "3", shows it with that text.
                if (Integer.valueOf(obj.toString()) == 0) {
                    mSlidingFragment.setIsShow(false, 1);
                } else {
                    mSlidingFragment.setIsShow(true, 1);
                    mSlidingFragment.replaceResDianCounts(1, obj.toString());
                }
                break;
            case 2:
                // Same rule as flag 1, applied to the badge at index 4.
                if (Integer.valueOf(obj.toString()) == 0) {
                    mSlidingFragment.setIsShow(false, 4);
                } else {
                    mSlidingFragment.setIsShow(true, 4);
                    mSlidingFragment.replaceResDianCounts(4, obj.toString());
                }
                break;
        }
    }

    public void MUpdateUser(Son son) {
    }


    private void initView() {
        isFirst=true;
        mLinearLayout_content= (LinearLayout) findViewById(R.id.mLinearLayout_content);
        // The SlidingFragment receives this fragment, then is added into mLinearLayout_content
        // through the child fragment manager and put on the back stack.
        mSlidingFragment = new SlidingFragment(this);
        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.mLinearLayout_content, mSlidingFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // Tabs are added in this order. The messages tab uses the overload that takes an extra
        // empty string.
        mSlidingFragment.addContentView(new FrgPtFaxian(), "发现", R.drawable.btn_check_faxian);
        mSlidingFragment.addContentView(new FrgPtSixin(), "消息",
                R.drawable.btn_check_xiaoxi, "");
        mSlidingFragment.addContentView(new FrgPtShequ(), "社区", R.drawable.btn_check_shequ);
        mSlidingFragment.addContentView(new FrgPtLianxiren(), "联系人", R.drawable.btn_check_lianxiren);
        mSlidingFragment.addContentView(new FrgPtMore(), "更多", R.drawable.btn_check_more);
        // The badge at index 1 starts hidden until a flag-1 message arrives with a nonzero count.
        mSlidingFragment.setIsShow(false, 1);
        mSlidingFragment.setMode(0);
    }

    public void loaddata() {
        // The listeners are kept in static fields of F. Each opens its fragment inside NoTitleAct.
        // The first two pass obj as "uId" or "groupId"; the other two ignore obj.
        F.mOnListenerToZhuRenZiLiao = new OnListenerToZhuRenZiLiao() {

            @Override
            public void goToActivity(Object obj) {
                Helper.startActivity(getContext(), FrgPtZhurenZiliao.class, NoTitleAct.class, "uId", obj);
            }
        };
        F.mOnListenerToAddUser = new OnListenerToAddUser() {

            @Override
            public void goToActivity(Object obj) {
                Helper.startActivity(getContext(), FrgPtQunDetail.class, NoTitleAct.class, "groupId", obj);
            }
        };
        F.mOnListenerToShaiXuan = new OnListenerToShaiXuan() {

            @Override
            public void goToActivity(Object obj) {
                Helper.startActivity(getContext(), FrgPtTieZiShaixuan.class, NoTitleAct.class);
            }
        };
        F.mOnListenerToChongwuFenlei = new OnListenerToChongwuFenlei() {

            @Override
            public void goToActivity(Object obj) {
                Helper.startActivity(getContext(), FrgPtChongwuFenlei.class, NoTitleAct.class);
            }
        };
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after the base finish and is passed getActivity().
        F.logout(getActivity());
    }

    @Override
    public void onClick(View v) {

    }
}
