/*
 * Runs the registration screen: the user types a phone number, asks for an SMS code, then submits
 * phone, code, password and the optional tuijian_edt1 value as "eid". onCreate fills the view
 * fields and then wires every click to onClick, which checks the input before calling downTask
 * (code request) or refreshTask (register). goTime's background thread and mHandler share time,
 * isTrue and timeThread to show a 60-second countdown in place of the get-code button. After a
 * successful registration the userid and verify are saved to SharedPreferences and SeriConstant,
 * and the profile setup screen opens.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.Findpassinfo;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.FindpasResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.utils.Utils;

public class RegisterActivity extends AbActivity implements View.OnClickListener {

    private ImageView btn_back;
    private Button btn_getcode;
    private Button btn_regtime;
    private Button btn_zhuce;
    private EditText phone_edt,code_edt, newpass_edt,tuijian_edt1;
    private AbHttpUtil httpUtil;
    /**
     * Data of the last accepted code request; it is read later by the Runnable that downTask
     * posts.
     */
    Ret ret;
    /**
     * Holds id and verify from the register response, read by the Runnable posted in refreshTask.
     */
    Findpassinfo info;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.register);
		this.httpUtil = AbHttpUtil.getInstance(this);
		
        // initView must run first, because setView registers listeners on the fields that initView
        // assigns.
        initView();
        setView();
	}
	public void initView()
	{
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_getcode = (Button) findViewById(R.id.btn_getcode);
		btn_regtime = (Button) findViewById(R.id.btn_regtime);
		btn_zhuce = (Button) findViewById(R.id.btn_zhuce);
		phone_edt = (EditText) findViewById(R.id.phone_edt);
		code_edt = (EditText) findViewById(R.id.code_edt);
		newpass_edt = (EditText) findViewById(R.id.newpass_edt);
		tuijian_edt1 = (EditText) findViewById(R.id.tuijian_edt1);
		
	}
    public void setView()
    {
    	btn_back.setOnClickListener(this);
    	btn_getcode.setOnClickListener(this);
    	btn_regtime.setOnClickListener(this);
    	btn_zhuce.setOnClickListener(this);
    	tuijian_edt1.setOnClickListener(this);
    }
    /**
     * Seconds left in the countdown; the countdown thread decrements it, mHandler reads it, and
     * the failure paths set it to 0 to end the countdown at once.
     */
    public int time = 60;
    /**
     * Cleared in onDestroy so the countdown loop exits at its next check.
     */
    public boolean isTrue = true;
    /**
     * Volatile so the loop sees reassignment; a new goTime call or setting it to null retires the
     * older thread without interrupting it.
     */
    private volatile Thread timeThread;
    public void goTime(){
        time = 60;
        btn_regtime.setVisibility(View.VISIBLE);
        btn_getcode.setVisibility(View.GONE);
        timeThread = new Thread(new Runnable() {
            public void run() {
                // Each pass sends a tick, then sleeps one second. Starting from 60, ticks go out
                // for 60 down to 0, which is 61 messages; the tick at 0 restores the get-code
                // button.
                while (time>=0&&isTrue&&timeThread==Thread.currentThread()) {
                    mHandler.sendEmptyMessage(0);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked again after the sleep so a thread retired during its sleep cannot
                    // decrement a count that a newer goTime has reset to 60.
                    if (timeThread==Thread.currentThread()) {
                        time--;
                    }
                }
            }
        });
        timeThread.start();
    }


    /**
     * Created as a field during construction on the main thread, so dispatchMessage runs there and
     * may change the buttons that the countdown thread cannot touch.
     */
    public Handler mHandler = new Handler(){
        public void dispatchMessage(Message msg) {
            // "<= 0" covers both the natural end of the countdown and the early stop, where
            // failure handlers force time to 0.
            if (time <= 0) {
                btn_regtime.setVisibility(View.GONE);
                btn_getcode.setVisibility(View.VISIBLE);
            } else {
            	btn_regtime.setText("("+time+")s");
            }
        };
    };
    
	/**
	 * 获取验证码
	 */
	
	public void  downTask() {
	        // Only the phone number is URL-encoded. userid and verify are sent with empty values,
	        // and type is fixed at 1.
	        final String urlString = "https://app.petservice.example/newPetTime/mobile?methodno=MGetMobileMsg"
	                + "&deviceid=" +SeriConstant.UUID
	                +"&userid="
	        		+"&verify="
	                +"&phone="
	        		+Uri.encode(this.phone_edt.getText().toString().trim())
	        		+"&type="
	        		+1;
	        this.httpUtil.get(urlString,new AbStringHttpResponseListener(){
                @Override
                public void onStart() {
                }
                @Override
                public void onFinish() {
                }
                @Override
                public void onSuccess(int statusCode, String content) {
                    System.out.println("111111111111111111111111111111111");
                    
                    AbbaseResult result = new AbbaseResult(content);

                    // An outer result code of 0 means the request was accepted; the inner code of
                    // the parsed RetResult then decides whether the success toast appears.
                    if(result.getResultCode() == 0) {
                        System.out.println("验证码发送成功");
                        RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
                        ret = retResult.getData();
                        
                    	new Handler().post(new Runnable() {
    						public void run() {
    							if (ret != null) {
                                    
    								int code = ret.getCode();
									if (code == 0) {

										Toast.makeText(RegisterActivity.this,
												"验证码发送成功", Toast.LENGTH_SHORT).show();
									}
    							}
    						}
    					});
                    }else{
                        Toast.makeText(RegisterActivity.this, result.getResultMessage(), Toast.LENGTH_SHORT).show();
                        // On rejection, nulling timeThread makes the running countdown exit at its
                        // next identity check. Forcing time to 0 plus one message brings the
                        // get-code button back at once.
                        timeThread = null;
                        time = 0;
                        mHandler.sendEmptyMessage(0);
                    }
                }
                @Override
                public void onFailure(int statusCode, String content,
                        Throwable error) {
                    timeThread = null;
                    time = 0;
                    mHandler.sendEmptyMessage(0);
                    Toast.makeText(RegisterActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                }
    	});
	 }
	
	/**
	 * 注册
	 */
	public void  refreshTask() {
        final String urlString = "https://app.petservice.example/newPetTime/mobile?methodno=MRegist"
                + "&deviceid=" +SeriConstant.UUID
                +"&userid="
        		+"&verify="
                +"&phone="
        		+Uri.encode(phone_edt.getText().toString().trim())
        		+"&code="
                +Uri.encode(code_edt.getText().toString().trim())
                +"&device=android"
                +"&eid="
                +Uri.encode(tuijian_edt1.getText().toString().trim());
        AbRequestParams params = new AbRequestParams();
        // The password goes in the POST body as the MD5 of the trimmed text, not in the URL.
        params.put("password", Utils.getMd5Value(newpass_edt.getText().toString().trim()));
        this.httpUtil.post(urlString,params,new AbStringHttpResponseListener(){
            
            @Override
            public void onStart() {
            }
            @Override
            public void onFinish() {
            }
            @Override
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
                AbbaseResult result = new AbbaseResult(content);

                if(result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");
                    FindpasResult findpasResult = AbJsonUtil.fromJson(content, FindpasResult.class);
                    info = findpasResult.getData();
                    
                	new Handler().post(new Runnable() {
						public void run() {
							
							Toast.makeText(RegisterActivity.this,
                                    "注册成功，请完善个人资料", Toast.LENGTH_SHORT).show();
							SharedPreferences sp = getSharedPreferences(
									"User_verity", MODE_PRIVATE);
							// Stored under "User_verity" so that
							// RegistersetziliaoActivity.downTask can read userid and verify back.
							sp.edit().putString("verify", info.verify).putString(
							"userid", info.id).commit();
							SeriConstant.UserId = info.id;
							SeriConstant.Verify = info.verify;
							Intent intent = new Intent(RegisterActivity.this, RegistersetziliaoActivity.class);
							startActivity(intent);
							// Finishes the login screen through its static instance as well as
							// this screen, leaving only the profile setup screen just started.
							LoginMainActivity.instance.finish();
							finish();
						}
					});
                }else{
                    Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, String content,
                    Throwable error) {
                Toast.makeText(RegisterActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
	});
 }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_getcode:
			String phonestr = phone_edt.getText().toString();
			// goTime runs before downTask so the countdown shows immediately; both failure
			// callbacks undo it.
			if ((phonestr != null) && (!phonestr.equals(""))) {
				goTime();
				downTask();
			} else {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_zhuce:
			
			String yzm = this.code_edt.getText().toString().trim();
			String pas = this.newpass_edt.getText().toString().trim();
			// The tuijian_edt1 value is not checked here, so refreshTask may send an empty "eid".
			this.tuijian_edt1.getText().toString().trim();
			if (this.phone_edt
					.getText().toString().trim() != null && !this.phone_edt.getText().toString().trim().equals("")) {
				if (yzm != null && !yzm.equals("")) {
						if (pas != null && !pas.equals("")) {
							// "> 5" requires at least 6 characters: "12345" is rejected and
							// "123456" is sent.
							if (pas.length() > 5) {
								this.refreshTask();
							} else {
								AbToastUtil.showToast(this,
										"密码长度不能少于6位");
							}
						} else {
							AbToastUtil.showToast(this, "请输入密码");
						}

				} else {
					AbToastUtil.showToast(this, "请输入验证码");
				}
			} else {
				AbToastUtil.showToast(this, "请输入手机号");
			}
			
			break;
		}
	}
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop within about one second of the screen closing.
        this.isTrue = false;
    }

}
