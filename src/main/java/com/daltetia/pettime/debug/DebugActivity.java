/*
 * Shows a plain list of the app's screens and card rows and opens whichever one is tapped, so each
 * can be checked on its own. getData builds one TestActivity entry per row, onCreate hands that
 * list to an ArrayAdapter, and onListItemClick looks up the tapped entry by position and calls its
 * StartActivity. Each entry holds a fragment class, a dialog or an activity class, and
 * StartActivity picks how to open it from whichever of these is set.
 */
package com.daltetia.pettime.debug;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.act.ActMain;
import com.daltetia.pettime.act.ActPtYinshiguanli;
import com.daltetia.pettime.frg.FrgPtChoseshebei;
import com.daltetia.pettime.frg.FrgPtBenyue;
import com.daltetia.pettime.frg.FrgPtBenzhou;
import com.daltetia.pettime.frg.FrgPtChongwuFenlei;
import com.daltetia.pettime.frg.FrgPtChongwuFenleiSon;
import com.daltetia.pettime.frg.FrgPtChongwuZiliao;
import com.daltetia.pettime.frg.FrgPtMaosheDetail;
import com.daltetia.pettime.frg.FrgPtFaxian;
import com.daltetia.pettime.frg.FrgPtHome;
import com.daltetia.pettime.frg.FrgPtJianqun1;
import com.daltetia.pettime.frg.FrgPtJianqun2;
import com.daltetia.pettime.frg.FrgPtLianxiren;
import com.daltetia.pettime.frg.FrgPtLogin;
import com.daltetia.pettime.frg.FrgPtLoginMain;
import com.daltetia.pettime.frg.FrgPtMessage;
import com.daltetia.pettime.frg.FrgPtMore;
import com.daltetia.pettime.frg.FrgPtProductDetail;
import com.daltetia.pettime.frg.FrgPtQunDetail;
import com.daltetia.pettime.frg.FrgPtRegisterStep1;
import com.daltetia.pettime.frg.FrgPtRegisterStep2;
import com.daltetia.pettime.frg.FrgPtRemenghuodong;
import com.daltetia.pettime.frg.FrgPtSearch;
import com.daltetia.pettime.ui.ZhanghaosetActivity;
import com.daltetia.pettime.frg.FrgPtShaixuan;
import com.daltetia.pettime.frg.FrgPtShebei;
import com.daltetia.pettime.frg.FrgPtShequ;
import com.daltetia.pettime.frg.FrgPtShoudongweiyang;
import com.daltetia.pettime.frg.FrgPtSixin;
import com.daltetia.pettime.frg.FrgPtWangjimimaStep1;
import com.daltetia.pettime.frg.FrgPtWangjimimaStep2;
import com.daltetia.pettime.frg.FrgPtWanshanziliao;
import com.daltetia.pettime.frg.FrgPtWanshanziliao1;
import com.daltetia.pettime.frg.FrgPtWeiyang;
import com.daltetia.pettime.frg.FrgPtWodeZiliao;
import com.daltetia.pettime.frg.FrgPtWodechongwu;
import com.daltetia.pettime.frg.FrgPtWodehaoyou;
import com.daltetia.pettime.frg.FrgPtXiangce;
import com.daltetia.pettime.frg.FrgPtXitongxiaoxi;
import com.daltetia.pettime.frg.FrgPtXitongxiaoxiDetail;
import com.daltetia.pettime.frg.FrgPtYijianfankui;
import com.daltetia.pettime.frg.FrgPtYingyong;
import com.daltetia.pettime.frg.FrgPtZaixianyisheng;
import com.daltetia.pettime.frg.FrgPtZhurenZiliao;
import com.daltetia.pettime.frg.FrgPtZidongweiyang;
import com.daltetia.pettime.frg.FrgPtZidongweiyangset;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug list of the app's screens; clicking an entry opens the fragment,
 * dialog or activity behind it.
 */
public class DebugActivity extends ListActivity {
    /**
     * One list row: a label plus the target it opens. Which constructor made it decides which
     * fields are filled, and StartActivity reads them in a fixed order.
     */
    public class TestActivity {
        public Class<?> activity;
        public Class<?> fragment;
        /**
         * Label shown in the row, since the adapter draws rows through toString.
         */
        public String name = "";
        public Dialog dialog;

