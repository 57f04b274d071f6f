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
		// Never inflates, so the caller must supply a non-null view tagged with PtZidongweiyang.
		PtZidongweiyang mPtZidongweiyang = (PtZidongweiyang) view.getTag();
		return view;
	}
}
