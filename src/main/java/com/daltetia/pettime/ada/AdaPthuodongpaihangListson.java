/*
 * Lists entries of an event ranking, and tapping one opens the profile of the entry's first pet
 * owner. Row views are reused, and the holder in the tag is bound with the entry and its index.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.frg.FrgPtZhurenZiliao;
import com.daltetia.pettime.item.PthuodongpaihangListson;
import com.daltetia.pettime.proto.PetActivity;
import com.daltetia.pettime.proto.PetOwner;

import java.util.List;

public class AdaPthuodongpaihangListson extends MAdapter<PetActivity> {
	public AdaPthuodongpaihangListson(Context context,
			List<PetActivity> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = PthuodongpaihangListson.getView(getContext(), parent);
		}
		PthuodongpaihangListson mPthuodongpaihangListson = (PthuodongpaihangListson) v
				.getTag();
		// The index is passed along with the entry, so the row can use the entry's place in the
		// list.
		mPthuodongpaihangListson.set(get(position), position);
		// Read during binding rather than on tap, so every entry needs a non-empty petOwner list
		// or get(0) throws when the row is drawn; the click then uses the owner captured here.
		final PetOwner owner = get(position).petOwner.get(0);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Helper.startActivity(getContext(), FrgPtZhurenZiliao.class, NoTitleAct.class, "uId",owner.id);
			}
		});
		return v;
	}
}
