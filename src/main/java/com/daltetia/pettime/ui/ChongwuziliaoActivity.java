/*
 * Shows the currently selected pet's profile from Fragmentwode.mPet1 and lets the user edit it,
 * change its avatar or delete it. onCreate fills the views and seeds the static fields zhonglei,
 * zhongleiId, birth and sex, and onResume writes any non-empty static values back into the views
 * each time the screen returns. The avatar flow goes from a gallery pick or a camera shot, through
 * CropImageActivity and onActivityResult, to uploadFile, which stores the server's image id in
 * imageId. changePetziliaoTask later sends that id with the other fields as a form post. Delete
 * and edit both close the screen only when the server returns result code 0.
 */
package com.daltetia.pettime.ui;

import android.content.ActivityNotFoundException;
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
import android.widget.RelativeLayout;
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
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.Fragmentwode;
import com.daltetia.pettime.jsonbean.ChongwuAvator;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChongwuAvatorResult;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.io.File;
import java.net.URLEncoder;

public class ChongwuziliaoActivity extends AbActivity implements View.OnClickListener {
	private View mAvatarView = null;
	/**
	 * Set again on every camera launch in doTakePhoto.
	 */
	private File PHOTO_DIR = null;
	/**
	 * Target file for the camera. It is saved in onSaveInstanceState and restored in onCreate so
	 * the path survives if the activity is recreated while the camera is in front.
	 */
	private File mCurrentPhotoFile;// 照相机拍照得到的图片  
    private String mFileName;  
    /**
     * These three request codes route results in onActivityResult, so they must stay distinct.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;// 从相册中选择  
    private static final int CAMERA_CROP_DATA = 3022;// 裁剪  
    private static final int CAMERA_WITH_DATA = 3023;// 拍照  
    private ImageView chongwuavator;
    private ImageView btn_back;
    private EditText petname;
    private TextView petcate;
    private TextView petage;
    private EditText petweight;
    private TextView petsex;
    private Button btn_petdelete;
    private TextView zhanghaoset;
    private AbHttpUtil httpUtil;
    public RelativeLayout zhongleilay;
    public RelativeLayout birthlay;
    public RelativeLayout sexlay;
    /**
     * Static, so these values outlive this activity and are shared with other screens. initView
     * overwrites them from the pet when mPet1 is set, and onResume treats an empty string as not
     * chosen.
     */
    public static String zhonglei = "";
	public static String zhongleiId = "";
	public static String birth = "";
	public static String sex = "";
	/**
	 * Server id of the head image. It starts as the pet's current id and is replaced only after a
	 * successful upload.
	 */
	public String imageId;
	private AbImageLoader mAbImageLoader = null;
	private EditText remarktxt;
	View loadingView;
	/**
	 * Created just before an upload and dismissed in that upload's onFinish.
	 */
	CustomProgressDialog dialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chongwuziliaoset);
		// Restores the camera target path saved in onSaveInstanceState.
		if (savedInstanceState != null && savedInstanceState.getString("mCurrentPhotoFile") != null) {
			mCurrentPhotoFile = new File(savedInstanceState.getString("mCurrentPhotoFile"));
		}
		initView();
		setClick();
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		chongwuavator = (ImageView) findViewById(R.id.chongwuavator);
		btn_back = (ImageView)findViewById(R.id.btn_back);
		petname = (EditText) findViewById(R.id.petname);
		petcate = (TextView) findViewById(R.id.petcate);
		petage = (TextView) findViewById(R.id.petage);
		petweight = (EditText) findViewById(R.id.petweight);
		petsex = (TextView) findViewById(R.id.petsex);
		btn_petdelete = (Button) findViewById(R.id.btn_petdelete);
		zhongleilay = (RelativeLayout) findViewById(R.id.zhongleilay);
		birthlay = (RelativeLayout) findViewById(R.id.birthlay);
		sexlay = (RelativeLayout) findViewById(R.id.sexlay);
		zhanghaoset = (TextView) findViewById(R.id.zhanghaoset);
		remarktxt=(EditText) findViewById(R.id.remarktxt);
		loadingView = findViewById(R.id.progressBar);
		httpUtil = AbHttpUtil.getInstance(this);
		mAbImageLoader=AbImageLoader.getInstance(this);
		// When mPet1 is null, the views stay blank and the statics keep any values left from an
		// earlier visit.
		if (Fragmentwode.mPet1!= null) {
			String imageUrl="http://app.pettime.example/newPetTime/download.do?id="+Fragmentwode.mPet1.getHeadImg();
			
			mAbImageLoader.display(chongwuavator,loadingView, imageUrl, 150, 150);
			petname.setText(Fragmentwode.mPet1.getName());
			petcate.setText(Fragmentwode.mPet1.getCateName());
			// Keeps only the text before the first space, for example "a b" shows as "a", so any
			// time part is dropped.
			if(Fragmentwode.mPet1.getBirthday().contains(" ")){
				String[]birthdayParts=Fragmentwode.mPet1.getBirthday().split(" ");
				petage.setText(birthdayParts[0]);
				birth = birthdayParts[0];
			}else{
				petage.setText(Fragmentwode.mPet1.getBirthday());
				birth = Fragmentwode.mPet1.getBirthday();
			}
			petweight.setText(Fragmentwode.mPet1.getWeight());
			imageId = Fragmentwode.mPet1.getHeadImg();
			zhongleiId = Fragmentwode.mPet1.getCateCode();
			zhonglei = Fragmentwode.mPet1.getCateName();
			// Stored as text, for example 1 becomes "1", because onResume compares sex as a
			// string.
			sex = Fragmentwode.mPet1.getSex()+"";
			remarktxt.setText(Fragmentwode.mPet1.getRemark());
			// Any sex value other than 0 or 1 leaves the label unset.
			if (Fragmentwode.mPet1.getSex() == 0) {
				petsex.setText("母");
			} else if (Fragmentwode.mPet1.getSex() == 1) {
				petsex.setText("公");
			}
			
		}
	}

	/**
	 * 设置监听事件
	 */
	public void setClick() {
		chongwuavator.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_petdelete.setOnClickListener(this);
		zhongleilay.setOnClickListener(this);
		birthlay.setOnClickListener(this);
		sexlay.setOnClickListener(this);
		zhanghaoset.setOnClickListener(this);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only present once the camera flow has started.
		if (mCurrentPhotoFile != null) {
			outState.putString("mCurrentPhotoFile", mCurrentPhotoFile.getPath());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate, so on first show it writes back the same values. After a
		// picker screen returns, it shows the updated statics.
		if (zhongleiId!=null&&!zhongleiId.equals("")) {
			petcate.setText(zhonglei);
		}
		if (birth!=null&&!birth.equals("")) {
			petage.setText(birth);
		}
		// "1" shows the male label and any other non-empty value shows the female label.
		if (sex!=null&&!sex.equals("")) {
			if (sex.equals("1")) {
				petsex.setText("公");
			} else {
				petsex.setText("母");
			}
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	/**
	 * 删除当前宠物
	 */
	public void refreshTask() {
		// Sends the delete as a GET with the session fields in the query string. It assumes mPet1
		// is set.
		String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=MDelPet&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify + "&id="
				+ Fragmentwode.mPet1.getId();
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				// A result code of 0 means success, and any other code shows the failure toast.
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("删除宠物请求成功");
					// Posts the toast and finish to the looper of the thread that runs onSuccess.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
							ChongwuziliaoActivity.this.finish();
						}
					});
				} else {
					Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
				}
			}

			// 开始执行前
			@Override
			public void onStart() {
			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
			}

			// 完成后调用，失败，成功
			@Override
			public void onFinish() {
			}
		});
	}
	
	/**
	 * Sends the trimmed text fields together with the statics and imageId. A new avatar is
	 * included only if its upload finished before this tap.
	 */
	public void changePetziliaoTask() {
		String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=MEditPet";
		

		AbRequestParams params = new AbRequestParams();

		try {
			// 上传一个普通的String,第一个参数为服务器设定的name
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);
			params.put("id", Fragmentwode.mPet1.getId());
			params.put("nickName", petname.getText().toString().trim());
			params.put("headImg", imageId);
			params.put("sex", sex);
			params.put("birthday", birth);
			params.put("weight", petweight.getText().toString().trim());
			params.put("cateCode", zhongleiId);
			params.put("remark",remarktxt.getText().toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpUtil.post(urlString, params, new AbStringHttpResponseListener() {
			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("删除宠物请求成功");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
							ChongwuziliaoActivity.this.finish();
						}
					});
				} else {
					Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
				}
			}

			// 开始执行前
			@Override
			public void onStart() {
			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Shows the throwable's message as the failure text.
				AbToastUtil.showToast(getApplicationContext(), error.getMessage());
			}


			@Override
			public void onProgress(long bytesWritten, long totalSize)
			{
			}

			// 完成后调用，失败，成功
			@Override
			public void onFinish() {
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Shared by the three cases that open picker screens.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.chongwuavator:
			// mInflater comes from the base activity. The inflated view becomes the content of a
			// bottom dialog with album, camera and cancel buttons.
			mAvatarView = mInflater.inflate(R.layout.choose_avatar, null);
			Button albumButton = (Button) mAvatarView.findViewById(R.id.choose_album);
			Button camButton = (Button) mAvatarView.findViewById(R.id.choose_cam);
			Button cancelButton = (Button) mAvatarView.findViewById(R.id.choose_cancel);
			// 从相册中选择
			albumButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each button dismisses the bottom dialog before acting.
					AbDialogUtil.removeDialog(ChongwuziliaoActivity.this);
					try {
						// 使用系统API,打开系统图库,选择图像
						Intent intent1 = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intent1.setDataAndType(
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								"image/*");
						startActivityForResult(intent1, PHOTO_PICKED_WITH_DATA);
					} catch (ActivityNotFoundException e) {
						AbToastUtil.showToast(ChongwuziliaoActivity.this, "没有找到照片");
					}
				}
			});

			// 拍照
			camButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AbDialogUtil.removeDialog(ChongwuziliaoActivity.this);
					doPickPhotoAction();
				}
			});

			// 取消
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AbDialogUtil.removeDialog(ChongwuziliaoActivity.this);
				}
			});
			// Shows the chooser anchored to the bottom of the screen.
			AbDialogUtil.showDialog(mAvatarView, Gravity.BOTTOM);
			break;
		case R.id.btn_petdelete:
			refreshTask();
			break;
		case R.id.sexlay:
			intent = new Intent(this, ShaixuanChongwusetsexActivity.class);
			startActivity(intent);
			break;
		case R.id.zhanghaoset:
			changePetziliaoTask();
			break;
		case R.id.zhongleilay:
			intent = new Intent(this, ShaixuanChongwusetxuanzeActivity.class);
			startActivity(intent);
			break;
		case R.id.birthlay:
			intent = new Intent(this, ShaixuanChongwusetbirthsetActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void doPickPhotoAction() {
		String status = Environment.getExternalStorageState();
		// 判断是否有SD卡,有则拍照,没有则提示
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			doTakePhoto();
		} else {
			AbToastUtil.showToast(ChongwuziliaoActivity.this, "没有可用的存储卡");
		}
	}

	protected void doTakePhoto() {
		try {
			PHOTO_DIR = new File(AbFileUtil.getImageDownloadDir(this));
			// The name comes from the current millisecond, for example 1700000000000.jpg, so
			// separate shots get different files.
			mFileName = System.currentTimeMillis() + ".jpg";
			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
			final Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE, null);
			// With EXTRA_OUTPUT the camera writes the image to this file. The result is therefore
			// read back from mCurrentPhotoFile and not from the returned intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, CAMERA_WITH_DATA);// 用户点击了从照相机获取
		} catch (Exception e) {
			AbToastUtil
					.showToast(ChongwuziliaoActivity.this, "未找到系统相机程序");
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
		// Cancelled or failed results are ignored for all three request codes.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_PICKED_WITH_DATA:// 调用Gallery返回的
				// 对图片进行裁剪
				Uri uri = mIntent.getData();
				String currentFilePath = getPath(uri);
				if (!AbStrUtil.isEmpty(currentFilePath)) {
					Intent intent1 = new Intent(this, CropImageActivity.class);
					intent1.putExtra("PATH", currentFilePath);
					startActivityForResult(intent1, CAMERA_CROP_DATA);
				} else {
					AbToastUtil.showToast(this, "未在存储卡中找到这个文件");
				}
				break;
			case CAMERA_CROP_DATA:// 取得裁剪后的图片
				currentFilePath = mIntent.getStringExtra("PATH");
				AbLogUtil.d(WodeChongwunichengActivity.class, "裁剪后得到的图片的路径是 = " + currentFilePath);
				// Decodes the cropped file scaled down for the avatar view. A null bitmap keeps
				// the old image, but the upload still runs.
				Bitmap mBitmap = AbFileUtil.getBitmapFromSD(new File(currentFilePath), 1, 116, 116);
				if (mBitmap != null) {
					chongwuavator.setImageBitmap(mBitmap);
				}
				// Shown while the upload runs and dismissed in uploadFile's onFinish.
				dialog = new CustomProgressDialog(this, "加载中..",  R.anim.frame);
				dialog.show();
				uploadFile(currentFilePath);
				break;
			case CAMERA_WITH_DATA:// 照相机程序返回的,再次调用图片剪辑程序去修剪图片  
                // Camera shots are sent to the same crop request code as gallery picks, so both
                // end in the CAMERA_CROP_DATA branch.
                AbLogUtil.d(WodeChongwunichengActivity.class, "将要进行裁剪的图片的路径是 = " + mCurrentPhotoFile.getPath());  
                currentFilePath = mCurrentPhotoFile.getPath();  
                Intent intent2 = new Intent(this, CropImageActivity.class);
				intent2.putExtra("PATH", currentFilePath);
				startActivityForResult(intent2, CAMERA_CROP_DATA);
                break;  
			}
		}
	}
	
	/**
	 * Looks up the DATA column of the first row for a URI that has an authority. It returns null
	 * when the authority is empty, which the caller detects with isEmpty.
	 */
	public String getPath(Uri uri) {
		String path = null;
        if (!AbStrUtil.isEmpty(uri.getAuthority())) { 
            String[] projection = {MediaStore.Images.Media.DATA}; 
            Cursor cursor = managedQuery(uri, projection, null, null, null); 
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
            cursor.moveToFirst(); 
            path = cursor.getString(column_index); 
        } 
		return path;
	}
	
	/**
	 * Multipart post in which the file part is keyed by the file's own name.
	 */
	public void uploadFile(String path) { 
		String url = "https://app.pettime.example/newPetTime/mobile?methodno=MUploadFile";
		AbRequestParams params = new AbRequestParams();
		try {
			params.put("data1", URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
			params.put("data2", "100"); 
			params.put("deviceid", "02:00:00:00:00:00");
			// 上传一个文件
			File file = new File(path);
			params.put(file.getName(), file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpUtil.post(url, params, new AbStringHttpResponseListener() {
			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println(content);
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					AbToastUtil.showToast(ChongwuziliaoActivity.this, "头像上传成功");
					// The body is parsed twice: once by AbbaseResult for the result code, then as
					// JSON into ChongwuAvatorResult, whose msg field carries the new image id.
					ChongwuAvatorResult chongwuAvatorResult = AbJsonUtil.fromJson(content, ChongwuAvatorResult.class);
					ChongwuAvator	avator = chongwuAvatorResult.getChongwuAvator();
					imageId = avator.getMsg();
				}
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}

			// Runs after success or failure, so the progress dialog always closes.
			@Override
			public void onFinish() {
				dialog.dismiss();
			}

			// 开始执行前
			@Override
			public void onStart() {

			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// A failure leaves imageId unchanged, so a later edit sends the previous image id.
				AbToastUtil
						.showToast(ChongwuziliaoActivity.this, error.getMessage());
			}
		});
	}

}
