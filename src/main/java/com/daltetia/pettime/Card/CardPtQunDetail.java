/*
 * List card that returns a PtQunDetail row, inflated only when no view is passed in, without
 * binding item.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtQunDetail;

public class CardPtQunDetail extends Card<String> {
	public String item;

	public CardPtQunDetail() {
		this.type = 8015;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtQunDetail.getView(context, null);
		// The cast expects a recycled row's tag to be a PtQunDetail.
		PtQunDetail mPtQunDetail = (PtQunDetail) view.getTag();
		return view;
	}
}
