/*
 * Shows the detail screen for one Mlingyang record passed in the "Mlingyang" intent extra. The
 * screen has an image carousel built from the record's comma-separated image ids, text fields that
 * include a relative creation time, and a list of related records fetched from the server.
 * onCreate reads the record, then calls initView, setClick and setView in that order, because the
 * later two use the views the first one finds. refreshTask then loads the list. The action button
 * opens a bottom dialog: if the publisher's id equals SeriConstant.UserId it deletes the record,
 * otherwise it reports it. The chat and call rows use the publisher's id and contact number. Every
 * handler reads the shared mlingyang field.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.sliding.AbSlidingPlayView;
import com.easemob.easeuisimpledemo.ui.ChatActivity1;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwulingyanglistAdapter;
import com.daltetia.pettime.adapter.YouhuiquanAdapter;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.Fabuzhe;
import com.daltetia.pettime.jsonbean.Mlingyang;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MlingyangResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.utils.Utility;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChongwulingyangxqActivity extends AbActivity implements
		View.OnClickListener {
	public Context context;
	public int ysposition;
	public ImageView btn_back, btn_xiayibu;
	public TextView phonetxt, titletxt;
	public TextView createtimetxt,laiyuantxt,pinzhongtxt,
	agetxt,yimiaotxt,locationtxt,miaoshutxt,faburen,fabuphone, lianxirentxt, pricetxt;
	public RelativeLayout siliaolay, telphonelay;
	YouhuiquanAdapter youhuiquanadapter;
	AbSlidingPlayView mSlidingPlayView = null;
	private ListView mListView = null;
	private ChongwulingyanglistAdapter myListViewAdapter = null;
	private List<String> mlist = new ArrayList<String>();
	private List<String> mlist1 = new ArrayList<String>();

	/**
	 * Holds the image ids parsed from imgs. setView fills it once, and each entry becomes one
	 * carousel page.
	 */
	private List<String> imglist=new ArrayList<String>();//设置图片，和修改

	private AbImageLoader mAbImageLoader = null;
	private int currentPage = 1;
	private int pageSize = 10;
	/**
	 * Related records from the last successful refreshTask. Its indices must match the list view
	 * positions that the item click handler uses.
	 */
	private List<Mlingyang> list = new ArrayList<Mlingyang>();

	private View mPopupView = null;
	/**
	 * Response data from the last delete or report call. onSuccess writes it and the posted
	 * runnable reads it.
	 */
	Ret ret;

	/**
	 * The record on display. It must be set from the intent before setView and refreshTask run,
	 * because both dereference it.
	 */
	Mlingyang  mlingyang;

	private AbHttpUtil httpUtil;
	/**
	 * The raw comma-separated image id string. It is kept so the carousel click handler can pass
	 * every id on.
	 */
	private String imgs;//传值
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局内容
		setAbContentView(R.layout.chongwulingyangxq);
		context = this;
		httpUtil = AbHttpUtil.getInstance(context);

		// 初始化图片下载器
		mAbImageLoader = AbImageLoader.getInstance(context);
		 // This read must come before setView and refreshTask, which dereference the record.
		 mlingyang = (Mlingyang)getIntent().getSerializableExtra("Mlingyang");
		initView();
		setClick();
		setView();

		refreshTask();

	}

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_xiayibu = (ImageView) findViewById(R.id.btn_xiayibu);

		mSlidingPlayView = (AbSlidingPlayView) findViewById(R.id.mAbSlidingPlayView);
		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setFocusable(false);

		titletxt=(TextView)findViewById(R.id.titletxt);
		createtimetxt=(TextView)findViewById(R.id.createtimetxt);
		laiyuantxt=(TextView)findViewById(R.id.laiyuantxt);
		pricetxt=(TextView)findViewById(R.id.pricetxt);
		pinzhongtxt=(TextView)findViewById(R.id.pinzhongtxt);
		agetxt=(TextView)findViewById(R.id.agetxt);
		yimiaotxt=(TextView)findViewById(R.id.yimiaotxt);
		locationtxt=(TextView)findViewById(R.id.locationtxt);
		miaoshutxt=(TextView)findViewById(R.id.miaoshutxt);
		lianxirentxt=(TextView)findViewById(R.id.lianxirentxt);
		phonetxt=(TextView)findViewById(R.id.phonetxt);
		faburen=(TextView)findViewById(R.id.faburen);
		fabuphone=(TextView)findViewById(R.id.fabuphone);
		siliaolay = (RelativeLayout) findViewById(R.id.siliaolay);
		telphonelay = (RelativeLayout) findViewById(R.id.telphonelay);
	}

	public void setClick() {
		btn_back.setOnClickListener(this);
		btn_xiayibu.setOnClickListener(this);
		siliaolay.setOnClickListener(this);
		telphonelay.setOnClickListener(this);

	}

	public void setView() {

		//轮播图片
		imgs=mlingyang.imgs;
		// The string is split only when it has a comma. For example, "a1,b2" gives two pages,
		// while "a1" is added whole as a single page.
		if(imgs.contains(","))
		{
			String[] str = imgs.split(",");
			for (int i = 0; i < str.length; i++)
			{
				imglist.add(str[i]);
			}
		}else{

			imglist.add(imgs);
		}

		for (int i = 0; i < imglist.size(); i++) {
			// 循环添加图片
			View mPlayView = LayoutInflater.from(context).inflate(
					R.layout.play_view_item, null);
			ImageView mPlayImage = (ImageView) mPlayView
					.findViewById(R.id.mPlayImage);
			// Each id is appended as the id query parameter of the image download URL.
			String imageUrl="http://app.petapp.example/newPetTime/download.do?id="+imglist.get(i);
			View progressBar = mPlayView.findViewById(R.id.progressBar);
			mAbImageLoader.display(mPlayImage, imageUrl);
			mSlidingPlayView.addView(mPlayView);
		}
		// 开始轮播
		mSlidingPlayView.startPlay();

		titletxt.setText(mlingyang.title);
		// 时间戳;
		String sDt=mlingyang.createTime;
		
		// createTime must match this pattern. If parsing fails, createDate stays null and lTime
		// becomes 0, so the elapsed time is far beyond 30 days and the final branch shows the date
		// part instead.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");      
	        Date createDate = null;
			try {
				createDate = sdf.parse(sDt);
			} catch (ParseException e) {
				e.printStackTrace();
			} 
			long lTime =createDate != null ? createDate.getTime()/1000 : 0;
	        System.out.println(lTime+"");
	        
		// Current time in seconds, the same unit as lTime, so the difference below is elapsed
		// seconds.
		long seconds = Calendar.getInstance().getTimeInMillis()/1000;
	    System.out.println("当前时间秒值:"+seconds);
		// The buckets are: up to 60 s gives "刚刚", up to an hour gives whole minutes, up to a day
		// gives whole hours, and up to 30 days gives whole days. Integer division truncates, so
		// 7199 s gives 7199/3600 = 1, shown as "1小时前".
		if (seconds - lTime <= 60) {
			createtimetxt.setText("刚刚");
		} else if (seconds - lTime > 60 && seconds - lTime <= 3600) {
			int it =(int) ((seconds - lTime) / 60);
			createtimetxt.setText(it + "分钟前");
		} else if (seconds - lTime > 3600 && seconds - lTime <= 24 * 3600) {
			int it =(int) ((seconds - lTime) / 3600);
			createtimetxt.setText(it + "小时前");
		} else if (seconds - lTime > 24 * 3600
				&& seconds - lTime <= 24 * 3600 * 30) {
			int it =(int) ((seconds - lTime) / (24 * 3600));
			createtimetxt.setText(it + "天前");
		} else {
			// For records older than 30 days, the first space-separated token is shown, which is
			// the yyyy-MM-dd part of a well-formed createTime.
			String[] strs=mlingyang.createTime.split(" ");
			createtimetxt.setText(strs[0]);// 距离发布时间大于30天，则设定为指定时间;
		}

		laiyuantxt.setText(mlingyang.src);
		// Concatenating with "" makes the price a string, so setText shows it as text.
		pricetxt.setText(mlingyang.price+"");
		pinzhongtxt.setText(mlingyang.cateName);
		agetxt.setText(mlingyang.age);
		yimiaotxt.setText(mlingyang.vaccine);
		locationtxt.setText(mlingyang.location);
		miaoshutxt.setText(mlingyang.disc);
		lianxirentxt.setText(mlingyang.contactname);
		phonetxt.setText(mlingyang.contactnumber);
		faburen.setText(mlingyang.contactname);
		fabuphone.setText(mlingyang.contactnumber);
		mSlidingPlayView
				.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {

					@Override
					public void onClick(int position) {
						// An empty image string makes the tap do nothing.
						if ("".equals(imgs)||imgs==null) {
						
						} else {

							// Each tap appends every image id to the shared
							// Constant.imageList_goumai list, then opens PicInfoActivity2 with the
							// tapped page index.
							String[] strs = imgs.split(",");
							for (int i = 0; i < strs.length; i++) {
								Constant.imageList_goumai.add(strs[i]);
							}
							Intent it = new Intent(context, PicInfoActivity2.class);
							it.putExtra("position", position);
							context.startActivity(it);

						}
					}
				});
		mSlidingPlayView
				.setOnPageChangeListener(new AbSlidingPlayView.AbOnChangeListener() {

					@Override
					public void onChange(int position) {
					}
				});

		// A tap opens a new instance of this same activity for the related record at that
		// position.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// 跳转至另一个活动;
				Intent it = new Intent(ChongwulingyangxqActivity.this,
						ChongwulingyangxqActivity.class);
				// The cast to Serializable selects the putExtra overload that getSerializableExtra
				// in onCreate reads back.
				it.putExtra("Mlingyang", (Serializable) (list.get(position)));

				startActivity(it);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Stopping playback here covers every exit path, including the back button and a successful
	 * delete.
	 */
	@Override
	public void finish() {
		mSlidingPlayView.stopPlay();
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_xiayibu:
			showPopwindow();

			break;
		case R.id.siliaolay:
			// The publisher id is compared with the logged-in user id. Chatting with yourself
			// shows a toast; otherwise ChatActivity1 opens with the publisher id as the "userId"
			// extra.
			Fabuzhe fbz = mlingyang.fbz;
			String username = fbz.id;
			if (username.equals(SeriConstant.UserId)) {
				Toast.makeText(getApplicationContext(), "不能和自己聊天",
						Toast.LENGTH_SHORT).show();
			} else {
				startActivity(new Intent(context, ChatActivity1.class).putExtra(
						"userId", username));
			}
			break;
		case R.id.telphonelay:
			String phoneno = mlingyang.contactnumber;
			// A null or blank number shows a toast. Otherwise ACTION_DIAL opens the dialer with
			// the number filled in, without placing the call.
			if (phoneno!=null&&!"".equals(phoneno.trim()))
			{
				Intent intent = new Intent();
				intent.setAction("android.intent.action.DIAL");
				intent.setData(Uri.parse("tel:" + phoneno));
				startActivity(intent);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "没有电话号码",Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	// 点击事件
	public void showPopwindow() {
		// The dialog view is inflated fresh on each call. The first button's text changes to "删除"
		// only when the record is the current user's; otherwise the layout's own text stays.
		mPopupView = mInflater.inflate(R.layout.delete_chongwuquan, null);
		Button deleteButton = (Button) mPopupView
				.findViewById(R.id.choose_album);
		Button cancelButton = (Button) mPopupView
				.findViewById(R.id.choose_cancel);
		Fabuzhe fbz = mlingyang.fbz;

		if (SeriConstant.UserId.equals(fbz.id))// 本人
		{
			deleteButton.setText("删除");
		}

		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(context);
				Fabuzhe fbz = mlingyang.fbz;
				// Ownership is checked again at click time: the owner's record is deleted, and
				// anyone else's is reported.
				if (fbz.id.equals(SeriConstant.UserId)) {
					deleteChongwuquanTask();// 删除
				} else {
					jubaoTask();
				}

			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 取消
				AbDialogUtil.removeDialog(context);
			}
		});
		// The dialog is shown at the bottom. Both buttons dismiss it through
		// AbDialogUtil.removeDialog before acting.
		AbDialogUtil.showDialog(mPopupView, Gravity.BOTTOM);

	}

	public void refreshTask() {
		// Always requests page 1 with a fixed limit of 5 related records for this record's id.
		currentPage = 1;
		String urlString = "https://app.petapp.example/newPetTime/mobile?methodno=nearByPetAdopt&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify
				+ "&id="
				+ mlingyang.id
				+ "&page="
				+ currentPage
				+ "&limit=" + 5;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// Only result code 0 is parsed. Any other code, or a failure, leaves list and the
				// list view as they were, with no message.
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					MlingyangResult mlingyangResult = AbJsonUtil.fromJson(
							content, MlingyangResult.class);
					list = mlingyangResult.getData();
					System.out.println("2222222222222222222");
					// A no-argument Handler posts to the looper of the thread running onSuccess.
					// The adapter is rebuilt around the new list, not updated in place.
					new Handler().post(new Runnable() {
						@Override
						public void run() {

							myListViewAdapter = new ChongwulingyanglistAdapter(
									context, list, -1);
							mListView.setAdapter(myListViewAdapter);

							myListViewAdapter.notifyDataSetChanged();
							// This is called after setAdapter so it works on the rows just bound.
							Utility.setListViewHeightBasedOnChildren(mListView);
						}
					});

				}

			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {

			}

		});
	}

	public void deleteChongwuquanTask() {
		// Success needs two checks: the outer result code must be 0 and then the inner Ret code
		// must be 0. Other codes give no feedback, and only a request failure shows "删除失败".
		String urlString = "https://app.petapp.example/newPetTime/mobile?methodno=deletePetAdopt&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify + "&id=" + mlingyang.id;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					RetResult retResult = AbJsonUtil.fromJson(content,
							RetResult.class);
					ret = retResult.getData();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							int code = ret.getCode();
							if (code == 0) {
								Toast.makeText(context, "删除成功",
										Toast.LENGTH_SHORT).show();
								// Closes the screen after a successful delete, which also stops
								// the carousel through the finish override.
								finish();
							}

						}
					});

				}

			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				Toast.makeText(context, "删除失败",
						Toast.LENGTH_SHORT).show();
			}

		});
	}

	public void jubaoTask() {
		// Sends a report for this record with type=3.
		String urlString = "https://app.petapp.example/newPetTime/mobile?methodno=reportMessage&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify + "&id=" + mlingyang.id + "&type=3";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					RetResult retResult = AbJsonUtil.fromJson(content,
							RetResult.class);
					ret = retResult.getData();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							int code = ret.getCode();
							// On success only a toast appears and the screen stays open. Non-zero
							// codes give no message.
							if (code == 0) {
								Toast.makeText(context, "举报成功",
										Toast.LENGTH_SHORT).show();
							}

						}
					});

				}

			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Shown only when the request itself fails, not when the server returns a non-zero
				// code.
				Toast.makeText(context, "举报失败",
						Toast.LENGTH_SHORT).show();
			}

		});
	}

}
