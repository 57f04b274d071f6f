/*
 * Lists the user's friends, and tapping a row opens that friend's profile screen with their user
 * id as "uId". Row views are reused, and the holder in each view's tag is rebound to the current
 * SUser.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.frg.FrgPtZhurenZiliao;
import com.daltetia.pettime.item.PtWodehaoyouListson;

import java.util.List;

public class AdaPtWodehaoyouListson extends MAdapter<SUser> {
	public AdaPtWodehaoyouListson(Context context, List<SUser> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = PtWodehaoyouListson.getView(getContext(), parent);
		}
		PtWodehaoyouListson mPtWodehaoyouListson = (PtWodehaoyouListson) v
				.getTag();
		mPtWodehaoyouListson.set(get(position));
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Helper.startActivity(getContext(), FrgPtZhurenZiliao.class, NoTitleAct.class, "uId",get(position).id);
			}
		});
		return v;
	}

}
