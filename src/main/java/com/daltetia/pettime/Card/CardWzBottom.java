/*
 * List card that binds its item string to a WzBottom row, inflated only when no view is passed in.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.WzBottom;

public class CardWzBottom extends Card<String> {
	public String item;

	public CardWzBottom() {
		this.type = 8031;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = WzBottom.getView(context, null);
		WzBottom mWzBottom = (WzBottom) view.getTag();
		// Binding on every call covers recycled rows that still show an earlier item.
		mWzBottom.set(item);
		return view;
	}
}
