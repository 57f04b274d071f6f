/*
 * Row holder for a list of MMatchInfo entries. set shows the title, switches between a live marker
 * and a time label, and fills up to four thumbnails from a comma-separated image string. Tapping
 * the row opens FrgPtMaosheDetail with the entry's url, so set must run before the first tap.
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
import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtMaosheDetail;
import com.daltetia.pettime.proto.MMatchInfo;

public class PtsaishizhiboListson {
    public static int num = 0;
    public MMatchInfo item;
    private TextView paihangnum, shenqingname,shenqingstatus;
    private MImageView count, count1, count2, count3;
    private RelativeLayout mLinearLayout_content;
    private android.content.Context context;
    private android.view.View contentview, iszhibo;
    /**
     * The parent is ignored and inflation uses a null root, hence the suppressed InflateParams
     * check.
     */
    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View convertView = null;
        convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_saishizhibo, null);
        convertView.setTag(new PtsaishizhiboListson(convertView));
        return convertView;
    }

    public PtsaishizhiboListson(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        paihangnum = (TextView)contentview.findViewById(R.id.paihangnum);
        shenqingname = (TextView)contentview.findViewById(R.id.shenqingname);
        shenqingstatus = (TextView)contentview.findViewById(R.id.shenqingstatus);
        iszhibo = contentview.findViewById(R.id.iszhibo);
        count = (MImageView)contentview.findViewById(R.id.count);
        count1 = (MImageView)contentview.findViewById(R.id.count1);
        count2 = (MImageView)contentview.findViewById(R.id.count2);
        count3= (MImageView)contentview.findViewById(R.id.count3);
        mLinearLayout_content = (RelativeLayout)contentview.findViewById(R.id.mLinearLayout_content);
        setClick();
    }

    private void setClick() {
        mLinearLayout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads item at tap time, so the row opens whatever entry was last passed to set.
                Helper.startActivity(context, FrgPtMaosheDetail.class, NoTitleAct.class,"url",item.url);
            }
        });
    }
    @SuppressLint("NewApi")
	public void set(MMatchInfo item,int possion) {
        this.item = item;
        paihangnum.setText(item.title);

        String isplay = item.isplay;
        // Only the exact string "0" shows the live marker. Any other value, including null, hides
        // it and shows item.time instead.
        if ("0".equals(isplay)) {
        	iszhibo.setVisibility(View.VISIBLE);
			shenqingname.setVisibility(View.GONE);
		}else{
			iszhibo.setVisibility(View.GONE);
			shenqingname.setVisibility(View.VISIBLE);
			shenqingname.setText(item.time);
		}

        String imgs = item.imgs;
        if(imgs != null){
            // Images fill the thumbnail views in order: "a,b" sets count and count1 and leaves
            // count2 and count3 untouched. More than four entries set none of them. Views that are
            // not written keep whatever a recycled row showed before, and a null imgs changes
            // none.
            String[] imgArray = imgs.split(",");
            if (imgArray.length == 1){
                count.setObj(imgArray[0]);
            }else if (imgArray.length ==2 ){
                count.setObj(imgArray[0]);
                count1.setObj(imgArray[1]);
            }else if (imgArray.length == 3){
                count.setObj(imgArray[0]);
                count1.setObj(imgArray[1]);
                count2.setObj(imgArray[2]);
            }else if (imgArray.length == 4){
                count.setObj(imgArray[0]);
                count1.setObj(imgArray[1]);
                count2.setObj(imgArray[2]);
                count3.setObj(imgArray[3]);
            }
        }
    }
}
