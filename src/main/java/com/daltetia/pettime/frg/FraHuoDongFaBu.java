/*
 * Form for publishing an activity: onClick requires a title and content, then calls MAddAct
 * through ApisFactory, passing the name "MAddAct" that matches the handler method below. That
 * handler toasts success, sends message 8 to the screen named by form, and closes this one.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.pettime.R;
import com.daltetia.psocial.view.Headlayout;

/**
 * Publish an activity (MAddAct: title, content, images, address, begin and end time). On success
 * the screen named by the "form" extra gets message 8 (FrgPtRemenghuodong reloads its list).
 */
public class FraHuoDongFaBu extends FrgBase {
	public Headlayout mHeadlayout;
	public EditText mEditText_title, mEditText_content, mEditText_address, mEditText_begin, mEditText_end;
	public Button mButton_fabu;
	public String form;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.fra_huodongfabu);
		// May be null when the opener sets no form; MAddAct then skips the notification.
		form = getActivity().getIntent().getStringExtra("form");
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mEditText_title = (EditText) findViewById(R.id.mEditText_title);
		mEditText_content = (EditText) findViewById(R.id.mEditText_content);
		mEditText_address = (EditText) findViewById(R.id.mEditText_address);
		mEditText_begin = (EditText) findViewById(R.id.mEditText_begin);
		mEditText_end = (EditText) findViewById(R.id.mEditText_end);
		mButton_fabu = (Button) findViewById(R.id.mButton_fabu);
		mButton_fabu.setOnClickListener(this);
		mHeadlayout.setTitle("发布活动");
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.mButton_fabu) {
			return;
		}
		String title = mEditText_title.getText().toString().trim();
		String content = mEditText_content.getText().toString().trim();
		// Both must be non-empty after trimming; address, begin and end may be empty.
		if (title.length() == 0 || content.length() == 0) {
			Toast.makeText(getContext(), "请填写活动标题和内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// The empty value after content is the images argument; begin and end go as trimmed text,
		// not checked as dates.
		ApisFactory.getApiMAddAct().load(getContext(), this, "MAddAct", title, content, "",
				mEditText_address.getText().toString().trim(), mEditText_begin.getText().toString().trim(),
				mEditText_end.getText().toString().trim());
	}

	public void MAddAct(MRet ret, Son son) {
		// Any non-zero error leaves the form open without a message from this method.
		if (son.getError() != 0) {
			return;
		}
		Toast.makeText(getContext(), "发布成功", Toast.LENGTH_SHORT).show();
		// Only the first handler registered under form gets message 8; with none registered
		// nothing is sent.
		if (form != null && Frame.HANDLES.get(form).size() > 0) {
			Frame.HANDLES.get(form).get(0).sent(8, null);
		}
		finish();
	}
}
