/*
 * List card that hands back a PtHddetailTop row, inflating one only when no view is passed,
 * without binding the item.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtHddetailTop;

public class CardPtHddetailTop extends Card<String> {
	public String item;

	public CardPtHddetailTop() {
		this.type = 8012;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtHddetailTop.getView(context, null);
		// A recycled row must carry a PtHddetailTop tag, or this cast throws.
		PtHddetailTop mPtHddetailTop = (PtHddetailTop) view.getTag();
		return view;
	}
}
