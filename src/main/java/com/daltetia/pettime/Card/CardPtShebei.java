/*
 * List card that shows its item string through a PtShebei holder, inflating a row only when none
 * is passed.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtShebei;

public class CardPtShebei extends Card<String> {
	public String item;

	public CardPtShebei() {
		this.type = 8017;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtShebei.getView(context, null);
		PtShebei mPtShebei = (PtShebei) view.getTag();
		// Binds on every call, so a reused row drops the item it showed before.
		mPtShebei.set(this.item);
		return view;
	}
}
