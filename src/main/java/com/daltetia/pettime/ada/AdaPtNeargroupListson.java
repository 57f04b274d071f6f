/*
 * Lists nearby groups, and tapping one opens GroupSimpleDetailActivity with the chosen SGroup as
 * the "glist" extra. Row views are reused, and the holder stored in the tag is rebound on each
 * call.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.SGroup;
import com.daltetia.pettime.frg.GroupSimpleDetailActivity;
import com.daltetia.pettime.item.PtNeargroupListson;

import java.util.List;

public class AdaPtNeargroupListson extends MAdapter<SGroup> {
	public AdaPtNeargroupListson(Context context, List<SGroup> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = PtNeargroupListson.getView(getContext(), parent);
		}
		PtNeargroupListson mPtNeargroupListson = (PtNeargroupListson) v.getTag();
		mPtNeargroupListson.set(get(position));
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This uses a plain Intent on the adapter's context rather than
				// Helper.startActivity, and SGroup must be a type that putExtra accepts.
				getContext()
						.startActivity(
								new Intent(getContext(),
										GroupSimpleDetailActivity.class)
										.putExtra("glist", get(position)));
			}
		});
		return v;
	}
}
