/*
 * Shows the profile carried in the "meirongshi" Serializable extra: the user's head image,
 * nickname, two counts and description, plus a one-row list of the attached shop when there is
 * one. onCreate must set the layout before initView looks up views. It must also read the extra
 * before setView, which dereferences both the extra and every view initView found. Tapping the
 * shop row opens SlidingPlayViewActivity with that shop's id and flag. The consult button opens
 * ChatActivity1 for the profile's user id unless it equals the signed-in SeriConstant.UserId.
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
import com.daltetia.pettime.jsonbean.MeirongUser;
import com.daltetia.pettime.jsonbean.Meirongshi;
import com.daltetia.pettime.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class RuzhuyishengxqActivity extends AbActivity implements View.OnClickListener {

	public ImageView btn_back, yishengtitle;
	public TextView yishengname, chongwudian, guanzhunum, fensinum, yishengjianjie, suozaiyiyuan;
	private List<ChongwudianInfo> list = new ArrayList<ChongwudianInfo>();
	private ChongwudianlistAdapter myListViewAdapter = null;
	private ListView mListView = null;
	public int ysposition;
	private RelativeLayout gengduopinglunlay;
	public Button btn_zixun;
	public Context mContext;
	/**
	 * Set once from the launching Intent in onCreate; setView, the row click and onClick all read
	 * it without a null check.
	 */
	Meirongshi meirongshi = null;
	RuzhuyishiAdapter ruzhuyishiadapterl;
	YouhuiquanAdapter youhuiquanadapter;
	PinglunAdapter pinglunadapter;
	/* 图片加载器 */
	private AbImageLoader mAbImageLoader = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.ruzhuyishengxq);
		mContext = this;
		meirongshi = (Meirongshi) getIntent().getSerializableExtra("meirongshi");
		mAbImageLoader = AbImageLoader.getInstance(mContext);
		initView();
		setClick();
		setView();
	}

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		yishengtitle = (ImageView) findViewById(R.id.yishengtitle);
		yishengname = (TextView) findViewById(R.id.yishengname);
		chongwudian = (TextView) findViewById(R.id.chongwudian);
		guanzhunum = (TextView) findViewById(R.id.guanzhunum);
		fensinum = (TextView) findViewById(R.id.fensinum);
		yishengjianjie = (TextView) findViewById(R.id.yishengjianjie);
		suozaiyiyuan = (TextView) findViewById(R.id.suozaiyiyuan);
		mListView = (ListView) findViewById(R.id.mListView);
		gengduopinglunlay = (RelativeLayout) findViewById(R.id.gengduopinglunlay);
		btn_zixun = (Button) findViewById(R.id.btn_zixun);
	}

	public void setClick() {
		btn_back.setOnClickListener(this);
		btn_zixun.setOnClickListener(this);
	}

	public void setView() {
		View progressBar = findViewById(R.id.progressBar);
		final MeirongUser meirongUser = meirongshi.user;
		String imgString = "http://app.vendor.example/newPetTime/download.do?id=" + meirongUser.headImg + "";
		mAbImageLoader.display(yishengtitle, progressBar, imgString, 70, 70);
		yishengname.setText(meirongUser.nickName);
		// Appending "" makes a String, so setText(CharSequence) is chosen; if the count is an int,
		// passing it bare would select setText(int), which looks the number up as a resource id.
		guanzhunum.setText(meirongUser.focusNum + "");
		fensinum.setText(meirongUser.taregetNum + "");
		yishengjianjie.setText(meirongshi.disc);
		final ChongwudianInfo chongwudianInfo = meirongshi.petShopDetail;
		// Without a shop, the list stays empty and the suozaiyiyuan label is hidden, so the row
		// click set below never has a row to fire on.
		if (chongwudianInfo != null) {
			chongwudian.setText(chongwudianInfo.name);
			// The list holds exactly this one shop, so the adapter shows a single row.
			list.add(chongwudianInfo);
			myListViewAdapter = new ChongwudianlistAdapter(this, list, -1);
			mListView.setAdapter(myListViewAdapter);
			// Runs after setAdapter so the helper works with the row just added.
			Utility.setListViewHeightBasedOnChildren(mListView);
		} else {
			suozaiyiyuan.setVisibility(View.GONE);
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Reads petShopDetail again instead of using the row position, which matches
				// because the only row is that shop.
				ChongwudianInfo chongwudianInfo = meirongshi.petShopDetail;
				Intent intent = new Intent(mContext, SlidingPlayViewActivity.class);
				intent.putExtra("shopid", chongwudianInfo.shopid);
				intent.putExtra("shopFlag", chongwudianInfo.shopFlag);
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
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_zixun:
				MeirongUser meirongUser = meirongshi.user;
				String userId = meirongUser.id;
				// Equal ids mean the profile is the viewer's own, so a short toast is shown and no
				// chat opens.
				if (!userId.equals(SeriConstant.UserId)) {
					startActivity(new Intent(mContext, ChatActivity1.class).putExtra("userId", userId));
				} else {
					Toast.makeText(getApplicationContext(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
}
