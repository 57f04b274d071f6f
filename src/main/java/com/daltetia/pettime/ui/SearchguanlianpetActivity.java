/*
 * Keyword entry screen for the shop search: it passes the trimmed text to
 * SearchguanlianpetlistActivity as the "keyword" extra and finishes itself, so Back from the list
 * skips this screen. Empty input shows a short toast and stays.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.daltetia.pettime.R;

public class SearchguanlianpetActivity extends AbActivity implements
		OnClickListener {
	private AbHttpUtil httpUtil;

	private EditText mEditText;
	private ImageView btn_back;
	private TextView btn_xiayibu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_search1);
		httpUtil = AbHttpUtil.getInstance(this);
		initView();
		setView();
	}

	public void initView() {
		btn_back = (ImageView) this.findViewById(R.id.btn_back);
		btn_xiayibu = (TextView) this.findViewById(R.id.btn_xiayibu);
		mEditText = (EditText) this.findViewById(R.id.mEditText);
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
			// trim() turns whitespace-only input into "", which is rejected here.
			if (keyword != null && !"".equals(keyword)) {
			
				Intent intent = new Intent(SearchguanlianpetActivity.this,
						SearchguanlianpetlistActivity.class);
				intent.putExtra("keyword", keyword);
				startActivity(intent);
				// Closing this screen lets the list screen take its place in the back stack.
				finish();
			} else {
				Toast.makeText(SearchguanlianpetActivity.this, "请输入关键字", Toast.LENGTH_SHORT)
						.show();
			}
			break;

		}
	}

}
