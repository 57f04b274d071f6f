/*
 * List card that shows its item string through the List holder, inflating a row only when none is
 * passed in.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.List;

public class CardList extends Card<String> {

	public String item;

	public CardList() {
		this.type = 8003;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = List.getView(context, null);
		List mList = (List) view.getTag();
		// Binds on every call, because a recycled row still holds whatever item it showed before.
		mList.set(item);
		return view;
	}
}
