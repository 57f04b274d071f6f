/*
 * Row holder for one MCatRanges entry. getView inflates the row. initView binds seven text views
 * and the content layout and puts a click listener on that layout. set copies the entry's fields
 * into the texts and keeps the entry in the public item field, so other code holding the holder
 * can see which entry the row shows.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MCatRanges;

public class PtCFAcatrangeListson {
    public static int num=0;
    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pt_catrange, null);
        view.setTag(new PtCFAcatrangeListson(view));
        return view;
    }

    private Context context;
    private View contentview;

    public PtCFAcatrangeListson(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        paihangnum = (TextView)contentview.findViewById(R.id.paihangnum);
        shenqingname = (TextView)contentview.findViewById(R.id.shenqingname);
        shenqingstatus = (TextView)contentview.findViewById(R.id.shenqingstatus);
        time = (TextView)contentview.findViewById(R.id.time);
        reg = (TextView)contentview.findViewById(R.id.reg);
        resd =(TextView)contentview.findViewById(R.id.resd);
        count = (TextView) contentview.findViewById(R.id.count);
        mLinearLayout_content = (RelativeLayout)contentview.findViewById(R.id.mLinearLayout_content);

        // The listener is attached once, when the holder is built, not on every set call.
        setClick();
    }

    private TextView paihangnum,shenqingname,shenqingstatus,time,reg,resd,count;
    private RelativeLayout mLinearLayout_content;

    private void setClick() {
        mLinearLayout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });
    }
    /**
     * Holds the entry from the last set call; it is null until set first runs.
     */
    public MCatRanges item;
    @SuppressLint("NewApi")
    public void set(MCatRanges item, int i) {
        this.item=item;
        // The mapping is: range to paihangnum, cat to shenqingname, points to time, reg to reg,
        // catClass to resd and rings to count. shenqingstatus and the position i are not touched
        // here.
        paihangnum.setText(item.range);
        shenqingname.setText(item.cat);
        time.setText(item.points);
        reg.setText(item.reg);
        resd.setText(item.catClass);
        count.setText(item.rings);
    }

}
