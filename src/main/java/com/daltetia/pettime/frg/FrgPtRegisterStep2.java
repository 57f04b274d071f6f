/*
 * Second registration step, with fields for the SMS code, the password twice and an optional
 * referral code. loaddata starts a countdown thread that ticks the resend button through mHandler
 * once a second from 60. goTime can restart it, and a check on the mTimeThread identity retires
 * any older thread. yanZheng, called after each edit of the three watched fields, enables
 * registration only when the passwords match, are non-empty and a code has been entered. A
 * successful registration leads from MRegist through login to SGetUserInfo, which stores the user
 * and opens the profile-completion screen.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MAccount;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtRegisterStep2 extends FrgBase {
    public Headlayout mHeadlayout;
    public EditText mEditText_yanzhengma;
    public Button mButton_reget;
    public EditText mEditText_password;
    public EditText mEditText_sure_password;
    public Button mButton_register;
    public EditText mEditText_tuijianma;
    /**
     * Seconds left on the resend countdown; the countdown thread lowers it under the fragment's
     * lock, and the handler reads it on the UI thread.
     */
    public int time = 60;
    /**
     * Phone number from step one, reused both for resending the code and for registering.
     */
    public String phone = "";

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_register_step2);
        phone = getActivity().getIntent().getStringExtra("phone");
        initView();
        setClick();
        loaddata();
    }

    private void setClick() {
        mButton_reget.setOnClickListener(this);
        mButton_register.setOnClickListener(this);
        // All three fields share yanZheng, so the button reflects the latest state of every field
        // whichever one changed.
        mEditText_sure_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("NewApi")
            @Override
            public void afterTextChanged(Editable s) {
                yanZheng();
            }
        });
        mEditText_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("NewApi")
            @Override
            public void afterTextChanged(Editable s) {
                yanZheng();
            }
        });
        mEditText_yanzhengma.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("NewApi")
            @Override
            public void afterTextChanged(Editable s) {
                yanZheng();
            }
        });
    }

    @SuppressLint("NewApi")
    private void yanZheng() {
        // The passwords are compared untrimmed while the code is trimmed; for example "abc" twice
        // with an empty code shows the check icon but keeps the button disabled.
        if (mEditText_password.getText().toString().equals(mEditText_sure_password.getText().toString()) && !mEditText_password.getText().toString().equals("")) {
            // Relative compound drawables need API 17, which is why the method carries the NewApi
            // suppression.
            mEditText_sure_password.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mimashezhichenggong, 0);
            if (mEditText_yanzhengma.getText().toString().trim().equals("")) {
                mButton_register.setBackgroundResource(R.drawable.bt_qdyzhc_s);
                mButton_register.setEnabled(false);
                mButton_register.setTextAppearance(getContext(), R.style.text_style_15_gray);
            } else {
                mButton_register.setBackgroundResource(R.drawable.btn_press_login_main);
                mButton_register.setEnabled(true);
                mButton_register.setTextAppearance(getContext(), R.style.text_style_15_white);
            }
        } else {
            // Clears the end icon, so mismatched or empty passwords show no mark.
            mEditText_sure_password.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mButton_register.setBackgroundResource(R.drawable.bt_qdyzhc_s);
            mButton_register.setEnabled(false);
            mButton_register.setTextAppearance(getContext(), R.style.text_style_15_gray);
        }
    }

    private void initView() {
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mEditText_yanzhengma = (EditText) findViewById(R.id.mEditText_yanzhengma);
        mButton_reget = (Button) findViewById(R.id.mButton_reget);
        mEditText_password = (EditText) findViewById(R.id.mEditText_password);
        mEditText_sure_password = (EditText) findViewById(R.id.mEditText_sure_password);
        mButton_register = (Button) findViewById(R.id.mButton_register);
        mEditText_tuijianma = (EditText) findViewById(R.id.mEditText_tuijianma);
    }

    public void loaddata() {
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.goBack(getActivity());
        mHeadlayout.setTitle("注册");
        goTime();
    }

    /**
     * Identifies the current countdown thread; it is volatile so an older thread sees it was
     * replaced and stops.
     */
    private volatile Thread mTimeThread;

    /**
     * Each loop sends a tick, sleeps one second and then lowers time only if it is still the
     * current thread; starting at 60 it sends 61 ticks (60 down to 0) and exits when time reaches
     * -1.
     */
    public void goTime() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                // The loop also ends when finish clears isTrue or when a newer goTime call
                // replaces this thread.
                while (time >= 0 && isTrue && Thread.currentThread() == mTimeThread) {
                    mHandler.sendEmptyMessage(0);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (FrgPtRegisterStep2.this) {
                        if (Thread.currentThread() == mTimeThread) {
                            time -= 1;
                        }
                    }
                }
            }
        });
        // Reset and replacement happen under the same lock as the decrement, so an older thread
        // cannot lower the new count after the reset.
        synchronized (this) {
            time = 60;
            mTimeThread = t;
        }
        t.start();
    }

    /**
     * Overriding dispatchMessage means every message, whatever its what, redraws the button from
     * the current time.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (mButton_reget != null) {
                // At zero the button is enabled and restyled; above zero it shows the remaining
                // seconds.
                if (time <= 0) {
                    mButton_reget.setEnabled(true);
                    mButton_reget.setBackgroundResource(R.drawable.bt_cxhqyzm_h);
                    mButton_reget.setText("重新获取");
                    // getContext is checked because a tick can arrive after the fragment is
                    // detached.
                    if (getContext() != null) {
                        mButton_reget.setTextAppearance(getContext(), R.style.text_style_15_white);
                    }
                } else {
                    mButton_reget.setText("(" + time + ")重新获取");
                    mButton_reget.setBackgroundResource(R.drawable.bt_cxhqyzm_n);
                    if (getContext() != null) {
                        mButton_reget.setTextAppearance(getContext(), R.style.text_style_15_gray);
                    }
                }
            }
        }
    };

    public void goRun() {
        // Requests a new code for the step-one phone number; the countdown restarts only when the
        // response arrives.
        ApisFactory.getApiMGetMobileMsg().load(getContext(), this, "MGetMobileMsg", phone, 1.0);
    }

    public void MGetMobileMsg(MRet mModel, Son s) {
        // Clearing the code fires yanZheng, which disables registration until the new code is
        // typed.
        mEditText_yanzhengma.setText("");
        goTime();
    }

    @Override
    public void finish() {
        super.finish();
        // Stops the countdown loop at its next check.
        isTrue = false;
    }

    public boolean isTrue = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mButton_reget:
                goRun();
                break;
            case R.id.mButton_register:
                try {
                    ApisFactory
                            .getApiMRegist()
                            .load(getContext(),
                                    this,
                                    "MRegist",
                                    phone,
                                    mEditText_yanzhengma.getText()
                                            .toString().trim(),
                                    Md5.md5(mEditText_password
                                            .getText().toString().trim()),
                                    "android",
                                    F.cid,
                                    mEditText_tuijianma.getText()
                                            .toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Does nothing unless the error code is 0; on success it stores the phone and password in F,
     * logs in with the returned id, then fetches the user's profile.
     */
    public void MRegist(final MAccount mMolde, Son s) {
        if (s.getError() == 0) {
            F.showToast(getContext(), "注册成功");
            F.Phone = phone;
            F.Password = mEditText_password.getText().toString().trim();
            F.Login(mMolde.id, mMolde.verify);
            F.loGin(getActivity(), mMolde.id, "123");
            ApisFactory.getApiSGetUserInfo().load(getContext(), this, "SGetUserInfo", mMolde.id);
        }
    }

    /**
     * On success it stores the user in F and under "userdata", updates the chat nickname, and
     * opens the profile-completion screen.
     */
    public void SGetUserInfo(SUser mSUser, Son s) {
        if (s.getError() == 0) {
            F.setUser(mSUser);
            EMChatManager.getInstance().updateCurrentUserNick(mSUser.nickName);
            Helper.saveBuilder("userdata", mSUser);
            Helper.startActivity(getContext(), FrgPtWanshanziliao1.class, NoTitleAct.class);
        }
    }

}
