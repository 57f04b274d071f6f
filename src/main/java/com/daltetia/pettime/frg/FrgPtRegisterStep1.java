/*
 * First registration step, where the user enters a phone number. After every edit the text is
 * checked with F.isMobile, and the request button is enabled and styled white only when that check
 * accepts the number; otherwise it is disabled and greyed. A tap requests an SMS code for the
 * trimmed number. The "MGetMobileMsg" response callback then opens step two with the phone number
 * and the server's msg under "data".
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.pettime.R;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtRegisterStep1 extends FrgBase {
    public Headlayout mHeadlayout;
    public EditText mEditText_phone;
    public Button mButton_get;

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_register_step1);
        initView();
        loaddata();
        setClick();
    }

    private void setClick() {
        mButton_get.setOnClickListener(this);
        mEditText_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable s) {
                // Checks the untrimmed text, while the request and the next screen use the trimmed
                // text.
                if (F.isMobile(s.toString())) {
                    mButton_get.setBackgroundResource(R.drawable.btn_press_login_main);
                    // Enabling depends on this watcher alone, so the button's state before the
                    // first edit comes from the layout.
                    mButton_get.setEnabled(true);
                    mButton_get.setTextAppearance(getContext(), R.style.text_style_15_white);
                } else {
                    mButton_get.setBackgroundResource(R.drawable.bt_qdyzhc_s);
                    mButton_get.setEnabled(false);
                    mButton_get.setTextAppearance(getContext(), R.style.text_style_15_gray);
                }
            }
        });
    }

    private void initView() {
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mEditText_phone = (EditText) findViewById(R.id.mEditText_phone);
        mButton_get = (Button) findViewById(R.id.mButton_get);
    }

    public void loaddata() {
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.goBack(getActivity());
        mHeadlayout.setTitle("注册");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mButton_get:
                // The callback name "MGetMobileMsg" matches the method below that receives the
                // response.
                ApisFactory.getApiMGetMobileMsg().load(getContext(), this, "MGetMobileMsg", mEditText_phone.getText().toString().trim(), 1.0);
                break;
        }
    }

    public void MGetMobileMsg(MRet mModel, Son s) {
        // The phone is read again when the response arrives, so an edit made after the tap changes
        // the number passed to step two.
        Helper.startActivity(getContext(), FrgPtRegisterStep2.class, NoTitleAct.class, "phone", mEditText_phone.getText().toString().trim(), "data", mModel.msg);
    }
}
