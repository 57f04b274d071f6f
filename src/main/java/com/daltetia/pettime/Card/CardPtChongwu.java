/*
 * List card whose row is a PtChongwu view, inflated only when no view is passed in; the item
 * string is never bound.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtChongwu;

public class CardPtChongwu extends Card<String> {
	public String item;

	public CardPtChongwu() {
		this.type = 8005;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtChongwu.getView(context, null);
		// The recycled view's tag must be a PtChongwu, or the cast fails.
		PtChongwu mPtChongwu = (PtChongwu) view.getTag();
		return view;
	}
}
