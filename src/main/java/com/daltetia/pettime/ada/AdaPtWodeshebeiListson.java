package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.pettime.proto.MPet;
import com.daltetia.pettime.item.PtWodeshebeiListson;

import java.util.List;

/**
 * Rows of the pets bound to devices; each row handles its own taps and swipe.
 */
public class AdaPtWodeshebeiListson extends MAdapter<MPet> {
	public AdaPtWodeshebeiListson(Context context, List<MPet> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = new PtWodeshebeiListson(getContext());
		}
		((PtWodeshebeiListson) v).set(get(position));
		return v;
	}
}
