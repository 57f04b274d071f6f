/*
 * List card that constructs a PtXitongxiaoxi as its row when none is passed in, and binds no data
 * to it.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtXitongxiaoxi;

public class CardPtXitongxiaoxi extends Card<String> {
	public String item;

	public CardPtXitongxiaoxi() {
		this.type = 8023;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null) view = new PtXitongxiaoxi(context);
		// The row's tag must itself be a PtXitongxiaoxi, or this cast throws.
		PtXitongxiaoxi mPtXitongxiaoxi = (PtXitongxiaoxi) view.getTag();
		return view;
	}
}
