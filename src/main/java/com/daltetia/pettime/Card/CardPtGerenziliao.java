/*
 * List card that reuses or inflates a PtGerenziliao row, reads its holder from the tag and leaves
 * the item string unbound.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtGerenziliao;

public class CardPtGerenziliao extends Card<String> {
	public String item;

	public CardPtGerenziliao() {
		this.type = 8011;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtGerenziliao.getView(context, null);
		// The cast requires a PtGerenziliao tag on a recycled row.
		PtGerenziliao mPtGerenziliao = (PtGerenziliao) view.getTag();
		return view;
	}
}
