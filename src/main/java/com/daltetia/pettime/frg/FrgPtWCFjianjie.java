/*
 * Shows a fixed introduction text under a header with a back button; create inflates the layout,
 * then initView binds the views and sets the text after passing it through ToDBC, and loaddata
 * sets up the header.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltetia.pettime.R;
import com.daltetia.psocial.view.Headlayout;

@SuppressLint("NewApi")
public class FrgPtWCFjianjie extends FrgBase {
	public Headlayout mHeadlayout;
	public TextView textview1, textview2;
	public String str = "        “世界联合猫会”全称WORLDCATFEDERATION（以下简称“WCF”.）,成立于1988年，总部位于德国，是全球化运营的联合组织。\n"
			+ "        成立27年以来,WCF在欧洲地区飞速发展的，并在美洲地区有超过100家俱乐部及1000余家注册猫舍。";

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_wcfjianjie);
		initView();
		loaddata();
		setClick();
	}

	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		textview1 = (TextView) findViewById(R.id.textview1);
		textview2 = (TextView) findViewById(R.id.textview2);
		textview1.setText(ToDBC(str));
	}

	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("WCF猫会");
	}

	public void setClick() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	// 全角转半角
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Ideographic space U+3000 (12288) becomes an ASCII space (32); continue skips the
			// range check below.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			// Full-width forms U+FF01..U+FF5E map to ASCII 33..126 by subtracting 65248, e.g.
			// full-width 'Ａ' 65313 becomes 'A' 65; any other char passes through unchanged.
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

}
