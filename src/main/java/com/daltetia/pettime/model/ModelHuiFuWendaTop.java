/*
 * Builds the header view for a question thread. The layout is inflated and filled from the first
 * Wendainfo in the list: urgency badge, title, poster name and avatar, a relative posting time,
 * text, location and an image grid. The list constructor stores the list and loaders before
 * init(), because init() looks up every child view and calls setData() at once. setonclick() runs
 * last because it needs itemsIcon. Tapping the avatar opens the poster's profile, and tapping a
 * grid cell opens the picture viewer.
 */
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
	/**
	 * Only element 0 is ever read; setData() and both click handlers expect it to be present.
	 */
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

	/**
	 * This constructor leaves list null, so setData() returns early and the views keep their
	 * inflated defaults.
	 */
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
					// The poster id is read at click time, so element 0 must still be in the list
					// when the avatar is tapped.
					Wendainfo wenda = list.get(0);
					SUser fbz = wenda.lz;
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
		Wendainfo wenda = list.get(0);
		SUser lz=wenda.lz;
		// hot selects the badge background and label: "3", "2" and "1" each have their own
		// drawable, and any other value leaves the badge as inflated.
		if (wenda.hot.equals("3")) {
			teji.setBackgroundResource(R.drawable.btn_wendateji);
			tejitxt.setText("\u7279\u6025");
		} else if (wenda.hot.equals("2")) {
			teji.setBackgroundResource(R.drawable.btn_wendajinji);
			tejitxt.setText("\u7d27\u6025");
		} else if (wenda.hot.equals("1")) {
			teji.setBackgroundResource(R.drawable.btn_wendayiban);
			tejitxt.setText("\u4e00\u822c");
		}
		title.setText(wenda.title);
		itemsTitle.setText(lz.nickName);
		View loadingView = findViewById(R.id.progressBar);
		// The avatar is fetched by the poster's headImg id and requested at 100 by 100, with the
		// progressBar view passed as its loading view.
		String imageUrl="http://app.server.example/newPetTime/download.do?id="+lz.headImg;
		mAbImageLoader.display(itemsIcon, loadingView,
				imageUrl, 100, 100);
		String sDt =wenda.create_time;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date createDate = null;
		try {
			// create_time must match yyyy-MM-dd HH:mm:ss; on a parse failure createDate stays
			// null, createSeconds falls back to 0, and the age becomes so large that the last
			// branch shows the raw date text.
			createDate = sdf.parse(sDt);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long createSeconds = createDate != null ? createDate.getTime()/1000L : 0L;
		System.out.println(createSeconds + "");
		long nowSeconds = Calendar.getInstance().getTimeInMillis()/1000L;
		System.out.println("\u5f53\u524d\u65f6\u95f4\u79d2\u503c:" + nowSeconds);
		// The age is bucketed in seconds: up to 60 (negative ages from future timestamps included)
		// gets a fixed label, then whole minutes, hours, and days up to 30 days (2592000 s). For
		// example, 7500 s passes the 3600 test and shows 7500/3600 = 2 hours.
		if (nowSeconds - createSeconds <= 60L) {
			itemsText.setText("\u521a\u521a");
		}else if(nowSeconds-createSeconds>60L&&nowSeconds-createSeconds<=3600L){
			int minutes =(int) ((nowSeconds-createSeconds)/60L);
			itemsText.setText(minutes+"\u5206\u949f\u524d");
		}else if(nowSeconds-createSeconds>3600L&&nowSeconds-createSeconds<=86400L){
			int hours =(int) ((nowSeconds-createSeconds)/3600L);
			itemsText.setText(hours+"\u5c0f\u65f6\u524d");
		}else if(nowSeconds-createSeconds>86400L&&nowSeconds-createSeconds<=2592000L){
			int days =(int) ((nowSeconds-createSeconds)/86400L);
			itemsText.setText(days+"\u5929\u524d");
		}else{
			// Older than 30 days: shows the text before the first space, the yyyy-MM-dd part of
			// create_time.
			String[] strs = wenda.create_time.split(" ");
			itemsText.setText(strs[0]);
		}
		peizhongstr.setText(wenda.content);
		address.setText(wenda.location);
		if(wenda.images!=null){
			// A comma-separated id string becomes one grid cell per id, so "a,b" gives two cells;
			// a single id is wrapped in a one-element array.
			if(wenda.images.contains(",")){
				String[] strs=wenda.images.split(",");
				GridAdapter adapter = new GridAdapter(context, strs);
				mGridView1.setAdapter(adapter);
			}else{
				String[] strs={wenda.images};
				GridAdapter adapter = new GridAdapter(context, strs);
				mGridView1.setAdapter(adapter);
			}
		}
		mGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Wendainfo wenda = list.get(0);

				// Each tap appends every image id to the static Constant.imageList_goumai and puts
				// only the tapped position in the Intent, so the viewer gets the ids through that
				// shared list.
				if (!"".equals(wenda.images) && wenda.images != null) {
					String[] strs = wenda.images.split(",");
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
