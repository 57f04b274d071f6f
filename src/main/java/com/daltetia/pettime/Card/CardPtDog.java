/*
 * List card with type 0x1f4a, 8010 in decimal, whose getView inflates and binds nothing and
 * returns whatever view it receives, null included.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;

public class CardPtDog extends Card<String> {
    public String item;
    
    public CardPtDog() {
        this.type = 0x1f4a;
    }

    @Override
    public View getView(Context context, View view) {
        return view;
    }
}
