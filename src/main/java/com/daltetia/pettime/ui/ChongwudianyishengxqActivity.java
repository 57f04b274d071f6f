/*
 * Shows the profile of one shop staff member, picked by the "ysposition" index from the users of
 * the ChongwudianxqInfo passed in the intent, together with a one-row list of the shop's details.
 * onCreate reads both extras, then initView binds the views, setClick wires the back and consult
 * buttons, and setView fills everything in; setView needs the views that initView found. Tapping
 * the shop row opens SlidingPlayViewActivity for that shop, and the consult button opens a chat
 * with the staff member unless that member is the logged-in user.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.image.AbImageLoader;
import com.ab.view.app.SeriConstant;
import com.easemob.easeuisimpledemo.ui.ChatActivity1;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwudianlistAdapter;
import com.daltetia.pettime.adapter.PinglunAdapter;
import com.daltetia.pettime.adapter.RuzhuyishiAdapter;
import com.daltetia.pettime.adapter.YouhuiquanAdapter;
import com.daltetia.pettime.jsonbean.ChongwudianInfo;
import com.daltetia.pettime.jsonbean.ChongwudianxqInfo;
import com.daltetia.pettime.jsonbean.ChongwudianxqUser;
import com.daltetia.pettime.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**  商铺宠物信息详细
 */
public class ChongwudianyishengxqActivity extends AbActivity implements View.OnClickListener {
	public ImageView btn_back,
	yishengtitle;
	public TextView yishengname,
	chongwudian,
	guanzhunum,
	fensinum,
	yishengjianjie,
	suozaiyiyuan;
	public Context mContext;
	private List<ChongwudianInfo> list = new ArrayList<ChongwudianInfo>();
	private ChongwudianlistAdapter myListViewAdapter = null;
	RuzhuyishiAdapter ruzhuyishiadapterl;
	PinglunAdapter pinglunadapter;
	YouhuiquanAdapter youhuiquanadapter;
	private ListView mListView = null;
	public int ysposition;
	/**
	 * Passed in whole through the intent; users supplies the profile and petShopDetail supplies
	 * the shop row.
	 */
	ChongwudianxqInfo meirongshi = null;
	private List<String> mlist = new ArrayList<String>();
	//利用ab headimage；需要的属性
	 private AbImageLoader mAbImageLoader = null;
	private RelativeLayout gengduopinglunlay;
	public Button btn_zixun;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setAbContentView(R.layout.ruzhuyishengxq);
		mContext = this;
		meirongshi =(ChongwudianxqInfo) getIntent().getSerializableExtra("meirongshi");
		// Defaults to 0, the first user, when the extra is missing; it must be a valid index into
		// meirongshi.users.
		ysposition = getIntent().getIntExtra("ysposition", 0);
		//利用ab需要的属性
		mAbImageLoader = AbImageLoader.getInstance(mContext);
		initView();
		setClick();
		setView();
	}
	public void initView(){
		btn_back=(ImageView) findViewById(R.id.btn_back);
		yishengtitle=(ImageView) findViewById(R.id.yishengtitle);
		yishengname=(TextView) findViewById(R.id.yishengname);
		chongwudian=(TextView) findViewById(R.id.chongwudian);
		guanzhunum=(TextView) findViewById(R.id.guanzhunum);
		fensinum=(TextView)findViewById(R.id.fensinum);
		yishengjianjie=(TextView)findViewById(R.id.yishengjianjie);
		suozaiyiyuan=(TextView)findViewById(R.id.suozaiyiyuan);
		mListView=(ListView)findViewById(R.id.mListView);
		gengduopinglunlay=(RelativeLayout)findViewById(R.id.gengduopinglunlay);
		btn_zixun=(Button)findViewById(R.id.btn_zixun);

	}
	public void setClick(){
		btn_back.setOnClickListener(this);
		btn_zixun.setOnClickListener(this);
	}
	public void setView(){
		View loadingView = findViewById(R.id.progressBar);
		List<String> headlist = new ArrayList<String>();
		ChongwudianxqUser user = meirongshi.users.get(ysposition);
		// The avatar address is built from the user's headImg value and loaded at 150×150 pixels,
		// with the progress bar shown while it loads.
		String headurl = "http://app.example/newPetTime/download.do?id=" + user.headImg;
		mAbImageLoader.display(yishengtitle, loadingView, headurl,150,150);
		yishengname.setText(user.nickName);
		guanzhunum.setText(user.focusNum+"");
		fensinum.setText(user.taregetNum+"");
		yishengjianjie.setText(user.disc);
		ChongwudianInfo info=meirongshi.petShopDetail;
		// Without shop details the shop name and the list stay empty; the click listener is still
		// set but has no row to receive it.
		if(info!=null){
		chongwudian.setText(info.name);
		list.add(info);
		myListViewAdapter = new ChongwudianlistAdapter(this, list,-1);
		mListView.setAdapter(myListViewAdapter);
		// After the adapter is set, Utility resizes the list from its rows.
		Utility.setListViewHeightBasedOnChildren(mListView);
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The row exists only when petShopDetail was non-null, so it is read again here
				// rather than taken from the list.
				ChongwudianInfo info=meirongshi.petShopDetail;
				Intent intent = new Intent(mContext, SlidingPlayViewActivity.class);
				// Both shop values are forwarded as extras for the shop detail screen.
				intent.putExtra("shopid", info.shopid);
				intent.putExtra("shopFlag", info.shopFlag);
				startActivity(intent);
			}
		});
		gengduopinglunlay.setOnClickListener(this);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

@Override
public void finish() {
	super.finish();
}
@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.btn_back:// 返回
		finish();
		break;
	case R.id.btn_zixun:// 咨询
		List<String> headlist = new ArrayList<String>();
		ChongwudianxqUser user = meirongshi.users.get(ysposition);
		 // The chat partner is the same user shown in setView, picked again by ysposition.
		 String toChatUsername =user.id;// 聊天对象
		// Compared with the logged-in id, so a user cannot open a chat with themselves.
		if(!toChatUsername.equals(SeriConstant.UserId)){
					startActivity(new Intent(mContext, ChatActivity1.class).putExtra("userId", toChatUsername));
		}else{
			Toast.makeText(getApplicationContext(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
		}
		break;
		

	default:
		break;
	}
}

}
