/*
 * Screen for editing one time setting in minutes, with the field prefilled from the shared static
 * FrgPtYingyong.shoucangtime. Tapping save checks that the text is an integer below 60 and then
 * sends it in a setEnterTime GET request, together with the device, user and verify values and
 * FrgPtYingyong.erweima as the id. When the reply has result code 0, SetEnterTime writes the text
 * back to the shared static field and closes the screen. onCreate must find the views before
 * loaddata and setClick run, because both use the view fields.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class FrgPtsetjinchucang extends AbActivity  implements View.OnClickListener{
	private ImageView btn_back;
	private EditText fancangtime;
	private Button mButton_baocun;
	private AbHttpUtil httpUtil;
	/**
	 * Holds the last integer parsed from the field; the save branch reads it right after parsing.
	 */
	private int time;
	/**
	 * Filled from the data part of a successful response.
	 */
	Ret ret;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_setjinchucang);
		httpUtil = AbHttpUtil.getInstance(this);
		// initView has to run first; loaddata and setClick both dereference fields that it
		// assigns.
		initView();
		loaddata();
		setClick();
	}
	
	 public void initView(){
			btn_back=(ImageView) findViewById(R.id.btn_back);
			fancangtime=(EditText) findViewById(R.id.fancangtime);
			mButton_baocun=(Button) findViewById(R.id.mButton_baocun);
		}
	 public void loaddata(){
		 // The field shows whatever value was last saved here by SetEnterTime or set elsewhere in
		 // the shared static.
		 fancangtime.setText(FrgPtYingyong.shoucangtime);
	 }
	 public void setClick(){
			mButton_baocun.setOnClickListener(this);
			btn_back.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		double dou;
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.mButton_baocun:
			try {
				// Text that is empty or has a decimal part (for example "2.5") throws here, so the
				// toast is shown and break leaves the switch before any request is made.
				time = Integer.parseInt(fancangtime.getText().toString().trim());
			} catch (NumberFormatException e) {
				Toast.makeText(this, "请输入正确的返仓时间", Toast.LENGTH_SHORT).show();
				break;
			}
			// For example, 30 goes on to the request and 60 shows the toast "must not exceed 60
			// minutes".
			if(time<60)
			{
				dou = Double.parseDouble(fancangtime.getText().toString().trim());
				downTask();
			}
			else {
				Toast.makeText(this, "设置食盘返仓时间不能超过60分钟", Toast.LENGTH_SHORT).show();
			}
			break;	
		}
	}
	
	public void downTask() {
		// num sends the trimmed text itself rather than the parsed int, so "030" goes out as
		// "030".
		String url = "https://app.pettime.example/newPetTime/mobile?methodno=setEnterTime&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&id="
				+ FrgPtYingyong.erweima + "&num=" + fancangtime.getText().toString().trim();
		httpUtil.get(url, new AbStringHttpResponseListener() {

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult abbaseResult = new AbbaseResult(content);
				// Only result code 0 changes anything; other codes and network failures leave the
				// screen open with no message.
				if(abbaseResult.getResultCode()==0)
				{
					System.out.println("验证码发送成功");
					ret = AbJsonUtil.fromJson(content,RetResult.class).getData();
					// Posting queues SetEnterTime on the looper of the thread running this
					// callback, so it runs after onSuccess returns.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							SetEnterTime();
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

		});
	}
	
	
	public void SetEnterTime() {
		// Writing back to the shared static lets FrgPtYingyong, and later openings of this screen,
		// show the newly saved value.
		FrgPtYingyong.shoucangtime=fancangtime.getText().toString().trim();
		Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
		finish();
	}
}
