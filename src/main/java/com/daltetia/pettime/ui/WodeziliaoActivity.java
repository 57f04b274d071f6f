/*
 * Profile editing screen for the signed-in user's avatar, nickname and sex. onCreate fills the
 * views from Constant.userinfo. Nickname and sex are edited on two child screens that write into
 * static fields (WodeziliaosetnichengActivity.nichengStr and this class's sex), and onResume
 * copies those into the labels. Tapping the avatar offers album or camera; either result passes
 * through CropImageActivity, and the cropped file is previewed and uploaded, with a successful
 * response replacing imageId. The save button posts imageId, nickname, sex and SeriConstant values
 * to the server and closes on result code 0, and onDestroy resets the shared statics.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.model.AbResult;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbFileUtil;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.progress.AbHorizontalProgressBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.ChongwuAvator;
import com.daltetia.pettime.jsonbean.UserInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChangjianwentiResult;
import com.daltetia.pettime.jsonmodel.ChongwuAvatorResult;

import java.io.File;
import java.net.URLEncoder;

public class WodeziliaoActivity extends AbActivity implements View.OnClickListener {
	private ImageView chongwuavator,btn_back;
	private TextView  btn_xiayibu,petname,petsex;
	private RelativeLayout nichenglay,sexlay;
	/**
	 * Bottom-sheet view with album, camera and cancel buttons, inflated anew on every avatar tap.
	 */
	private View mAvatarView = null;

	// 请求码
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_CROP_DATA = 3022;
	private static final int CAMERA_WITH_DATA = 3023;
	// 照片保存路径
	private File PHOTO_DIR = null;
	/**
	 * File the camera is told to write into; its path is saved in onSaveInstanceState so the
	 * camera result can still find it if this activity is recreated while the camera is in front.
	 */
	private File mCurrentPhotoFile;
	private String mFileName;
	private DialogFragment mAlertDialog = null;

	private AbHttpUtil mAbHttpUtil = null;
	private int max = 100;
	private int progress = 0;
	private AbHorizontalProgressBar mAbProgressBar;
	private TextView numberText,maxText;
	private AbImageLoader mAbImageLoader = null;
	public Context context;
	/**
	 * Sex shown on the label: 0 shows the female text and icon, 1 the male ones. It is static so
	 * WodeziliaosetsexActivity can set it directly, and onDestroy resets it to 1.
	 */
	public static int sex = 1;
	/**
	 * Points to the live screen; onDestroy clears it only if it still refers to the instance being
	 * destroyed, so a newer instance is not erased.
	 */
	public static WodeziliaoActivity instance = null;
	/**
	 * Head-image id. It starts as the stored profile id, is replaced by the id from a successful
	 * upload, and is sent as headImg by downTask. Saving before an upload succeeds therefore sends
	 * the previous id.
	 */
	public String imageId;
	public boolean isChange = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.wodeziliaoset);
		// Restores the camera target path so that a CAMERA_WITH_DATA result arriving after
		// recreation can still be resolved.
		if (savedInstanceState != null && savedInstanceState.getString("mCurrentPhotoFile") != null) {
			mCurrentPhotoFile = new File(savedInstanceState.getString("mCurrentPhotoFile"));
		}
		instance = this;
		context = this;
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbImageLoader = AbImageLoader.getInstance(context);
		String photo_dir = AbFileUtil.getImageDownloadDir(this);
		// When no image directory is available, PHOTO_DIR stays null and a toast is shown.
		if (AbStrUtil.isEmpty(photo_dir)) {
			AbToastUtil.showToast(this, "存储卡不存在");
		} else {
			PHOTO_DIR = new File(photo_dir);
		}
		initView();
		// loadata must follow initView because it writes into the views that initView looks up.
		loadata();
		setClick();
	}

	public void initView() {

		chongwuavator = (ImageView) this.findViewById(R.id.chongwuavator);
		btn_back = (ImageView) this.findViewById(R.id.btn_back);
		btn_xiayibu = (TextView) this.findViewById(R.id.btn_xiayibu);
		nichenglay = (RelativeLayout) this.findViewById(R.id.nichenglay);
		sexlay = (RelativeLayout) this.findViewById(R.id.sexlay);
		petname = (TextView) this.findViewById(R.id.petname);
		petsex = (TextView) this.findViewById(R.id.petsex);
	}

	/**
	 * Seeds sex, imageId and the nickname label from the stored profile. The sex label itself is
	 * only drawn later, in onResume.
	 */
	public void loadata() {
		UserInfo info = Constant.userinfo;

		sex = info.getSex();
		View loadingView = this.findViewById(R.id.progressBar);
		// The avatar is fetched by appending the head-image id to the download endpoint. It is
		// scaled to 150 by 150, and loadingView is shown while it loads.
		String imageUrl = "http://server.example/newPetTime/download.do?id=" + info.getHeadImg();
		mAbImageLoader.display(chongwuavator, loadingView, imageUrl, 150, 150);
		imageId = info.getHeadImg();
		petname.setText(info.getNickName());
	}

	public void setClick() {
		chongwuavator.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_xiayibu.setOnClickListener(this);
		nichenglay.setOnClickListener(this);
		sexlay.setOnClickListener(this);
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
		// A nickname from the child screen replaces the label only when it is non-empty, so
		// leaving that screen with back keeps the loaded name.
		if (WodeziliaosetnichengActivity.nichengStr != null && !WodeziliaosetnichengActivity.nichengStr.equals("")) {
			petname.setText(WodeziliaosetnichengActivity.nichengStr);
		}
		// Any value other than 0 or 1 leaves the label as laid out.
		if(sex==0){
			petsex.setText("女");
			petsex.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nv, 0);
		}else if(sex==1){
			petsex.setText("男");
			petsex.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nan, 0);
		}
		 
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points to this object.
		if (instance == this) {
			instance = null;
		}
		// Resets the shared statics so that a later visit does not see this visit's unsaved
		// nickname, and so sex starts at 1 until loadata reads the profile.
		sex = 1;
		WodeziliaosetnichengActivity.nichengStr="";
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nichenglay:
			Intent intent = new Intent(this,WodeziliaosetnichengActivity.class);
			startActivity(intent);
			break;
		case R.id.sexlay:
			Intent intent1 = new Intent(this,WodeziliaosetsexActivity.class);
			startActivity(intent1);
			break;
		case R.id.chongwuavator:
			// Each button's listener first removes the dialog and then acts, so the sheet never
			// stays open over the next screen.
			mAvatarView = mInflater.inflate(R.layout.choose_avatar, null);
			Button albumButton = (Button) mAvatarView
					.findViewById(R.id.choose_album);
			Button camButton = (Button) mAvatarView
					.findViewById(R.id.choose_cam);
			Button cancelButton = (Button) mAvatarView
					.findViewById(R.id.choose_cancel);
			albumButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AbDialogUtil.removeDialog(WodeziliaoActivity.this);
					try {
						// Asks any app handling ACTION_PICK on external images for a photo. If no
						// such app exists, ActivityNotFoundException is caught and a toast is
						// shown.
						Intent intent = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intent.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								"image/*");
						startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
					} catch (ActivityNotFoundException e) {
						AbToastUtil.showToast(WodeziliaoActivity.this, "没有找到照片");
					}
				}
			});
			camButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AbDialogUtil.removeDialog(WodeziliaoActivity.this);
					doPickPhotoAction();
				}
			});
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AbDialogUtil.removeDialog(WodeziliaoActivity.this);
				}
			});
			AbDialogUtil.showDialog(mAvatarView, Gravity.BOTTOM);

			break;
		case R.id.btn_back:
			finish();

			break;
		case R.id.btn_xiayibu:
			// Saving is blocked with a toast while the trimmed nickname label is empty; otherwise
			// downTask posts the profile.
			String nicheng =petname.getText().toString().trim();
			if (nicheng == null || "".equals(nicheng)) {
				AbToastUtil.showToast(WodeziliaoActivity.this, "请设置昵称");
			}else{
				downTask();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The camera writes the photo to a file under external storage, so storage must be mounted
	 * before the capture starts.
	 */
	private void doPickPhotoAction() {
		// 执行拍照前，应该先判断SD卡是否存在
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			doTakePhoto();
		} else {
			AbToastUtil.showToast(this, "没有可用的存储卡");
		}
	}

	protected void doTakePhoto() {
		try {
			// The file name comes from the current millisecond clock, e.g. 12345 gives 12345.jpg.
			// EXTRA_OUTPUT makes the camera write into that file, so the result is later read from
			// mCurrentPhotoFile rather than from the returned intent.
			mFileName = System.currentTimeMillis() + ".jpg";
			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (Exception e) {
			AbToastUtil.showToast(this, "未找到系统相机程序");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent mIntent) {
		// Cancelled or failed results are ignored for every request code, so mIntent is read only
		// after RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		String currentFilePath;
		switch (requestCode) {
		// The gallery returns a content Uri. getPath turns it into a file path, which is handed to
		// the crop screen under the "PATH" key.
		case PHOTO_PICKED_WITH_DATA:
			Uri uri = mIntent.getData();
			currentFilePath = getPath(uri);
			if (!AbStrUtil.isEmpty(currentFilePath)) {
				// 打开图片裁剪页面
				Intent intent1 = new Intent(this, CropImageActivity.class);
				intent1.putExtra("PATH", currentFilePath);
				startActivityForResult(intent1, CAMERA_CROP_DATA);
			} else {
				AbToastUtil.showToast(this, "未在存储卡中找到这个文件");
			}
			break;
		// The camera result carries no path; the one chosen in doTakePhoto is used.
		case CAMERA_WITH_DATA:
			AbLogUtil.d(WodeziliaoActivity.class, "将要进行裁剪的图片的路径是 = "
					+ mCurrentPhotoFile.getPath());
			currentFilePath = mCurrentPhotoFile.getPath();

			// 打开图片裁剪页面
			Intent intent2 = new Intent(this, CropImageActivity.class);
			intent2.putExtra("PATH", currentFilePath);
			startActivityForResult(intent2, CAMERA_CROP_DATA);

			break;
		// The crop screen returns its output path under the same "PATH" key. The preview is
		// decoded at 116 by 116, and the upload starts even if decoding returns null.
		case CAMERA_CROP_DATA:
			String path = mIntent.getStringExtra("PATH");
			AbLogUtil.d(WodeziliaoActivity.class, "裁剪后得到的图片的路径是 = " + path);
			Bitmap mBitmap = AbFileUtil.getBitmapFromSD(new File(path), 1, 116,
					116);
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
	 * Queries the media store's DATA column for the Uri and returns the first row's value. A Uri
	 * without an authority, such as a file Uri, yields null, and the caller then shows a toast.
	 */
	@SuppressWarnings("deprecation")
	public String getPath(Uri uri) {
		if(!AbStrUtil.isEmpty(uri.getAuthority())) {
	        String[] projection = { MediaStore.Images.Media.DATA };
	        Cursor cursor = managedQuery(uri, projection, null, null, null);
	        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        cursor.moveToFirst();
	        return cursor.getString(column_index);
	    }
	    return null;
	}

	/**
	 * Posts the image as a multipart form. On result code 0 the msg of the returned avatar becomes
	 * imageId; on failure the error message is toasted.
	 */
	public void uploadFile(String path) {

		// 显示进度框
		if (mAlertDialog != null) {
			mAlertDialog.show(getFragmentManager(), "dialog");
			return;
		}

		String url = "https://server.example/newPetTime/mobile?methodno=MUploadFile";
		AbRequestParams params = new AbRequestParams();
		try {
			params.put("data1", URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
			params.put("data2", "100");
			params.put("deviceid", "02:00:00:00:00:00");
			File file = new File(path);
			// The form field name is the file's own name, e.g. 12345.jpg.
			params.put(file.getName(), file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {

			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {

				System.out.println(content);
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					ChongwuAvatorResult chongwuAvatorResult = AbJsonUtil.fromJson(
							content, ChongwuAvatorResult.class);
					ChongwuAvator avator = chongwuAvatorResult.getChongwuAvator();
					imageId = avator.getMsg();
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(WodeziliaoActivity.this, error.getMessage());
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * Posts the whole profile, including the device, user and verify values and the location
	 * fields from SeriConstant. On result code 0 the screen closes.
	 */
	public void downTask() {

		String urlString = "https://server.example/newPetTime/mobile?methodno=MUpdateUser";
		AbRequestParams params = new AbRequestParams();
		try {
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);
			params.put("headImg", imageId);
			params.put("nickName", petname.getText().toString().trim());
			// Reads the static sex at call time, so it reflects the last choice made on the sex
			// screen.
			params.put("sex", sex);
			params.put("lat", SeriConstant.latitude);
			params.put("lng", SeriConstant.lontitude);
			params.put("location", SeriConstant.address);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mAbHttpUtil.post(urlString, params, new AbStringHttpResponseListener() {

			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");

				AbResult result = new AbResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					ChangjianwentiResult changjianwentiResult = AbJsonUtil.fromJson(
							content, ChangjianwentiResult.class);

					// finish is posted through a Handler rather than called directly, so it runs
					// after this callback has returned.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					});
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// The application context is used so the toast does not depend on this activity
				// still being shown.
				AbToastUtil.showToast(WodeziliaoActivity.this.getApplicationContext(),
						error.getMessage());
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}

			@Override
			public void onFinish() {
			}
		});

	}

}
