/*
 * List card that shows its item string in a WodeXiangce row, reusing a passed row or inflating a
 * new one.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.WodeXiangce;

public class CardWodeXiangce extends Card<String> {
	public String item;

	public CardWodeXiangce() {
		this.type = 8030;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = WodeXiangce.getView(context, null);
		WodeXiangce mWodeXiangce = (WodeXiangce) view.getTag();
		// Binds on every call, so a reused row never keeps another card's string.
		mWodeXiangce.set(item);
		return view;
	}
}
