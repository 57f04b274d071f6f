/*
 * List card that inflates a PtAdd row only when handed none, then binds the item string to the
 * row's holder each time.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.pettime.item.PtAdd;

public class CardPtAdd extends Card<String>{
	 public String item;
     public CardPtAdd() {
         // 0x1f44 is 8004 in decimal, which sits in the sibling cards' run from 8002 to 8033
         // without repeating any of them.
         this.type = 0x1f44;
     }
     @Override
     public View getView(Context context, View view) {
     	if(view == null)view = PtAdd.getView(context, null);
     	PtAdd mPtAdd = (PtAdd) view.getTag();
     	mPtAdd.set(item);
     	return view;
     }
}
