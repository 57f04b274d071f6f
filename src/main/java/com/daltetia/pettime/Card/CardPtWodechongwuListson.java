/*
 * List card that constructs a PtWodechongwuListson as its row when none is passed in, and binds no
 * data to it.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtWodechongwuListson;

public class CardPtWodechongwuListson extends Card<String> {
	public String item;

	public CardPtWodechongwuListson() {
		// 8020 belongs to this card and 8019 to CardPtWodechongwunewListson, so the two types stay
		// distinct.
		this.type = 8020;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null) view = new PtWodechongwuListson(context);
		// The row's tag must be a PtWodechongwuListson for this cast to succeed.
		PtWodechongwuListson mPtWodechongwuListson = (PtWodechongwuListson) view
				.getTag();
		return view;
	}
}
