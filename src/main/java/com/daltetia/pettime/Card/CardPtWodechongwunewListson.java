/*
 * List card that reuses or inflates a PtWodechongwunewListson row and binds the item string to its
 * holder on every call.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtWodechongwunewListson;

public class CardPtWodechongwunewListson extends Card<String> {
	public String item;

	public CardPtWodechongwunewListson() {
		this.type = 8019;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtWodechongwunewListson.getView(context, null);
		PtWodechongwunewListson mPtWodechongwunewListson = (PtWodechongwunewListson) view
				.getTag();
		// Rebinding here keeps a recycled row from showing the string of the card it last
		// displayed.
		mPtWodechongwunewListson.set(this.item);
		return view;
	}
}
