/*
 * List card that inflates a PtWodehaoyou row only when none is passed in, then binds item to its
 * holder each time.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtWodehaoyou;

public class CardPtWodehaoyou extends Card<String> {
    public String item;
    public CardPtWodehaoyou() {
        // 0x1f55 is 8021 in decimal, falling between the neighbouring cards' 8020 and 0x1f56.
        this.type = 0x1f55;
    }
    @Override
    public View getView(Context context, View view) {
    	if(view == null)view = PtWodehaoyou.getView(context, null);
    	PtWodehaoyou mPtWodehaoyou = (PtWodehaoyou) view.getTag();
    	mPtWodehaoyou.set(item);
    	return view;
    }
}
