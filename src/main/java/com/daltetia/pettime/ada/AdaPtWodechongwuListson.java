package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.pettime.proto.MPet;
import com.daltetia.pettime.item.PtWodechongwuListson;

import java.util.List;

/**
 * Rows of My pets; a tap edits the pet, the swipe panel deletes it.
 */
public class AdaPtWodechongwuListson extends MAdapter<MPet> {
	public AdaPtWodechongwuListson(Context context, List<MPet> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = new PtWodechongwuListson(getContext());
		}
		((PtWodechongwuListson) v).set(get(position));
		return v;
	}
}
