/*
 * Collects a post's title, description, area, status level and up to four photos, then publishes
 * it in two HTTP steps. Photos live in the static list Constant.mDataList, which the grid adapter,
 * the picker and zoom screens and the camera result all share; onCreate merges incoming images
 * into it and onDestroy clears it. Category, sex, age and area come back through static fields of
 * the chooser screens and are re-read in onResume. Tapping publish validates the form, uploadFile
 * posts the photo files, and its success hands the returned image reference to downTask, which
 * posts the topic and closes the screen.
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
import android.view.View.OnClickListener;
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

public class FabuWendaActivity extends AbActivity implements OnClickListener {

	/**
	 * Points to the live screen; onDestroy resets it only if it still refers to this instance, so
	 * a newer instance's reference is kept.
	 */
	public static FabuWendaActivity instance = null;

	private TextView fabutitle;
	private RelativeLayout fabupinzhong, fanbusex, fabuage, arealay;
	private ImageView btn_back,image1,image2,image3,image4;
	private TextView pinzhongtxt, sextxt, agetxt,areatxt;
	private TextView maxText, numberText;
	private EditText biaotiedt,miaoshuedt;
	private EditText lianxirenedt,phoneedt;
	private Button btn_fabu,btn_teji,btn_jinji,btn_yiban;
	
	
	 private ImagePublishAdapter mAdapter;
	 private GridView mGridView;
	 
	private View mAvatarView = null;
	private DialogFragment mAlertDialog = null;
	private AbHttpUtil mAbHttpUtil = null;
	private AbHorizontalProgressBar mAbProgressBar;
	private int max = 100;
	private int progress = 0;
	/**
	 * Records which of the four image slots (1 to 4) was tapped before the photo source dialog
	 * opens.
	 */
	public int imagenum = 0;
	private String parent=null;
	/**
	 * Holds the image reference from the upload response, which downTask and jiyangTask send as
	 * the images value.
	 */
	List<String> imgs_w=new ArrayList<String>();
	public String imgs=null;
	
	public String pinzhong=null;
	public String sex=null;
	public String age=null;
	public String biaoti=null;
	public String miaoshu=null;
	public String lianxiren=null;
	public String phone=null;
	public String area=null;
	/**
	 * Status level set by the three status buttons ("3", "2" or "1"); publishing is refused while
	 * it is still null.
	 */
	public String hot=null;
	
	public String imageId;
	CustomProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.fabuwenda);
		instance = this;
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		parent=getIntent().getStringExtra("parent");
		initData();
		initView();
		setClick();
		
	}
	
	private void initData() {
		
		// Images passed in by the opening screen are appended, not replaced, so any images already
		// in the shared list stay.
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
		arealay=(RelativeLayout) findViewById(R.id.arealay);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		image1 = (ImageView) findViewById(R.id.image1);
		image2 = (ImageView) findViewById(R.id.image2);
		image3 = (ImageView) findViewById(R.id.image3);
		image4 = (ImageView) findViewById(R.id.image4);
		pinzhongtxt = (TextView) findViewById(R.id.pinzhongtxt);
		sextxt = (TextView) findViewById(R.id.sextxt);
		agetxt = (TextView) findViewById(R.id.agetxt);
		areatxt=(TextView) findViewById(R.id.areatxt);
		biaotiedt = (EditText) findViewById(R.id.biaotiedt);
		miaoshuedt = (EditText) findViewById(R.id.miaoshuedt);
		lianxirenedt = (EditText) findViewById(R.id.lianxirenedt);
		phoneedt = (EditText) findViewById(R.id.phoneedt);
		btn_fabu = (Button) findViewById(R.id.btn_fabu);
		btn_teji = (Button) findViewById(R.id.btn_teji);
		btn_jinji = (Button) findViewById(R.id.btn_jinji);
		btn_yiban = (Button) findViewById(R.id.btn_yiban);
		
		
        mGridView = (GridView) findViewById(R.id.gridview);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImagePublishAdapter(this, Constant.mDataList);
        mGridView.setAdapter(mAdapter);
        // The grid shows one cell per image plus a trailing add cell, so positions run from 0 to
        // getDataSize().
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the cell after the last image is the "add" button
                if (position == getDataSize()) {
                	showPopwindow();
                } else {
                    // Tapping an existing image opens the zoom viewer on the whole shared list,
                    // starting at the tapped index.
                    Intent intent = new Intent(FabuWendaActivity.this, FabulingyangImageZoomActivity.class);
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
		btn_teji.setOnClickListener(this);
		btn_jinji.setOnClickListener(this);
		btn_yiban.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Chooser screens return their picks through static fields, so this runs on every return
		// to the screen; a null pick leaves the matching field null.
		pinzhong = FabulingyangfenleiListActivity.zhongleiId;
		pinzhongtxt.setText(FabulingyangfenleiListActivity.zhonglei);
		sex = FabulingyangsexActivity.chognwusex;
		age = FabulingyangbirthsetActivity.datenumber;
		area = FrgPtchosecity.data;
		
		areatxt.setText(area);
		
		// Only "1" and "0" update the sex label; any other value leaves the previous text in
		// place.
		if(sex =="1"){
			sextxt.setText("男");
		}else if(sex =="0"){
			sextxt.setText("女");
		}
		if(age != null){
			agetxt.setText(age);
		}
		
		// Refreshes the grid, because the album picker or the camera may have added images while
		// this screen was hidden.
		notifyDataChanged();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared photo list and every static chooser result, so the next form does not
		// start with this form's data.
		Constant.mDataList.clear();
		FabulingyangfenleiListActivity.zhongleiId = null;
		FabulingyangfenleiListActivity.zhonglei=null;
		FabulingyangsexActivity.chognwusex=null;
		FabulingyangbirthsetActivity.datenumber=null;
		FrgPtchosecity.data=null;
		if (instance == this) instance = null;
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.image1:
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
		case R.id.fabupinzhong:
			Intent fabupinzhonglingyang = new Intent(this,FabulingyangfenleiListActivity.class);
			fabupinzhonglingyang.putExtra("parent", parent);
			startActivity(fabupinzhonglingyang);
			break;
		case R.id.fanbusex:
			Intent fabusex = new Intent(this, FabulingyangsexActivity.class);
			startActivity(fabusex);
			break;
		case R.id.fabuxuetong:
			Intent fabuxuetong = new Intent(this, FabulingyangxuetongActivity.class);
			startActivity(fabuxuetong);
			break;
		case R.id.fabuyimiao:
			Intent fabuyimiao = new Intent(this, FabulingyangyimiaoActivity.class);
			startActivity(fabuyimiao);
			break;
		case R.id.fabuage:
			Intent fabuage = new Intent(this, FabulingyangbirthsetActivity.class);
			startActivity(fabuage);
			break;
		case R.id.arealay:
			Intent address = new Intent(this, FrgPtchosecity.class);
			startActivity(address);
			break;
		// Checks run in a fixed order (title, description, area, status, at least one photo), and
		// only the first missing item is reported.
		case R.id.btn_fabu:
			if(TextUtils.isEmpty(biaotiedt.getText().toString().trim())){
				Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(miaoshuedt.getText().toString().trim())){
				Toast.makeText(this, "请输入简要描述", Toast.LENGTH_SHORT).show();
			}else if(area ==null){
				Toast.makeText(this, "请选择区域", Toast.LENGTH_SHORT).show();
			}else if(hot ==null){
				Toast.makeText(this, "请设置状态", Toast.LENGTH_SHORT).show();
			}else if(Constant.mDataList.size() <= 0){
				Toast.makeText(this, "请设置照片", Toast.LENGTH_SHORT).show();
			}else{
				// Only each image's source path is sent on; uploadFile turns every path into a
				// file part.
				List<String> photolist =new ArrayList<String>();
			    for (int i = 0; i < Constant.mDataList.size(); i++) {
			    	ImageItem info = Constant.mDataList.get(i);
			    	photolist.add(info.sourcePath);
			    }
			    // The progress dialog stays open across both requests: it closes on upload
			    // failure, on a rejected upload, or when downTask finishes.
			    dialog = new CustomProgressDialog(FabuWendaActivity.this, "加载中..", R.anim.frame);
			    dialog.show();
			    uploadFile(photolist);
			}
			break;
		// The three status buttons act as a single choice: the tapped one gets its own background,
		// the other two get the shared background, and hot records the level.
		case R.id.btn_teji:
			btn_teji.setBackgroundResource(R.drawable.btn_wendazhuang1);
			btn_jinji.setBackgroundResource(R.drawable.btn_wendazhuang_h);
			btn_yiban.setBackgroundResource(R.drawable.btn_wendazhuang_h);
			hot = "3";
			break;
		case R.id.btn_jinji:
			btn_jinji.setBackgroundResource(R.drawable.btn_wendazhuang2);
			btn_teji.setBackgroundResource(R.drawable.btn_wendazhuang_h);
			btn_yiban.setBackgroundResource(R.drawable.btn_wendazhuang_h);
			hot = "2";
			break;
		case R.id.btn_yiban:
			btn_yiban.setBackgroundResource(R.drawable.btn_wendazhuang3);
			btn_teji.setBackgroundResource(R.drawable.btn_wendazhuang_h);
			btn_jinji.setBackgroundResource(R.drawable.btn_wendazhuang_h);
			hot = "1";
			break;
		}
	}
	
	/**
	 * Opens a bottom dialog offering album, camera or cancel; each button closes the dialog before
	 * it acts.
	 */
	public void showPopwindow() {
		mAvatarView = mInflater.inflate(R.layout.choose_avatar, null);
		Button albumButton = (Button) mAvatarView.findViewById(R.id.choose_album);
		Button camButton = (Button) mAvatarView.findViewById(R.id.choose_cam);
		Button cancelButton = (Button) mAvatarView.findViewById(R.id.choose_cancel);
		albumButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(FabuWendaActivity.this);
					Intent intent = new Intent(FabuWendaActivity.this, FabulingyangBucketChooseActivity.class);
					// The album picker is told how many more images fit, so the shared list stays
					// within four.
					intent.putExtra("can_add_image_size", getAvailableSize());
					startActivity(intent);
			}
		});
		camButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(FabuWendaActivity.this);
				takePhoto();
			}
		});
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(FabuWendaActivity.this);
			}
		});
		AbDialogUtil.showDialog(mAvatarView, Gravity.BOTTOM);

	}
	
	/**
	 * First step of publishing: posts every photo as a multipart file part keyed by its file name,
	 * along with fixed extra fields.
	 */
	public void uploadFile(List<String> list) {
		if (mAlertDialog != null) {
			mAlertDialog.show(getFragmentManager(), "dialog");
		} else {
			String url = "https://api.example/newPetTime/mobile?methodno=MUploadFile";

			AbRequestParams params = new AbRequestParams();
			try {
				params.put("data1",URLEncoder.encode("如果包含中文的处理方式","UTF-8"));
				params.put("data2", "100");
				params.put("deviceid", "02:00:00:00:00:00");
				for (int i = 0; i < list.size(); i++) {
					String path = list.get(i);
					File file = new File(path);
					params.put(file.getName(), file);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
				public void onSuccess(int statusCode, String content) {
					System.out.println(content);
					AbbaseResult result = new AbbaseResult(content);
					// A result code of 0 means the upload was accepted; the message field of the
					// parsed avatar result is the image reference for the second step.
					if (result.getResultCode()==0) {
						System.out.println("验证码发送成功");
						ChongwuAvatorResult chongwuAvatorResult =AbJsonUtil.fromJson(
										content,ChongwuAvatorResult.class);
						ChongwuAvator avator=chongwuAvatorResult.getChongwuAvator();
						imgs = avator.getMsg();
						// downTask is queued as a separate task, not called directly, so the
						// second request starts after this callback returns.
						new Handler().post(new Runnable() {
							@Override
							public void run() {
									downTask();
							};
						});
					} else {
						// A rejected upload only closes the progress dialog and shows no message.
						dialog.dismiss();
					}
					
				}

				public void onStart() {

				}

				public void onFinish() {

				}

				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {
					dialog.dismiss();
					AbToastUtil.showToast(FabuWendaActivity.this,
							error.getMessage());
				}

				public void onProgress(long bytesWritten, long totalSize) {

				}
			});
		}
	}
	
	/**
	 * Second step of publishing: posts the topic with the session identity from SeriConstant, the
	 * trimmed title and description, the uploaded image reference, the area and the status level.
	 */
	public void downTask() {
		String urlString = "https://api.example/newPetTime/mobile?methodno=insertTopicPA";
		AbRequestParams params = new AbRequestParams();
		try {
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);
			params.put("title", biaotiedt.getText().toString().trim());
			params.put("content", miaoshuedt.getText().toString().trim());
			params.put("images", imgs);
			params.put("location", area);
			params.put("hot", hot);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mAbHttpUtil.post(urlString, params, new AbStringHttpResponseListener() {
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// Success takes two checks: the outer result code must be 0, and then the parsed
				// Ret code must also be 0 before the success toast is shown and the screen closes.
				if (result.getResultCode()==0) {
					System.out.println("验证码发送成功");
					RetResult  retResult =AbJsonUtil.fromJson(
									content,RetResult .class);
					ret=retResult.getData();
					new Handler().post(new Runnable() {
						@Override
						public void run() {
								int code=ret.getCode();
								if(code==0){
									Toast.makeText(FabuWendaActivity.this, "发布成功",Toast.LENGTH_SHORT).show();
									finish();
								}

						};
					});
				}else{
					Toast.makeText(FabuWendaActivity.this, "发布失败",Toast.LENGTH_SHORT).show();
				}
				
			}

			public void onStart() {

			}

			// The progress dialog is closed here, whatever the outcome of the request.
			public void onFinish() {

				dialog.dismiss();
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(FabuWendaActivity.this,
						error.getMessage());
			}

			public void onProgress(long bytesWritten, long totalSize) {

			}
		});
	}
	
	
	/**
	 * Holds the parsed reply from the publish request; the queued runnable reads it after
	 * onSuccess has returned.
	 */
	Ret ret;
	/**
	 * Builds a GET request with category, sex, age, title, description, contact name and number,
	 * image reference and area as query values, then checks the reply the same way downTask does
	 * but closes the progress dialog only on success.
	 */
	public void jiyangTask() {
		String urlString = "https://api.example/newPetTime/mobile?methodno=addPetCare&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify + "&category=" + pinzhong
				+ "&sex=" + sex + "&age=" + age + "&title="
				+ biaotiedt.getText().toString().trim() + "&disc="
				+ miaoshuedt.getText().toString().trim() + "&contactname="
				+ lianxirenedt.getText().toString().trim()
				+ "&contactnumber="
				+ phoneedt.getText().toString().trim() + "&imgs="
				+ imgs + "&location=" + area;
		mAbHttpUtil.get(urlString,
				new AbStringHttpResponseListener() {
					@Override
					public void onSuccess(int statusCode, String content) {
						System.out.println("111111111111111111111111111111111");
						AbbaseResult result = new AbbaseResult(content);
						if (result.getResultCode()==0) {
							System.out.println("验证码发送成功");
							RetResult  retResult =AbJsonUtil.fromJson(
											content,RetResult .class);
							ret=retResult.getData();
							new Handler().post(new Runnable() {
								@Override
								public void run() {
										int code=ret.getCode();
										if(code==0){
											dialog.dismiss();
											Toast.makeText(FabuWendaActivity.this, "发布成功",Toast.LENGTH_SHORT).show();
											finish();
										}

								};
							});
						}else{
							Toast.makeText(FabuWendaActivity.this, "发布失败",Toast.LENGTH_SHORT).show();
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

					}
				});
	}
	
	/**
	 * Joins the entries with commas and no trailing comma: ["a","b","c"] gives "a,b,c", an empty
	 * list gives "", and null gives null.
	 */
	public String listToString(List<String> stringList) {
		if (stringList != null) {
			StringBuilder result = new StringBuilder();
			boolean flag = false;
			for (String string : stringList) {
				// The flag is false only for the first entry, so a comma goes before every entry
				// except the first.
				if (flag) {
					result.append(",");
				} else {
					flag = true;
				}
				result.append(string);
			}
			return result.toString();
		}
		return null;
	}
	
	/**
	 * Equals the index of the add cell in the grid; a null list counts as empty.
	 */
	private int getDataSize() {
		return Constant.mDataList == null ? 0 : Constant.mDataList.size();
	}
	private int getAvailableSize() {
		// Free photo slots out of four, never below zero: 3 images give 1, and 5 images would give
		// -1, which is clamped to 0.
		int availSize = 4 - Constant.mDataList.size();
		if (availSize >= 0) {
			return availSize;
		}
		return 0;
	}
	
	private static final int TAKE_PICTURE = 0x000000;
	private String path = "";
	/**
	 * Opens the camera with a new file under external storage at /myimage/, named by the current
	 * time in milliseconds; the path is kept so onActivityResult can add it.
	 */
	public void takePhoto(){
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File vFile = new File(Environment.getExternalStorageDirectory()
				+ "/myimage/", String.valueOf(System.currentTimeMillis())
				+ ".jpg");

		// If the file does not exist yet, its folder is created so the camera can write to it; an
		// existing file with the same name is deleted instead.
		if (!vFile.exists()) {
			File vDirPath = vFile.getParentFile();
			vDirPath.mkdirs();
		} else {
			if (vFile.exists()) {
				vFile.delete();
			}
		}

		path = vFile.getPath();

		Uri cameraUri = Uri.fromFile(vFile);

		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case TAKE_PICTURE:
        	// The photo is added only if the camera returned OK, a path was recorded and fewer
        	// than four images are held; onResume then refreshes the grid.
        	if (Constant.mDataList.size() < 4 && resultCode == RESULT_OK && !TextUtils.isEmpty(path)){
			    ImageItem item = new ImageItem();
			    item.sourcePath = path;
                Constant.mDataList.add(item);
        	}
			break;
		}
	}
	
    private void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }
}
