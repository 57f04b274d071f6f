/*
 * List card that reuses or inflates a PtChongwuFenlei row, reads its holder from the tag and binds
 * no data to it.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtChongwuFenlei;

public class CardPtChongwuFenlei extends Card<String> {
	public String item;

	public CardPtChongwuFenlei() {
		// Each card class here sets its own type number, and no two of them share one.
		this.type = 8006;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtChongwuFenlei.getView(context, null);
		PtChongwuFenlei mPtChongwuFenlei = (PtChongwuFenlei) view.getTag();
		return view;
	}
}
