/*
 * Shows another user's profile, chosen by the "uid" intent extra: header details, their pets, the
 * users they follow, and their posts. Each comes from its own HTTP request, and all four are sent
 * again on every onResume. Each success callback parses the JSON into a field, then posts a
 * Runnable that binds the result to views. The loaded userinfo is shared state: chat, follow and
 * the friend dialog do nothing until it exists, and the follow toggle reads and updates its
 * isFocus flag. Friend add or remove goes through a bottom dialog, and the type field picks the
 * action.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.easemob.easeuisimpledemo.ui.ChatActivity1;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwuAdapter;
import com.daltetia.pettime.adapter.HorizonguanzhuAdapter;
import com.daltetia.pettime.adapter.ZhurenziliaoDongtaiAdapter;
import com.daltetia.pettime.jsonbean.MPet;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonbean.UserInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.CircleList;
import com.daltetia.pettime.jsonmodel.CircleResult;
import com.daltetia.pettime.jsonmodel.MPetResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.jsonmodel.SUserResult;
import com.daltetia.pettime.jsonmodel.UserInfoResult;
import com.daltetia.pettime.utils.Utility;
import com.daltetia.pettime.view.HorizontalListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ZhurenziliaoActivity extends AbActivity implements OnClickListener{
	/**
	 * Passed to HorizonguanzhuAdapter. This class never assigns it, so the adapter gets 0.
	 */
	public int ysposition;
	/**
	 * Id of the profile being shown, read once in onCreate. The header, pet, follow-list, post and
	 * friend requests all send it as a query parameter.
	 */
	public String uid;
	private LinearLayout siliaolay;
	private TextView guanzhunum;
	private TextView zhurenname;
	private TextView zhurenaddress;
	private TextView fensinum;
	private TextView tadechongwunum,tadeguanzhunum,guanzhutxt;
	private LinearLayout tadechongwulay,tadeguanzhulay;
	private RelativeLayout guanzhulay;
	private ImageView top_back;
	private ImageView btn_shaixuan;
	public Context context;
	private ImageView zhuren_avator;
	private ImageView image_bg;
	HorizontalListView horizontallistview;
	private ListView mListView = null;// 宠物listView
	private ListView mListView1 = null;// 动态listView
	private List<String> mlist = new ArrayList<String>();
	private List<String> mlist1 = new ArrayList<String>();
	private AbHttpUtil httpUtil;
	UserInfo userinfo;
	MPet mPet;
	Ret ret ;
	List<SUser> sUserlist = new ArrayList<SUser>();
	/**
	 * Replaced whole by each pet-list response. The pet item click indexes into it, so it must
	 * stay the same list the adapter was built from.
	 */
	public List<MPet> mPetList = new ArrayList<MPet>();
	/**
	 * Post list. It is replaced by each post response, and the post item click indexes into it.
	 */
	private List<CircleResult> list = new ArrayList<CircleResult>();
	HorizonguanzhuAdapter horizonguanzhuAdapter;
	ZhurenziliaoDongtaiAdapter dongtaiadapter;
	ChongwuAdapter youhuiquanadapter;
	public DisplayImageOptions options;
	/**
	 * A single listener shared by all image loads, so an image fades in only the first time its
	 * URI finishes loading.
	 */
	ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Set from userinfo.isFocus just before guanzhuTask and sent as its type parameter. The
	 * success handler reads it again to decide the new state, so it must not change while a
	 * request is in flight.
	 */
	public int isgz=1;//1关注   2取消关注
	/**
	 * Sent as the type parameter of the friend request. showPopwindow sets it to 3 when the user
	 * is already a friend.
	 */
	public int type=1;//1添加好友，3删除
	/** 显示二级对话框 */
	private View mPopupView = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.zhurenziliao);
		context=this;
		httpUtil = AbHttpUtil.getInstance(context); 
		uid = getIntent().getStringExtra("uid");
		// The loader must be initialised before any displayImage call, and the header callback
		// makes those calls.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// 使用DisplayImageOption.Builder()创建DisplayImageOptions
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.dianzai_avator) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.dianzai_avator) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.dianzai_avator) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory() // 设置下载的图片是否缓存在内存中
				.cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
				.build();
		// Order matters: initView finds the views that setView and setClick then dereference.
		initView();
		setView();
		setClick();
		

	}

	public void initView() {
		horizontallistview=(HorizontalListView) findViewById(R.id.horizontallistview1);
		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setFocusable(false);
		mListView1 = (ListView) findViewById(R.id.mListView1);
		mListView1.setFocusable(false);
		top_back=(ImageView) findViewById(R.id.top_back);
		zhuren_avator=(ImageView) findViewById(R.id.zhuren_avator);
		image_bg=(ImageView) findViewById(R.id.image_bg);
		zhurenname=(TextView) findViewById(R.id.zhurenname);
		zhurenaddress=(TextView) findViewById(R.id.zhurenaddress);
		guanzhunum=(TextView) findViewById(R.id.guanzhunum);
		fensinum=(TextView) findViewById(R.id.fensinum);
		siliaolay=(LinearLayout) findViewById(R.id.siliaolay);
		guanzhulay=(RelativeLayout) findViewById(R.id.guanzhulay);
		btn_shaixuan = (ImageView) findViewById(R.id.btn_shaixuan);
		tadechongwunum=(TextView) findViewById(R.id.tadechongwunum);
		tadeguanzhunum=(TextView) findViewById(R.id.tadeguanzhunum);
		tadechongwulay=(LinearLayout) findViewById(R.id.tadechongwulay);
		tadeguanzhulay=(LinearLayout) findViewById(R.id.tadeguanzhulay);
		guanzhutxt = (TextView) findViewById(R.id.guanzhutxt);
		
	}

	public void setView() {
		horizontallistview .setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
			}
		});
		 mListView.setOnItemClickListener(new OnItemClickListener() {
		 @Override
		 public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
			 // The position is used as a direct index into mPetList, which is the list the pet
			 // adapter was built from. The chosen pet is passed as a Serializable under "mPet".
			 mPet = mPetList.get(position);
			 Intent intent=new Intent(ZhurenziliaoActivity.this,BierenchongwuziliaoActivity.class);
			 Bundle mBundle = new Bundle();
				mBundle.putSerializable("mPet", mPet);
				intent.putExtras(mBundle);
			 startActivity(intent);
		 }
		 });
		 
		 mListView1.setOnItemClickListener(new OnItemClickListener() {
			 @Override
			 public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				 // Only the post's id is passed on, under "circleId". The next screen works from
				 // that id.
				 CircleResult circle = list.get(position);
				 String circleId = circle.id;
				 Intent intent = new Intent(context,ChongwuquanHuifuActivity.class);
				 intent.putExtra("circleId", circleId);
				 startActivity(intent);
			 }
		 });
	}

  public void setClick() {
	  top_back.setOnClickListener(this);
	  siliaolay.setOnClickListener(this);
	  guanzhulay.setOnClickListener(this);
	  btn_shaixuan.setOnClickListener(this);
  };

