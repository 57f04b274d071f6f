/*
 * List card for one SUser: it fills a PtChongwuListson row with that user and makes the whole row
 * open FrgPtChongwuZiliao inside a NoTitleAct screen.
 */
package com.daltetia.pettime.Card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.adapter.Card;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.frg.FrgPtChongwuZiliao;
import com.daltetia.pettime.item.PtChongwuListson;

public class CardPtChongwuListson extends Card<SUser> {
	public SUser item;

	/**
	 * The user is fixed at construction; getView and the click handler both read it, so it must
	 * not be null.
	 */
	public CardPtChongwuListson(SUser item) {
		this.type = 8009;
		this.item = item;
	}

	@Override
	public View getView(Context context, View view) {
		if (view == null)
			view = PtChongwuListson.getView(context, null);
		PtChongwuListson mPtChongwuListson = (PtChongwuListson) view.getTag();
		mPtChongwuListson.set(item);
		// Setting a new listener replaces any left on a recycled row, so a click always refers to
		// this card's user.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Sends the pet's id as "id" and the user's id as "uId"; item.pet has to be
				// non-null when the row is clicked.
				Helper.startActivity(arg0.getContext(),
						FrgPtChongwuZiliao.class, NoTitleAct.class, "id",
						item.pet.id, "uId", item.id);
			}
		});
		return view;
	}
}
