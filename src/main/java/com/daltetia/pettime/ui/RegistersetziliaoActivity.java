/*
 * Runs the profile setup step shown after registration. The user picks an avatar from the gallery
 * or camera, it is cropped by CropImageActivity, and uploadFile posts the cropped file; the
 * server's reply message becomes imageId. The next button requires a nickname and a non-empty
 * imageId, then downTask posts the profile using the userid and verify that RegisterActivity saved
 * to "User_verity". On success it stores the returned UserInfo in Constant.userinfo, logs into the
 * chat manager, and opens TabBottomActivity. onActivityResult chains the request codes: a pick or
 * camera result leads to the crop step, and the crop result leads to the upload.
 */
package com.daltetia.pettime.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.ab.image.AbImageLoader;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbFileUtil;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.progress.AbHorizontalProgressBar;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.daltetia.pettime.R;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.ChongwuAvator;
import com.daltetia.pettime.jsonbean.UserInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChongwuAvatorResult;
import com.daltetia.pettime.jsonmodel.UserInfoResult;

import java.io.File;
import java.net.URLEncoder;

public class RegistersetziliaoActivity extends AbActivity implements
		View.OnClickListener {

	private ImageView btn_back;
	private ImageView chongwuavator;
	private TextView btn_xiayibu ;
	public Context context;
	// 头像更新
	private View mAvatarView = null;
	/**
	 * Remains null when no image download directory is available; doTakePhoto builds the camera
	 * file inside it.
	 */
	private File PHOTO_DIR = null;
	/**
	 * Saved in onSaveInstanceState and restored in onCreate, so the camera result can still find
	 * the file if the screen was recreated while the camera was open.
	 */
	private File mCurrentPhotoFile;
	private String mFileName;
	private AbHttpUtil mAbHttpUtil = null;
	private AbImageLoader mAbImageLoader = null;
	private EditText  petname;

	private AbHorizontalProgressBar mAbProgressBar;
	/**
	 * Set only by a successful upload; the next button stays blocked until it is non-empty.
	 */
	public String imageId;
	// 请求码
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;
	private static final int CAMERA_CROP_DATA = 3022;
	private RadioGroup zhurensexgroup;
	private RadioButton zhurennan,zhurennv;
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points at this screen, so a newer
	 * instance is not cleared by an older one being destroyed.
	 */
	public static RegistersetziliaoActivity instance = null;
	UserInfo userinfo;
	/**
	 * Static, defaulting to 1; the radio listener sets it to 1 for zhurennan and 0 for zhurennv,
	 * and downTask sends it as "sex".
	 */
	public static int sex =  1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局内容
		this.setAbContentView(R.layout.registerziliaoset);
		instance = this;
		context = this;
		// Restores the camera target path saved by onSaveInstanceState.
		if (savedInstanceState != null && savedInstanceState.getString("mCurrentPhotoFile") != null) {
			mCurrentPhotoFile = new File(savedInstanceState.getString("mCurrentPhotoFile"));
		}
		this.mAbHttpUtil = AbHttpUtil.getInstance(this);
		this.mAbImageLoader = AbImageLoader.getInstance(context);

		// 选择图片存放路径
		String photo_dir = AbFileUtil.getImageDownloadDir(this);
		// An empty download directory shows a toast and leaves PHOTO_DIR null.
		if (AbStrUtil.isEmpty(photo_dir)) {
			AbToastUtil.showToast(this, "存储卡不存在");
		} else {
			this.PHOTO_DIR = new File(photo_dir);
		}

		initView();
		loadata();
		setClick();
	}
	
	public void initView(){
		chongwuavator = (ImageView) findViewById(R.id.chongwuavator);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_xiayibu = (TextView) findViewById(R.id.btn_xiayibu);
		petname = (EditText) findViewById(R.id.petname);
		zhurensexgroup = (RadioGroup) findViewById(R.id.zhurensexgroup);
		zhurennan = (RadioButton) findViewById(R.id.zhurennan);
		zhurennv = (RadioButton) findViewById(R.id.zhurennv);
        
	}
	/**
	 * 加载数据
	 */
	public void loadata() {
	
	}
			
	/**
	 * 设置点击事件
	 */
	public void setClick() {
		this.chongwuavator.setOnClickListener(this);
		this.btn_back.setOnClickListener(this);
		this.btn_xiayibu.setOnClickListener(this);
		this.zhurensexgroup
		.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == RegistersetziliaoActivity.this.zhurennan
						.getId()) {
					   sex = 1;
				}
				if (checkedId == RegistersetziliaoActivity.this.zhurennv
						.getId()) {
					   sex = 0;
				}
			}

		});
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mCurrentPhotoFile != null) {
			outState.putString("mCurrentPhotoFile", mCurrentPhotoFile.getPath());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Compares before clearing, so only the screen that owns the static reference resets it.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_back:
				finish();
			
			break;
		case R.id.btn_xiayibu:
			String name = petname.getText().toString().trim();
			if(name!=null&&!"".equals(name)){
				// imageId stays null until the upload response arrives, so tapping next right
				// after cropping shows the avatar prompt until the upload finishes.
				if(imageId!=null&&!imageId.equals("")){
					downTask();
					
				}else{
					
					AbToastUtil.showToast(this,"请设置头像");
				}
			}else{
				
				AbToastUtil.showToast(this,"请设置昵称");
			}
			break;
		case R.id.chongwuavator:
			// Opens a bottom dialog with album, camera and cancel choices; each choice removes the
			// dialog before acting.
			mAvatarView = mInflater.inflate(R.layout.choose_avatar, null);
			// 上传头像相册图片
			Button albumButton = (Button) this.mAvatarView
					.findViewById(R.id.choose_album);
			Button camButton = (Button) this.mAvatarView
					.findViewById(R.id.choose_cam);
			Button cancelButton = (Button) this.mAvatarView
					.findViewById(R.id.choose_cancel);

			albumButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					AbDialogUtil.removeDialog(RegistersetziliaoActivity.this);
					try {
						// The gallery result returns under PHOTO_PICKED_WITH_DATA and carries a
						// content URI that getPath resolves.
						Intent intent = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intent.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
					} catch (ActivityNotFoundException e) {
						AbToastUtil.showToast(RegistersetziliaoActivity.this,"没有找到照片");
					}
				}
			});

			camButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					AbDialogUtil.removeDialog(RegistersetziliaoActivity.this);
					doPickPhotoAction();
				}
			});

			cancelButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					AbDialogUtil.removeDialog(RegistersetziliaoActivity.this);
				}
			});

			AbDialogUtil.showDialog(mAvatarView, Gravity.BOTTOM);
			break;

		}
	}

	private void doPickPhotoAction() {

		String status = Environment.getExternalStorageState();
		// The camera writes to external storage, so a capture is only started when storage is
		// mounted.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			doTakePhoto();
		} else {
			AbToastUtil.showToast(RegistersetziliaoActivity.this, "没有可用的存储卡");
		}

	}
	

	protected void doTakePhoto() {
		try {

			// A millisecond timestamp name gives each capture its own file.
			mFileName = System.currentTimeMillis() + ".jpg";

			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE, null);

			// EXTRA_OUTPUT makes the camera write the image into mCurrentPhotoFile, so the
			// CAMERA_WITH_DATA branch reads that file rather than the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, CAMERA_WITH_DATA);

		} catch (Exception e) {
			AbToastUtil.showToast(RegistersetziliaoActivity.this, "未找到系统相机程序");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {

		// A cancelled or failed step is ignored and leaves the avatar and imageId unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {

		case PHOTO_PICKED_WITH_DATA:
				Uri uri = mIntent.getData();

				// A null or empty path from getPath shows a toast instead of starting the crop
				// step.
				String currentFilePath = getPath(uri);

				if (!AbStrUtil.isEmpty(currentFilePath)) {

					Intent intent1 = new Intent(this,
							CropImageActivity.class);
					intent1.putExtra("PATH", currentFilePath);
					// The crop screen receives the path under "PATH" and returns the cropped
					// file's path under the same key.
					startActivityForResult(intent1, CAMERA_CROP_DATA);
				} else {
					AbToastUtil.showToast(RegistersetziliaoActivity.this, "未在存储卡中找到这个文件");
				}

				break;

			case CAMERA_WITH_DATA:

				AbLogUtil.d(RegistersetziliaoActivity.class, "将要进行裁剪的图片的路径是 = "
						+ mCurrentPhotoFile.getPath());
				String currentFilePath2 = mCurrentPhotoFile.getPath();
				Intent intent2 = new Intent(this,
						CropImageActivity.class);
				intent2.putExtra("PATH", currentFilePath2);
				startActivityForResult(intent2, CAMERA_CROP_DATA);

				break;
			case CAMERA_CROP_DATA:

				String path = mIntent.getStringExtra("PATH");
				AbLogUtil.d(RegistersetziliaoActivity.class, "裁剪后得到的图片的路径是 = " + path);

				// Decodes a 116 by 116 preview for the avatar view. The upload below runs even if
				// the preview could not be decoded.
				Bitmap mBitmap = AbFileUtil.getBitmapFromSD(new File(path), 1,
						116, 116);
				if (mBitmap != null) {
					chongwuavator.setImageBitmap(mBitmap);
				}
				uploadFile(path);
				break;
			default:
				break;
		}

	}

	
	/**
	 * Resolves a URI to a file path only when it has an authority, by reading the DATA column of
	 * the first row of the media query. A URI without an authority returns null.
	 */
	public String getPath(Uri uri) {  
        String path = null;  
        // 通过内容提供者查询图片在存储中的路径
        if (!AbStrUtil.isEmpty(uri.getAuthority())) {  
            String[] projection = { MediaStore.Images.Media.DATA };  
            Cursor cursor = managedQuery(uri, projection, null, null, null);  
            int column_index = cursor  
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
            cursor.moveToFirst();  
            path = cursor.getString(column_index);  
        }  
        return path;  
    }  
	/**
	 * 上传文件
	 * 
	 */
	public void uploadFile(String path) {
		String url = "https://app.petservice.example/newPetTime/mobile?methodno=MUploadFile";
		AbRequestParams params = new AbRequestParams();
		try {
			
			// The file is added as a multipart part keyed by its own file name, next to three
			// fixed text fields.
			params.put("data1", URLEncoder.encode("如果包含中文的处理方式","UTF-8"));
			params.put("data2",  "100");
			params.put("deviceid","02:00:00:00:00:00" );
			File file = new File(path);
			params.put(file.getName(), file);

		} catch (Exception e) {
			e.printStackTrace();
		}

		this.mAbHttpUtil.post(url, params,
				new AbStringHttpResponseListener() {

					// 获取数据成功会调用这里
					public void onSuccess(int statusCode, String content) {
						
						
				System.out.println(content);
						AbbaseResult result = new AbbaseResult(content);

						// An accepted upload sets imageId to the avatar's msg field; a rejected
						// one leaves the previous imageId in place.
						if(result.getResultCode() == 0) {
							System.out.println("验证码发送成功");
							ChongwuAvatorResult chongwuAvatorResult = AbJsonUtil.fromJson(content, ChongwuAvatorResult.class);
							ChongwuAvator avator =  chongwuAvatorResult.getChongwuAvator();
							imageId = avator.getMsg();
							
						}
					

					}

					// 开始执行前
					public void onStart() {
					}

					// 完成后调用，失败，成功
					public void onFinish() {
					}

					// 失败，调用
					public void onFailure(int statusCode, String content,
							Throwable error) {
						// A failed upload only shows the error message; imageId is not changed.
						AbToastUtil
								.showToast(RegistersetziliaoActivity.this, error.getMessage());
					}

					// 进度
					public void onProgress(long bytesWritten, long totalSize) {
					}

				});
	}
	/**
	 * 更新用户资料
	 * 
	 */
	public void downTask() {
        
        // Reloads userid and verify from the preferences RegisterActivity wrote and copies them
        // into SeriConstant before building the request.
        SharedPreferences sp = getSharedPreferences("User_verity", Context.MODE_PRIVATE);
        SeriConstant.UserId = sp.getString("userid", "");
        SeriConstant.Verify = sp.getString("verify","");
		String urlString = "https://app.petservice.example/newPetTime/mobile?methodno=MUpdateUser";

		AbRequestParams params = new AbRequestParams();
		try {
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);
			params.put("headImg", imageId);
			params.put("nickName", petname.getText().toString().trim());
			params.put("sex", sex);
			// Sends whatever location SeriConstant currently holds.
			params.put("lat", SeriConstant.latitude);
			params.put("lng", SeriConstant.lontitude);
			params.put("location", SeriConstant.address);
			} catch (Exception e) {
			e.printStackTrace();
			}
		this.mAbHttpUtil.post(urlString, params,
		new AbStringHttpResponseListener() {

		// 获取数据成功会调用这里
		public void onSuccess(int statusCode, String content) {
		System.out.println("111111111111111111111111111111111");

		AbbaseResult result = new AbbaseResult(content);

		if(result.getResultCode() == 0) {
				System.out.println("验证码发送成功");
				UserInfoResult userinforesult = AbJsonUtil.fromJson(content, UserInfoResult.class);
				userinfo = userinforesult.getData();
				// Publishes the returned profile through the static Constant.userinfo.
				Constant.userinfo = userinfo;
				
				new Handler().post(new Runnable() {
					public void run() {

						// Logs into the chat manager with the new userid. On success it opens the
						// main tab screen and closes this one; onError shows its toast through
						// runOnUiThread.
						EMChatManager.getInstance().login(SeriConstant.UserId, "123", new EMCallBack() {
							
							@Override
							public void onSuccess() {
								startActivity(new Intent(RegistersetziliaoActivity.this,TabBottomActivity.class));
								finish();
								
							}
							@Override
							public void onProgress(int progress, String status) {
								
							}
							@Override
							public void onError(int code, final String error) {
								
								System.out.println(code+"");
								
								System.out.println(error);
			                    RegistersetziliaoActivity.this.runOnUiThread(new Runnable() {
			                        public void run() {
			                            Toast.makeText(RegistersetziliaoActivity.this.getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
			                        }
			                    });
							}
						});
						
					}
				});

		} else {
				// The server rejected the update; the user stays on this screen and can tap next
				// again.
				AbToastUtil.showToast(RegistersetziliaoActivity.this, "资料更新失败");
		}
		

		}

		// 开始执行前
		public void onStart() {
		}

		// 完成后调用，失败，成功
		public void onFinish() {
		}

		// 失败，调用
		public void onFailure(int statusCode, String content,
		Throwable error) {
		AbToastUtil
		.showToast(getApplicationContext(), error.getMessage());
		
		
		}

		// 进度
		public void onProgress(long bytesWritten, long totalSize) {
		}

		});



	}	
	
	
}
