/*
 * Holds the views of one application row and fills them from an MReviewInfo: the title, a status
 * label chosen from the status string and the creation date. getView inflates the shared layout
 * and tags it with a new holder. A tap on the row opens one of four detail screens, picked by an
 * exact match on item.title, and passes the item under the key "mReviewInfo". set stores the item
 * that the click handler reads, so set must run before a tap.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtshenqingbaoming;
import com.daltetia.pettime.frg.FrgPtshenqingregist;
import com.daltetia.pettime.frg.FrgPtshenqingzhengshu;
import com.daltetia.pettime.frg.FrgPtshenqingzhuanhui;
import com.daltetia.pettime.proto.MReviewInfo;

public class PtMaosheshenqingListson {

    public static int num = 0;

    private View contentview;

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        // Same layout as PtMaoshedingdanListson, so both holders look up the same view ids.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_wodeshenqing, null);
        convertView.setTag(new PtMaosheshenqingListson(convertView));
        return convertView;
    }

    private Context context;
    public MReviewInfo item;

    public PtMaosheshenqingListson(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private TextView shenqingname, shenqingstatus,time;

    private RelativeLayout mLinearLayout_content;

    private void initView() {
        contentview.setTag(this);
        shenqingname = (TextView) contentview.findViewById(R.id.shenqingname);
        shenqingstatus = (TextView) contentview.findViewById(R.id.shenqingstatus);
        time = (TextView) contentview.findViewById(R.id.time);

        mLinearLayout_content = (RelativeLayout) contentview.findViewById(R.id.mLinearLayout_content);


        setClick();
    }

    private void setClick() {
        // The click reads item when tapped, so it sees the last value given to set. A title that
        // matches none of the four strings opens nothing.
        mLinearLayout_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // equals is called on the constant, so a null title matches no case and does not
                // throw.
                if ("比赛报名".equals(item.title)) {
                    Helper.startActivity(context, FrgPtshenqingbaoming.class, NoTitleAct.class, "mReviewInfo", item);
                } else if ("猫舍注册".equals(item.title)) {
                    Helper.startActivity(context, FrgPtshenqingregist.class, NoTitleAct.class, "mReviewInfo", item);
                } else if ("证书申请".equals(item.title)) {
                    Helper.startActivity(context, FrgPtshenqingzhengshu.class, NoTitleAct.class, "mReviewInfo", item);
                } else if ("转协会".equals(item.title)) {
                    Helper.startActivity(context, FrgPtshenqingzhuanhui.class, NoTitleAct.class, "mReviewInfo", item);
                }

            }
        });
    }

    @SuppressLint("NewApi")
	public void set(MReviewInfo item, int position) {
        // Public so a caller holding the tag can read the bound application.
        this.item = item;
        shenqingname.setText(item.title);
        // status is a String: "1" shows approved and "2" shows rejected. Any other value,
        // including null, clears the text.
        if ("1".equals(item.status)) {
            shenqingstatus.setText("审核通过");
        } else if ("2".equals(item.status)) {
            shenqingstatus.setText("审核不通过");
        } else {
            shenqingstatus.setText("");
        }
        // createDate is shown as the string it is, with no formatting.
        time.setText(item.createDate);

    }

}
