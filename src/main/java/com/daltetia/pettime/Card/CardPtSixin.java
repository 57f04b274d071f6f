/*
 * List card that builds its row by constructing a PtSixin directly, then reads the row's tag,
 * which must also be a PtSixin.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtSixin;

public class CardPtSixin extends Card<String> {
	public String item;

	public CardPtSixin() {
		this.type = 8018;
	}

	@Override
	public View getView(Context context, View view) {
		// Unlike most sibling cards, the row is constructed here rather than obtained from a
		// static getView.
		if (view == null) view = new PtSixin(context);
		PtSixin mPtSixin = (PtSixin) view.getTag();
		return view;
	}
}
