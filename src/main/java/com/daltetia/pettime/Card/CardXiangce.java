/*
 * List card that binds its item string to an Xiangce row, inflating the row only when none is
 * passed in.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.Xiangce;

public class CardXiangce extends Card<String> {
	public String item;

	public CardXiangce() {
		this.type = 8033;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = Xiangce.getView(context, null);
		Xiangce mXiangce = (Xiangce) view.getTag();
		// Binding on every call keeps a reused row from showing a stale item.
		mXiangce.set(item);
		return view;
	}
}
