/*
 * Phone-and-password login screen. goRun enables the login button only when both fields are
 * non-blank and F.isMobile accepts the phone. It runs after every edit and when message 0 refills
 * the fields from F. Login sends the phone, the MD5 of the trimmed password, "android" and F.cid
 * to MLogin. On success MLogin stores the account, requests SGetUserInfo and calls F.loGin; that
 * reply stores the user, updates the chat nickname, saves it under "userdata" and opens the home
 * screen.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MAccount;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtLoginMain extends FrgBase {
    public EditText mEditText_phone, mEditText_password;
    public TextView mTextView_wangjimima;
    public Button mButton_login;
    public Headlayout mHeadlayout;

    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_login_main);
        initView();
        loaddata();
        setOnclick();
    }

    @Override
    public void disposeMsg(int msg, Object obj) {
        switch (msg) {
            case 0:
                // setText fires the watchers, which already run goRun; the direct call covers text
                // that did not change.
                mEditText_phone.setText(F.Phone);
                mEditText_password.setText(F.Password);
                goRun();
                break;
        }
    }

    private void setOnclick() {
        mButton_login.setOnClickListener(this);
        mTextView_wangjimima.setOnClickListener(this);
        mEditText_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change in either field re-checks the button state.
                goRun();
            }
        });
        mEditText_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                goRun();
            }
        });
    }

    private void goRun() {
        // Values are trimmed, so spaces count as empty; a valid phone with password " " leaves the
        // button disabled and gray.
        if (!mEditText_phone.getText().toString().trim().equals("") && !mEditText_password.getText().toString().trim().equals("")) {
            if (F.isMobile(mEditText_phone.getText().toString().trim())) {
                mButton_login.setBackgroundResource(R.drawable.btn_press_login_main);
                mButton_login.setEnabled(true);
                mButton_login.setTextAppearance(getContext(), R.style.text_style_15_white);
            } else {
                // An invalid phone gets the same disabled look as empty fields.
                mButton_login.setBackgroundResource(R.drawable.bt_qdyzhc_s);
                mButton_login.setEnabled(false);
                mButton_login.setTextAppearance(getContext(), R.style.text_style_15_gray);
            }
        } else {
            mButton_login.setBackgroundResource(R.drawable.bt_qdyzhc_s);
            mButton_login.setEnabled(false);
            mButton_login.setTextAppearance(getContext(), R.style.text_style_15_gray);
        }
    }

    private void initView() {
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mEditText_phone = (EditText) findViewById(R.id.mEditText_phone);
        mEditText_password = (EditText) findViewById(R.id.mEditText_password);
        mTextView_wangjimima = (TextView) findViewById(R.id.mTextView_wangjimima);
        mButton_login = (Button) findViewById(R.id.mButton_login);
    }

    public void loaddata()  {
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.goBack(getActivity());
        mHeadlayout.setTitle("登录");
        // Runs before setOnclick adds the watchers, so this prefill does not call goRun.
        if (!F.Phone.equals("") && !F.Password.equals("")) {
            mEditText_phone.setText(F.Phone);
            mEditText_password.setText(F.Password);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mButton_login:
                // Exceptions from hashing or loading are caught and only printed.
                try {
                    ApisFactory.getApiMLogin().load(getContext(), this, "MLogin",
                            mEditText_phone.getText().toString().trim(),
                            Md5.md5(mEditText_password.getText().toString().trim()),
                            "android",F.cid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mTextView_wangjimima:
                // Passes the trimmed phone as the "phone" extra, even when empty.
                Helper.startActivity(getContext(),FrgPtWangjimimaStep1.class,NoTitleAct.class,"phone",mEditText_phone.getText().toString().trim());
                break;
        }
    }

    /**
     * Reply to the login request; F.Login runs first with the returned id and verify, before the
     * user info request.
     */
    public void MLogin(MAccount mModel, Son son) {
        if (son.getError() == 0) {
            F.Login(mModel.id, mModel.verify);
            ApisFactory.getApiSGetUserInfo().load(getContext(), this,
                    "SGetUserInfo", mModel.id);
            F.loGin(getActivity(), mModel.id, "123");
        }
    }

    /**
     * The home screen opens only when error code is 0; otherwise the user stays on this screen.
     */
    public void SGetUserInfo(SUser mSUser, Son son) {
        if (son.getError() == 0) {
            F.setUser(mSUser);
            EMChatManager.getInstance().updateCurrentUserNick(mSUser.nickName);
            Helper.saveBuilder("userdata", mSUser);
            Helper.startActivity(getContext(), FrgPtHome.class, IndexAct.class);
        }
    }

}
