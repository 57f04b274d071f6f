/*
 * Sends setEnterOrOut requests for device FrgPtYingyong.erweima, with num=1 from one button and
 * num=0 from the other, and reports the outcome in a toast. When the result code is 0, the parsed
 * Ret is stored in ret and a posted Handler task shows the confirmation toast. A failed request
 * shows a failure toast, and a non-zero code shows nothing. The settings button opens
 * FrgPtsetjinchucang, and back finishes the screen.
 */
package com.daltetia.pettime.frg;

import android.content.Intent;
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
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;

/***
 * 进出仓
 * 
 *@category 进出仓控制
 * 
 */
public class FrgPtjinchucang extends AbActivity implements View.OnClickListener {
	private AbHttpUtil httpUtil;
	private ImageView btn_back;
	private Button mButton_shipanchucang, mButton_shipanjincang, mButton_shezhi;
	/**
	 * Last parsed server reply; it is written in the success callback before the confirmation task
	 * is posted, and read by setEnterOrOut and setEnterOrOut1.
	 */
	Ret ret;
	private TextView jinchucangtime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.frg_pt_jinchucang);
		this.httpUtil = AbHttpUtil.getInstance(this);
		// initView must come before setClick, which registers listeners on the buttons it looks
		// up.
		this.initView();
		this.loaddata();
		this.setClick();

	}

	/***
	 * 初始化控件
	 */
	public void initView() {
		this.btn_back = (ImageView) findViewById(R.id.btn_back);
		this.jinchucangtime = (TextView) findViewById(R.id.text2);
		this.mButton_shezhi = (Button) findViewById(R.id.mButton_shezhi);
		this.mButton_shipanchucang = (Button) findViewById(R.id.mButton_shipanchucang);
		this.mButton_shipanjincang = (Button) findViewById(R.id.mButton_shipanjincang);
	}

	/***
	 * 加载数据
	 */
	public void loaddata() {

	}

	public void setClick() {
		this.btn_back.setOnClickListener(this);
		this.mButton_shezhi.setOnClickListener(this);
		this.mButton_shipanchucang.setOnClickListener(this);
		this.mButton_shipanjincang.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// All four clickable views registered in setClick route here and are told apart by id.
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.mButton_shezhi:
			Intent it = new Intent(FrgPtjinchucang.this,
					FrgPtsetjinchucang.class);
			this.startActivity(it);
			break;
		case R.id.mButton_shipanchucang:
			this.downTask();
			break;
		case R.id.mButton_shipanjincang:
			this.downTask1();
			break;	
		default:
			break;
		}

	}

	/**
	 * 发送食盘出仓请求.
	 */
	public void downTask() {
		// The num=1 request; downTask1 sends the same call with num=0 and its own failure text.
		String urlString = "https://app.petserver.example/newPetTime/mobile?methodno=setEnterOrOut&deviceid="
				+ SeriConstant.UUID
				+"&userid="
				+ SeriConstant.UserId
				+"&verify="
				+ SeriConstant.Verify
				+"&id="
				+ FrgPtYingyong.erweima
				+ "&num=1";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				// Only code 0 parses the reply and confirms; any other code ends silently.
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					ret = AbJsonUtil.fromJson(content,
							RetResult.class).getData();
					// Posting defers the toast until after the callback has returned.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							setEnterOrOut();
						}
					});

				}
			}

			public void onStart() {
			}

			public void onFinish() {
			}

			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Shown only when the request itself fails, not for a non-zero result code.
				Toast.makeText(FrgPtjinchucang.this, "食盘出仓请求发送失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void downTask1() {
		String urlString = "https://app.petserver.example/newPetTime/mobile?methodno=setEnterOrOut&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify
				+ "&id="
				+ FrgPtYingyong.erweima
				+ "&num=0";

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
							setEnterOrOut1();
						}
					});

				}
			}

			public void onStart() {
			}

			public void onFinish() {
			}

			public void onFailure(int statusCode, String content,
					Throwable error) {
				Toast.makeText(FrgPtjinchucang.this, "食盘收仓请求发送失败", Toast.LENGTH_SHORT).show();
			}
		});

	}
	/*** 食盘出仓请求已发送*/
	public void setEnterOrOut() {
		// ret is set here because this method runs only after a code-0 reply stored it.
		String msg = ret.getMsg();
		Toast.makeText(this,  "食盘出仓请求已发送", Toast.LENGTH_SHORT).show();
	}
	/*** 食盘收仓请求已发送*/
	public void setEnterOrOut1() {
		String msg = ret.getMsg();
		// The toast text is fixed, whatever ret contains.
		Toast.makeText(this, "食盘收仓请求已发送", Toast.LENGTH_SHORT).show();
	}

}
