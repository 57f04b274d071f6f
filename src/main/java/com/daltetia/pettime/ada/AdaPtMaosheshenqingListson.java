/*
 * Binds each MReviewInfo to a PtMaosheshenqingListson row. New rows come from
 * PtMaosheshenqingListson.getView, with the binder kept as the view's tag. Recycled rows read that
 * tag back, and set gets the review and its list position.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.pettime.proto.MReviewInfo;
import com.daltetia.pettime.item.PtMaosheshenqingListson;

import java.util.List;

/**
 * Rows of the cattery application list; each row opens its own form by type.
 */
public class AdaPtMaosheshenqingListson extends MAdapter<MReviewInfo> {
	public AdaPtMaosheshenqingListson(Context context, List<MReviewInfo> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = PtMaosheshenqingListson.getView(getContext(), parent);
		}
		PtMaosheshenqingListson mPtMaosheshenqingListson = (PtMaosheshenqingListson) v.getTag();
		mPtMaosheshenqingListson.set(get(position), position);
		return v;
	}
}
