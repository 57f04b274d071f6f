/*
 * A screen for composing a post: up to nine photos, text, an address, a visibility setting and
 * friends to remind, published in two HTTP steps. Static fields such as mDataList, list, address,
 * right and ischoseaddress are shared with the picker screens this activity opens. onResume reads
 * them back into the views, and onDestroy resets most of them. Photos arrive from the "image_list"
 * extra, the album picker or a camera capture handled in onActivityResult. Sending shows a
 * progress dialog, then uploadFile posts the files; on result code 0 the returned message is kept
 * in imgs and downTask posts the entry.
 */
package com.ralvotro.multiphotopicker.view;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.ChoseAddresslistActivity;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.HaoyouInfo;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.ui.FabuchakanquanxianActivity;
import com.daltetia.pettime.ui.PtTixingchakanActivity;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends AbActivity implements OnClickListener {
	/**
	 * Request code passed to startActivityForResult in takePhoto and matched in onActivityResult.
	 */
	private static final int TAKE_PICTURE = 0x000000;
	/**
	 * Static list of selected images; the grid adapter is built on this same list, so additions
	 * appear after notifyDataChanged. Cleared in onDestroy.
	 */
	public static List<ImageItem> mDataList = new ArrayList<ImageItem>();

	private GridView mGridView;
	private TextView numberText;
	private TextView maxText, addresstxt;
	private ImagePublishAdapter mAdapter;
	private DialogFragment mAlertDialog = null;
	/**
	 * Copied from Constant.choseAddress in onResume once ischoseaddress is true; sent as "address"
	 * in downTask.
	 */
	public static String address = "";
	private TextView btn_quxiao;
	private TextView chakanquanxian;
	private RelativeLayout chooseaddress, tixingchakan;
	private EditText contentEdt;
	private TextView tixingnametxt;
	/**
	 * Holds the message returned by the upload step, which downTask sends as "imgs".
	 */
	public static String imgs = "";
	private RelativeLayout quanxianlay;
	/**
	 * A value of 1 shows the everyone-visible label in onResume; any other value shows the friends
	 * label. Sent unchanged as "right".
	 */
	public static int right = 1;
	public String friendId = "";
	public String tixingname = "";
	private TextView sendTv;
	private AbHttpUtil mAbHttpUtil = null;
	Ret ret;
	CustomProgressDialog dialog;
	private AbHorizontalProgressBar mAbProgressBar;
	private int max = 100;
	private int progress = 0;
	public static String video = "";
	/**
	 * Friends to remind, filled by another screen; onResume joins their nick names and ids into
	 * tixingname and friendId.
	 */
	public static List<HaoyouInfo> list = new ArrayList<HaoyouInfo>();
	/**
	 * Set when the address picker is opened, so onResume knows to copy the chosen address.
	 */
	public static boolean ischoseaddress = false;
	List<String> friendidlist, namelist;
	/**
	 * Read from the "ishow" extra; 1 opens the photo source dialog as soon as the screen is
	 * created.
	 */
	public int ishow = 0;
	int pos = 0;

	/** 头像View */
	private View mAvatarView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.act_publish);
		mAbHttpUtil = AbHttpUtil.getInstance(this);

		Intent intent = getIntent();
		ishow = intent.getIntExtra("ishow", 0);
		// showPopwindow inflates its own layout, so it does not need the views bound later in
		// initView.
		if (ishow == 1) {
			showPopwindow();
		}
		// initData runs first so the list already holds the incoming images when initView builds
		// the adapter on it.
		initData();
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	// Remove temp img from pref
	private void removeTempFromPref() {
		// Called when the user cancels and again after the publish result arrives, on success or
		// failure alike.
		SharedPreferences sp = getSharedPreferences("myApp", Context.MODE_PRIVATE);
		sp.edit().remove("pref_temp_images").commit();
	}

	// 获取已经返回的照片数据
	private void initData() {

		// Incoming images are appended, not substituted, so images already in the static list are
		// kept.
		List<ImageItem> incomingDataList = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
		// Prevent nullPointException
		if (incomingDataList != null) {
			mDataList.addAll(incomingDataList);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs again after each picker screen returns, refreshing the views from the static fields
		// those screens write.
		if (right == 1) {
			chakanquanxian.setText("所有人可见");
		} else {
			chakanquanxian.setText("朋友关注可见");
		}
		// Example: friends with nick names "A", "B" and ids "3", "7" give tixingname "A,B" and
		// friendId "3,7"; an empty list clears both.
		if (list.size() > 0) {
			friendidlist = new ArrayList<String>();
			namelist = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				HaoyouInfo info = list.get(i);
				String nickName = info.getNickName();
				String userId = info.getId();
				namelist.add(nickName);
				friendidlist.add(userId);
			}

			tixingname = listToString(namelist);
			friendId = listToString(friendidlist);
			tixingnametxt.setText(tixingname);
		} else {
			friendId = "";
			tixingname = "";
			tixingnametxt.setText(tixingname);
		}

		// Redraws the grid because the album picker or a camera capture may have added images
		// while the screen was paused.
		notifyDataChanged();
		// The flag stays true until onDestroy, so every later resume copies Constant.choseAddress
		// again.
		if (ischoseaddress == true) {
			address = Constant.choseAddress;
			addresstxt.setText(address);
		}

	}

	protected void onDestroy() {
		super.onDestroy();
		// Resetting the shared statics keeps a later instance of this screen from starting with
		// the previous post's images, friends or address.
		ischoseaddress = false;
		// Re init dataList
		mDataList.clear();
		list.clear();
		address = "";
	}

	public void initView() {
		btn_quxiao = (TextView) findViewById(R.id.btn_quxiao);
		sendTv = (TextView) findViewById(R.id.fabu);
		contentEdt = (EditText) findViewById(R.id.contentEdt);
		tixingnametxt = (TextView) findViewById(R.id.tixingnametxt);
		chakanquanxian = (TextView) findViewById(R.id.chakanquanxian);
		addresstxt = (TextView) findViewById(R.id.addresstxt);
		quanxianlay = (RelativeLayout) findViewById(R.id.quanxianlay);
		quanxianlay.setOnClickListener(this);
		chooseaddress = (RelativeLayout) findViewById(R.id.chooseaddress);
		chooseaddress.setOnClickListener(this);
		tixingchakan = (RelativeLayout) findViewById(R.id.tixingchakan);
		tixingchakan.setOnClickListener(this);

		mGridView = (GridView) findViewById(R.id.gridview);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mAdapter = new ImagePublishAdapter(this, mDataList);
		mGridView.setAdapter(mAdapter);
		// 设置OnItem点击事件 放大图片或者拍照
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A click on the position equal to the image count opens the photo source dialog;
				// lower positions open the zoom screen with the whole list and the clicked index.
				if (position == getDataSize()) {
					// 点击添加图片
					showPopwindow();
				} else {
					// 放大图片
					Intent intent = new Intent(PublishActivity.this, ImageZoomActivity.class);
					intent.putExtra("image_list", (Serializable) mDataList);
					intent.putExtra("current_img_position", position);
					startActivity(intent);
				}
			}
		});

		btn_quxiao.setOnClickListener(this);
		sendTv.setOnClickListener(this);
	}

	/**
	 * 选择图片
	 */
	public void showPopwindow() {
		mAvatarView = mInflater.inflate(R.layout.choose_avatar, null);
		Button albumButton = (Button) mAvatarView.findViewById(R.id.choose_album);
		Button camButton = (Button) mAvatarView.findViewById(R.id.choose_cam);
		Button cancelButton = (Button) mAvatarView.findViewById(R.id.choose_cancel);

		albumButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(PublishActivity.this, ImageBucketChooseActivity.class);
				// The album picker is told how many more images may still be added.
				intent.putExtra("can_add_image_size", getAvailableSize());
				startActivity(intent);
				AbDialogUtil.removeDialog(PublishActivity.this);
			}
		});

		camButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 拍照
				takePhoto();
				AbDialogUtil.removeDialog(PublishActivity.this);
			}
		});

		// 取消按钮
		cancelButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				AbDialogUtil.removeDialog(PublishActivity.this);
			}
		});
		// 显示窗口 位于底部
		AbDialogUtil.showDialog(mAvatarView, Gravity.BOTTOM);
	}

	// 获取数据大小
	private int getDataSize() {
		return mDataList == null ? 0 : mDataList.size();
	}

	/**
	 * 获取我还可以选择的图片数量
	 */
	private int getAvailableSize() {
		// Nine images at most: with 7 selected this gives 2; it is clamped at 0 if the list
		// already holds more than nine.
		int availSize = 9 - mDataList.size();
		if (availSize < 0) {
			availSize = 0;
		}
		return availSize;
	}

	private String path = "";

	public String getString(String s) {
		String path = null;
		if (s == null)
			return "";
		for (int i = s.length() - 1; i > 0; i--) {
			s.charAt(i);
		}
		return path;
	}

	public void takePhoto() {
		/**
		 * 通过IntentMediaStore.EXTRA_OUTPUT参数 指定图片输出地址
		 */

		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Each capture gets a new file under "myimage" on external storage, named by the current
		// time in milliseconds.
		File vFile = new File(Environment.getExternalStorageDirectory() + "/myimage/", String.valueOf(System.currentTimeMillis()) + ".jpg");
		// A missing parent folder is created; an existing file of the same name is deleted so the
		// camera writes a fresh one.
		if (!vFile.exists()) {
			File vDirPath = vFile.getParentFile();
			vDirPath.mkdirs();
		} else {
			if (vFile.exists()) {
				vFile.delete();
			}
		}
		// 文件
		path = vFile.getPath();
		Uri cameraUri = Uri.fromFile(vFile);

		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case TAKE_PICTURE:
			// The captured file is added only when the camera reported success and fewer than nine
			// images are held; the grid refresh follows in onResume.
			if (mDataList.size() < 9 && resultCode == RESULT_OK) {
				if (!TextUtils.isEmpty(path)) {
					ImageItem item = new ImageItem();
					item.sourcePath = path;
					mDataList.add(item);
				}
			}
			break;
		default:
			break;
		}
	}

	private void notifyDataChanged() {
		// 通知GridView 数据已经改变
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Posts every selected file in one multipart request; if mAlertDialog is set, that dialog is
	 * shown and no upload is made.
	 */
	public void uploadFile(List<String> list) {
		if (mAlertDialog != null) {
			mAlertDialog.show(getFragmentManager(), "dialog");
		} else {

			String urlString = "https://app.example/newPetTime/mobile?methodno=MUploadFile";

			AbRequestParams params = new AbRequestParams();
			try {
				// 请求中包含中文时，对中文字符进行URL编码

				params.put("data1", URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
				params.put("data2", "100");
				params.put("deviceid", SeriConstant.UUID);
				// 这里是传值。。。。

				for (int i = 0; i < list.size(); i++) {
					File file = new File(list.get(i));
					// Each file is put under its own file name as the parameter key.
					params.put(file.getName(), file);
				}

				// 这里支持多文件上传
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			mAbHttpUtil.post(urlString, params, new AbStringHttpResponseListener() {

				// 获取数据成功会调用这里
				@Override
				public void onSuccess(int statusCode, String content) {
					AbbaseResult result = new AbbaseResult(content);
					// Code 0 stores the returned message in imgs and queues downTask; any other
					// code shows a failure toast and dismisses the dialog from onClick.
					if (result.getResultCode() == 0) {
						System.out.println("验证码发送成功");
						RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
						imgs = retResult.getData().getMsg();
						Handler handler = new Handler();
						handler.post(new Runnable() {
							public void run() {
								downTask();
							}
						});

					} else {
						Toast.makeText(PublishActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}

				}

				// 开始执行前
				@Override
				public void onStart() {

				}

				// 失败，调用
				@Override
				public void onFailure(int statusCode, String content, Throwable error) {
					// Network failures show the error's message and dismiss the progress dialog.
					AbToastUtil.showToast(PublishActivity.this, error.getMessage());
					dialog.dismiss();
				}

				// 上传进度
				@Override
				public void onProgress(long bytesWritten, long totalSize) {

				}

				@Override
				public void onFinish() {

				}
			});

		}
	}

	/**
	 * Second step: sends the text, the uploaded image message, address, visibility and friend ids
	 * together with the device and user fields.
	 */
	public void downTask() {
		String urlString = "https://app.example/newPetTime/mobile?methodno=SAddFriendCircle";
		AbRequestParams params = new AbRequestParams();
		try {
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);
			params.put("imgs", imgs);
			// The text is read from the edit field again at this point, so edits made during the
			// upload are included.
			params.put("content", contentEdt.getText().toString().trim());
			params.put("address", address);
			params.put("right", right);
			params.put("friendId", friendId);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		mAbHttpUtil.post(urlString, params, new AbStringHttpResponseListener() {

			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
					ret = retResult.getData();
					Handler handler = new Handler();
					handler.post(new Runnable() {
						public void run() {
							// The inner code of the returned data decides the outcome; only 0
							// closes the screen, and onDestroy then resets the shared state.
							int code = ret.getCode();

							if (code == 0) {
								Toast.makeText(PublishActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
								dialog.dismiss();

								finish();
							} else {
								Toast.makeText(PublishActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
								dialog.dismiss();
							}
							// The temporary image preference is removed after either outcome.
							removeTempFromPref();

						}
					});

				} else {
					Toast.makeText(PublishActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}

			}

			// 开始执行前
			@Override
			public void onStart() {

			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				AbToastUtil.showToast(PublishActivity.this, error.getMessage());
				dialog.dismiss();
			}

			// 上传进度
			@Override
			public void onProgress(long bytesWritten, long totalSize) {

			}

			@Override
			public void onFinish() {

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_quxiao:
			removeTempFromPref();
			finish();
			break;
		case R.id.fabu:
			String content = contentEdt.getText().toString().trim();
			// Empty or blank text is refused before any dialog or request, even when images are
			// selected.
			if (content == null || content.equals("")) {
				AbToastUtil.showToast(PublishActivity.this, "请写点什么");
				return;
			}
			List<String> photolist = new ArrayList<String>();
			for (int i = 0; i < mDataList.size(); i++) {
				ImageItem info = mDataList.get(i);
				photolist.add(info.sourcePath);

			}
			// The dialog must exist before uploadFile, because every failure path in both requests
			// dismisses it.
			dialog = new CustomProgressDialog(PublishActivity.this, "加载中..", R.anim.frame);
			dialog.show();
			uploadFile(photolist);
			break;
		case R.id.quanxianlay:
			Intent quanxianIntent = new Intent(this, FabuchakanquanxianActivity.class);
			startActivity(quanxianIntent);
			break;
		case R.id.chooseaddress:
			Intent intent = new Intent(this, ChoseAddresslistActivity.class);
			startActivity(intent);
			// Setting the flag here lets onResume pick up the address chosen on the picker screen.
			ischoseaddress = true;

			break;
		case R.id.tixingchakan:
			Intent tixingIntent = new Intent(this, PtTixingchakanActivity.class);
			startActivity(tixingIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * Joins entries with commas and no trailing comma: ["a","b","c"] gives "a,b,c", an empty list
	 * gives "" and null gives null.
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
			} else {
				flag = true;
			}
			result.append(string);
		}
		return result.toString();
	}
}
