/*
 * Shows a fixed introductory text: initView runs str through ToDBC and puts the result in
 * textview1. textview2 is looked up but given no text here, and no clicks are handled.
 */
package com.daltetia.pettime.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

@SuppressLint("NewApi")
public class FrgPtWCFjianjie extends AbActivity implements View.OnClickListener {

	public TextView textview1;
	public TextView textview2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_wcfjianjie);
		initView();
		loaddata();
		setClick();
	}

	public void initView() {
		textview1 = (TextView) findViewById(R.id.textview1);
		textview2 = (TextView) findViewById(R.id.textview2);
		// str is an instance field set when the object is built, so it already holds its text when
		// onCreate calls initView.
		String dbcText = ToDBC(str);
		textview1.setText(dbcText);
	}

	public void loaddata() {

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

	public String str = "        “世界联合猫会”全称WORLDCATFEDERATION（以下简称“WCF”.）,成立于1988年，总部位于德国，是全球化运营的联合组织。\n        成立27年以来,WCF在欧洲地区飞速发展的，并在美洲地区有超过100家俱乐部及1000余家注册猫舍。";

	// Converts full-width characters to their half-width forms
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// The ideographic space U+3000 (12288) becomes an ordinary space; U+FF01 to U+FF5E
			// shift down by 65248 onto ASCII 33 to 126, e.g. full-width 'Ａ' 65313 becomes 65 'A'.
			// All other characters are left unchanged.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

}
