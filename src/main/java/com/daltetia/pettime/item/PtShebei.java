/*
 * Row holder for a single text line: getView inflates the row unattached and stores this holder as
 * its tag, and set writes a fixed text into that line.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.pettime.R;

public class PtShebei {

	private View contentview;
	private Context context;
	public TextView text1;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.item_pt_shebei, null);
		contentView.setTag(new PtShebei(contentView));
		return contentView;
	}

	public PtShebei(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	private void initView() {
		// The constructor runs again on a tagged view, so this tag and the one getView sets are
		// the same object.
		contentview.setTag(this);
		text1 = (TextView) contentview.findViewById(R.id.mTextView);
	}

	public void set(String item) {

		text1.setText("测试数据,数据量显示两行,确保为不能使控件错位,正式使用是请删除改数据,切记要删除完整");

	}
}
