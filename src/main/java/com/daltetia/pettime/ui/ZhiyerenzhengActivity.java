/*
 * Collects a professional verification request: name, ID number, phone, description, a type from
 * two radio buttons, a shop linked through SearchguanlianpetlistActivity's static fields, and up
 * to four photos. Clicking an image slot records its number in imagenum and opens a bottom dialog
 * for album or camera. Either source goes through CropImageActivity, and the cropped path is
 * stored in imgs_w under that slot. Submitting posts all cropped files in one multipart request.
 * On success the returned comma-separated ids are padded to four entries, and downTask sends them
 * with the form fields as a GET query.
 */
package com.daltetia.pettime.ui;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbFileUtil;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.progress.AbHorizontalProgressBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.ChongwuAvator;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChongwuAvatorResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ZhiyerenzhengActivity extends AbActivity implements View.OnClickListener {
	
	/**
	 * Request codes for startActivityForResult, matched again in onActivityResult; they only need
	 * to differ from each other.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_CROP_DATA = 3022;
	private static final int CAMERA_WITH_DATA = 3023;

	/**选择头像的弹出窗口*/
	private View mAvatarView = null; 

	/**
	 * Holds the camera output directory, or stays null when AbFileUtil returns an empty path.
	 */
	private File PHOTO_DIR = null;
	
	private String mFileName;
	
	/**
	 * Holds the file the camera writes into. It is saved in onSaveInstanceState and restored in
	 * onCreate, so the CAMERA_WITH_DATA result can still find it if the activity was recreated
	 * while the camera app was open.
	 */
	private File mCurrentPhotoFile;
	
	private DialogFragment mAlertDialog = null;
	
	private TextView maxText;
	
	private TextView numberText;
	private AbHttpUtil mAbHttpUtil = null;
	
	/**横向进度条*/
	private AbHorizontalProgressBar mAbProgressBar;
	
	private int max = 100;
	private int progress = 0;
	
	//定义控件
	public ImageView btn_back,image1,image2,image3,image4;
	private Button btn_fabu;//发布按钮
	public EditText renzhengname,shenfenzheng,telephone,jianjie;
	public Context context;
	public RadioGroup sexgroup;
	public RadioButton meirongshi,yishi;
	public TextView guanlianpet;
	//定义变量
	public int imagenum = 0;
	private String parent = null;
	Ret ret;
	/**
	 * Maps each slot (1 to 4) to its cropped image path. Picking a slot again replaces its entry.
	 * Because the map is a TreeMap, values() comes back in slot order: picking slot 3 and then
	 * slot 1 gives [path1, path3].
	 */
	Map<Integer, String> imgs_w = new TreeMap<Integer, String>();
	/**
	 * Holds the server image ids from the upload reply, padded with empty strings to at least four
	 * entries, so downTask can read indexes 0 to 3.
	 */
	List<String> imgsList = new ArrayList<String>();
	public String imgs = null,imageId;
	public static FabupeizhongActivity instance = null;
	/**
	 * Set to "1" when meirongshi is checked and "0" when yishi is checked; it stays "" until one
	 * is picked and is sent as the type parameter.
	 */
	public String type = "";
	/**
	 * The progress dialog shown on submit; the upload request's onFinish dismisses it.
	 */
	CustomProgressDialog dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.zhiyerenzheng_list);
		// Restores the pending camera file after recreation, pairing with onSaveInstanceState.
		if (savedInstanceState != null && savedInstanceState.getString("mCurrentPhotoFile") != null) {
			mCurrentPhotoFile = new File(savedInstanceState.getString("mCurrentPhotoFile"));
		}
		this.context = this;
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		//SD卡路径,存放图片的路径
		String photo_dir = AbFileUtil.getImageDownloadDir(this);
		// Without an image directory the screen still opens, but PHOTO_DIR stays null.
		if(AbStrUtil.isEmpty(photo_dir)){
			AbToastUtil.showToast(context, "存储卡不存在");
		}else{
			PHOTO_DIR = new File(photo_dir);
		}
		parent = getIntent().getStringExtra("parent");

		/*初始化页面上的控件*/
		this.initView();
		
		//设置监听
        this.setClick();
	}
	/*初始化页面上的控件*/
	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		image1 = (ImageView) findViewById(R.id.image1);
		image2 = (ImageView) findViewById(R.id.image2);
		image3 = (ImageView) findViewById(R.id.image3);
		image4 = (ImageView) findViewById(R.id.image4);
		renzhengname = (EditText) findViewById(R.id.renzhengname);
		shenfenzheng = (EditText) findViewById(R.id.shenfenzheng);
		telephone = (EditText) findViewById(R.id.telephone);
		jianjie = (EditText) findViewById(R.id.jianjie);
		sexgroup = (RadioGroup) findViewById(R.id.sexgroup);
		meirongshi = (RadioButton) findViewById(R.id.meirongshi);
		yishi = (RadioButton) findViewById(R.id.yishi);
		guanlianpet = (TextView) findViewById(R.id.guanlianpet);
		btn_fabu = (Button) findViewById(R.id.btn_fabu);
	}
	/*设置监听*/
    public void setClick() {    	
    	//监听
    	btn_back.setOnClickListener(this);
    	btn_fabu.setOnClickListener(this);
    	image1.setOnClickListener(this);
    	image2.setOnClickListener(this);
    	image3.setOnClickListener(this);
    	image4.setOnClickListener(this);
    	guanlianpet.setOnClickListener(this);
    	sexgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Two separate ifs: a checked id matching neither button leaves type unchanged.
				if(checkedId == meirongshi.getId()){
					type = "1";
				}
				if(checkedId == yishi.getId()){
					type = "0";
				}
			}
		});
    }
    
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mCurrentPhotoFile != null) {
			outState.putString("mCurrentPhotoFile", mCurrentPhotoFile.getPath());
		}
	}

    @Override
    protected void onResume() {
    	super.onResume();
    	// Runs every time this screen returns to the front, so the shop picked on
    	// SearchguanlianpetlistActivity appears after that screen closes.
    	guanlianpet.setText(SearchguanlianpetlistActivity.shopname);
    }
    
	@Override
	public void onPause(){
		super.onPause();
	}
	
    /***清空固定参数**/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared static selection, so the next time this screen opens it starts without
		// a linked shop.
		SearchguanlianpetlistActivity.shopname = "";
		SearchguanlianpetlistActivity.shopid = "";
		SearchguanlianpetlistActivity.shopFlag = "";
	}
    
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			this.finish();
			break;
			
		case R.id.image1:
			// The chosen slot number is kept until the crop result arrives, which uses it to
			// choose the ImageView and the imgs_w key.
			imagenum = 1;
			showPopwindow();                
			break;
			
		case R.id.image2:
			imagenum = 2;
			showPopwindow();                
			break;
			
		case R.id.image3:
			imagenum = 3;
			showPopwindow();                
			break;
			
		case R.id.image4:
			imagenum = 4;
			showPopwindow();                
			break;
		case R.id.btn_fabu:
			// The dialog stays up until the upload request finishes; it is not tied to the later
			// downTask request.
			dialog = new CustomProgressDialog(this,"加载中..", R.anim.frame);
			dialog.show();
				// Passes a copy of the slot-ordered paths. With no photos picked, the list is
				// empty and only the fixed parameters are posted.
				uploadFile(new ArrayList<String>(imgs_w.values()));
			break;
		case R.id.guanlianpet:
			Intent intent = new Intent(this,SearchguanlianpetlistActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * 拍照对话框
	 */
    public void showPopwindow(){
    	// The chooser view is inflated again on each call, so its three buttons get new listeners
    	// every time.
    	mAvatarView = mInflater.inflate(R.layout.choose_avatar, null);
		Button albumButton=(Button)mAvatarView.findViewById(R.id.choose_album);
		Button camButton=(Button)mAvatarView.findViewById(R.id.choose_cam);
		Button cancelButton=(Button)mAvatarView.findViewById(R.id.choose_cancel);
		//相册选图
		albumButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Removes the chooser before leaving for the gallery, so it is gone when this
				// screen comes back.
				AbDialogUtil.removeDialog(context);
				try {
					//跳转到调用系统图库
					Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
					startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
				} catch (ActivityNotFoundException e) {
					AbToastUtil.showToast(context, "没有找到照片");
				}
			}
		});
		//相机拍照
		camButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(context);
				doPickPhotoAction();
			}
		});
		//取消按钮
		cancelButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//销毁弹出框
				AbDialogUtil.removeDialog(context);
			}
		});
		AbDialogUtil.showDialog(mAvatarView,Gravity.BOTTOM);
    }


	/**
	 * 检查存储卡后用照相机获取
	 */
	private void doPickPhotoAction() {
		//检查SD卡是否存在
		String status=Environment.getExternalStorageState();
		// The camera writes to external storage, so capture is offered only while it is mounted.
		if(status.equals(Environment.MEDIA_MOUNTED)){
			doTakePhoto();
		}else{
			AbToastUtil.showToast(context, "没有可用的存储卡");
		}
	}

	/**
	 * 用照相机获取
	 */
	protected void doTakePhoto() {
		try {
			// A millisecond timestamp gives each capture its own file name, so a retake does not
			// overwrite an earlier shot.
			mFileName=System.currentTimeMillis() + ".jpg";
			//照片命名
			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (Exception e) {
			AbToastUtil.showToast(context, "未找到系统相机程序");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		Bitmap mBitmap = null;
		String currentFilePath = null;
		// Cancelled or failed results are ignored, which leaves the slot image and imgs_w
		// unchanged.
		if(resultCode == RESULT_OK ){
			switch (requestCode) {   
			case PHOTO_PICKED_WITH_DATA://相册中选择
				Uri uri = data.getData();
				// getPath returns null for a URI without an authority, which leads to the toast
				// below instead of a crop.
				currentFilePath = getPath(uri);
				/**裁剪*/
				if (!AbStrUtil.isEmpty(currentFilePath)) {
					Intent intent = new Intent(this, CropImageActivity.class);
					intent.putExtra("PATH", currentFilePath);
					startActivityForResult(intent, CAMERA_CROP_DATA);
				}else{
					AbToastUtil.showToast(context, "未在存储卡中找到这个文件");
				}
				break;
			case CAMERA_WITH_DATA://照相机程序返回的,再次调用图片剪辑程序去修剪图片
				AbLogUtil.d(FabupeizhongActivity.class, "将要进行裁剪的图片的路径是 = " + mCurrentPhotoFile.getPath());
				// Relies on mCurrentPhotoFile, which doTakePhoto set or onCreate restored.
				currentFilePath = mCurrentPhotoFile.getPath();
				Intent cropIntent = new Intent(this, CropImageActivity.class);
				cropIntent.putExtra("PATH", currentFilePath);
				startActivityForResult(cropIntent, CAMERA_CROP_DATA);	 
				break;
			case CAMERA_CROP_DATA://取得裁剪后的图片
				// CropImageActivity hands back the cropped file's path under the same "PATH" key
				// used to send it the source.
				String path = data.getStringExtra("PATH");
				AbLogUtil.d(FabupeizhongActivity.class, "裁剪后得到的图片的路径是 = " + path);
				// Decodes the cropped file as a 116 by 116 preview for the slot image.
				mBitmap = AbFileUtil.getBitmapFromSD(new File(path), 1, 116, 116);
				if (mBitmap != null) {
					if(imagenum == 1){
						image1.setImageBitmap(mBitmap);
					}else if(imagenum == 2){
						image2.setImageBitmap(mBitmap);
					}else if(imagenum == 3){
						image3.setImageBitmap(mBitmap);
					}else if(imagenum == 4){
						image4.setImageBitmap(mBitmap);
					}
				}
				// The path is recorded even when decoding returned null, so that file is still
				// part of the upload.
				imgs_w.put(imagenum, path);//将图片的地址按位置存下，重拍的替换原来的
				
				break;
			}
		}
	}
	

	/**
	 * Resolves a gallery URI to a file path by reading the DATA column from the first row of a
	 * media-store query. When the URI has no authority, no query runs and null is returned.
	 */
	public String getPath(Uri uri) {
		String [] proj={MediaStore.Images.Media.DATA};
		String path = null;  
		if(!AbStrUtil.isEmpty(uri.getAuthority())){
			Cursor cursor = managedQuery(uri, proj, null, null,null);   //此方法已过时
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
		}
		return path;
	}
	
	/**
	 * 拍照对话框结束
	 */
	
	/**上传多张图片*/
	public void uploadFile(List<String> list) {
		// When mAlertDialog is set, that dialog is shown and nothing is posted.
		if (mAlertDialog != null) {
			mAlertDialog.show(getFragmentManager(), "dialog");
		} else {
			String urlString = "https://app.service.example/newPetTime/mobile?methodno=MUploadFile";
			
			AbRequestParams params = new AbRequestParams();
			 try {
				 params.put("data1", URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
				 params.put("data2", "100");
				 params.put("deviceid", "02:00:00:00:00:00");
				 for(int i=0 ;i<list.size();i++){
					 //上传多张图片
					 String picPath = list.get(i);
					 File files = new File(picPath);
					 // Each file goes in under its own file name as the parameter key, so the
					 // server receives one part per picture.
					 params.put(files.getName(), files);
				 }
			 } 
			 catch (Exception e) { 
				 // If building the parameters throws, the exception is only printed, and the
				 // request is still posted with whatever parameters were already added.
				 e.printStackTrace(); 
			 }
			 
			mAbHttpUtil.post(urlString, params, new AbStringHttpResponseListener() {

				@Override
				public void onStart() {
					
				}

				// 获取数据成功会调用这里
				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println(content);
					AbbaseResult result = new AbbaseResult(content);
					// Only result code 0 continues to downTask. Other codes end with no message,
					// and only onFinish's dismiss runs.
					if (result.getResultCode() == 0) {
						System.out.println("验证码发送成功");
						ChongwuAvatorResult chongwuAvatorResult = AbJsonUtil.fromJson(content, ChongwuAvatorResult.class);
						ChongwuAvator avator = chongwuAvatorResult.getChongwuAvator();
						imgs = avator.getMsg();
						imgsList.clear();
						if (imgs != null) {
							// Splits the returned ids by comma: "12,15" becomes ["12","15"], and
							// the padding loop below makes it ["12","15","",""].
							String[] imgIds = imgs.split(",");
							for (int i = 0; i < imgIds.length; i++) {
								imgsList.add(imgIds[i]);
							}
						}
						while (imgsList.size() < 4) {
							imgsList.add("");
						}
						// Posts downTask through a Handler so it runs later on the looper of the
						// thread that created the Handler, after this callback returns.
						new Handler().post(new Runnable() {
							
							@Override
							public void run() {
								downTask();
							}
						});
					}
				}

				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {
					AbToastUtil.showToast(context, error.getMessage());
				}

				@Override
				public void onProgress(long bytesWritten, long totalSize) {
					
				}

				@Override
				public void onFinish() {
					// Runs after both success and failure, so the progress dialog always closes
					// once the upload ends.
					dialog.dismiss();
				}
			});
		}
	}
	
	/**
	 * 提交认证信息
	 */
	public void downTask(){
		// Every value goes through encodeParam, so spaces and non-ASCII text survive in the query.
		// A null static field is sent as the text "null", and an empty image slot as an empty
		// parameter.
		String urlString = "https://app.service.example/newPetTime/mobile?methodno=userVerifyRequest" +
				"&deviceid=" + encodeParam(SeriConstant.UUID) +
				"&userid=" + encodeParam(SeriConstant.UserId) +
				"&verify=" + encodeParam(SeriConstant.Verify) +
				"&name=" + encodeParam(this.renzhengname.getText().toString().trim()) +
				"&type=" + encodeParam(this.type) +
				"&crId=" + encodeParam(this.shenfenzheng.getText().toString().trim()) +
				"&phone=" + encodeParam(this.telephone.getText().toString().trim()) +
				"&shopid=" + encodeParam(SearchguanlianpetlistActivity.shopid) +
				"&shopFlag=" + encodeParam(SearchguanlianpetlistActivity.shopFlag) +
				"&image1=" + encodeParam(this.imgsList.get(0)) +
				"&image2=" + encodeParam(this.imgsList.get(1)) +
				"&image3=" + encodeParam(this.imgsList.get(2)) +
				"&image4=" + encodeParam(this.imgsList.get(3)) +
				"&disc=" + encodeParam(this.jianjie.getText().toString().trim()) +
				"&flag=-1";
		mAbHttpUtil.get(urlString, new AbStringHttpResponseListener() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// The outer result code decides between trying the success path and showing
				// "发布失败". The inner ret code then decides whether the screen actually closes.
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
					ret = retResult.getData();
					new Handler().post(new Runnable() {
						
						@Override
						public void run() {
							int code = ret.getCode();
							// Only code 0 shows the success toast and finishes the activity; any
							// other inner code leaves the form open with no message.
							if(code == 0){
							 Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
							 finish();
							}	
						}
					});
				}else{
					Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				
			}

			@Override
			public void onFinish() {
				
			}
		});
	}
	
	/**
	 * Turns any value into URL-encoded UTF-8 text, with null becoming "null" through
	 * String.valueOf. UTF-8 support is required on every Java platform, so the checked exception
	 * is rethrown unchecked.
	 */
	private static String encodeParam(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	//集合转换成String
	public String listToString(List<String> stringList) {
		// Joins the list with commas: the flag skips the separator before the first element, so
		// ["a","b"] becomes "a,b". An empty list gives "" and a null list gives null.
		if (stringList == null) {
		return null;
		}
		StringBuilder result = new StringBuilder();
		boolean flag = false;
		for (String string : stringList) {
		if (flag) {
		result.append(",");
		} else {
		flag = true;
		}
		result.append(string);
		}
		return result.toString();
		}
}
