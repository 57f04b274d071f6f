/*
 * List card that builds its row from Haoyoujian.getView only when no recycled view is passed in,
 * and leaves the item string unbound.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.Haoyoujian;

public class CardHaoyoujian extends Card<String> {
	public String item;

	public CardHaoyoujian() {
		this.type = 0x1f42;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = Haoyoujian.getView(context, null);
		// A recycled view must carry a Haoyoujian tag, or this cast throws.
		Haoyoujian mHaoyoujian = (Haoyoujian) view.getTag();
		return view;
	}
}
