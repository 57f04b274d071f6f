/*
 * A list card of type 8001 whose view is a Banner row showing item; a recycled view is reused and
 * only rebound to the current item.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.Banner;

public class CardBanner extends Card<String> {
	public String item;

	public CardBanner() {
		this.type = 8001;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = Banner.getView(context, null);
		Banner mBanner = (Banner) view.getTag();
		mBanner.set(item);
		return view;
	}
}
