/*
 * Binds each SUser in the adapter's list to a PtHuodongListson row. A null convertView gets a new
 * row; otherwise the recycled row is rebound to the item at position.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.item.PtHuodongListson;

import java.util.List;

/**
 * Rows of the users taking part in an activity.
 */
public class AdaPtHuodongListson extends MAdapter<SUser> {
	public AdaPtHuodongListson(Context context, List<SUser> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = new PtHuodongListson(getContext());
		}
		((PtHuodongListson) v).set(get(position));
		return v;
	}
}
