/*
 * List card that supplies a PtProductDetailHead row, inflated only when the adapter passes no
 * view, and binds nothing to it.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtProductDetailHead;

public class CardPtProductDetailHead extends Card<String> {
	public String item;

	public CardPtProductDetailHead() {
		this.type = 8013;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtProductDetailHead.getView(context, null);
		// The tag of a reused row must be a PtProductDetailHead holder for this cast to succeed.
		PtProductDetailHead mPtProductDetailHead = (PtProductDetailHead) view
				.getTag();
		return view;
	}
}
