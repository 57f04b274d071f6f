/*
 * List card that reuses or inflates a Qunliao row and reads its holder without binding the item.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.Qunliao;

public class CardQunliao extends Card<String> {
	public String item;

	public CardQunliao() {
		this.type = 8028;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = Qunliao.getView(context, null);
		// A recycled row must carry a Qunliao tag, or the cast throws.
		Qunliao mQunliao = (Qunliao) view.getTag();
		return view;
	}
}
