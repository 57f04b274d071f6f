/*
 * Binds each BindProduct to a PtWodeWeishiqiListson row. The row is created only when no recycled
 * view is given; otherwise it is rebound to the item at position.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.pettime.proto.BindProduct;
import com.daltetia.pettime.item.PtWodeWeishiqiListson;

import java.util.List;

/**
 * Rows of My feeders; each row handles its own taps and swipe.
 */
public class AdaPtWodeWeishiqiListson extends MAdapter<BindProduct> {
	public AdaPtWodeWeishiqiListson(Context context, List<BindProduct> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = new PtWodeWeishiqiListson(getContext());
		}
		((PtWodeWeishiqiListson) v).set(get(position));
		return v;
	}
}
