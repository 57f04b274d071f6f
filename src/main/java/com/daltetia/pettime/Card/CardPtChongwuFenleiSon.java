/*
 * List card that reuses a passed row or inflates a PtChongwuFenleiSon one, then reads its holder
 * without binding the item string.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtChongwuFenleiSon;

public class CardPtChongwuFenleiSon extends Card<String> {
	public String item;

	public CardPtChongwuFenleiSon() {
		this.type = 8007;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtChongwuFenleiSon.getView(context, null);
		// The cast requires the row's tag to be a PtChongwuFenleiSon holder.
		PtChongwuFenleiSon mPtChongwuFenleiSon = (PtChongwuFenleiSon) view
				.getTag();
		return view;
	}
}
