/*
 * Collects a pet listing (breed, sex, age, area, title, description, contact name and phone, plus
 * photos) and publishes it in two HTTP steps. Picker screens store their choices in static fields,
 * and onResume copies those into this activity and its labels. Photos gather in the shared static
 * Constant.mDataList, which is filled from the launch intent, the album chooser and the camera. On
 * publish, the field checks run first, then every photo is posted to an upload endpoint. The
 * message that upload returns becomes imgs, and either jiyangTask or downTask then posts the
 * listing, depending on Constant.isjiyang. onDestroy empties the shared list and the picker
 * statics.
 */
package com.daltetia.pettime.ui;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.progress.AbHorizontalProgressBar;
import com.ralvotro.multiphotopicker.adapter.ImagePublishAdapter;
import com.ralvotro.multiphotopicker.model.ImageItem;
import com.ralvotro.multiphotopicker.view.FabulingyangBucketChooseActivity;
import com.ralvotro.multiphotopicker.view.FabulingyangImageZoomActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtchosecity;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.ChongwuAvator;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChongwuAvatorResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

//拍照上传
public class FabupeizhongActivity extends AbActivity implements View.OnClickListener {
	private ImageView image1,image2,image3,image4;
	/**
	 * Static handle to the live screen, set in onCreate; onDestroy clears it only while it still
	 * points to this instance, so a newer screen keeps its reference when an older one is
	 * destroyed.
	 */
	public static FabupeizhongActivity instance = null;
	private ImageView btn_back;//返回
	private TextView	fabutitle,pinzhongtxt,sextxt,agetxt,areatxt;//发布的时间title，品种，性别，年龄，区域。
	private RelativeLayout fabupinzhong,fanbusex,fabuage,arealay;//发布品种、性别、年龄、区域。
	private Button btn_fabu;//发布
	private EditText biaotiedt,miaoshuedt,lianxirenedt,phoneedt;//标题，描述，连系人，电话。
	private View mAvatarView = null;
	private ImagePublishAdapter mAdapter;
	private DialogFragment mAlertDialog = null;
	private GridView mGridView;
	private AbHttpUtil mAbHttpUtil = null;
	//上传图片
	private TextView maxText, numberText;
    private AbHorizontalProgressBar mAbProgressBar;
    private int max = 100;
    private int progress = 0;
    public int  imagenum=0;
    /**
     * Taken from the launch intent's "parent" extra and handed unchanged to the breed picker.
     */
    private String parent = null;
	List<String> imgs_w = new ArrayList<String>();
	/**
	 * Message returned by the photo upload; sent as the "imgs" parameter of the listing post, so
	 * it must be set before downTask or jiyangTask runs.
	 */
	public String imgs = null;
	/**
	 * pinzhong, sex, age and area are refreshed from the picker statics on every onResume, and the
	 * publish checks test each of them for null.
	 */
	public String pinzhong=null,sex=null,age=null,biaoti=null,miaoshu=null,lianxiren=null,phone=null,area =null;
	/**
	 * File the camera was told to write into; onActivityResult adds it to the photo list, and the
	 * empty starting value keeps a result from being added before takePhoto has run.
	 */
	private String path = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.fabupeizhong);
		instance = this;
		mAbHttpUtil = AbHttpUtil.getInstance(this);  
		parent = getIntent().getStringExtra("parent");
		// initData runs before initView because the adapter is built on Constant.mDataList, so
		// images passed in by the launcher appear on the first draw; setClick comes last because
		// it needs the views found in initView.
		initData();
		initView();
		setClick();
	}
	private void initData() {
		// Images passed in under "image_list" are appended to the shared list rather than
		// replacing it.
		List<ImageItem> incomingDataList = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
		if (incomingDataList != null) {
			Constant.mDataList.addAll(incomingDataList);
        }
    }
	public void initView() {
		fabutitle = (TextView) findViewById(R.id.fabutitle);
		fabupinzhong = (RelativeLayout) findViewById(R.id.fabupinzhong);
		fanbusex = (RelativeLayout) findViewById(R.id.fanbusex);
		fabuage = (RelativeLayout) findViewById(R.id.fabuage);
		arealay = (RelativeLayout) findViewById(R.id.arealay);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		image1 = (ImageView) findViewById(R.id.image1);
		image2 = (ImageView) findViewById(R.id.image2);
		image3 = (ImageView) findViewById(R.id.image3);
		image4 = (ImageView) findViewById(R.id.image4);
		pinzhongtxt = (TextView) findViewById(R.id.pinzhongtxt);
		sextxt = (TextView) findViewById(R.id.sextxt);
		agetxt = (TextView) findViewById(R.id.agetxt);
		areatxt = (TextView) findViewById(R.id.areatxt);
		biaotiedt = (EditText) findViewById(R.id.biaotiedt);
		miaoshuedt = (EditText) findViewById(R.id.miaoshuedt);
		lianxirenedt = (EditText) findViewById(R.id.lianxirenedt);
		phoneedt = (EditText) findViewById(R.id.phoneedt);
		btn_fabu = (Button) findViewById(R.id.btn_fabu);
		//初始化title
		if (Constant.isjiyang) {
			fabutitle.setText("寄养发布");
		}
		mGridView = (GridView) findViewById(R.id.gridview);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mAdapter = new ImagePublishAdapter(this, Constant.mDataList);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on the position equal to the image count, the slot after the last image,
				// opens the photo chooser. For example, with 2 images, positions 0 and 1 open the
				// zoom view and position 2 opens the chooser.
				if (position == getDataSize()) {
					showPopwindow();
				} else {
					Intent intent = new Intent(FabupeizhongActivity.this, FabulingyangImageZoomActivity.class);
					// The zoom screen gets the whole shared list plus the tapped index.
					intent.putExtra("image_list", (Serializable) Constant.mDataList);
					intent.putExtra("current_img_position", position);
					startActivity(intent);
				}
			}
		});
	}
	public void setClick() {
		btn_back.setOnClickListener(this);
    	fabupinzhong.setOnClickListener(this);
		fanbusex.setOnClickListener(this);
		fabuage.setOnClickListener(this);
		arealay.setOnClickListener(this);
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);
		btn_fabu.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		// Picker screens return here, so reading their static fields in onResume picks up each new
		// choice; the breed label is set even when no breed has been chosen yet.
		super.onResume();
		//获取宠物品种
		pinzhong= FabulingyangfenleiListActivity.zhongleiId;
		pinzhongtxt.setText(FabulingyangfenleiListActivity.zhonglei);
		//获取宠物性别
		sex = FabulingyangsexActivity.chognwusex;
		//获取宠物年龄
		age=FabulingyangbirthsetActivity.datenumber;
		//获取地址
		area=FrgPtchosecity.data;
		areatxt.setText(area);
		// The sex label changes only in these two branches; a null or any other value leaves the
		// text from the layout.
		if (sex=="1") {
			sextxt.setText("男");
		}else if (sex=="0") {
			sextxt.setText("女");
		}
		if (age!=null) {
			agetxt.setText(age);
		}
		// Photos added by the album chooser or the camera while this screen was hidden appear once
		// the grid is redrawn here.
		notifyDataChanged();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		// Clearing the shared photo list and the picker statics makes a later publish screen start
		// without this screen's photos or choices.
		Constant.mDataList.clear();
		FabulingyangfenleiListActivity.zhongleiId = null;
		FabulingyangfenleiListActivity.zhonglei = null;
		FabulingyangsexActivity.chognwusex = null;
		FabulingyangbirthsetActivity.datenumber = null;
		FrgPtchosecity.data = null;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.image1:
			// Records which of the four image slots was tapped before the chooser opens.
			imagenum=1;
			showPopwindow() ;
			break;
		case R.id.image2:
			imagenum=2;
			showPopwindow() ;
			break;
		case R.id.image3:
			imagenum=3;
			showPopwindow() ;
			break;
		case R.id.image4:
			imagenum=4;
			showPopwindow() ;
			break;
		case R.id.fabupinzhong://选择宠物品种
			Intent intent=new Intent(FabupeizhongActivity.this, FabulingyangfenleiListActivity.class);
			intent.putExtra("parent", parent);
			startActivity(intent);
			break;
		case R.id.fanbusex://选择宠物性别
			Intent intentsex=new Intent(FabupeizhongActivity.this, FabulingyangsexActivity.class);
			startActivity(intentsex);
			break;
		case R.id.fabuxuetong://是否有血统
			Intent xueingintent=new Intent(FabupeizhongActivity.this, FabulingyangxuetongActivity.class);
			startActivity(xueingintent);
			break;
		case R.id.fabuyimiao://是否有疫苗
			Intent yimiaointent=new Intent(FabupeizhongActivity.this, FabulingyangyimiaoActivity.class);
			startActivity(yimiaointent);
			break;
		case R.id.fabuage://宠物年龄
			Intent intentage=new Intent(FabupeizhongActivity.this, FabulingyangbirthsetActivity.class);
			startActivity(intentage);
			break;
		case R.id.arealay://选择地址
			Intent areaintent=new Intent(FabupeizhongActivity.this,FrgPtchosecity.class);
			startActivity(areaintent);
			break;
		case R.id.btn_fabu://发布
			// Checks run in a fixed order: breed, sex, age, title, description, contact, phone,
			// area, photos. The first one that fails shows its toast and stops the publish. Text
			// fields are trimmed first, so input made only of spaces counts as empty.
			if (pinzhong!=null) {
				if (sex!=null) {
					if (age!=null) {
						if (!TextUtils.isEmpty(biaotiedt.getText().toString().trim())){
							if(!TextUtils.isEmpty(miaoshuedt.getText().toString().trim())){
							if (!TextUtils.isEmpty(lianxirenedt.getText().toString().trim())) {
								if (!TextUtils.isEmpty(phoneedt.getText().toString().trim())) {
									if (area!=null) {
									if (Constant.mDataList.size()>0 ) {
										//先上传图片，再提交发布信息
										 List<String> photolist = new ArrayList<String>();
										for(int i=0;i<Constant.mDataList.size();i++) {  
											ImageItem info=Constant.mDataList.get(i);
											photolist.add(info.sourcePath);
										}
										// The dialog field must be set before uploadFile, because
										// the upload and publish callbacks dismiss it.
										dialog = new CustomProgressDialog(FabupeizhongActivity.this, "加载中..", R.anim.frame);
									    dialog.show();
										FabupeizhongActivity.this.uploadFile(photolist);
									}else {
										Toast.makeText(FabupeizhongActivity.this, "请设置照片", Toast.LENGTH_SHORT).show();
									}
									} else {
										Toast.makeText(FabupeizhongActivity.this, "请选择区域", Toast.LENGTH_SHORT).show();
									}
								}else {
									Toast.makeText(FabupeizhongActivity.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
								}
							}else {
								Toast.makeText(FabupeizhongActivity.this, "请输入联系人", Toast.LENGTH_SHORT).show();
							}
							}else{
								Toast.makeText(FabupeizhongActivity.this, "请输入简要描述", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(FabupeizhongActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
						}
					}else {
						Toast.makeText(FabupeizhongActivity.this, "请设置年龄", Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(FabupeizhongActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(FabupeizhongActivity.this, "请选择品种", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	//显示头像上传窗口
	public void showPopwindow(){
		// A new bottom sheet is inflated on every call, with album, camera and cancel buttons.
		mAvatarView = mInflater.inflate(R.layout.choose_avatar, null);
		Button albumButton = (Button) mAvatarView.findViewById(R.id.choose_album);
		Button camButton = (Button) mAvatarView.findViewById(R.id.choose_cam);
		Button cancelButton = (Button) mAvatarView.findViewById(R.id.choose_cancel);
		albumButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbDialogUtil.removeDialog(FabupeizhongActivity.this);
				Intent intent = new Intent(FabupeizhongActivity.this, FabulingyangBucketChooseActivity.class);
                // Tells the album chooser how many more images fit; for example, with 3 already
                // chosen it may add 1.
                intent.putExtra("can_add_image_size", getAvailableSize());
                startActivity(intent);
			}
		});
		camButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The sheet is removed before the camera opens, so it is gone when the user
				// returns.
				AbDialogUtil.removeDialog(FabupeizhongActivity.this);
				takePhoto();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbDialogUtil.removeDialog(FabupeizhongActivity.this);
			}
		});
		AbDialogUtil.showDialog(mAvatarView, Gravity.BOTTOM);
	}
	/**上传图片
	 * @param paths
	 */
	public void uploadFile(List<String> paths) {
		// When mAlertDialog is set, it is shown and no upload is made.
		if (mAlertDialog != null) {
			mAlertDialog.show(getFragmentManager(), "dialog");
		}else {
			String urlString="https://app.service.example/newPetTime/mobile?methodno=MUploadFile";
	        AbRequestParams params = new AbRequestParams(); 
	        try {
				//参数 中文 要编码   编码为utf-8
	        	params.put("data1",URLEncoder.encode("如果包含中文的处理方式","UTF-8"));
				params.put("data2","100");
				params.put("deviceid", "02:00:00:00:00:00");
				for (int i = 0; i < paths.size(); i++) {
					 String path = paths.get(i);
					 File file = new File(path);
			         // Each photo becomes a file part keyed by its file name.
			         params.put(file.getName(),file); 
				}
			} catch (Exception e) {
				e.printStackTrace();
			}      
	        mAbHttpUtil.post(urlString, params, new AbStringHttpResponseListener() {                      
	                //获取数据成功会调用这里                      
	                @Override                      
	                public void onSuccess(int statusCode, String content) { 
	                	System.out.println(content);
	                	// Result code 0 means the upload succeeded. The same response is then
	                	// parsed again as ChongwuAvatorResult, and its msg becomes imgs for the
	                	// listing post.
	                	AbbaseResult result = new AbbaseResult(content);
	                	if (result.getResultCode() == 0) {
	                		System.out.println("验证码发送成功");
	         				ChongwuAvatorResult chongwuAvatorResult = AbJsonUtil.fromJson(content, ChongwuAvatorResult.class);
	         				ChongwuAvator avator = chongwuAvatorResult.getChongwuAvator();
	         				imgs = avator.getMsg();
	         				// The listing post is queued on a Handler so it starts after this
	         				// callback returns; Constant.isjiyang picks the foster endpoint or the
	         				// breeding endpoint.
	         				new Handler().post(new Runnable() {
	        					@Override
	        					public void run() {
	        						if (Constant.isjiyang) {
									FabupeizhongActivity.this.jiyangTask();
									}else {
	        						FabupeizhongActivity.this.downTask();
									}
	        					}
	        				});
	         			}else {
	         				// A non-zero upload code only closes the dialog, with no message to
	         				// the user.
	         				dialog.dismiss();
	         			}}                      
	                
	                //开始执行前                      
	                @Override                      
	                public void onStart() {                      
	                                                
	                }                      
	                //失败，调用                      
	                @Override                      
	                public void onFailure(int statusCode,String content, Throwable error) {          
	                	// On transport failure the dialog closes and the error text is shown as a
	                	// toast.
	                	dialog.dismiss();
	                	AbToastUtil.showToast(FabupeizhongActivity.this, error.getMessage());  
	                                               
	                }               
	                                
	                @Override                      
	                public void onProgress(long bytesWritten, long totalSize) {          
	                } 
	                
	                //完成后调用，失败，成功                     
	                @Override                      
	                public void onFinish() {                      
	                                               
	                }                      
	                                          
	            });            
		}
	}
	/**
	 * Progress dialog shared by the upload and publish callbacks; created in the publish click
	 * handler.
	 */
	CustomProgressDialog dialog;
	/**
	 * Inner result of the last publish response, read by the runnable posted from onSuccess.
	 */
	Ret ret;
	//配种上传接口
	public void downTask() {
		String urlString = "https://app.service.example/newPetTime/mobile?methodno=addPetBreed";
		AbRequestParams params = new AbRequestParams(); 
		try {
			// The session identity comes from SeriConstant, and the rest from the validated fields
			// and the uploaded image reference.
			params.put("deviceid", SeriConstant.UUID);
            params.put("userid", SeriConstant.UserId);
            params.put("verify", SeriConstant.Verify);
            params.put("category", pinzhong);
            params.put("sex", sex);
            params.put("age", age);
            params.put("title", biaotiedt.getText().toString().trim());
            params.put("disc", miaoshuedt.getText().toString().trim());
            params.put("contactname", lianxirenedt.getText().toString().trim());
            params.put("contactnumber", phoneedt.getText().toString().trim());
            params.put("imgs", imgs);
            params.put("location", area);
		} catch (Exception e) {
			e.printStackTrace();
		}      
        mAbHttpUtil.post(urlString, params, new AbStringHttpResponseListener() {                      
                //获取数据成功会调用这里                      
                @Override                      
                public void onSuccess(int statusCode, String content) { 
                	System.out.println("111111111111111111111111111111111");
                	AbbaseResult result = new AbbaseResult(content);
                	// Success needs two codes of 0, the outer result code and the inner ret code;
                	// then the dialog closes, a success toast shows and the screen finishes. A
                	// non-zero inner code shows nothing extra.
                	if (result.getResultCode() == 0) {
                		System.out.println("验证码发送成功");
         				RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
         				ret = retResult.getData();
         				new Handler().post(new Runnable() {
        					@Override
        					public void run() {
        						int code= ret.getCode();
        						if (code==0) {
        							dialog.dismiss();
        							Toast.makeText(FabupeizhongActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
        							FabupeizhongActivity.this.finish();
								}
        					}
        				});
         			}else {
						// A non-zero outer code shows a failure toast; the dialog is closed by
						// onFinish.
						Toast.makeText(FabupeizhongActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
					}}                      
                
                //开始执行前                      
                @Override                      
                public void onStart() {                      
                                                
                }                      
                //失败，调用                      
                @Override                      
                public void onFailure(int statusCode,String content, Throwable error) {          
                	AbToastUtil.showToast(FabupeizhongActivity.this, error.getMessage());  
                                               
                }               
                                
                @Override                      
                public void onProgress(long bytesWritten, long totalSize) {          
                } 
                
                //完成后调用，失败，成功                     
                @Override                      
                public void onFinish() {                      
                	// onFinish closes the dialog whether the post succeeded or failed, which
                	// covers the paths where onSuccess does not dismiss it.
                	dialog.dismiss();
                                               
                }                      
                                          
            });  
	}
	//寄养上传接口
	public void jiyangTask() {
		String urlString = "https://app.service.example/newPetTime/mobile?methodno=addPetCare";
		AbRequestParams params = new AbRequestParams(); 
		try {
			params.put("deviceid", SeriConstant.UUID);
            params.put("userid", SeriConstant.UserId);
            params.put("verify", SeriConstant.Verify);
            params.put("category", pinzhong);
            params.put("sex", sex);
            params.put("age", age);
            params.put("title", biaotiedt.getText().toString().trim());
            params.put("disc", miaoshuedt.getText().toString().trim());
            params.put("contactname", lianxirenedt.getText().toString().trim());
            params.put("contactnumber", phoneedt.getText().toString().trim());
            params.put("imgs", imgs);
            params.put("location", area);
		} catch (Exception e) {
			e.printStackTrace();
		}      
        mAbHttpUtil.post(urlString, params, new AbStringHttpResponseListener() {                      
                //获取数据成功会调用这里                      
                @Override                      
                public void onSuccess(int statusCode, String content) { 
                	System.out.println("111111111111111111111111111111111");
                	AbbaseResult result = new AbbaseResult(content);
                	if (result.getResultCode() == 0) {
                		System.out.println("验证码发送成功");
         				RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
         				ret = retResult.getData();
         				new Handler().post(new Runnable() {
        					@Override
        					public void run() {
        						int code= ret.getCode();
        						if (code==0) {
        							dialog.dismiss();
        							Toast.makeText(FabupeizhongActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
        							FabupeizhongActivity.this.finish();
								}
        					}
        				});
         			}else {
						Toast.makeText(FabupeizhongActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
					}}                      
                
                //开始执行前                      
                @Override                      
                public void onStart() {                      
                                                
                }                      
                //失败，调用                      
                @Override                      
                public void onFailure(int statusCode,String content, Throwable error) {          
                	AbToastUtil.showToast(FabupeizhongActivity.this, error.getMessage());  
                                               
                }               
                                
                @Override                      
                public void onProgress(long bytesWritten, long totalSize) {          
                } 
                
                //完成后调用，失败，成功                     
                @Override                      
                public void onFinish() {                      
                	dialog.dismiss();
                                               
                }                      
                                          
            });  
	}
	/**
	 * Joins the strings with commas and no trailing separator; the flag skips the comma before the
	 * first item. A null list gives null and an empty list gives "". For example, ["a","b","c"]
	 * gives "a,b,c".
	 */
	public String listToString(List<String> stringList) {
		if (stringList == null) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		boolean flag = false;
		for (String string : stringList) {
			if (flag) {
				result.append(",");
			}else {
				flag = true;
			}
			result.append(string);
		}
		return result.toString();
	}
	private int getDataSize() {
		// A null shared list counts as zero images.
		return Constant.mDataList == null ? 0 : Constant.mDataList.size();
	}
	private int getAvailableSize() {
		// Four images at most; the result is clamped at 0, so 5 items give 4 − 5 = −1, which
		// becomes 0.
		int availSize = 4 - Constant.mDataList.size();
		if (availSize < 0) {
			availSize = 0;
		}
		return availSize;
	}
	/**
	 * Request code matched in onActivityResult to recognise the camera result.
	 */
	private static final int TAKE_PICTURE = 0x000000;
    public void takePhoto() {
    	Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        	// 下面这句指定调用相机拍照后的照片存储的路径
        	File vFile = new File(Environment.getExternalStorageDirectory() + "/myimage/", String.valueOf(System.currentTimeMillis()) + ".jpg");  
        	// A new file gets its parent folders created; an existing file of that name is deleted
        	// first, so the camera writes a fresh one.
        	if (!vFile.exists()) {  
        		File vDirPath = vFile.getParentFile();  
        		vDirPath.mkdirs();
        		} else {
        			if (vFile.exists()) {  
        				vFile.delete();
        		} 
        	}
        	// The path is kept because the camera writes to the EXTRA_OUTPUT location, and
        	// onActivityResult needs to know where the picture went.
        	path = vFile.getPath();
        	Uri cameraUri = Uri.fromFile(vFile);
        	openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        	startActivityForResult(openCameraIntent, TAKE_PICTURE);
    	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         switch (requestCode) {
         case TAKE_PICTURE:
        	 // A shot is added only if fewer than 4 images are held, the user confirmed the
        	 // capture and a path was set; a cancelled capture leaves the list unchanged. The grid
        	 // picks up the change in onResume.
        	 if (Constant.mDataList.size() < 4 && resultCode == RESULT_OK && !TextUtils.isEmpty(path)) {
                 ImageItem item = new ImageItem();
                 item.sourcePath = path;
                 Constant.mDataList.add(item);
        	 }
             break;
         default:
        	 break;
        }

    }
    private void notifyDataChanged() {
		mAdapter.notifyDataSetChanged();
	}
}
