/*
 * List card that reuses or inflates a PtRemenghuodong row and reads its holder, leaving the item
 * string unbound.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtRemenghuodong;

public class CardPtRemenghuodong extends Card<String> {
	public String item;

	public CardPtRemenghuodong() {
		this.type = 8016;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtRemenghuodong.getView(context, null);
		// A recycled row needs a PtRemenghuodong tag, or this cast throws.
		PtRemenghuodong mPtRemenghuodong = (PtRemenghuodong) view.getTag();
		return view;
	}
}
