/*
 * Entry screen with two buttons: login opens FrgPtLoginMain and register opens FrgPtRegisterStep1,
 * both hosted in NoTitleAct. If the launching intent carries a non-empty "xiaxian" extra, a short
 * toast first says the account was signed in from another place.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.mdx.framework.activity.MActivity;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.R;

public class FrgPtLogin extends MActivity implements View.OnClickListener {
    public Button mButton_login, mButton_register;
    private String xiaxian = "";

    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_pt_login);
        // getStringExtra gives null when the extra is absent, so the check covers both null and
        // empty.
        xiaxian = getIntent().getStringExtra("xiaxian");
        if (xiaxian != null && !xiaxian.equals("")) {
            showConflictDialog();
        }
        initView();
        loaddata();
        // Listeners are set after initView so both buttons are already found.
        setClick();
    }

    private void showConflictDialog(){
        Toast.makeText(this,"你的账号在另一个地点登录",Toast.LENGTH_SHORT).show();
    }

    private void setClick() {
        mButton_login.setOnClickListener(this);
        mButton_register.setOnClickListener(this);
    }

    private void initView() {
        mButton_login = (Button) findViewById(R.id.mButton_login);
        mButton_register = (Button) findViewById(R.id.mButton_register);
    }

    public void loaddata()  {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mButton_login:
                Helper.startActivity(getContext(), FrgPtLoginMain.class, NoTitleAct.class);
                break;
            case R.id.mButton_register:
                Helper.startActivity(getContext(), FrgPtRegisterStep1.class, NoTitleAct.class);
                break;
        }
    }
}
