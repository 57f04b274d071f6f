/*
 * Shows one CFA ranking class as a list. create builds the list page and asks MGetCatRange for the
 * rows, naming MGetCatRange as the callback. That callback wraps the returned rows in an adapter
 * that fills PtCFAcatrangeListson rows.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.item.PtCFAcatrangeListson;
import com.daltetia.pettime.proto.MCatRanges;
import com.daltetia.pettime.proto.MCatRangesList;

/**
 * CFA ranking of one class: the "type" extra (1 kittens, 2 championship, 3 premiership) is sent to
 * MGetCatRange, the "title" extra heads the page.
 */
public class FrgPtCFAcatrange extends FrgListBase {

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		// createList must run before the request, so mMPageListView exists by the time the
		// callback sets its adapter.
		createList(getActivity().getIntent().getStringExtra("title"));
		ApisFactory.getApiMGetCatRange().load(getContext(), this, "MGetCatRange",
				getActivity().getIntent().getStringExtra("type"));
	}

	public void MGetCatRange(MCatRangesList ranges, Son son) {
		// On an error code or a null row list no adapter is set, so the page stays empty.
		if (son.getError() == 0 && ranges.catRangesInfoList != null) {
			mMPageListView.setAdapter(new MAdapter<MCatRanges>(getContext(), ranges.catRangesInfoList) {
				public View getView(int i, View v, ViewGroup parent) {
					// Recycled row views are reused; only a missing view is inflated, and its
					// holder is always read back from the view's tag.
					if (v == null) {
						v = PtCFAcatrangeListson.getView(getContext(), parent);
					}
					((PtCFAcatrangeListson) v.getTag()).set(get(i), i);
					return v;
				}
			});
		}
	}
}
