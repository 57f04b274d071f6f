/*
 * First step of password recovery: the user enters a phone number, the next button is enabled only
 * while F.isMobile accepts it, and pressing it opens FrgPtWangjimimaStep2 with the trimmed number
 * under the "phone" extra. A number passed in the intent under the same key prefills the field.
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
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.R;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtWangjimimaStep1 extends FrgBase {

	public Headlayout mHeadlayout;
	public EditText mEditText_phone;
	public Button mButton_get;
	public String phone = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_wangjimima_step1);
		phone = getActivity().getIntent().getStringExtra("phone");
		initView();
		loaddata();
		setClick();
	}

	/**
	 * Message id 0 closes this screen; other ids are ignored.
	 */
	public void disposeMsg(int id, Object o) {
		switch (id) {
		case 0:
			finish();
			break;

		default:
			break;
		}
	}

	private void setClick() {
		mButton_get.setOnClickListener(this);
		mEditText_phone.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@SuppressLint("ResourceAsColor")
			public void afterTextChanged(Editable s) {
				isShow(s.toString());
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
		mHeadlayout.setTitle("忘记密码");
		// The watcher is attached later in setClick, so setText here does not trigger it and
		// isShow is called by hand to match the button to the prefilled number; with no number the
		// layout's default button state stays.
		if (phone != null && !phone.equals("")) {
			mEditText_phone.setText(phone);
			isShow(mEditText_phone.getText().toString());
		}

	}

	/**
	 * Swaps background, enabled flag and text style together so a disabled button also looks gray.
	 */
	public void isShow(String phone) {
		if (F.isMobile(phone)) {
			mButton_get.setBackgroundResource(R.drawable.btn_press_login_main);
			mButton_get.setEnabled(true);
			mButton_get.setTextAppearance(getContext(), R.style.text_style_15_white);
		} else {
			mButton_get.setBackgroundResource(R.drawable.bt_qdyzhc_s);
			mButton_get.setEnabled(false);
			mButton_get.setTextAppearance(getContext(), R.style.text_style_15_gray);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mButton_get:
			// The number is read from the field, not the intent, so edits made on this screen are
			// passed on.
			Helper.startActivity(getContext(), FrgPtWangjimimaStep2.class, NoTitleAct.class, "phone", mEditText_phone.getText().toString().trim());
			break;

		default:
			break;
		}
	}
}
