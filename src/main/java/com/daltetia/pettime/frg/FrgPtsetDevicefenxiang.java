/*
 * Sets video and feeding permissions for sharing device FrgPtYingyong.erweima with the user whose
 * id arrives in the "uId" extra. When a PUser arrives in the "mPUser" extra, it also lets that
 * share be removed. Two toggles each keep an int flag and a boolean in step. Save maps them to
 * rule "0" (both), "1" (video only) or "2" (feeding only) and sends MDeviceShare with type=0,
 * while the remove button sends type=1. On result code 0 a posted task shows success and finishes
 * the screen; a non-zero code or a failed request shows a failure toast.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.PUser;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;

/**
 * Silences lint's API-level warnings for this class.
 */
@SuppressLint("NewApi")
public class FrgPtsetDevicefenxiang extends AbActivity implements
		View.OnClickListener {

	private ImageView btn_back, btn_shipin, btn_weiyang;
	private Button mButton_baocun, mButton_jiechufenxiang;
	private AbHttpUtil httpUtil;
	/**
	 * rule is assigned only when save is pressed with at least one permission on; until then it is
	 * null and the type=1 URL carries the text null.
	 */
	private String userId,rule;
	/** 视频/喂食是否打开状态(0 关闭 1开启)*/
	private int isshipin = 0, isweishi = 0;
	/** 判断是否开启视频,喂食 */
	private boolean isopensp = false, isopenwy = false;
	/**
	 * 不为空时为已分享用户（解除分享页面），为空时为设置权限分享
	 */
	public PUser mPuser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.frg_pt_setdevicefenxiang);
		// Sent as toUserid in both share and remove requests.
		userId = getIntent().getStringExtra("uId");
		mPuser = (PUser) getIntent().getSerializableExtra("mPUser");
		this.httpUtil = AbHttpUtil.getInstance(this);
		this.initView();
		this.loaddata();
		this.setClick();
	}

	public void initView() {
		this.btn_shipin = (ImageView) findViewById(R.id.btn_shipin);
		this.btn_weiyang = (ImageView) findViewById(R.id.btn_weiyang);
		this.mButton_baocun = (Button) findViewById(R.id.mButton_baocun);
		this.mButton_jiechufenxiang = (Button) findViewById(R.id.mButton_jiechufenxiang);
		this.btn_back = (ImageView) findViewById(R.id.btn_back);
	}

	public void loaddata() {
		// 如果不为空，则说明进入解除分享页面，否则是设置权限页面
		if (mPuser != null) {

			// Maps a stored rule back onto the toggles; any value other than "0", "1" or "2"
			// leaves both flags off and the icons as the layout sets them.
			String mRule = mPuser.getRule();
			if("0".equals(mRule)){
				isshipin = 1;
				isweishi = 1;
				btn_shipin.setBackgroundResource(R.drawable.open_icon);
				btn_weiyang.setBackgroundResource(R.drawable.open_icon);
				isopensp = true;
				isopenwy = true;
			}else if("1".equals(mRule)){
				isshipin = 1;
				isweishi = 0;
				btn_shipin.setBackgroundResource(R.drawable.open_icon);
				btn_weiyang.setBackgroundResource(R.drawable.close_icon);
				 isopensp = true;
				 isopenwy =false;
			}else if("2".equals(mRule)){
				isshipin = 0;
				isweishi = 1;
				btn_shipin.setBackgroundResource(R.drawable.close_icon);
				btn_weiyang.setBackgroundResource(R.drawable.open_icon);
				 isopensp = false;
				 isopenwy =true;
			}
			
		} else {
			// Granting a new share has nothing to remove, so the remove button is hidden.
			mButton_jiechufenxiang.setVisibility(View.GONE);

		}

	}

	public void setClick() {
		this.mButton_baocun.setOnClickListener(this);
		this.mButton_jiechufenxiang.setOnClickListener(this);
		this.btn_back.setOnClickListener(this);
		this.btn_shipin.setOnClickListener(this);
		this.btn_weiyang.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_shipin:
			// For example, with video on, a click sets the close icon, isshipin 0 and isopensp
			// false.
			if (isopensp) {
				btn_shipin.setBackgroundResource(R.drawable.close_icon);
				isshipin = 0;
				isopensp = false;
			} else {
				btn_shipin.setBackgroundResource(R.drawable.open_icon);
				isshipin = 1;
				isopensp = true;
			}
			break;
		case R.id.btn_weiyang:
			if (isopenwy) {
				btn_weiyang.setBackgroundResource(R.drawable.close_icon);
				isweishi = 0;
				isopenwy = false;
			} else {
				btn_weiyang.setBackgroundResource(R.drawable.open_icon);
				isweishi = 1;
				isopenwy = true;
			}
			break;
		case R.id.mButton_baocun:
			// For example, video on and feeding off gives rule "1".
			if (isshipin == 1 && isweishi == 1) {
				rule = "0";
			} else if (isshipin == 1 && isweishi == 0) {
				rule = "1";
			} else if (isshipin == 0 && isweishi == 1) {
				rule = "2";
			}
			// With both off, rule keeps its previous value and no request is sent.
			if (isshipin == 0 && isweishi == 0) {
				AbToastUtil.showToast(this, "请至少选择一种权限");
			} else {
				downTask();
			}
			break;
		case R.id.mButton_jiechufenxiang:
			// Remove is sent without checking the toggles; the server receives the current rule as
			// it stands.
			downTask1();
			break;
		default:
			break;
		}

	}

	Ret ret;

	public void downTask() {
		// type=0 grants the share with the chosen rule.
		String urlString = "https://app.petserver.example/newPetTime/mobile?methodno=MDeviceShare&deviceid="
				+ SeriConstant.UUID
				+"&userid="
				+ SeriConstant.UserId
				+"&verify="
				+ SeriConstant.Verify
				+"&toUserid="
				+ userId
				+"&rule="
				+ rule
				+"&type=0&mid="
				+ FrgPtYingyong.erweima;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// A non-zero code and a transport failure show the same failure toast.
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					ret = AbJsonUtil.fromJson(content,
							RetResult.class).getData();
					// The success step is posted so it runs after the callback has returned.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							MDeviceShare();
						}
					});

				}else{
					Toast.makeText(FrgPtsetDevicefenxiang.this, "分享失败", Toast.LENGTH_SHORT).show();
				}
			}

			public void onStart() {
			}

			public void onFinish() {
			}

			public void onFailure(int statusCode, String content,
					Throwable error) {
				Toast.makeText(FrgPtsetDevicefenxiang.this, "分享失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	public void downTask1() {
		String urlString = "https://app.petserver.example/newPetTime/mobile?methodno=MDeviceShare&deviceid="
				+ SeriConstant.UUID
				+"&userid="
				+ SeriConstant.UserId
				+"&verify="
				+ SeriConstant.Verify
				+"&toUserid="
				+ userId
				+"&rule="
				+ rule
				+"&type=1&mid="
				+ FrgPtYingyong.erweima;

		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					ret = AbJsonUtil.fromJson(content,
							RetResult.class).getData();
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							MDeviceShare1();
						}
					});

				}else{
					Toast.makeText(FrgPtsetDevicefenxiang.this, "分享失败", Toast.LENGTH_SHORT).show();
				}
			}

			public void onStart() {
			}

			public void onFinish() {
			}

			public void onFailure(int statusCode, String content,
					Throwable error) {
				Toast.makeText(FrgPtsetDevicefenxiang.this, "分享失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	/*** 分享成功*/
	public void MDeviceShare() {
		String msg = ret.getMsg();
		Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
		// Also closes FenxiangLianxiren when its static instance is set, then this screen, so both
		// close after a successful grant.
		if (FenxiangLianxiren.instance != null)
			FenxiangLianxiren.instance.finish();
		this.finish();
	}

	/*** 解除分享成功*/
	public void MDeviceShare1() {
		String msg = ret.getMsg();
		Toast.makeText(this, "解除分享成功", Toast.LENGTH_SHORT).show();
		// Removing a share closes only this screen.
		this.finish();
	}

}
