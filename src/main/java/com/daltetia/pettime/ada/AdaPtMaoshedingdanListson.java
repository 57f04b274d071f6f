/*
 * Binds each MOrderInfo to a PtMaoshedingdanListson row. A new row comes from
 * PtMaoshedingdanListson.getView, which leaves its binder as the view's tag. Recycled rows reuse
 * that tag, and set receives both the order and its position.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.pettime.proto.MOrderInfo;
import com.daltetia.pettime.item.PtMaoshedingdanListson;

import java.util.List;

/**
 * Rows of the cattery order list; the row itself opens nothing.
 */
public class AdaPtMaoshedingdanListson extends MAdapter<MOrderInfo> {
	public AdaPtMaoshedingdanListson(Context context, List<MOrderInfo> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = PtMaoshedingdanListson.getView(getContext(), parent);
		}
		PtMaoshedingdanListson mPtMaoshedingdanListson = (PtMaoshedingdanListson) v.getTag();
		mPtMaoshedingdanListson.set(get(position), position);
		return v;
	}
}
