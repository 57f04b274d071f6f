/*
 * List card that reuses or inflates a PtZhurenziliaoTopDog row and returns it after reading its
 * holder, without binding the item string.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtZhurenziliaoTopDog;

public class CardPtZhurenziliaoTopDog extends Card<String> {
	public String item;

	public CardPtZhurenziliaoTopDog() {
		this.type = 8025;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtZhurenziliaoTopDog.getView(context, null);
		// A recycled row must be tagged with a PtZhurenziliaoTopDog holder for this cast to
		// succeed.
		PtZhurenziliaoTopDog mPtZhurenziliaoTopDog = (PtZhurenziliaoTopDog) view
				.getTag();
		return view;
	}
}
