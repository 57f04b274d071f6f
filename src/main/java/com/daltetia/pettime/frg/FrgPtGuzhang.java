/*
 * Fetches one text from the ProductManuals method with option=1 when the screen opens and shows it
 * in a single TextView, with a back button that closes the screen. downTask parses the answer into
 * changjianwentiInfo and posts ProductManuals1, which copies its string into mText. On a non-zero
 * result code or a failed request, the view keeps its layout text.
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
 * 故障代码
 */
public class FrgPtGuzhang extends AbActivity implements OnClickListener{
	
	public ImageView btn_back;
	public TextView mText;
	/**
	 * Set only on a successful answer and read by ProductManuals1, which runs only after that
	 * assignment.
	 */
	ChangjianwentiInfo changjianwentiInfo;
	private AbHttpUtil httpUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_guzhang);
		httpUtil = AbHttpUtil.getInstance(this);
		initView();
		setClick();
		loaddata();
	}
	/**
	 * 初始化控件
	 * 
	 * @Title: initView
	 */
	private void initView() {
		// The field is a TextView although its id is mEditText; the cast holds as long as the
		// layout view is a TextView or a subclass of it, such as EditText.
		mText= (TextView) findViewById(R.id.mEditText);
		btn_back=(ImageView) findViewById(R.id.btn_back);
	}
	/**
	 * 单击监听事件
	 * 
	 * @Title: setClick
	 */
	public void setClick(){
		btn_back.setOnClickListener(this);
	}
	/**
	 * 加载数据
	 * 
	 * @Title: loaddata
	 */
	public void loaddata(){
		downTask();
	}
	/**
	 * 发送网络请求
	 * 
	 * @Title: downTask
	 */
	public void downTask() {
		// option=1 selects the text fetched here; the request carries the SeriConstant credentials
		// but no device id.
		String urlString = "https://app.feeder-service.example/newPetTime/mobile?"
				+ "methodno=ProductManuals&deviceid=" + SeriConstant.UUID
				+ "&userid=" + SeriConstant.UserId + "&verify="
				+ SeriConstant.Verify+"&option=1";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int arg0, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					changjianwentiInfo = AbJsonUtil.fromJson(content,
							ChangjianwentiResult.class).getData();
					// The text update is posted to a Handler on the thread running onSuccess,
					// after changjianwentiInfo has been set.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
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
			public void onFailure(int arg0, String content, Throwable error) {
				// Failure only shows a toast, and the text view stays unchanged.
				Toast.makeText(FrgPtGuzhang.this, "获取故障代码失败，请检查您的网络", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * 设置内容
	 * 
	 * @Title: ProductManuals1
	 */
	public void ProductManuals1(){
		mText.setText(changjianwentiInfo.getmString());
		System.out.println("1111111");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}

	}
}
