/*
 * Lets the user post a review of a shop, made up of a star rating, text, a spend amount and up to
 * four photos. The photos live in the static list Constant.mDataList, which is shared with the
 * grid adapter. It is filled from the launching intent's "image_list", from camera results, and by
 * whatever the picker screens change. Publishing is a two-step chain. First, all photo files go in
 * one multipart request to MUploadFile. On result code 0, the returned msg is stored in imgs, and
 * downTask sends the review with it to createShopReplays. The progress dialog opens before the
 * upload and is closed by dismissProgress on failure or when the second request finishes.
 */
package com.daltetia.pettime.oto;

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
import android.widget.RatingBar;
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

public class FabuShangpinpinglunActivity extends AbActivity implements
		View.OnClickListener {
	private ImagePublishAdapter mAdapter;
	private GridView mGridView;
	private ImageView btn_back;
	private RatingBar ratingbar_pinglun;
	@SuppressWarnings("unused")
	private TextView numberText, maxText;
	private EditText miaoshuedt,renjunprice;
	private View mAvatarView = null;
	private DialogFragment mAlertDialog = null;
	private AbHttpUtil mAbHttpUtil = null;
	private int max = 100;// 最大进度
	@SuppressWarnings("unused")
	private int progress = 0;
	/**
	 * Set in onCreate. onDestroy clears it only if it still points at this activity, so an older
	 * instance being destroyed cannot wipe a newer one.
	 */
	public static FabuShangpinpinglunActivity instance = null;
	private AbHorizontalProgressBar mAbProgressBar;
	public int imagenum = 0;
	List<String> imgs_w = new ArrayList<String>();
	/**
	 * Null until an upload succeeds. It then holds the server's msg string, which downTask sends
	 * as the "images" parameter.
	 */
	public String imgs = null;
	/**
	 * Sent as "showName" in downTask. Nothing in this class changes it from 0.
	 */
	int isniming = 0;
	/**
	 * Path of the file the camera was told to write. It is set by takePhoto and read back in
	 * onActivityResult.
	 */
	private String path = "";
	private final static int TAKE_PICTURE = 0;
	private String  shop_id, shop_flag;
	CustomProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.fabushangpinpinglun);
		instance = this;
		// Both extras are forwarded unchanged as shop_id and shop_flag in the review request. Each
		// is null if the launching intent omitted it.
		shop_id = getIntent().getStringExtra("shopid");
		shop_flag = getIntent().getStringExtra("shopFlag");
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		// setClick relies on btn_back, which initView finds, so the order initData, initView,
		// setClick must be kept.
		initData();
		initView();
		setClick();
	}

	private void initData() {
		@SuppressWarnings("unchecked")
		List<ImageItem> incomingDataList = (List<ImageItem>) getIntent()
				.getSerializableExtra("image_list");
		// Appends rather than replaces, so images already in the shared list stay, and a missing
		// extra adds nothing.
		if (incomingDataList != null)
			Constant.mDataList.addAll(incomingDataList);
	}

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		ratingbar_pinglun = (RatingBar) findViewById(R.id.ratingbar_pinglun);
		miaoshuedt = (EditText) findViewById(R.id.miaoshuedt);
		renjunprice = (EditText) findViewById(R.id.renjunprice);

		mGridView = (GridView) findViewById(R.id.gridview);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// The adapter holds the same list object as Constant.mDataList. Any change to that list
		// shows once notifyDataSetChanged runs.
		mAdapter = new ImagePublishAdapter(this, Constant.mDataList);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// 最后的加号
				if (position == getDataSize()) {
					// With two images held, positions 0 and 1 open the zoom view and position 2,
					// one past the last image, opens the picker sheet.
					showPopwindow();
				} else {
					// 打开张看图片
					Intent intent = new Intent(FabuShangpinpinglunActivity.this,
							FabulingyangImageZoomActivity.class);
					// The zoom screen gets the whole shared list plus the tapped index, so it can
					// page through every held image.
					intent.putExtra(
							"image_list",
							(Serializable) Constant.mDataList);
					intent.putExtra(
							"current_img_position",
							position);
					startActivity(intent);
				}
			}
		});
	}

	public void setClick() {
		btn_back.setOnClickListener(this);
		findViewById(R.id.btn_fabu).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The grid is redrawn on every resume, which picks up a photo that onActivityResult has
		// just added and any change made to the shared list while this screen was hidden.
		notifyDataChanged();
	}

	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissProgress();
		if (instance == this) {
			instance = null;
		}
		// The shared list is static. Clearing it here keeps this screen's photos from appearing
		// the next time any screen reads Constant.mDataList.
		Constant.mDataList.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_fabu:
			// Only the photo count is checked. Rating, text and price may be empty when the chain
			// starts.
			if (Constant.mDataList.size() > 0) {
				List<String> photolist = new ArrayList<String>();
				for (int i = 0; i < Constant.mDataList.size(); i++) {
					ImageItem yangitem = Constant.mDataList.get(i);
					String sourcePath = yangitem.sourcePath;
					photolist.add(sourcePath);
				}
				// Shown before the upload starts and kept across both requests. It is closed by
				// dismissProgress when a step fails or when downTask's request finishes.
				dialog = new CustomProgressDialog(FabuShangpinpinglunActivity.this, "加载中..", R.anim.frame);
				dialog.show();
				uploadFile(photolist);
			} else {
				Toast.makeText(this, "请设置照片", Toast.LENGTH_SHORT).show();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Shows a bottom sheet with album, camera and cancel buttons. Each button removes the sheet
	 * before acting, so it never stays open behind the next screen.
	 */
	public void showPopwindow() {
		mAvatarView = mInflater
				.inflate(R.layout.choose_avatar, null);
		Button albumButton = (Button) mAvatarView
				.findViewById(R.id.choose_album);
		Button camButton = (Button) mAvatarView
				.findViewById(R.id.choose_cam);
		Button cancelButton = (Button) mAvatarView
				.findViewById(R.id.choose_cancel);
		// 相册选图
		albumButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbDialogUtil.removeDialog(FabuShangpinpinglunActivity.this);
				Intent intent = new Intent(FabuShangpinpinglunActivity.this,
						FabulingyangBucketChooseActivity.class);
				// Tells the album chooser how many slots are left out of four; see
				// getAvailableSize.
				intent.putExtra("can_add_image_size",
						getAvailableSize());
				startActivity(intent);
			}
		});
		// 手机拍照
		camButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbDialogUtil.removeDialog(FabuShangpinpinglunActivity.this);
				takePhoto();
			}
		});
		// 取消
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbDialogUtil.removeDialog(FabuShangpinpinglunActivity.this);
			}
		});
		AbDialogUtil.showDialog(mAvatarView, Gravity.BOTTOM);
	}

	public void uploadFile(List<String> list) {

		// The upload runs only while mAlertDialog is null. Otherwise that dialog is shown and
		// nothing is sent.
		if (mAlertDialog != null) {
			mAlertDialog.show(getFragmentManager(), "dialog");
		} else {
			String url = "https://app.example/newPetTime/mobile?methodno=MUploadFile";

			AbRequestParams params = new AbRequestParams();
			try {
				// Encoded as UTF-8 percent escapes so the Chinese text arrives intact in the form
				// body.
				params.put("data1",URLEncoder.encode("如果包含中文的处理方式","UTF-8"));
				params.put("data2", "100");
				params.put("deviceid", "02:00:00:00:00:00");
				// 上传文件
				for (int i = 0; i < list.size(); i++) {
					String path = list.get(i);
					File file = new File(path);
					// Each photo becomes one multipart part, keyed by its bare file name rather
					// than its full path.
					params.put(file.getName(), file);
				}
			} catch (Exception e) {
				e.printStackTrace();
				dismissProgress();
				Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
				return;
			}
			mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println(content);
					AbbaseResult abbaseresult = new AbbaseResult(content);
					// Result code 0 means the upload succeeded. The msg of the parsed
					// ChongwuAvator becomes imgs, which the review request then carries. Any other
					// code just closes the dialog with no message.
					if (abbaseresult.getResultCode() == 0) {
						System.out.println("验证码发送成功");
						ChongwuAvatorResult chongwuAvatorResult = AbJsonUtil
								.fromJson(content, ChongwuAvatorResult.class);
						final ChongwuAvator uploadAnswer = chongwuAvatorResult
								.getChongwuAvator();
						imgs = uploadAnswer.getMsg();
						// The Handler binds to the looper of the thread running this callback, and
						// posting defers downTask until the callback has returned.
						Handler mHandler = new Handler();
						mHandler.post(new Runnable() {
							public void run() {
								downTask();
							}
						});

					} else {
						dismissProgress();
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
					dismissProgress();
					AbToastUtil.showToast(FabuShangpinpinglunActivity.this,
							error.getMessage());
				}

				@Override
				public void onProgress(long bytesWritten, long totalSize) {
				}
			});
		}
	}

	/**
	 * Second step of publishing. It sends the stored credentials from SeriConstant, imgs, the shop
	 * extras, the rating, the anonymity flag and the trimmed text and price as one form request.
	 */
	public void downTask() {
		String urlString = "https://app.example/newPetTime/mobile?methodno=createShopReplays";
		// 绑定参数
		AbRequestParams params = new AbRequestParams();
		try {
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);
			params.put("images", imgs);
			params.put("shop_id", shop_id);
			params.put("shop_flag", shop_flag);
			// Concatenation turns the float rating into text, for example 3.5f into "3.5" and 4.0f
			// into "4.0".
			params.put("score", ratingbar_pinglun.getRating() + "");
			params.put("showName", isniming);
			params.put("content", miaoshuedt.getText().toString().trim());
			params.put("consume",renjunprice.getText().toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		mAbHttpUtil.post(urlString, params, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out
						.println("111111111111111111111111111111111");
				AbbaseResult abbaseresult = new AbbaseResult(content);
				// Two checks must pass before the screen closes: the outer result code and then
				// ret's own code. If only the outer one is 0, nothing is shown and the screen
				// stays open.
				if (abbaseresult.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					RetResult retResult = AbJsonUtil.fromJson(content,
							RetResult.class);
					// Stored in a field so the posted Runnable can read the parsed result after
					// this callback returns.
					ret = retResult.getData();
					Handler mHandler = new Handler();
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (ret.getCode() == 0) {
								Toast.makeText(FabuShangpinpinglunActivity.this, "发布成功",
										Toast.LENGTH_SHORT).show();
								FabuShangpinpinglunActivity.this.finish();
							}
						}
					});

				} else {
					Toast.makeText(FabuShangpinpinglunActivity.this, "发布失败",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
				dismissProgress();
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(FabuShangpinpinglunActivity.this,
						error.getMessage());
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}
		});
	}

	/**
	 * Latest parsed review response, written in downTask's onSuccess.
	 */
	Ret ret;

	/**
	 * Joins the strings with commas and no trailing separator. For example, ["a","b","c"] gives
	 * "a,b,c", an empty list gives "" and null gives null.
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

	/**
	 * 获取已经选择图片的个数
	 */
	private int getDataSize() {
		// Counts the held images, treating a null list as empty. The grid's click handler compares
		// positions against this count to find the add cell.
		return Constant.mDataList == null ? 0 : Constant.mDataList.size();
	}

	/**
	 * Slots left out of four, floored at zero. With one image held it returns 3, and with five
	 * held, 4 − 5 = −1 becomes 0.
	 */
	private int getAvailableSize() {
		int availSize = 4 - Constant.mDataList.size();
		if (availSize >= 0) {
			return availSize;
		}
		return 0;
	}

	/**
	 * Launches the system camera with EXTRA_OUTPUT set, so the full image is written to a file
	 * under external storage "myimage" named by the current time in milliseconds.
	 */
	public void takePhoto() {

		// 跳转到系统照相机
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定照片保存路径
		File vFile = new File(Environment.getExternalStorageDirectory()
				+ "/myimage/", String.valueOf(System.currentTimeMillis())
				+ ".jpg");
		// A missing file means its folder may be missing too, so the parent directories are
		// created. An existing file of the same name is deleted first.
		if (!vFile.exists()) {
			vFile.getParentFile().mkdirs();
		} else {
			if (vFile.exists()) {
				vFile.delete();
			}
		}

		// Recorded before the camera starts, because onActivityResult has only this path to tell
		// which file was written.
		path = vFile.getPath();
		Uri cameraUri = Uri.fromFile(vFile);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case TAKE_PICTURE:
			// -1 is RESULT_OK. The photo is added only while fewer than four images are held and a
			// path was recorded.
			if (Constant.mDataList.size() < 4 && resultCode == RESULT_OK
					&& !TextUtils.isEmpty(path)) {
				// Only sourcePath is set on the new item. The grid shows it when onResume runs
				// after this result.
				ImageItem yangitem = new ImageItem();
				yangitem.sourcePath = path;
				Constant.mDataList.add(yangitem);
			}
			break;
		default:
			break;
		}
	}

	private void notifyDataChanged() {
		mAdapter.notifyDataSetChanged();
	}

	private void dismissProgress() {
		// The dialog exists only after publish has been pressed, yet onDestroy also calls this, so
		// null must be allowed.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
