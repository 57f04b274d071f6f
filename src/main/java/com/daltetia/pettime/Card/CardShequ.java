/*
 * List card that binds its item string to a Shequ row, inflating the row only when none is passed
 * in.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.Shequ;

public class CardShequ extends Card<String> {
	public String item;

	public CardShequ() {
		this.type = 8029;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = Shequ.getView(context, null);
		Shequ mShequ = (Shequ) view.getTag();
		// Rebinding on each call replaces whatever a recycled row showed before.
		mShequ.set(item);
		return view;
	}
}
