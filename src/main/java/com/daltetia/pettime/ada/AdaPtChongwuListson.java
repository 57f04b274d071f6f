/*
 * Lists users who have a pet, and tapping a row opens the pet profile screen with the pet's id and
 * the owner's id. Row views are reused, and the holder stored in the tag is rebound on each call.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.frg.FrgPtChongwuZiliao;
import com.daltetia.pettime.item.PtChongwuListson;

import java.util.List;

public class AdaPtChongwuListson extends MAdapter<SUser> {
	public AdaPtChongwuListson(Context context, List<SUser> datas) {
		super(context, datas);
	}
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = PtChongwuListson.getView(getContext(), parent);
		}
		PtChongwuListson mPtChongwuListson = (PtChongwuListson) v.getTag();
		mPtChongwuListson.set(get(position));
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each user shown needs a non-null pet, because pet.id is read on tap; the pet id
				// goes as "id" and the user id as "uId".
				Helper.startActivity(getContext(), FrgPtChongwuZiliao.class, NoTitleAct.class, "id",get(position).pet.id,"uId",get(position).id);
			}
		});
		return v;
	}
}
