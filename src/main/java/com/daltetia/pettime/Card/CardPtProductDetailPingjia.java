/*
 * List card that reuses or inflates a PtProductDetailPingjia row and returns it with its holder
 * read but the item string never bound.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtProductDetailPingjia;

public class CardPtProductDetailPingjia extends Card<String> {
	public String item;

	public CardPtProductDetailPingjia() {
		this.type = 8014;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtProductDetailPingjia.getView(context, null);
		// A recycled row must be tagged with a PtProductDetailPingjia holder, otherwise the cast
		// throws.
		PtProductDetailPingjia mPtProductDetailPingjia = (PtProductDetailPingjia) view
				.getTag();
		return view;
	}
}
