/*
 * Builds the header view for a breeding post. A fixed layout is inflated and filled from the first
 * Mlingyang in the list: publisher avatar, name and sex icon, pet category, wanted-sex label,
 * relative posting time, title, view count, location, age, description, contact and an image grid.
 * The list constructor stores the list and image loader before init(), because init() resolves
 * every child view and calls setData() immediately. setonclick() comes after init() since it needs
 * itemsIcon. Avatar taps open the publisher's profile, and grid taps open the picture viewer
 * through a shared static image list.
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
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.GridAdapter;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.Fabuzhe;
import com.daltetia.pettime.jsonbean.Mlingyang;
import com.daltetia.pettime.ui.PicInfoActivity2;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ModelHuiFupeizhongTop extends LinearLayout {
	public ImageView itemsIcon;
	public TextView itemsTitle;
	public TextView address;
	public TextView petcate;
	public TextView xuqiu;
	public TextView itemsText;
	public TextView peizhongstr;
	public TextView catename;
	public TextView agenum;
	public TextView disc;
	public TextView lianxiren;
	public TextView phone;
	public TextView liulannum;
	/**
	 * setData() and both click handlers read only element 0, so the list must be non-empty when
	 * present.
	 */
	public List<Mlingyang> list;
	private GridView mGridView1;
	private AbImageLoader mAbImageLoader = null;
	Context context;
	private AbHttpUtil httpUtil;

	public ModelHuiFupeizhongTop(Context context, List<Mlingyang> list) {
		super(context);
		this.context = context;
		this.list = list;
		mAbImageLoader = AbImageLoader.getInstance(context);
		httpUtil = AbHttpUtil.getInstance(context);
		init();
		setonclick();
	}

	/**
	 * Built from XML, list stays null, so setData() returns before touching any view and the
	 * layout defaults remain.
	 */
	public ModelHuiFupeizhongTop(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		this.context = context;
		init();
		setonclick();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.item_chongwupeizhongtop, this);
		mGridView1 = (GridView) findViewById(R.id.mGridView1);
		itemsIcon = (ImageView) findViewById(R.id.itemsIcon);
		itemsTitle = (TextView) findViewById(R.id.itemsTitle);
		petcate = (TextView) findViewById(R.id.petcate);
		xuqiu = (TextView) findViewById(R.id.xuqiu);
		itemsText = (TextView) findViewById(R.id.itemsText);
		peizhongstr = (TextView) findViewById(R.id.peizhongstr);
		liulannum = (TextView) findViewById(R.id.liulannum);
		address = (TextView) findViewById(R.id.address);
		catename = (TextView) findViewById(R.id.catename);
		agenum = (TextView) findViewById(R.id.agenum);
		disc = (TextView) findViewById(R.id.disc);
		lianxiren = (TextView) findViewById(R.id.lianxiren);
		phone = (TextView) findViewById(R.id.phone);
		setData();
	}

	public void setonclick() {
		itemsIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The publisher id is taken at tap time from element 0's fbz, so that entry and
				// its publisher must exist when the avatar is tapped.
				Mlingyang peizhong = list.get(0);
				Fabuzhe fbz = peizhong.fbz;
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
		Mlingyang peizhong = list.get(0);
		Fabuzhe fbz = peizhong.fbz;
		View loadingView = findViewById(R.id.progressBar);
		// The avatar is loaded by the publisher's headImg id, requested at 100 by 100, with the
		// progressBar view as its loading view.
		String imageUrl="http://app.server.example/newPetTime/download.do?id="+fbz.headImg;
		mAbImageLoader.display(itemsIcon, loadingView,
				imageUrl, 100, 100);
		itemsTitle.setText(fbz.nickName);
		// Publisher sex 1 puts one drawable at the end of the name; every other value gets the
		// other drawable.
		if (fbz.sex==1) { 
			itemsTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 
					R.drawable.chongwuquan_sex, 0); 
		} else { 
			itemsTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 
					R.drawable.chongwuquan_fsex, 0); 
		}
		petcate.setText(peizhong.cateName);
		// The post's own sex field is a string: "1" picks the first wanted-sex label, anything
		// else the second.
		if (peizhong.sex.equals("1")) {
			xuqiu.setText("\u6c42\u5973\u7968");
		} else {
			xuqiu.setText("\u6c42\u7537\u7968");
		}
		String sDt = peizhong.createTime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date createDate = null;
		try {
			// createTime must match yyyy-MM-dd HH:mm:ss; if parsing fails, createSeconds becomes
			// 0, so the age exceeds 30 days and the raw text is shown.
			createDate = sdf.parse(sDt);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long createSeconds = createDate != null ? createDate.getTime()/1000L : 0L;
		System.out.println(createSeconds + "");
		long nowSeconds = Calendar.getInstance().getTimeInMillis()/1000L;
		System.out.println("\u5f53\u524d\u65f6\u95f4\u79d2\u503c:" + nowSeconds);
		// Age in seconds picks the label: at most 60 (negative ages included) is a fixed text,
		// then whole minutes to 3600, hours to 86400 and days to 2592000 (30 days). For example,
		// 200000 s gives 200000/86400 = 2 days.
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
			// Beyond 30 days the text before the first space is shown, the date part of
			// createTime.
			String[] strs = peizhong.createTime.split(" ");
			itemsText.setText(strs[0]);
		}
		peizhongstr.setText(peizhong.title);
		// Appending "" turns the number into a String, so setText takes the text overload rather
		// than the int one that looks up a string resource id.
		liulannum.setText(peizhong.viewNum + "");
		address.setText(peizhong.location);
		catename.setText(peizhong.cateName);
		agenum.setText(peizhong.age);
		disc.setText(peizhong.disc);
		lianxiren.setText(peizhong.contactname);
		phone.setText(peizhong.contactnumber);
		if(peizhong.imgs!=null){
			// Comma-separated ids give one grid cell each, so "x,y,z" gives three cells; a string
			// without commas becomes a single cell.
			if(peizhong.imgs.contains(",")){
				String[] strs=peizhong.imgs.split(",");
				GridAdapter adapter = new GridAdapter(context, strs);
				mGridView1.setAdapter(adapter);
			}else{
				String[] strs={peizhong.imgs};
				GridAdapter adapter = new GridAdapter(context, strs);
				mGridView1.setAdapter(adapter);
			}
		}
		mGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Mlingyang peizhong = list.get(0);

				// Every tap appends all ids to the static Constant.imageList_goumai before
				// starting the viewer with only the tapped position in the Intent.
				if (!"".equals(peizhong.imgs) && peizhong.imgs != null) {
					String[] strs = peizhong.imgs.split(",");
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
