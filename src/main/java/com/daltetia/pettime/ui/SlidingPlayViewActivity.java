/*
 * Builds a pet shop detail screen for the shop named by the "shopid" and "shopFlag" intent extras.
 * initView binds the views and then starts two independent asynchronous GETs: refreshTask loads
 * the shop detail and, on success, posts setView, which fills the image carousel, text fields,
 * service rows, doctor strip and coupon list. dopinglun loads the first two comments and binds
 * them to the comment list. The static isRefresh flag makes onResume fetch comments again, and
 * finish stops the carousel before the screen closes.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.sliding.AbSlidingPlayView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.PinglunAdapter;
import com.daltetia.pettime.adapter.RuzhuyishiAdapter;
import com.daltetia.pettime.adapter.YouhuiquanAdapter;
import com.daltetia.pettime.jsonbean.ChongwudianInfo;
import com.daltetia.pettime.jsonbean.ChongwudianxqInfo;
import com.daltetia.pettime.jsonbean.ChongwudianxqUser;
import com.daltetia.pettime.jsonbean.PinglunInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChongwuxqResult;
import com.daltetia.pettime.jsonmodel.PinglunResult;
import com.daltetia.pettime.oto.FragGoumailistActivity;
import com.daltetia.pettime.utils.Utility;
import com.daltetia.pettime.view.HorizontalListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明
 * 1.AbSlidingPlayView的使用 
 * 
 */
public class SlidingPlayViewActivity extends AbActivity implements View.OnClickListener {

    
    /**描述*/
    private TextView beizhu_weizhi;
    /** 返回按钮 */
    private ImageView btn_back;//返回按钮
    
    private ImageView btn_pinglun_add;//增加评论按钮
    /** 轮播控件 */
    AbSlidingPlayView mSlidingPlayView = null;
    private ListView mListView = null; 
    private ListView mListView1 = null;//评论listview
    
    /**
     * Rows for the coupon list; setView appends two fixed entries to it.
     */
    private List<String> mlist = new ArrayList<String>();
    
    /**
     * Carousel image URLs; setView appends the shop's four image fields in order: top, first,
     * second, third.
     */
    private List<String> imageUrls = new ArrayList<String>();
    
    private AbImageLoader mAbImageLoader = null;
    HorizontalListView horizontallistview;
    RuzhuyishiAdapter ruzhuyishiadapterl;
    PinglunAdapter pinglunadapter;
    
    private List<PinglunInfo> pinglunList = new ArrayList<PinglunInfo>();
    /**
     * Taken from the launching intent and sent on both requests, then forwarded to the comment
     * list and post-comment screens.
     */
    public String shopid = null;
    public String shopFlag = null;
    
    private AbHttpUtil httpUtil;
	private String imgs;
	/**
	 * Shop detail parsed from the server; null until refreshTask succeeds, so click handlers that
	 * read it can run before it is set.
	 */
	ChongwudianxqInfo info;
	