        /**
         * Row that shows an already built dialog; the fragment and activity fields stay null.
         */
        public TestActivity(String name, Dialog dialog) {
            this.dialog = dialog;
            this.name = name;
        }

        /**
         * Row that starts an activity class directly; fragment stays null, so StartActivity
         * reaches the Intent branch unless a dialog is set.
         */
        public TestActivity(String name, Class<?> activity) {
            this.name = name;
            this.activity = activity;
        }

        /**
         * Row that hosts a fragment. getData always passes null for activity here, which does no
         * harm because the fragment branch is checked first and never reads activity.
         */
        public TestActivity(String name, Class<?> fragment, Class<?> activity) {
            this.name = name;
            this.activity = activity;
            this.fragment = fragment;
        }

        /**
         * Checks fragment first, then dialog, then activity, so a row with a fragment set always
         * opens as a fragment whatever else it holds.
         */
        public void StartActivity() {
            if (fragment != null) {
                // The fragment class is handed to the framework's Helper together with TitleAct,
                // the activity that hosts it.
                Helper.startActivity(DebugActivity.this, fragment,
                        TitleAct.class);
            } else if (dialog != null) {
                dialog.show();
            } else {
                // Only reached when both fragment and dialog are null; the activity class becomes
                // an explicit Intent target.
                Intent intent = new Intent(DebugActivity.this, activity);
                startActivity(intent);
            }
        }

        /**
         * ArrayAdapter with simple_list_item_1 fills each row's text from toString, so the row
         * shows this name.
         */
        public String toString() {
            return this.name;
        }
    }

