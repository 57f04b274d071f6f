/*
 * Account settings screen that shows the user's nickname and offers profile editing, password
 * change and logout. onCreate inflates the layout, then initView finds the views and fills in the
 * nickname from Constant.userinfo, and setView sends all four clicks to onClick. Logout clears the
 * stored verify and userid values and the selected pet id, then logs out through DemoHelper. On
 * success it calls F.logout, opens LoginMainActivity in a new task and calls F.close. On error it
 * only shows a toast.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.easemob.EMCallBack;
import com.easemob.easeuisimpledemo.DemoHelper;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtchangepass;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.psocial.F;

public class ZhanghaosetActivity extends AbActivity implements OnClickListener {

    private ImageView btn_back;
    private RelativeLayout setziliao, changepass;
    private Button logout;
    private TextView zhanghaoname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.zhanghaoset);
        // initView must run before setView, since setView registers listeners on the views that
        // initView looks up.
        initView();
        setView();
    }

    public void initView() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        setziliao = (RelativeLayout) findViewById(R.id.setziliao);
        changepass = (RelativeLayout) findViewById(R.id.changepass);
        logout = (Button) findViewById(R.id.logout);
        zhanghaoname = (TextView) findViewById(R.id.zhanghaoname);
        // Constant.userinfo must already hold the logged-in user when this screen opens, or this
        // call fails.
        zhanghaoname.setText(Constant.userinfo.getNickName());
    }

    public void setView() {
        btn_back.setOnClickListener(this);
        setziliao.setOnClickListener(this);
        changepass.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.btn_back:
            finish();
            break;
        case R.id.logout:

            // 清除登录信息和已选宠物
            SharedPreferences sp = getSharedPreferences("User_verity", MODE_PRIVATE);
            // The values are overwritten with empty strings rather than removed, so later reads
            // get "" instead of the caller's default.
            sp.edit().putString("verify", "").putString("userid", "").commit();
            // This is the same file and key that the pet list screen writes when a pet is tapped,
            // so the selected pet is forgotten on logout.
            sp = getSharedPreferences("cho_chongwu", MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("cho_chongwu", "");
            editor.commit();
            // Both callbacks use runOnUiThread before showing a toast or starting activities.
            // Local credentials are already cleared before this call, even if it ends in onError.
            DemoHelper.getInstance().logout(true, new EMCallBack() {

                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            F.logout(ZhanghaosetActivity.this);
                            // FLAG_ACTIVITY_NEW_TASK starts the login screen in a new task, and
                            // finish() then closes this settings screen.
                            startActivity(new Intent(ZhanghaosetActivity.this, LoginMainActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            finish();
                            F.close();
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(ZhanghaosetActivity.this, "unbind devicetokens failed",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

            break;
        case R.id.setziliao:
            intent = new Intent(this, WodeziliaoActivity.class);
            startActivity(intent);
            break;
        case R.id.changepass:
            intent = new Intent(this, FrgPtchangepass.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }
}
