/*
 * Screen showing one pet and its collar device, with a button that asks the server to unbind them.
 * The pet comes from the static FrgPtWodeshebei.mPet and is captured once in onCreate. Version,
 * model and battery come from static fields of FrgPtTongbudata. The unbind button sends a
 * BindPetKit GET request with operation=0. Result code 0 posts BindPetKit, which shows a success
 * toast and closes the screen; any other code shows a failure toast. initView must run before
 * setClick and loaddata, because both use the view fields.
 */
package com.daltetia.pettime.frg;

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
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.MPet;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.Result;

public class FrgPtshebeiGuanli extends AbActivity implements View.OnClickListener{

	 public ImageView btn_back;
	 public ImageView mMImageView_headview;
	 public TextView nick_pet;
	 public TextView battery_jinghuan;
	 public TextView version_jinghuan;
	 public TextView model_jinghuan;
	 public TextView shebeiid;
	 /**
	  * headImg, code, sex and id are copied from the pet in loaddata; if mMPet is null they keep
	  * these defaults.
	  */
	 public String headImg="";
	 public String code="";
	 public int sex=1;
	 public String id=null;
	 private Button mButton_jiechugujian;
	 public MPet mMPet;
	 private AbImageLoader mAbImageLoader = null;
	 private AbHttpUtil httpUtil;
	 Result userinforesult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_shebeiguanli);
		httpUtil = AbHttpUtil.getInstance(this);
		mAbImageLoader = AbImageLoader.getInstance(this);
		// A reference captured at creation; later changes to the static field do not reach this
		// screen.
		mMPet = FrgPtWodeshebei.mPet;
		initView();
		setClick();
		loaddata();
	}
	
	private void setClick() {
		btn_back.setOnClickListener(this);
		mButton_jiechugujian.setOnClickListener(this);
	}

	 public void initView(){
			btn_back=(ImageView) findViewById(R.id.btn_back);
			mMImageView_headview=(ImageView) findViewById(R.id.mMImageView_headview);
			nick_pet=(TextView) findViewById(R.id.nick_pet);
			battery_jinghuan=(TextView) findViewById(R.id.battery_jinghuan);
			version_jinghuan=(TextView) findViewById(R.id.version_jinghuan);
			model_jinghuan=(TextView) findViewById(R.id.model_jinghuan);
			shebeiid=(TextView) findViewById(R.id.shebeiid);
			mButton_jiechugujian=(Button) findViewById(R.id.mButton_jiechugujian);
		}
	 public void loaddata(){
		 //版本号
		 version_jinghuan.setText(FrgPtTongbudata.version_jinghuan);
		 //型号
		 model_jinghuan.setText(FrgPtTongbudata.model_jinghuan);
		 //电量
		 if(FrgPtTongbudata.battery_jinghuan!=null){
		 battery_jinghuan.setText( FrgPtTongbudata.battery_jinghuan + "%");
		 }
		 else{
			 battery_jinghuan.setText("未检测");
		 }
		  // Every pet field is read only inside this null check, so a missing pet leaves the name,
		  // head image and device id unset.
		  if(mMPet !=null){
			  // The image URL carries the pet's head-image id; the loader shows the progressBar
			  // view while it fetches and sizes the image to 50 by 50.
			  String imageUrl = "http://app.pettime.example/newPetTime/download.do?id="+mMPet.getHeadImg();
			  View layView = findViewById(R.id.progressBar);
			  mAbImageLoader.display(mMImageView_headview, layView, imageUrl, 50, 50);
			  id = mMPet .getId();
			  nick_pet.setText(mMPet.getName());
			  sex = mMPet .getSex();
			  code = mMPet .getCateCode();
			  shebeiid.setText(mMPet.getMid());
		  }
	 }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		 
		case R.id.mButton_jiechugujian:
			downTask();
			break;
		}
	}
	
	
	public void downTask() {
		// Sends the pet id and the device id (getMid) with operation=0; the toasts below report
		// the result as unbinding, or as a failed collar deletion.
		String url = "https://app.pettime.example/newPetTime/mobile?methodno=BindPetKit&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&petId="
				+ mMPet.getId() + "&mId=" + mMPet.getMid() + "&operation=0";
		httpUtil.get(url, new AbStringHttpResponseListener() {

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult abbaseResult = new AbbaseResult(content);
				// Result code 0 parses the full reply into userinforesult and defers BindPetKit
				// through a Handler post; any other code shows the "failed to delete collar"
				// toast. A network failure shows nothing.
				if(abbaseResult.getResultCode()==0)
				{
					System.out.println("验证码发送成功");
					userinforesult = AbJsonUtil.fromJson(content,Result.class);
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							BindPetKit();
						}
					});
				}
				else {
					Toast.makeText(FrgPtshebeiGuanli.this,
							"删除颈环失败",
							Toast.LENGTH_SHORT).show();
					
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

		});
	}
	
	
	/**
	 * Confirms that unbinding succeeded and closes the screen, returning to the previous one.
	 */
	public void BindPetKit() {
		Toast.makeText(FrgPtshebeiGuanli.this,
				"解除绑定成功",
				Toast.LENGTH_SHORT).show();
		finish();
	}
	
	 
	 
	 
	 
}
