/*
 * Collects the details for a new group (avatar, nickname, address and description) and hands them
 * to JianqunchosehaoyouActivity. The avatar comes from the gallery or the camera and always passes
 * through CropImageActivity. The cropped file is then uploaded, and the id the server returns is
 * stored in imageId, which the next step requires. The address comes from ChoseAddresslistActivity
 * through the static Constant.choseAddress, which is read in onResume and reset in onDestroy. The
 * camera file path is kept across recreation through onSaveInstanceState.
 */
package com.daltetia.pettime.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.ChoseAddresslistActivity;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.ChongwuAvator;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChongwuAvatorResult;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.io.File;
import java.net.URLEncoder;

public class JianqunActivity extends AbActivity implements OnClickListener {

	/**
	 * Request codes that onActivityResult uses to tell its results apart; gallery and camera
	 * results both lead to a crop request, and the crop result leads to the upload.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_CROP_DATA = 3022;
	private static final int CAMERA_WITH_DATA = 3023;
	private View mAvatarView = null;
	/**
	 * The camera writes its full image here; the CAMERA_WITH_DATA branch reads its path, so it is
	 * saved and restored in case the activity is recreated while the camera is open.
	 */
	private File mCurrentPhotoFile;
	/**
	 * Stays null when the image download directory is reported empty; a toast is shown in that
	 * case.
	 */
	private File PHOTO_DIR = null;
	private String mFileName;
	private AbHttpUtil mAbHttpUtil = null;
	private ImageView btn_back,choseavator;
	private TextView btn_xiayibu;
	private RelativeLayout chooseAddress;
	private EditText qunnichengedt,qunjianjieedt;
	private TextView address;
	/**
	 * Set only by a successful upload; the next-step button refuses to continue while it is null
	 * or empty.
	 */
	public String imageId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.jianqun);
		// Restores the pending camera file so a recreated activity can still find the captured
		// photo.
		if (savedInstanceState != null && savedInstanceState.getString("mCurrentPhotoFile") != null) {
			mCurrentPhotoFile = new File(savedInstanceState.getString("mCurrentPhotoFile"));
		}
		mAbHttpUtil = AbHttpUtil.getInstance(this);

		String photo_dir = AbFileUtil.getImageDownloadDir(this);
		if (AbStrUtil.isEmpty(photo_dir)) {
			AbToastUtil.showToast(JianqunActivity.this, "存储卡不存在");
		} else {
			PHOTO_DIR = new File(photo_dir);
		}
		initView();
		setView();
	}
	
	public void initView(){
		btn_back=(ImageView) findViewById(R.id.btn_back);
		choseavator=(ImageView) findViewById(R.id.choseavator);
		btn_xiayibu=(TextView) findViewById(R.id.btn_xiayibu);
		chooseAddress=(RelativeLayout) findViewById(R.id.chooseAddress);
		address=(TextView) findViewById(R.id.address);
		qunnichengedt=(EditText) findViewById(R.id.qunnichengedt);
		qunjianjieedt=(EditText) findViewById(R.id.qunjianjieedt);
	}
	
	public void setView(){
		btn_back.setOnClickListener(this);
		btn_xiayibu.setOnClickListener(this);
		choseavator.setOnClickListener(this);
		chooseAddress.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_xiayibu:
			// Checks run in the order avatar, nickname, address, description, and the first field
			// that is empty after trimming shows its own toast and stops the step.
			if (imageId!=null&&!"".equals(imageId)) {
				if (qunnichengedt.getText().toString().trim()!=null&&!"".equals(qunnichengedt.getText().toString().trim())) {
					if (address.getText().toString().trim()!=null&&!"".equals(address.getText().toString().trim())) {
						if (qunjianjieedt.getText().toString().trim()!=null&&!"".equals(qunjianjieedt.getText().toString().trim())) {
							// These extra keys are the ones JianqunchosehaoyouActivity reads in
							// its onCreate.
							Intent intent = new Intent(JianqunActivity.this, JianqunchosehaoyouActivity.class);
							intent.putExtra("title", qunnichengedt.getText().toString().trim());
							intent.putExtra("headImg", imageId);
							intent.putExtra("gposition", address.getText().toString().trim());
							intent.putExtra("desc", qunjianjieedt.getText().toString().trim());
							startActivity(intent);
							// Finishing here means going back from the next screen skips this
							// form.
							finish();
						}else {
							AbToastUtil.showToast(JianqunActivity.this, "请填写群组简介");
						}
					}else {
						AbToastUtil.showToast(JianqunActivity.this, "请选择群组地址");
					}
				}else {
					AbToastUtil.showToast(JianqunActivity.this, "请设置群组昵称");
				}
			}else {
				AbToastUtil.showToast(JianqunActivity.this, "请设置群组头像");
			}
			
			break;
		case R.id.choseavator:
			// Builds a bottom dialog with album, camera and cancel buttons, and each button
			// removes the dialog before it acts.
			mAvatarView = mInflater.inflate(R.layout.choose_avatar, null);
			Button albumButton = (Button) mAvatarView.findViewById(R.id.choose_album);
			Button camButton = (Button) mAvatarView.findViewById(R.id.choose_cam);
			Button cancelButton = (Button) mAvatarView.findViewById(R.id.choose_cancel);
			albumButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AbDialogUtil.removeDialog(JianqunActivity.this);
					try {
						Intent picture = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);picture.setDataAndType(
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						// A picked image returns a content URI, which getPath turns into a file
						// path in onActivityResult.
						startActivityForResult(picture, PHOTO_PICKED_WITH_DATA);
					} catch (ActivityNotFoundException e) {
						AbToastUtil.showToast(JianqunActivity.this, "没有找到照片");
					}
				}
			});
			camButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AbDialogUtil.removeDialog(JianqunActivity.this);
					doPickPhotoAction();
				}
			});
			cancelButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AbDialogUtil.removeDialog(JianqunActivity.this);
				}
			});

			AbDialogUtil.showDialog(mAvatarView, Gravity.BOTTOM);
			break;
		case R.id.chooseAddress:
			// No result is requested here; the chosen address comes back through
			// Constant.choseAddress and is shown in onResume.
			Intent intent = new Intent(JianqunActivity.this, ChoseAddresslistActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	private void doPickPhotoAction() {
		String status = Environment.getExternalStorageState();
		// The camera path is used only when external storage is mounted.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			doTakePhoto();
		} else {
			AbToastUtil.showToast(JianqunActivity.this, "没有可用的存储卡");
		}
	}

	protected void doTakePhoto() {
		try {
			// File names come from the current time in milliseconds, so each capture gets a new
			// file.
			mFileName = System.currentTimeMillis() + ".jpg";
			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			// With EXTRA_OUTPUT the camera writes the image to mCurrentPhotoFile, so the
			// CAMERA_WITH_DATA branch reads that file and not the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (Exception e) {
			AbToastUtil.showToast(JianqunActivity.this, "未找到系统相机程序");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent mIntent) {
		// Cancelled or failed results return here and change nothing, so a cancelled crop leaves
		// the previous avatar and imageId in place.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case PHOTO_PICKED_WITH_DATA:
			Uri uri = mIntent.getData();
			String currentFilePath = getPath(uri);

			if (!AbStrUtil.isEmpty(currentFilePath)) {
				Intent intent1 = new Intent(JianqunActivity.this, CropImageActivity.class);
				intent1.putExtra("PATH", currentFilePath);
				// Gallery images are cropped first; the crop's result arrives as CAMERA_CROP_DATA.
				startActivityForResult(intent1, CAMERA_CROP_DATA);
			} else {
				AbToastUtil.showToast(JianqunActivity.this, "未在存储卡中找到这个文件");
			}
			break;
		case CAMERA_WITH_DATA:
			AbLogUtil.d(WodeChongwunichengActivity.class, "将要进行裁剪的图片的路径是 = "
					+ mCurrentPhotoFile.getPath());
			// The path comes from the stored field because the camera result intent carries no
			// data.
			String path = mCurrentPhotoFile.getPath(); 
			Intent intent2 = new Intent(JianqunActivity.this, CropImageActivity.class);
			intent2.putExtra("PATH", path);
			startActivityForResult(intent2, CAMERA_CROP_DATA);
			break;
		case CAMERA_CROP_DATA:
			Class logClass = WodeChongwunichengActivity.class;
			// CropImageActivity returns the cropped file's path under the same "PATH" key it was
			// given.
			String croppedPath = mIntent.getStringExtra("PATH");
			AbLogUtil.d(logClass, "裁剪后得到的图片的路径是 = " + croppedPath);
			// Decodes a 116 by 116 preview of the cropped file for the avatar button.
			Bitmap mBitmap = AbFileUtil.getBitmapFromSD(new File(croppedPath),1, 116, 116); 
			if (mBitmap != null) {
				choseavator.setImageBitmap(mBitmap);
			}
			// The progress dialog is kept in the field so the upload listener's onFinish can
			// dismiss it.
			dialog = new CustomProgressDialog(JianqunActivity.this, "加载中..",
					R.anim.frame);
			dialog.show();
			uploadFile(croppedPath);
			break;
		default:
			break;
		}
	}
	
	public String getPath(Uri uri) {
		// A URI with no authority, such as a plain file URI, gives null, and the caller treats
		// that as a missing file.
		if (AbStrUtil.isEmpty(uri.getAuthority())) {
			return null;
		}
		String[] projection = { MediaStore.Images.Media.DATA };
		// Queries the media DATA column and returns the first row's value as the file path.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	CustomProgressDialog dialog;

	/**
	 * Sends a multipart POST that holds three fixed fields plus the file under its own name as the
	 * key. When the result code is 0, it parses the same response into ChongwuAvatorResult and
	 * keeps its msg as imageId.
	 */
	public void uploadFile(String path) {
		String url = "https://app.pettime.example/newPetTime/mobile?methodno=MUploadFile";

		AbRequestParams params = new AbRequestParams();
		try {
			// 上传文件参数
			params.put("data1", URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
			params.put("data2", "100");
			params.put("deviceid", "00:00:5e:00:53:01");
			File file = new File(path);
			params.put(file.getName(), file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
				// Runs after success and failure alike, so the dialog shown before the upload
				// always closes here.
				dialog.dismiss();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println(content);
				AbbaseResult result = new AbbaseResult(content);
				// Any nonzero code leaves imageId unchanged, so the next-step check keeps asking
				// for an avatar.
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					AbToastUtil.showToast(JianqunActivity.this, "头像上传成功");
					ChongwuAvatorResult chongwuAvatorResult = AbJsonUtil.fromJson(content,
							ChongwuAvatorResult.class);
					ChongwuAvator avator = chongwuAvatorResult.getChongwuAvator();
					imageId=avator.getMsg();
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Shows the error's message on transport failure; imageId stays as it was.
				AbToastUtil.showToast(JianqunActivity.this, error.getMessage());
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}

		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved only once a camera capture has started.
		if (mCurrentPhotoFile != null) {
			outState.putString("mCurrentPhotoFile", mCurrentPhotoFile.getPath());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The address list activity fills this static field, and reading it on every resume picks
		// up a choice made there.
		if (Constant.choseAddress!=null) {
			
			address.setText(Constant.choseAddress);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static value keeps a later form from showing this form's address.
		Constant.choseAddress="";
	}
}