	private LinearLayout gengduolay;//更多评论布局
	private RelativeLayout gengduopinglunlay;
	private TextView chongwudianname;//宠物店名字
	private TextView yinyetime;//营业时间
	private TextView location;//地址
	private TextView chongwudianphone;//宠物店电话号码
	private LinearLayout yinyeshijian;//营业时间
	private LinearLayout shangjiaaddress;//商家地址
	private LinearLayout shangjiaphone;//商家电话号码
	private LinearLayout ruzhuyishilay;//入住医生布局
	private RelativeLayout yiyuanlay;//医院
	private RelativeLayout shangdianlay;//商店
	private RelativeLayout jiyanglay;//寄养
	private RelativeLayout meironglay;//美容
	/**
	 * Never assigned here, so RuzhuyishiAdapter receives its default of 0.
	 */
	public int ysposition;   //第几个介绍按钮被点击了
	/**
	 * Static, so the value outlives this instance; onResume reads it and resets it, so each
	 * setting to true causes one comment refetch.
	 */
	public static boolean isRefresh = false;
	public Context context;
	/**
	 * Doctor entries shown in the horizontal strip; replaced by info.users before setView runs.
	 */
	List<ChongwudianxqUser> userslist = new ArrayList<ChongwudianxqUser>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.sliding_play);
        context = this;
        //实例化对象
        httpUtil = AbHttpUtil.getInstance(this);
        //初始化图片下载器
        mAbImageLoader= AbImageLoader.getInstance(context);
        // Either extra may be absent; a missing one becomes null and is concatenated into the
        // request URLs as the text "null".
        shopid = getIntent().getStringExtra("shopid");
	    shopFlag = getIntent().getStringExtra("shopFlag");
        initView();
        setClick();
    }

	public void initView() {
		btn_back = (ImageView) this.findViewById(R.id.btn_back);
        
		mSlidingPlayView = (AbSlidingPlayView)findViewById(R.id.mAbSlidingPlayView); //图片轮播          
	    horizontallistview = (HorizontalListView) findViewById(R.id.horizontallistview1);
	    mListView = (ListView) findViewById(R.id.mListView);  
	    mListView1 = (ListView) findViewById(R.id.mListView1); 
	    mListView1.setFocusable(false);//listview不抢占焦点
	    beizhu_weizhi = (TextView) findViewById(R.id.beizhu_weizhi);//备注
	    gengduopinglunlay = (RelativeLayout) findViewById(R.id.gengduopinglunlay);
	    chongwudianname = (TextView) findViewById(R.id.chongwudianname);//宠物店名
	    yinyetime = (TextView) findViewById(R.id.yinyetime);//营业时间
	    location = (TextView) findViewById(R.id.location);//地址
	    chongwudianphone = (TextView) findViewById(R.id.chongwudianphone);//宠物店电话号码
	    yinyeshijian = (LinearLayout) findViewById(R.id.yinyeshijian);//营业时间
	    shangjiaaddress = (LinearLayout) findViewById(R.id.shangjiaaddress);//商家地址
	    shangjiaphone = (LinearLayout) findViewById(R.id.shangjiaphone);//商家电话号码
	    ruzhuyishilay = (LinearLayout) findViewById(R.id.ruzhuyishilay);//入住宠物医生布局
	    btn_pinglun_add = (ImageView) findViewById(R.id.btn_pinglun_add);//跳转到发布评论的按钮
	    
	    yiyuanlay = (RelativeLayout) findViewById(R.id.yiyuanlay);//医院
	    shangdianlay = (RelativeLayout) findViewById(R.id.shangdianlay);//商店
	    jiyanglay = (RelativeLayout) findViewById(R.id.jiyanglay);//寄养
	    meironglay = (RelativeLayout) findViewById(R.id.meironglay);//美容
	    gengduolay = (LinearLayout) findViewById(R.id.gengduolay);
	    // Both requests run at the same time and either may finish first; they write to separate
	    // views, so their order does not matter.
	    refreshTask();
	    dopinglun();
	}
	
	public void setClick(){
		btn_back.setOnClickListener(this);
		shangjiaaddress.setOnClickListener(this);
		shangjiaphone.setOnClickListener(this);
		btn_pinglun_add.setOnClickListener(this);
	}
	
	/**
	 * Needs info to be non-null, so it is only called from the success path of refreshTask.
	 */
	public void setView(){
		ChongwudianInfo shop = info.petShopDetail;
		String properStr = shop.property;
		if(properStr != null){
			// property is a comma-separated list of codes, and each code makes its service row
			// visible; for example "1,5" shows the hospital and shop rows. Rows are only turned
			// visible here, never hidden.
			String[] propers = properStr.split(",");
			for(int i=0;i<propers.length;i++){
				if(propers[i].equals("1")){
					this.yiyuanlay.setVisibility(View.VISIBLE);
				}
				if(propers[i].equals("2")){
					this.meironglay.setVisibility(View.VISIBLE);
				}
				if(propers[i].equals("3")){
					this.jiyanglay.setVisibility(View.VISIBLE);
				}
				
				// Either code 5 or code 6 shows the same shop row.
				if(propers[i].equals("5") || propers[i].equals("6")){
					this.shangdianlay.setVisibility(View.VISIBLE);
				}
		 		
			}
		}
		
		
        // All four fields are added even when one is null or empty, so the carousel always gets
        // four pages.
        imageUrls.add(shop.topImg);
        imageUrls.add(shop.firstImg);
        imageUrls.add(shop.secImg);
        imageUrls.add(shop.thrImg);
        
        chongwudianname.setText(shop.name);//商家
		yinyetime.setText(shop.beginend);//营业时间
		location.setText(shop.address);//地址
		DecimalFormat df = new DecimalFormat("0.00");
		
		// shop.distance is in metres and must be a numeric string. Values above 1000 become
		// kilometres with two decimals, e.g. "1500" gives 1.5 and shows "1.50km". Exactly 1000 or
		// less shows the raw string, e.g. "1000m".
		double meters = Double.parseDouble(shop.distance);
		if(meters>1000){
			double kilometers = meters/1000;
			beizhu_weizhi.setText(df.format(kilometers)+"km");
		}else{
			beizhu_weizhi.setText(shop.distance+"m");
		}
		chongwudianphone.setText(shop.phone);//电话号码
		// One inflated page per URL; the image loader shows the progress view until the image
		// arrives.
		for(int i = 0; i < imageUrls.size(); i++){
         	View mPlayView = LayoutInflater.from(context).inflate(
     				R.layout.play_view_item, null);
     		ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
     		
     		//设置显示图片
     		String imageUrl = imageUrls.get(i);               	
     		View loadingView = mPlayView.findViewById(R.id.progressBar);
     		mAbImageLoader.display(mPlayImage, loadingView, imageUrl, 480, 250);
     		mSlidingPlayView.addView(mPlayView);
         }
      
         // Starts automatic paging; finish calls stopPlay to end it.
         mSlidingPlayView.startPlay();
            
         mSlidingPlayView.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {
         	
         	@Override
         	public void onClick(int position) {
         	}
         });
          
		//监听播放条目切换
         mSlidingPlayView.setOnPageChangeListener(new AbSlidingPlayView.AbOnChangeListener() {
         	
         	@Override
         	public void onChange(int position) {
         	}
         });
         
         // The doctor section is shown only when the server returned at least one user, otherwise
         // it is removed from the layout.
         if(userslist!=null&&userslist.size()>0)
         {
        	 this.ruzhuyishilay.setVisibility(View.VISIBLE);
        	 ruzhuyishiadapterl = new RuzhuyishiAdapter(this, userslist,ysposition);
        	 horizontallistview.setAdapter(ruzhuyishiadapterl);
         }
         else
         {
        	 this.ruzhuyishilay.setVisibility(View.GONE);
         }
         
         
	        
	        // The coupon list is bound to these two fixed entries, not to server data.
	        mlist.add("aaaa");
	        mlist.add("bbbb");
	        
	        youhuiquanadapter = new YouhuiquanAdapter(this,mlist,this.mListView);
	        youhuiquanadapter.refreshData(mlist);
	        mListView.setAdapter(youhuiquanadapter);
	        
	        // Called after the adapter is set so the height can be measured from the bound rows.
	        Utility.setListViewHeightBasedOnChildren(mListView);
	        beizhu_weizhi.setOnClickListener(this);
	        gengduopinglunlay.setOnClickListener(this);
	        // Passes the whole shop detail plus the tapped index, so the next screen picks the
	        // doctor by position from info.
	        horizontallistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        	@Override
	        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        		Intent intent = new Intent(SlidingPlayViewActivity.this, ChongwudianyishengxqActivity.class);
		        	Bundle mBundle1 = new Bundle();
		        	mBundle1.putSerializable("meirongshi", info);
		        	mBundle1.putInt("ysposition", position);
		        	intent.putExtras(mBundle1);
		        	startActivity(intent);
	        	}
	        });
	        
	        
	        // Any coupon row opens the same purchase list; the position is not used.
	        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        	@Override
	        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		        	Intent intent = new Intent(SlidingPlayViewActivity.this, FragGoumailistActivity.class);
		        	startActivity(intent);
	        	}
	        });
	        
	        //评论
	        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        	@Override
	        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		        	Intent intent = new Intent(SlidingPlayViewActivity.this, ChongwuPinglunHuifuActivity.class);
		        	// Reads the list bound most recently, so the position matches the rows
		        	// currently shown after a refetch.
		        	PinglunInfo pinglun = pinglunList.get(position);
	        		intent.putExtra("uid", pinglun.id);
		        	startActivity(intent);
	        	}
	        });
	}

    @Override
    protected void onResume() {
        super.onResume(); 
        // Refetches only the comments, not the shop detail.
        if(isRefresh) {
        	dopinglun();
        	isRefresh = false;
        }
    }    
	@Override
	public void onPause() {
		super.onPause();
	}

    /**
     * 关闭时销毁轮播线程
     */
    @Override
    public void finish() {
        // Relies on initView having bound mSlidingPlayView, which onCreate guarantees before any
        // click can call finish.
        mSlidingPlayView.stopPlay();
        super.finish(); 
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.gengduopinglunlay:
				Intent intent3 = new Intent(this,PinglunliebiaoActivity.class);
				intent3.putExtra("shopid", shopid);
				intent3.putExtra("shopFlag", shopFlag);
				startActivity(intent3);
				break;
			case R.id.beizhu_weizhi:
				Intent intent = new Intent(this,LocationDemo.class);
				intent.putExtra("meirongshi", info);
				startActivity(intent);
				break;
			case R.id.shangjiaaddress://商家地址
				Intent intent1 = new Intent(this,LocationDemo.class);
				intent1.putExtra("meirongshi", info);
				startActivity(intent1);
				break;
			case R.id.shangjiaphone:
				// Guards the case where the phone row is tapped before the detail request has
				// succeeded.
				if(info == null || info.petShopDetail == null) break;
				ChongwudianInfo petShopDetail = info.petShopDetail;
				String phoneno = petShopDetail.phone;
				// A null, empty or whitespace-only number shows a toast instead of opening the
				// dialer.
				if(null != phoneno && !"".equals(phoneno.trim())){
					Intent intent2 = new Intent();
					// ACTION_DIAL with a tel: URI opens the dialer prefilled with the number but
					// does not place the call.
					intent2.setAction(Intent.ACTION_DIAL);
					intent2.setData(Uri.parse("tel:" + phoneno));
					startActivity(intent2);
				}else{
					Toast.makeText(getApplicationContext(), "没有电话号码", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btn_pinglun_add://跳转到发布评论界面
				Intent intent4 = new Intent(this,FabupinglunActivity.class);
				intent4.putExtra("shopid", shopid);
				intent4.putExtra("shopFlag", shopFlag);
				startActivity(intent4);
				break;
			default:
				break;
			
		}
		
	}

    /**
     * Created in setView and bound to mListView.
     */
    YouhuiquanAdapter youhuiquanadapter;

    
    //宠物详详情
	public void refreshTask() {
		// deviceid, userid and verify come from the shared SeriConstant values, and only the
		// address is URL-encoded.
		String url = "https://app.backend.example/newPetTime/mobile?methodno=getPetShopDetail";
    	String urlString = url + "&deviceid=" + SeriConstant.UUID
    			+ "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
    			+ "&location=" + Uri.encode(SeriConstant.address) + "&shopid=" + shopid + "&shopFlag=" + shopFlag;
    	httpUtil.get(urlString,new AbStringHttpResponseListener(){
  			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
			}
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
                // A result code of 0 is success; any other code shows the same failure toast as a
                // network error.
                if(result.getResultCode() == 0){
                    System.out.println("成功");
                    ChongwuxqResult chongwuxqResult = AbJsonUtil.fromJson(content, ChongwuxqResult.class);
                    info = chongwuxqResult.getData();
                    System.out.println("2222222222222222222");
                    // The UI update is posted to a Handler bound to the thread running onSuccess
                    // instead of being applied inline.
                    new Handler().post(new Runnable() {

						@Override
						public void run() {
							// userslist must be replaced before setView, which decides the doctor
							// section's visibility from it.
							userslist = info.users;
			            	setView();
							
						}
                	});
                   } else {
                	   Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
                   }

			}
      	});
	}
	
	public void dopinglun() {
		// page=1&limit=2 requests at most two comments; the full list is reached through
		// gengduopinglunlay.
		String url = "https://app.backend.example/newPetTime/mobile?methodno=getShopReplays";
    	String urlString = url + "&deviceid=" + SeriConstant.UUID
    			+ "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
    			+ "&shop_id=" + shopid + "&shop_flag=" + shopFlag + "&page=1&limit=2";
    	// A failed request or a nonzero result code does nothing, so the previously bound comments
    	// stay on screen.
    	httpUtil.get(urlString,new AbStringHttpResponseListener(){
  			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
	
			}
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
                if(result.getResultCode() == 0){
                    System.out.println("成功");
                    PinglunResult pinglunResult = AbJsonUtil.fromJson(content, PinglunResult.class);
                    // Replaces the list reference, and the click handler then reads this new list.
                    pinglunList = pinglunResult.data;
                    new Handler().post(new Runnable() {

						@Override
						public void run() {
							// A new adapter is built on every fetch, so comments from earlier
							// fetches are not carried over.
							pinglunadapter = new PinglunAdapter(SlidingPlayViewActivity.this, pinglunList, mListView1);
				            pinglunadapter.refreshData(pinglunList);
				            mListView1.setAdapter(pinglunadapter);
					        Utility.setListViewHeightBasedOnChildren(mListView1);
					        
					        // The "more comments" area is shown only when at least one comment
					        // came back; a null or empty result hides it.
					        if(pinglunList != null && pinglunList.size() > 0) {
					        	gengduolay.setVisibility(View.VISIBLE);
					        } else {
					        	gengduolay.setVisibility(View.GONE);
					        }
							
						}
                	});
                   }

			}
      	});
	}
    
    

}
