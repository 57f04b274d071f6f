/*
 * Shows the product manual for the device whose id is held in FrgPtYingyong.erweima. loaddata
 * first puts that raw id into the text view, then downTask requests the manual; on a zero result
 * code the parsed ChangjianwentiInfo is stored and ProductManuals1 replaces the text with the
 * manual. A non-zero code leaves the id shown with no message, while a transport failure shows a
 * toast.
 */
package com.daltetia.pettime.frg;


import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.ChangjianwentiInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChangjianwentiResult;

public class FrgPtShebeixiangqing extends AbActivity {

	public ImageView btn_back;
	public TextView mText;
	private AbHttpUtil httpUtil;
	/**
	 * Set by downTask before ProductManuals1 is posted, which reads it.
	 */
	ChangjianwentiInfo changjianwentiInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_shebeixiangqing);
		httpUtil = AbHttpUtil.getInstance(this);
		initView();
		loaddata();
	}

	private void initView() {
		mText = (TextView) findViewById(R.id.mEditText);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	public void loaddata() {
		// The id stays visible as the text until the manual arrives, or for good if the request
		// does not succeed.
		mText.setText(FrgPtYingyong.erweima);
		downTask();
	}

	public void downTask() {
		// The device id is URL-encoded with Uri.encode before it goes into the option parameter.
		String urlString = "https://app.service.example/newPetTime/mobile?methodno=ProductManuals&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify + "&option=" + Uri.encode(FrgPtYingyong.erweima);
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					changjianwentiInfo = AbJsonUtil.fromJson(
							content, ChangjianwentiResult.class).getData();
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							// Posted rather than called directly, so the text is set in a later
							// pass of this thread's message loop.
							ProductManuals1();
						}
					});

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
				Toast.makeText(FrgPtShebeixiangqing.this,
						"获取产品说明失败", Toast.LENGTH_SHORT)
						.show();
			}
		});
	}


	public void ProductManuals1() {
		mText.setText(changjianwentiInfo.getmString());
		System.out.println("1111111");
	}

}
