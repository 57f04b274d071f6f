/*
 * Takes a search keyword. When the next button is tapped with non-empty trimmed text, it hands the
 * keyword to SearchguanfanglistActivity and closes itself; empty input only shows a short toast.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.daltetia.pettime.R;

public class SearchguanfangActivity extends AbActivity implements View.OnClickListener {

	private ImageView btn_back;
	private TextView btn_xiayibu;
	private EditText mEditText;
	/* 网络连接 */
	private AbHttpUtil httpUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.frg_pt_search1);
		httpUtil = AbHttpUtil.getInstance(this);
		initView();
		setView();
	}

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_xiayibu = (TextView) findViewById(R.id.btn_xiayibu);
		mEditText = (EditText) findViewById(R.id.mEditText);
	}

	public void setView() {
		btn_back.setOnClickListener(this);
		btn_xiayibu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_xiayibu:
				String keyword = mEditText.getText().toString().trim();
				// Trimming runs first, so input of only spaces becomes "" and takes the toast
				// branch.
				if (keyword != null && !"".equals(keyword)) {
					// The keyword travels through a static field instead of an Intent extra, so it
					// has to be set before startActivity for the list screen to see it.
					SearchguanfanglistActivity.keyWord = keyword;
					Intent intent = new Intent(this, SearchguanfanglistActivity.class);
					startActivity(intent);
					// Finishing here removes this screen from the back stack, so Back from the
					// list skips past it.
					finish();
				} else {
					Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
}
