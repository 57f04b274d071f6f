/*
 * List card that reuses or inflates a PtChongwuHead row and returns it without binding item.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtChongwuHead;

public class CardPtChongwuHead extends Card<String> {
	public String item;

	public CardPtChongwuHead() {
		this.type = 8008;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtChongwuHead.getView(context, null);
		// A recycled row whose tag is not a PtChongwuHead makes this cast throw.
		PtChongwuHead mPtChongwuHead = (PtChongwuHead) view.getTag();
		return view;
	}
}