    /**
     * Shared between onCreate and onListItemClick: the adapter shows this same list, so a click
     * position is also an index into it.
     */
    private List<TestActivity> arrayData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be filled before the adapter is built and before any click arrives, because
        // onListItemClick reads it by index.
        arrayData = getData();
        ArrayAdapter<TestActivity> adapter = new ArrayAdapter<TestActivity>(
                this, android.R.layout.simple_list_item_1, arrayData);
        setListAdapter(adapter);
    }

    /**
     * Builds the rows in display order: first the card test screen, then the fragment layouts,
     * then the activity layouts. Moving an entry moves its row and its click position together,
     * because both come from this one list.
     */
    private List<TestActivity> getData() {
        List<TestActivity> data = new ArrayList<DebugActivity.TestActivity>();

        // Two-argument form, so tapping this row starts DebugAdaActivity as a plain activity.
        data.add(new TestActivity("Card Test", DebugAdaActivity.class));

        // Labels are free text: this row and the frg_pt_wanshanziliao.xml row below both open
        // FrgPtWanshanziliao.
        data.add(new TestActivity("frg_pt_adddog.xml", FrgPtWanshanziliao.class, null));
        data.add(new TestActivity("frg_pt_bangdingshebei.xml",
                FrgPtChoseshebei.class, null));
        data.add(new TestActivity("frg_pt_benyue.xml", FrgPtBenyue.class, null));
        data.add(new TestActivity("frg_pt_benzhou.xml", FrgPtBenzhou.class,
                null));
        data.add(new TestActivity("frg_pt_chongwu_fenlei.xml",
                FrgPtChongwuFenlei.class, null));
        data.add(new TestActivity("frg_pt_chongwu_fenlei_son.xml",
                FrgPtChongwuFenleiSon.class, null));
        data.add(new TestActivity("frg_pt_chongwu_ziliao.xml",
                FrgPtChongwuZiliao.class, null));
        data.add(new TestActivity("frg_pt_detail.xml", FrgPtMaosheDetail.class, null));
        data.add(new TestActivity("frg_pt_faxian.xml", FrgPtFaxian.class, null));
        data.add(new TestActivity("frg_pt_home.xml", FrgPtHome.class, null));
        data.add(new TestActivity("frg_pt_jianqun1.xml", FrgPtJianqun1.class,
                null));
        data.add(new TestActivity("frg_pt_jianqun2.xml", FrgPtJianqun2.class,
                null));
        data.add(new TestActivity("frg_pt_lianxiren.xml",
                FrgPtLianxiren.class, null));
        data.add(new TestActivity("frg_pt_login.xml", FrgPtLogin.class, null));
        data.add(new TestActivity("frg_pt_login_main.xml",
                FrgPtLoginMain.class, null));
        data.add(new TestActivity("frg_pt_message.xml", FrgPtMessage.class,
                null));
        data.add(new TestActivity("frg_pt_more.xml", FrgPtMore.class, null));
        data.add(new TestActivity("frg_pt_product_detail.xml",
                FrgPtProductDetail.class, null));
        data.add(new TestActivity("frg_pt_qun_detail.xml",
                FrgPtQunDetail.class, null));
        data.add(new TestActivity("frg_pt_register_step1.xml",
                FrgPtRegisterStep1.class, null));
        data.add(new TestActivity("frg_pt_register_step2.xml",
                FrgPtRegisterStep2.class, null));
        data.add(new TestActivity("frg_pt_remenghuodong.xml",
                FrgPtRemenghuodong.class, null));
        data.add(new TestActivity("frg_pt_search.xml", FrgPtSearch.class, null));
        // Uses the activity constructor even though the label names a fragment layout, so it
        // starts ZhanghaosetActivity just as the act_pt_set.xml row does.
        data.add(new TestActivity("frg_pt_set.xml", ZhanghaosetActivity.class));
        data.add(new TestActivity("frg_pt_shaixuan.xml", FrgPtShaixuan.class,
                null));
        data.add(new TestActivity("frg_pt_shebei.xml", FrgPtShebei.class, null));
        data.add(new TestActivity("frg_pt_shequ.xml", FrgPtShequ.class, null));
        data.add(new TestActivity("frg_pt_shoudongweiyang.xml",
                FrgPtShoudongweiyang.class, null));
        data.add(new TestActivity("frg_pt_sixin.xml", FrgPtSixin.class, null));
        data.add(new TestActivity("frg_pt_wangjimima_step1.xml",
                FrgPtWangjimimaStep1.class, null));
        data.add(new TestActivity("frg_pt_wangjimima_step2.xml",
                FrgPtWangjimimaStep2.class, null));
        data.add(new TestActivity("frg_pt_wanshanziliao.xml",
                FrgPtWanshanziliao.class, null));
        data.add(new TestActivity("frg_pt_wanshanziliao1.xml",
                FrgPtWanshanziliao1.class, null));
        data.add(new TestActivity("frg_pt_weiyang.xml", FrgPtWeiyang.class,
                null));
        data.add(new TestActivity("frg_pt_wodechongwu.xml",
                FrgPtWodechongwu.class, null));
        data.add(new TestActivity("frg_pt_wodehaoyou.xml",
                FrgPtWodehaoyou.class, null));
        data.add(new TestActivity("frg_pt_wode_ziliao.xml",
                FrgPtWodeZiliao.class, null));
        data.add(new TestActivity("frg_pt_xiangce.xml", FrgPtXiangce.class,
                null));
        data.add(new TestActivity("frg_pt_xitongxiaoxi.xml",
                FrgPtXitongxiaoxi.class, null));
        data.add(new TestActivity("frg_pt_xitongxiaoxi_detail.xml",
                FrgPtXitongxiaoxiDetail.class, null));
        data.add(new TestActivity("frg_pt_yijianfankui.xml",
                FrgPtYijianfankui.class, null));
        data.add(new TestActivity("frg_pt_yingyong.xml", FrgPtYingyong.class,
                null));
        data.add(new TestActivity("frg_pt_zaixianyisheng.xml",
                FrgPtZaixianyisheng.class, null));
        data.add(new TestActivity("frg_pt_zhuren_ziliao.xml",
                FrgPtZhurenZiliao.class, null));
        data.add(new TestActivity("frg_pt_zidongweiyang.xml",
                FrgPtZidongweiyang.class, null));
        data.add(new TestActivity("frg_pt_zidongweiyangset.xml",
                FrgPtZidongweiyangset.class, null));

        // The rows from here to the end use the two-argument form and open their activities
        // through an Intent.
        data.add(new TestActivity("act_main.xml", ActMain.class));

        data.add(new TestActivity("act_pt_set.xml", ZhanghaosetActivity.class));
        data.add(new TestActivity("act_pt_yinshiguanli.xml",
                ActPtYinshiguanli.class));

        return data;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // position is the index of the tapped row in the adapter, which wraps arrayData, so it
        // selects the matching entry.
        arrayData.get(position).StartActivity();
    }

}
