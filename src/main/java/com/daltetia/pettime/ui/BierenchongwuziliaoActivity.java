/*
 * Shows one pet's profile, passed in through the intent extra "mPet", and lets the user delete
 * that pet with a server request. onCreate reads the extra before initView, because initView fills
 * the image and text views from it. setClick then wires the click listeners. onClick sends the
 * delete button to refreshTask, which closes the screen when the server reports result code 0.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.MPet;
import com.daltetia.pettime.jsonmodel.AbbaseResult;

public class BierenchongwuziliaoActivity extends AbActivity implements
		View.OnClickListener {

	private ImageView btn_back;

	private ImageView chongwuavator;

	private TextView petname;

	private TextView petcate;

	private TextView petage;

	private TextView petweight;

	private TextView petsex;

	private Button btn_petdelete;

	private AbHttpUtil httpUtil;

	MPet mPet;

	private AbImageLoader mAbImageLoader = null;

	 /**
	  * Progress view passed to the image loader, which shows it while the avatar downloads.
	  */
	 View loadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.bierenchongwuziliaoset);
		// This must run before initView, since the views are filled from this object; if the extra
		// is absent it stays null and the views keep their layout defaults.
		mPet = (MPet) getIntent().getSerializableExtra("mPet");
		initView();
		setClick();
	}

	public void initView() {
		chongwuavator = (ImageView) findViewById(R.id.chongwuavator);
		 btn_back = (ImageView) findViewById(R.id.btn_back);
		petname = (TextView) findViewById(R.id.petname);
		petcate = (TextView) findViewById(R.id.petcate);
		petage = (TextView) findViewById(R.id.petage);
		petweight = (TextView) findViewById(R.id.petweight);
		petsex = (TextView) findViewById(R.id.petsex);
		btn_petdelete = (Button) findViewById(R.id.btn_petdelete);	
		loadingView = findViewById(R.id.progressBar);
		httpUtil = AbHttpUtil.getInstance(this);
		mAbImageLoader = AbImageLoader.getInstance(this);
		if (mPet != null) {
			String imageUrl = "http://app.pettime.example/newPetTime/download.do?id="
					+ mPet.getHeadImg();
			// Requests the avatar at 150 by 150, using the pet's head image id as the download id.
			mAbImageLoader.display(chongwuavator, loadingView, imageUrl, 150,
					150);
			petname.setText(mPet.getName());
			petcate.setText(mPet.getCateName());
			petage.setText(mPet.getAge());
			petweight.setText(mPet.getWeight());
			// Sex code 0 shows "母" and code 1 shows "公"; any other value leaves the text
			// unchanged.
			if (mPet.getSex() == 0) {
				petsex.setText("母");
			} else if (mPet.getSex() == 1) {
				petsex.setText("公");

			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	public void setClick() {
		chongwuavator.setOnClickListener(this);
		 btn_back.setOnClickListener(this);
		 btn_petdelete.setOnClickListener(this);

	}

	/**
	 * Builds the delete request from the session values in SeriConstant plus the pet id. Result
	 * code 0 counts as success. Any other code, or a transport failure, only shows "删除失败" and
	 * keeps the screen open.
	 */
	public void refreshTask() {
		String urlString = "https://app.pettime.example/newPetTime/mobile"
				+ "?methodno=MDelPet&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify + "&id=" + mPet.getId();
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("删除宠物请求成功");
					// The success toast and finish are posted in one runnable, so the activity
					// closes right after the message is queued.
					new Handler().post(new Runnable() {
						public void run() {
							Toast.makeText(
									BierenchongwuziliaoActivity.this
											.getApplicationContext(), "删除成功",
									Toast.LENGTH_SHORT).show();
							BierenchongwuziliaoActivity.this.finish();
						}
					});
				} else {
					Toast.makeText(
							BierenchongwuziliaoActivity.this
									.getApplicationContext(), "删除失败",
							Toast.LENGTH_SHORT).show();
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
				Toast.makeText(
						BierenchongwuziliaoActivity.this
								.getApplicationContext(), "删除失败",
						Toast.LENGTH_SHORT).show();
			}

		});
	}

	@Override
	public void onClick(View v) {
		// Ids with no case here, such as the avatar, fall to default and do nothing.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_petdelete:
			refreshTask();
			break;
		default:
			break;
		}
	}
}