@Override
protected void onResume() {
    super.onResume();
    // The four requests are independent, and their callbacks may complete in any order. Each one
    // writes only its own field and views, so order does not matter.
    getUserInfoTask();
    chongwuliebiaoTask();
    guanzhulistTask();
    dongtailistTask();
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
	case R.id.btn_shaixuan:
		showPopwindow();
		break;
	case R.id.siliaolay://私聊
		// userinfo stays null until the header request succeeds, so taps made before then are
		// ignored.
		if(userinfo==null) break;
		String zhurenId = userinfo.getId();
		// Opens the chat screen only when the profile id differs from the signed-in user's id.
		// Otherwise it shows a toast.
		if(!zhurenId.equals(SeriConstant.UserId)){//判断与聊天的人ID，自己的ID是否相同
		startActivity(new Intent(context, ChatActivity1.class).putExtra("userId", zhurenId));
		}else{
			Toast.makeText(getApplicationContext(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
		}
		break;
	case R.id.guanzhulay://关注
		if(userinfo==null) break;
		// The request type is chosen from the current state. If isFocus is 1, it sends 2; any
		// other value sends 1.
		if(userinfo.isFocus==1){
			isgz=2;//取消关注
		}else{
			isgz=1;//关注
		}
		guanzhuTask();
		break;
	case R.id.beizhu_weizhi:
		Intent intent = new Intent(this, LocationDemo.class);
		startActivity(intent);
		break;
	case R.id.top_back:
		finish();
		break;

	default:
		break;
	}
}

 public void showPopwindow() {
	 // Needs the loaded isFriend flag, so nothing happens before the header arrives. The dialog
	 // view is inflated again on each call.
	 if(userinfo==null) return;
	 mPopupView = LayoutInflater.from(context).inflate(R.layout.choose_addhaoyou, null);
		Button friendButton = (Button) mPopupView.findViewById(R.id.choose_cam);
		Button cancelButton = (Button) mPopupView.findViewById(R.id.choose_cancel);
		// When already a friend, the same button is relabelled and type is switched to 3, so the
		// button sends a delete instead of an add.
		if(userinfo.isFriend==1){//判断是否是好友
			friendButton.setText("删除好友");
			type=3;//删除
		}
		// 设置按钮监听
		friendButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The dialog is dismissed before the request goes out, so the result appears only
				// as a toast.
				AbDialogUtil.removeDialog(context);
				addhaoyouTask();
			}
		});


		// 设置按钮监听
		cancelButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				AbDialogUtil.removeDialog(context);
			}
		});

		// 显示窗口
		AbDialogUtil.showDialog(mPopupView, Gravity.BOTTOM);
 }
 /**
	 * 获取用户信息接口
	 */
	public void getUserInfoTask() {
		// Loads the header. A result code of 0 counts as success. A non-zero code or a network
		// failure is ignored, so the header keeps the layout's default content.
		String urlString = "https://api.petservice.example/newPetTime/mobile?methodno=SGetUserInfo&deviceid=" + SeriConstant.UUID
				+ "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&id="+uid;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

					// 获取数据成功会调用这里
					@Override
					public void onSuccess(int statusCode, String content) {
						AbbaseResult result = new AbbaseResult(content);
						if (result.getResultCode() == 0) {
							System.out.println("获取用户信息成功");
							UserInfoResult userinforesult = AbJsonUtil.fromJson(
									content, UserInfoResult.class);
							userinfo = userinforesult.getData();
							System.out.println("2222222222222");
							
							// A Handler created here is tied to the looper of the thread running
							// the callback. The view updates run in a later message on that
							// thread.
							new Handler().post(new Runnable() {
								@Override
								public void run() {
									if(userinfo!=null){
										zhurenname.setText(userinfo.getNickName());
										// Sex 1 gets one icon after the name, and any other value
										// gets the other icon.
										if(userinfo.getSex()==1){
											zhurenname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.chongwuquan_sex, 0);// 设置名称右边图标
										}else{
											zhurenname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.chongwuquan_fsex, 0);// 设置名称右边图标
										}
										zhurenaddress.setText(userinfo.getLocation());
										guanzhunum.setText(userinfo.focusNum+"");
										fensinum.setText(userinfo.taregetNum+"");
										// The label changes only for the followed state. Otherwise
										// it keeps the text from the layout.
										if(userinfo.isFocus==1){//关注状态
											guanzhutxt.setText("取消关注");
										}
										// Both the background and the avatar load the same URL.
										// Because the fade listener records each URI, only the
										// view whose load completes first fades in.
										String imageUrl = "http://api.petservice.example/newPetTime/download.do?id="+userinfo.getHeadImg();
										imageLoader.displayImage(imageUrl, 
												image_bg, options,animateFirstListener);
										imageLoader.displayImage(imageUrl, 
												zhuren_avator, options,animateFirstListener);
									}
								}
							});
						}
					}
					@Override
					public void onStart() {
					}
					@Override
					public void onFinish() {
					}
					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
					}
				});
	}
	
	 public void chongwuliebiaoTask() {
			String urlString = "https://api.petservice.example/newPetTime/mobile?methodno=MPetList&deviceid=" + SeriConstant.UUID
					+ "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&userId="+uid;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

						// 获取数据成功会调用这里
						@Override
						public void onSuccess(int statusCode, String content) {
							System.out.println("111111111111111111111111111111111");
							AbbaseResult result = new AbbaseResult(content);
							if (result.getResultCode() == 0) {
								System.out.println("验证码发送成功");
								MPetResult petResult = AbJsonUtil.fromJson(
										content, MPetResult.class);
								// A missing data array becomes an empty list, so size(), the
								// adapter and item clicks never see null.
								mPetList = petResult.getData();
								if(mPetList==null) mPetList = new ArrayList<MPet>();
								new Handler().post(new Runnable() {
									@Override
									public void run() {
										// A new adapter is built on each load. The height helper
										// runs after setAdapter, so it measures the rows just
										// bound.
										youhuiquanadapter = new ChongwuAdapter(context, mPetList, mListView);
										youhuiquanadapter.refreshData(mPetList);
										mListView.setAdapter(youhuiquanadapter);
										Utility.setListViewHeightBasedOnChildren(mListView);
										// The count is shown in the title, for example three pets
										// gives "Ta的宠物(3)". An empty result hides the whole
										// section.
										tadechongwunum.setText("Ta的宠物("+mPetList.size()+")");
										if(mPetList.size()==0||mPetList==null){//列表为空
											tadechongwulay.setVisibility(View.GONE);//隐藏列表
										}
									}
								});
							}
						}
						@Override
						public void onStart() {
						}
						@Override
						public void onFinish() {
						}
						@Override
						public void onFailure(int statusCode, String content,
								Throwable error) {
						}
					});
		}
	 
	 public void guanzhulistTask() {
			String urlString = "https://api.petservice.example/newPetTime/mobile?methodno=SMyFriends&deviceid=" + SeriConstant.UUID
					+ "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&type=2&uid="+uid;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

						// 获取数据成功会调用这里
						@Override
						public void onSuccess(int statusCode, String content) {
							System.out.println("111111111111111111111111111111111");
							AbbaseResult result = new AbbaseResult(content);
							if (result.getResultCode() == 0) {
								System.out.println("登录成功");
								SUserResult userResult = AbJsonUtil.fromJson(
										content, SUserResult.class);
								// Same null-to-empty rule as the pet list, because the title shows
								// sUserlist.size().
								sUserlist = userResult.getData();
								if(sUserlist==null) sUserlist = new ArrayList<SUser>();
								System.out.println("2222222222222222222");
								
								new Handler().post(new Runnable() {
									@Override
									public void run() {
										horizonguanzhuAdapter = new HorizonguanzhuAdapter(context, sUserlist, ysposition);
										horizontallistview.setAdapter(horizonguanzhuAdapter);
										// The title shows the count of followed users, and the
										// section is hidden when the list is empty.
										tadeguanzhunum.setText("Ta的关注("+sUserlist.size()+")");
										if(sUserlist.size()==0||sUserlist==null){//列表为空
											tadeguanzhulay.setVisibility(View.GONE);//隐藏列表
										}
									}
								});
							}
						}
						@Override
						public void onStart() {
						}
						@Override
						public void onFinish() {
						}
						@Override
						public void onFailure(int statusCode, String content,
								Throwable error) {
						}
					});
		}
	 
	 public void dongtailistTask() {
			String urlString = "https://api.petservice.example/newPetTime/mobile?methodno=SGetUserCircle&deviceid=" + SeriConstant.UUID
					+ "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&id="+uid;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

						// 获取数据成功会调用这里
						@Override
						public void onSuccess(int statusCode, String content) {
							System.out.println("111111111111111111111111111111111");
							AbbaseResult result = new AbbaseResult(content);
							if (result.getResultCode() == 0) {
								System.out.println("登录成功");
								CircleList circleList = AbJsonUtil.fromJson(
										content, CircleList.class);
								// A missing data array becomes an empty list, so the adapter and
								// the item click index a valid list.
								list = circleList.getData();
								if(list==null) list = new ArrayList<CircleResult>();
								
								System.out.println("2222222222222222222");
								
								new Handler().post(new Runnable() {
									@Override
									public void run() {
										// Built with the activity as its context, then measured
										// after binding, like the pet list.
										dongtaiadapter = new ZhurenziliaoDongtaiAdapter(ZhurenziliaoActivity.this, list, mListView1);
										dongtaiadapter.refreshData(list);
										mListView1.setAdapter(dongtaiadapter);
										Utility.setListViewHeightBasedOnChildren(mListView1);
									}
								});
							}
						}
						@Override
						public void onStart() {
						}
						@Override
						public void onFinish() {
						}
						@Override
						public void onFailure(int statusCode, String content,
								Throwable error) {
						}
					});
		}  
	 
	 public void guanzhuTask() {
			// Reads userinfo.getId() directly. Both callers check that userinfo is non-null first.
			String urlString = "https://api.petservice.example/newPetTime/mobile?methodno=SEditFriend&deviceid=" + SeriConstant.UUID
					+ "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&id="+userinfo.getId()
					+ "&type="+isgz;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

						// 获取数据成功会调用这里
						@Override
						public void onSuccess(int statusCode, String content) {
							System.out.println("111111111111111111111111111111111");
							AbbaseResult result = new AbbaseResult(content);
							if (result.getResultCode() == 0) {
								System.out.println("成功");
								RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
								ret = retResult.getData();
								System.out.println("2222222222222222222");
								
								new Handler().post(new Runnable() {
									@Override
									public void run() {
										// An outer code of 0 only means the call was handled. The
										// inner ret code decides whether the follow state changes,
										// and a non-zero inner code shows nothing.
										if(ret.getCode()==0){//成功
											// Example: isFocus 1 leads onClick to send isgz 2. On
											// success isFocus becomes 0 and the label reads "+关注",
											// so the next tap sends 1.
											if(isgz==1){//原状态为未关注，点击后变为关注状态
												userinfo.isFocus=1;
												Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
												guanzhutxt.setText("取消关注");
											}else{//原状态为关注，点击变为未关注
												userinfo.isFocus=0;
												Toast.makeText(context, "取消关注成功", Toast.LENGTH_SHORT).show();
												guanzhutxt.setText("+关注");
											}
										}
									}
								});
							}
						}
						@Override
						public void onStart() {
						}
						@Override
						public void onFinish() {
						}
						@Override
						public void onFailure(int statusCode, String content,
								Throwable error) {
							// A network failure leaves isFocus and the label unchanged, so the
							// user can tap again.
							Toast.makeText(context, "操作失败，请检查网络", Toast.LENGTH_SHORT).show();
						}
					});
		} 
	 
 
	 /**
		 * 添加好友
		 */
		public void addhaoyouTask() {
			// Targets uid, the id from the intent, rather than the loaded userinfo id. type is 1
			// for add and 3 for delete.
			String urlString = "https://api.petservice.example/newPetTime/mobile?methodno=SFriendRequest&deviceid=" + SeriConstant.UUID
					+ "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&type="
					+ type + "&id=" + uid;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

						// 获取数据成功会调用这里
						@Override
						public void onSuccess(int statusCode, String content) {
							System.out.println("111111111111111111111111111111111");
							AbbaseResult result = new AbbaseResult(content);
							if (result.getResultCode() == 0) {
								System.out.println("添加成功");
					
								new Handler().post(new Runnable() {
									@Override
									public void run() {
										// An add only shows a toast. A delete shows a toast and
										// then closes this screen.
										if(type==1){
											Toast.makeText(context, "好友申请已发送", Toast.LENGTH_SHORT).show();
										}else if (type==3) {
											Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
											finish();
										}
									}
								});
							}else{
								// A non-zero result code shows the same add-failed toast whether
								// the request was an add or a delete.
								Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
							}
						}
						@Override
						public void onStart() {
						}
						@Override
						public void onFinish() {
						}
						@Override
						public void onFailure(int statusCode, String content,
								Throwable error) {
							Toast.makeText(context, "操作失败，请检查网络", Toast.LENGTH_SHORT).show();
						}
					});
		}
 
	/**
	 * 图片加载完成监听，首次显示时淡入
	 * 
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		/**
		 * Static and synchronised, so it is shared by every instance and lasts for the whole
		 * process. It gains one entry for each new URI.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Example: the first completion for a URI fades in over 500 ms and records the
				// URI. Later completions for that URI, in this or any other view, skip the fade.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
