/*
 * List card that inflates its row through PtZhurenziliaoTop.getView but binds the item string
 * through a PtWZTop holder.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtWZTop;
import com.daltetia.pettime.item.PtZhurenziliaoTop;

public class CardPtZhurenziliaoTop extends Card<String> {
	public String item;

	public CardPtZhurenziliaoTop() {
		this.type = 8024;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtZhurenziliaoTop.getView(context, null);
		// The tag is read as PtWZTop rather than PtZhurenziliaoTop, so the row
		// PtZhurenziliaoTop.getView returns must carry a PtWZTop holder.
		PtWZTop mPtZhurenziliaoTop = (PtWZTop) view.getTag();
		mPtZhurenziliaoTop.set(this.item);
		return view;
	}
}
