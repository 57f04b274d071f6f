/*
 * Activity that shows the feeder's FAQ text. onCreate binds the views and starts downTask, which
 * sends a GET for ProductManuals with option 2 and the session values from SeriConstant. A reply
 * whose result code is 0 is parsed into ChangjianwentiInfo, and its text is posted to mText. A
 * failed request shows a toast, and the back button finishes the activity.
 */
package com.daltetia.pettime.frg;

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

/**
 * 常见问题: the feeder's FAQ text (ProductManuals, option 2; the fault codes beside it are
 * option 1).
 */
public class FrgPtChangjianwenti extends AbActivity implements OnClickListener {
	public ImageView btn_back;
	public TextView mText;
	private AbHttpUtil httpUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_changjianwenti);
		// httpUtil has to be set before downTask runs, because downTask calls it.
		httpUtil = AbHttpUtil.getInstance(this);
		mText = (TextView) findViewById(R.id.mEditText);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		downTask();
	}

	public void downTask() {
		// The query reads the device id, user id and verify value from SeriConstant as they stand
		// at this moment; option=2 selects the FAQ text.
		String urlString = "https://app.feeder-service.example/newPetTime/mobile?"
				+ "methodno=ProductManuals&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&option=2";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int arg0, String content) {
				AbbaseResult result = new AbbaseResult(content);
				// A nonzero result code is dropped without a message, and mText keeps the text the
				// layout gave it.
				if (result.getResultCode() == 0) {
					final ChangjianwentiInfo info = AbJsonUtil.fromJson(content,
							ChangjianwentiResult.class).getData();
					// The text update is posted through a Handler created on the thread that runs
					// onSuccess, rather than being set directly in the callback.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// A reply without a data object leaves the text unchanged.
							if (info != null) {
								mText.setText(info.getmString());
							}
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
			public void onFailure(int arg0, String content, Throwable error) {
				// Network failures arrive here. A server-side error code arrives through onSuccess
				// and is checked there instead.
				Toast.makeText(FrgPtChangjianwenti.this, "获取常见问题失败，请检查您的网络", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// btn_back is the only view given this listener in onCreate.
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
