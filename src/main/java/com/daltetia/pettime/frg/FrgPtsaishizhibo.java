package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.item.PtsaishizhiboListson;
import com.daltetia.pettime.proto.MMatchInfo;
import com.daltetia.pettime.proto.MMatchInfoList;

/**
 * Cat show live page: the matches of the series in the "type" extra (WCF or CFA) from
 * MGetMatchInfo, under the "title" extra; a row opens the match page.
 */
public class FrgPtsaishizhibo extends FrgListBase {

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		createList(getActivity().getIntent().getStringExtra("title"));
		ApisFactory.getApiMGetMatchInfo().load(getContext(), this, "MGetMatchInfo",
				getActivity().getIntent().getStringExtra("type"));
	}

	public void MGetMatchInfo(MMatchInfoList matches, Son son) {
		if (son.getError() == 0 && matches.matchInfoList != null) {
			mMPageListView.setAdapter(new MAdapter<MMatchInfo>(getContext(), matches.matchInfoList) {
				public View getView(int i, View v, ViewGroup parent) {
					if (v == null) {
						v = PtsaishizhiboListson.getView(getContext(), parent);
					}
					((PtsaishizhiboListson) v.getTag()).set(get(i), i);
					return v;
				}
			});
		}
	}
}
