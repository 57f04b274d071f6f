/*
 * Holds the views of one order row and fills them from an MOrderInfo: the title, a status label
 * chosen by state code and the time. getView inflates the layout and tags it with a new holder, so
 * a list adapter can fetch the holder again through getTag. set overwrites the title, status and
 * time each time it runs.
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
import com.daltetia.pettime.proto.MOrderInfo;

public class PtMaoshedingdanListson {

    public static int num = 0;

    private View contentview;

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        // Uses the same item_pt_wodeshenqing layout as PtMaosheshenqingListson, so both holders
        // need the same ids in it.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_wodeshenqing, null);
        convertView.setTag(new PtMaoshedingdanListson(convertView));
        return convertView;
    }

    private Context context;
    public MOrderInfo item;

    public PtMaoshedingdanListson(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private TextView shenqingname, shenqingstatus,time;

    private RelativeLayout mLinearLayout_content;

    private void initView() {
        // Tags the view with the holder in the constructor, before getView tags it again with the
        // same object.
        contentview.setTag(this);
        shenqingname = (TextView) contentview.findViewById(R.id.shenqingname);
        shenqingstatus = (TextView) contentview.findViewById(R.id.shenqingstatus);
        time = (TextView) contentview.findViewById(R.id.time);

        mLinearLayout_content = (RelativeLayout) contentview.findViewById(R.id.mLinearLayout_content);

        setClick();
    }

    private void setClick() {
        mLinearLayout_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    @SuppressLint("NewApi")
	public void set(MOrderInfo item, int position) {
        // Keeps the item in a public field so code holding the tag can read which order the row
        // shows.
        this.item = item;
        shenqingname.setText(item.title);
        // Only states 4, 5 and 6 write a status. For any other state the status text is cleared,
        // so a recycled row shows nothing from the previous item.
        if (item.state==4) {
        	shenqingstatus.setText("已付款");
		}else if (item.state==5) {
			shenqingstatus.setText("已发货");
		}else if (item.state==6) {
			shenqingstatus.setText("交易完成");
		}else {
			shenqingstatus.setText("");
		}
        // The time string is shown as given, without parsing or formatting.
        time.setText(item.time);

    }


}
