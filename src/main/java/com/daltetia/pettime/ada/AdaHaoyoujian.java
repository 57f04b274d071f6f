/*
 * Adapts a list of SUser entries into friend rows that open the user's profile screen. Rows are
 * reused: a view is only inflated when none is passed in, and the holder kept in the view's tag is
 * rebound to the current user.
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
import com.daltetia.pettime.item.Haoyoujian;

import java.util.List;

public class AdaHaoyoujian extends MAdapter<SUser> {
	public AdaHaoyoujian(Context context, List<SUser> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = Haoyoujian.getView(getContext(), parent);
		}
		// The tag must be the Haoyoujian holder created together with the view in
		// Haoyoujian.getView.
		Haoyoujian mHaoyoujian = (Haoyoujian) v.getTag();
		mHaoyoujian.set(get(position));
		// The listener is reset on every bind because a recycled view may still carry an earlier
		// row's listener; get(position) is read when the click happens, not when the row is bound.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Helper.startActivity(getContext(), FrgPtZhurenZiliao.class, NoTitleAct.class, "uId", get(position).id);
			}
		});
		return v;
	}
}
