package com.daltetia.pettime.model;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.GridAdapter;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonbean.Wendainfo;
import com.daltetia.pettime.ui.PicInfoActivity2;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ModelHuiFuWendaTop extends LinearLayout {
	public RelativeLayout teji;
	public TextView tejitxt;
	public TextView title;
	public TextView address;
	public TextView itemsTitle;
	public TextView itemsText;
	public ImageView itemsIcon;
	public TextView peizhongstr;
	public List<Wendainfo> list;
	private GridView mGridView1;
	private AbImageLoader mAbImageLoader = null;
	Context context;
	private AbHttpUtil httpUtil;

	public ModelHuiFuWendaTop(Context context, List<Wendainfo> list) {
		super(context);
		this.context = context;
		this.list = list;
		mAbImageLoader = AbImageLoader.getInstance(context);
		httpUtil = AbHttpUtil.getInstance(context);
		init();
		setonclick();
	}

	public ModelHuiFuWendaTop(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		this.context = context;
		init();
		setonclick();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.item_chongwuwendatop, this);
		mGridView1 = (GridView) findViewById(R.id.mGridView1);
		teji = (RelativeLayout) findViewById(R.id.teji);
		tejitxt = (TextView) findViewById(R.id.tejitxt);
		title = (TextView) findViewById(R.id.title);
		itemsIcon = (ImageView) findViewById(R.id.itemsIcon);
		itemsTitle = (TextView) findViewById(R.id.itemsTitle);
		itemsText = (TextView) findViewById(R.id.itemsText);
		peizhongstr = (TextView) findViewById(R.id.peizhongstr);
		address = (TextView) findViewById(R.id.address);
		setData();
	}

	public void setonclick() {
		itemsIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					Wendainfo peizhong = list.get(0);
					SUser fbz = peizhong.lz;
					String uid = fbz.id;
					Intent intent = new Intent(context,
							ZhurenziliaoActivity.class);
					intent.putExtra("uid", uid);
					context.startActivity(intent);
			}
		});
	}
	
	public void setData() {
		if (list == null) {
			return;
		}
		Wendainfo peizhong = list.get(0);
		SUser lz=peizhong.lz;
		if (peizhong.hot.equals("3")) {
			teji.setBackgroundResource(R.drawable.btn_wendateji);
			tejitxt.setText("\u7279\u6025");
		} else if (peizhong.hot.equals("2")) {
			teji.setBackgroundResource(R.drawable.btn_wendajinji);
			tejitxt.setText("\u7d27\u6025");
		} else if (peizhong.hot.equals("1")) {
			teji.setBackgroundResource(R.drawable.btn_wendayiban);
			tejitxt.setText("\u4e00\u822c");
		}
		title.setText(peizhong.title);
		itemsTitle.setText(lz.nickName);
		View loadingView = findViewById(R.id.progressBar);
		String imageUrl="http://app.server.example/newPetTime/download.do?id="+lz.headImg;
		mAbImageLoader.display(itemsIcon, loadingView,
				imageUrl, 100, 100);
		String sDt =peizhong.create_time;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dt2 = null;
		try {
			dt2 = sdf.parse(sDt);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long lTime = dt2 != null ? dt2.getTime()/1000L : 0L;
		System.out.println(lTime + "");
		long date = Calendar.getInstance().getTimeInMillis()/1000L;
		System.out.println("\u5f53\u524d\u65f6\u95f4\u79d2\u503c:" + date);
		if (date - lTime <= 60L) {
			itemsText.setText("\u521a\u521a");
		}else if(date-lTime>60L&&date-lTime<=3600L){
			int i =(int) ((date-lTime)/60L);
			itemsText.setText(i+"\u5206\u949f\u524d");
		}else if(date-lTime>3600L&&date-lTime<=86400L){
			int i =(int) ((date-lTime)/3600L);
			itemsText.setText(i+"\u5c0f\u65f6\u524d");
		}else if(date-lTime>86400L&&date-lTime<=2592000L){
			int i =(int) ((date-lTime)/86400L);
			itemsText.setText(i+"\u5929\u524d");
		}else{
			String[] strs = peizhong.create_time.split(" ");
			itemsText.setText(strs[0]);
		}
		peizhongstr.setText(peizhong.content);
		address.setText(peizhong.location);
		if(peizhong.images!=null){
			if(peizhong.images.contains(",")){
				String[] strs=peizhong.images.split(",");
				GridAdapter adapter = new GridAdapter(context, strs);
				mGridView1.setAdapter(adapter);
			}else{
				String[] strs={peizhong.images};
				GridAdapter adapter = new GridAdapter(context, strs);
				mGridView1.setAdapter(adapter);
			}
		}
		mGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Wendainfo peizhong = list.get(0);

				if (!"".equals(peizhong.images) && peizhong.images != null) {
					String[] strs = peizhong.images.split(",");
					for(int i=0;i<strs.length;i++){
						Constant.imageList_goumai.add(strs[i]);
					}
					Intent intent = new Intent(
							context,
							PicInfoActivity2.class);
					intent.putExtra("position", position);
					context.startActivity(intent);
				}

			}
		});
	}

}
