/*
 * List card that returns a PtZidongweiyang row, inflated only when none is passed in, and leaves
 * item unbound.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtZidongweiyang;

public class CardPtZidongweiyang extends Card<String> {
	public String item;

	public CardPtZidongweiyang() {
		this.type = 8026;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null) view = PtZidongweiyang.getView(context, null);
		// The cast expects a recycled row's tag to be a PtZidongweiyang holder.
		PtZidongweiyang mPtZidongweiyang = (PtZidongweiyang) view.getTag();
		return view;
	}
}
