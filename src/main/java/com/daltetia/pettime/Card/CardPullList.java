/*
 * List card that shows its item string in a PullList row, inflating one only when no view is
 * passed in.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PullList;

public class CardPullList extends Card<String> {
	public String item;

	public CardPullList() {
		this.type = 8027;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PullList.getView(context, null);
		PullList mPullList = (PullList) view.getTag();
		// Binds on every call, because reused rows arrive still showing older content.
		mPullList.set(this.item);
		return view;
	}
}
