/*
 * Lets the user attach up to four photos and post a rated review for a shop, in two network steps.
 * The photo list lives in the static Constant.mDataList, which the grid adapter, the album picker
 * and the camera result all use; it is seeded from the launching intent and cleared in onDestroy.
 * Tapping the add cell opens a bottom dialog to pick from the album or the camera, and onResume
 * refreshes the grid after either returns. Publishing first posts the image files in uploadFile,
 * then, only if the server answers with result code 0, queues downTask to send the rating, text,
 * price and anonymity flag with the returned image string.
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

public class FabupinglunActivity extends AbActivity implements
		View.OnClickListener {
	/**
	 * Static reference assigned to the most recently created instance in onCreate; onDestroy does
	 * not reset it.
	 */
	public static FabupinglunActivity instance = null;
	private ImageView btn_back;
	private Button btn_fabu;
	private View mAvatarView = null;
	private AbHorizontalProgressBar mAbProgressBar;
	private AbHttpUtil mAbHttpUtil = null;
	private int max = 100;
	private int progress = 0;
	private TextView maxText;
	private TextView numberText;
	public int imagenum = 0;
	List<String> imgs_w = new ArrayList<String>();
	/**
	 * Image string taken from the upload reply and sent by downTask as the images parameter; stays
	 * null until an upload succeeds.
	 */
	public String imgs = null;
	private RatingBar ratingbar_pinglun;
	private EditText miaoshuedt;
	private EditText renjunprice;
	private ImageView choseniming;
	/**
	 * Either 0 or 1, flipped by each tap on choseniming and sent unchanged as showName; starts at
	 * 0.
	 */
	int isniming = 0;
	/**
	 * shop_id and shop_flag come from the shopid and shopFlag extras in onCreate and pass straight
	 * through to downTask; they are null if the intent lacks them.
	 */
	private String shop_id;
	private String shop_flag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.fabupinglun);
		instance = this;
		shop_id = getIntent().getStringExtra("shopid");
		shop_flag = getIntent().getStringExtra("shopFlag");
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		// initData runs first so the incoming images are already in Constant.mDataList when
		// initView builds the adapter over that list.
		initData();
		initView();
		setClick();
	}

	private void initData() {
		// The extra is appended, not assigned, so images already in the shared list are kept; a
		// missing extra leaves the list untouched.
		List<ImageItem> incomingDataList = (List<ImageItem>) getIntent()
				.getSerializableExtra("image_list");
		if (incomingDataList != null) {
			Constant.mDataList.addAll(incomingDataList);
		}
	}

	public void initView() {

		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_fabu = (Button) findViewById(R.id.btn_fabu);
		ratingbar_pinglun = (RatingBar) findViewById(R.id.ratingbar_pinglun);
		miaoshuedt = (EditText) findViewById(R.id.miaoshuedt);
		renjunprice = (EditText) findViewById(R.id.renjunprice);
		choseniming = (ImageView) findViewById(R.id.choseniming);

		// 声明GridView
		mGridView = (GridView) findViewById(R.id.gridview);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置GridView点击时的背景颜色为透明色
		// Built over Constant.mDataList; onResume calls notifyDataSetChanged so images added by
		// the picker or the camera get redrawn.
		mAdapter = new ImagePublishAdapter(this, Constant.mDataList);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 设置GridView的单击事件
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The index equal to the image count is treated as the add cell: with two images,
				// positions 0 and 1 open the zoom viewer and position 2 opens the picker dialog.
				if (position == getDataSize()) { // 如果“选择按钮”的位置 == 已选择的图片数目
					showPopwindow(); // 显示popupWindow供选择图片的途径
				} else {
					Intent intent = new Intent(FabupinglunActivity.this,
							FabulingyangImageZoomActivity.class);
					// Passes the whole shared list plus the tapped index, so the viewer can open
					// at that image.
					intent.putExtra("image_list",
							(Serializable) Constant.mDataList);
					intent.putExtra("current_img_position",
							position);
					startActivity(intent);
				}
			}
		});

	}

	public void setClick() {
		btn_back.setOnClickListener(this);
		btn_fabu.setOnClickListener(this);
		choseniming.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		notifyDataChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing here keeps later screens that use Constant.mDataList from starting with this
		// screen's photos.
		Constant.mDataList.clear(); // 清空选择的图片
	}

	/**
	 * Progress dialog shown while publishing; it is dismissed on upload failure, on an upload
	 * reply with a non-zero code, or when downTask's request finishes.
	 */
	CustomProgressDialog dialog;

	/**
	 * Parsed data of the review reply, held in a field so the runnable posted from onSuccess can
	 * read it.
	 */
	Ret ret;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_fabu:
			// Publishing needs at least one photo; with none, only a toast is shown and no request
			// is made.
			if (Constant.mDataList.size() > 0) {
				List<String> photolist = new ArrayList<String>();
				for (int i = 0; i < Constant.mDataList.size(); i++) {
					ImageItem info = Constant.mDataList.get(i);
					// Only each item's source path is passed on; uploadFile opens a File for each
					// one.
					photolist.add(info.sourcePath);
				}
				dialog = new CustomProgressDialog(FabupinglunActivity.this,
						"加载中..", R.anim.frame);
				dialog.show();
				uploadFile(photolist);
			} else {
				Toast.makeText(this, "请设置照片", Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.choseniming:
			// Toggles between 0 and 1 and swaps the button background to match the new state.
			if (isniming == 0) {
				choseniming
						.setBackgroundResource(R.drawable.btn_niming_chose);
				isniming = 1;
			} else {
				choseniming
						.setBackgroundResource(R.drawable.btn_niming_unchose);
				isniming = 0;
			}

			break;
		default:
			break;
		}

	}

	// 选择图片途径的Popwindow
	public void showPopwindow() {

		// Inflated afresh on each call, so the three listeners below are bound to a new view every
		// time the dialog opens.
		mAvatarView = mInflater.inflate(R.layout.choose_avatar, null);
		Button albumButton = (Button) mAvatarView.findViewById(R.id.choose_album);
		Button camButton = (Button) mAvatarView.findViewById(R.id.choose_cam);
		Button cancelButton = (Button) mAvatarView.findViewById(R.id.choose_cancel);

		// 从相册中选择
		albumButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(FabupinglunActivity.this);
				Intent intent = new Intent(FabupinglunActivity.this,
						FabulingyangBucketChooseActivity.class);
				// Tells the album picker how many more images fit; with three already chosen it
				// receives 1.
				intent.putExtra("can_add_image_size", getAvailableSize());
				startActivity(intent);

			}
		});

		// 拍照
		camButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is removed before the camera starts, so it is not still showing when
				// the user comes back.
				AbDialogUtil.removeDialog(FabupinglunActivity.this);
				takePhoto();
			}
		});

		// 取消按钮
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 移除弹出框
				AbDialogUtil.removeDialog(FabupinglunActivity.this);
			}
		});
		AbDialogUtil.showDialog(mAvatarView, Gravity.BOTTOM);
	}

	private DialogFragment mAlertDialog = null;

	/**
	 * 上传图片文件
	 */
	public void uploadFile(List<String> list) {

		if (mAlertDialog != null) {
			mAlertDialog.show(getFragmentManager(), "dialog");
		} else {
			String url = "https://api.example/newPetTime/mobile?methodno=MUploadFile";
			AbRequestParams params = new AbRequestParams();
			try {
				params.put("data1",
						URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
				params.put("data2", "100");
				params.put("deviceid", "00:00:5e:00:53:01");
				// Each file is added under its own file name as the key, one part per selected
				// path.
				for (int i = 0; i < list.size(); i++) {
					String path = list.get(i);
					File file = new File(path);
					params.put(file.getName(), file);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println(content);
					// Only result code 0 moves on to the second step; any other code dismisses the
					// dialog and shows a failure toast.
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("验证码发送成功");
						ChongwuAvatorResult chongwuAvatorResult = AbJsonUtil
								.fromJson(content, ChongwuAvatorResult.class);
						ChongwuAvator avator = chongwuAvatorResult.getChongwuAvator();
						// The msg field of the upload reply becomes imgs, which downTask sends as
						// the images parameter.
						imgs=avator.getMsg();
						// A Handler built with no arguments uses the current thread's looper;
						// downTask is queued on it instead of being called directly.
						Handler handler = new Handler();
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								downTask();
							}
						};
						handler.post(runnable);
					} else {
						if (dialog != null) {
							dialog.dismiss();
						}
						Toast.makeText(FabupinglunActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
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
					// On a transport failure the dialog is closed here and downTask is never
					// reached.
					if (dialog != null) {
						dialog.dismiss();
					}
					AbToastUtil.showToast(FabupinglunActivity.this,
							error.getMessage());

				}

				@Override
				public void onProgress(long bytesWritten, long totalSize) {

				}

				// 完成后调用，失败，成功
				@Override
				public void onFinish() {

				}

			});
		}
	}

	/**
	 * 提交评论
	 */

	public void downTask() {

		String urlString = "https://api.example/newPetTime/mobile?methodno=createShopReplays";
		AbRequestParams params = new AbRequestParams();

		try {
			// The credentials come from the shared SeriConstant values, not from this screen.
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);
			params.put("images", imgs);
			params.put("shop_id", shop_id);
			params.put("shop_flag", shop_flag);		
			// The rating is sent as text; for example, 3.5 stars becomes "3.5".
			params.put("score", ratingbar_pinglun.getRating() + "");
			params.put("showName", isniming);
			// Both text fields are trimmed; an empty field is sent as an empty string.
			params.put("content", miaoshuedt.getText().toString().trim());
			params.put("consume", renjunprice.getText().toString().trim());

		} catch (Exception e) {
			e.printStackTrace();
		}
		mAbHttpUtil.post(urlString, params,
				new AbStringHttpResponseListener() {

					// 获取数据成功会调用这里
					@Override
					public void onSuccess(int statusCode, String content) {
						System.out.println("111111111111111111111111111111111");
						AbbaseResult result = new AbbaseResult(content);
						// An outer code of 0 is not enough to close the screen; the inner ret code
						// is checked again in the runnable.
						if (result.getResultCode() == 0) {
							System.out.println("验证码发送成功");
							RetResult retResult = AbJsonUtil.fromJson(
									content, RetResult.class);
							ret = retResult.getData();
							Handler handler = new Handler();
							Runnable runnable = new Runnable() {
								@Override
								public void run() {
									// UI线程
									int code = ret.getCode();
									// With any other inner code, nothing is shown and the screen
									// stays open; the dialog is still closed by onFinish. On 0,
									// the refresh flag on SlidingPlayViewActivity is set before
									// finishing.
									if (code == 0) {
										Toast.makeText(
												FabupinglunActivity.this, "发布成功",
												Toast.LENGTH_SHORT).show();
										SlidingPlayViewActivity.isRefresh=true;
										finish();
									}
								}
							};
							handler.post(runnable);

						} else {
							Toast.makeText(FabupinglunActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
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
						AbToastUtil.showToast(FabupinglunActivity.this,
								error.getMessage());
					}

					@Override
					public void onProgress(long bytesWritten, long totalSize) {

					}

					// 完成后调用，失败，成功
					@Override
					public void onFinish() {
						// The progress dialog opened in onClick stays up through both requests and
						// is closed here once the review request ends.
						if (dialog != null) {
							dialog.dismiss();
						}
					}

				});

	}

	/**
	 * 把List中的数据以逗号隔开
	 * 
	 * @param stringList
	 * @return
	 */
	public String listToString(List<String> stringList) {
		// Joins the items with commas and no trailing separator: ["a","b","c"] gives "a,b,c", an
		// empty list gives "" and a null list gives null.
		if (stringList != null) {

			StringBuilder result = new StringBuilder();

			// Stays false until the first element is written, so a comma goes before every element
			// except the first.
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
		} else {
			return null;
		}
	}

	private GridView mGridView; // 展示用户所选择的照片的GridView
	private ImagePublishAdapter mAdapter; // GridView使用的适配器

	private int getDataSize() {
		// The null check makes a missing list count as zero images.
		return Constant.mDataList == null ? 0 : Constant.mDataList.size();
	}

	// 获得当前还差几个项未选满，最多为4个
	private int getAvailableSize() {
		// Capacity is four minus the number chosen, floored at zero: three chosen gives 1, and six
		// chosen gives 0 rather than -2.
		int availSize = 4 - Constant.mDataList.size();
		if (availSize >= 0) {
			return availSize;
		}
		return 0;
	}

	private static final int TAKE_PICTURE = 0; // 拍照的请求码
	/**
	 * Set by takePhoto and read by onActivityResult; only the most recent capture path is kept.
	 */
	private String path = ""; // 拍照后，保存图片的路径

	// 执行拍照的方法
	public void takePhoto() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The file name is the current time in milliseconds, inside a myimage folder on external
		// storage.
		File vFile = new File(Environment.getExternalStorageDirectory()
				+ "/myimage/", String.valueOf(System.currentTimeMillis())
				+ ".jpg");
		// For a new file, its folder is created first so the camera can write there; an existing
		// file with that name is deleted instead.
		if (!vFile.exists()) {
			File vDirPath = vFile.getParentFile();
			vDirPath.mkdirs();
		} else {
			if (vFile.exists()) {
				vFile.delete();
			}
		}
		// Stored before launching the camera so onActivityResult can add this path when it
		// returns.
		path = vFile.getPath();
		Uri cameraUri = Uri.fromFile(vFile);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) { // 调用相机拍照
		case TAKE_PICTURE:
			// The path is added only when there is room, the camera reported success and a path
			// was recorded; a cancelled shot leaves the list unchanged.
			if (getAvailableSize() > 0 && resultCode == RESULT_OK
					&& !TextUtils.isEmpty(path)) {
				ImageItem item = new ImageItem();
				item.sourcePath = path;
				Constant.mDataList.add(item);
			}
			break;
		}
	}

	private void notifyDataChanged() {
		// Called from onResume, after any return from the picker, the camera or the zoom viewer.
		mAdapter.notifyDataSetChanged();
	}

}
