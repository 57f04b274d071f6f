/*
 * List card that shows its item string through a WzTop holder, reusing a passed row when there is
 * one.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.WzTop;

public class CardWzTop extends Card<String> {
	public String item;

	public CardWzTop() {
		this.type = 8032;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = WzTop.getView(context, null);
		WzTop mWzTop = (WzTop) view.getTag();
		// Rebinding on every call replaces whatever a recycled row last displayed.
		mWzTop.set(item);
		return view;
	}
}
