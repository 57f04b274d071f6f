/*
 * List card that reuses or inflates a PtWodehaoyouListson row and reads its holder without binding
 * the item string.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtWodehaoyouListson;

public class CardPtWodehaoyouListson extends Card<String> {
    public String item;
    public CardPtWodehaoyouListson() {
        // 0x1f56 is 8022 in decimal, just after CardPtWodehaoyou's 0x1f55 and before
        // CardPtXitongxiaoxi's 8023.
        this.type = 0x1f56;
    }
    @Override
    public View getView(Context context, View view) {
    	if(view == null)view = PtWodehaoyouListson.getView(context, null);
    	// The cast requires a PtWodehaoyouListson tag on any reused row.
    	PtWodehaoyouListson mPtWodehaoyouListson = (PtWodehaoyouListson) view.getTag();
    	return view;
    }
}
