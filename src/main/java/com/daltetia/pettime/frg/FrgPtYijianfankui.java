/*
 * Collects feedback text and submits it through the feedback API when the header's confirm button
 * is tapped. Blank or whitespace-only input only shows a prompt toast. Otherwise the trimmed text
 * is sent, and the reply goes to MFeedback, which confirms, hides the keyboard and closes the
 * screen.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtYijianfankui extends FrgBase {
	public EditText mEditText;
	public Headlayout mHeadlayout;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_yijianfankui);
		initView();
		loaddata();
	}

	@Override
	public void onClick(View arg0) {

	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mEditText = (EditText) findViewById(R.id.mEditText);
	}

	public void loaddata() {
		mHeadlayout.setTitle("意见反馈");
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setRText("确定");
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mEditText.getText().toString().trim().equals("")) {
					F.showToast(getContext(), "请输入...");
				} else {
					// "MFeedback" names the method on this fragment that receives the response, so
					// renaming that method breaks the callback.
					ApisFactory.getApiMFeedback().load(getContext(), FrgPtYijianfankui.this, "MFeedback",
							mEditText.getText().toString().trim());
				}
			}
		});
	}

	public void MFeedback(Son fson) {
		F.showToast(getContext(), "提交成功");
		F.closeSoftKey(getActivity());
		finish();
	}

}
