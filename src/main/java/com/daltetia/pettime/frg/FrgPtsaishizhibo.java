package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.item.PtsaishizhiboListson;
import com.daltetia.pettime.proto.MMatchInfo;
import com.daltetia.pettime.proto.MMatchInfoList;
import com.daltetia.psocial.view.Headlayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Cat show live page: the matches of the series in the "type" extra (WCF or CFA) from
 * MGetMatchInfo, under the "title" extra; a row opens the match page.
 */
public class FrgPtsaishizhibo extends FrgBase {
	public Headlayout mHeadlayout;
	public MPageListView mMPageListView;
	private List<MMatchInfo> list = new ArrayList<MMatchInfo>();

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_remenghuodong);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		mHeadlayout.setTitle(getActivity().getIntent().getStringExtra("title"));
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		ApisFactory.getApiMGetMatchInfo().load(getContext(), this, "MGetMatchInfo",
				getActivity().getIntent().getStringExtra("type"));
	}

	public void MGetMatchInfo(MMatchInfoList matches, Son son) {
		if (son.getError() == 0 && matches.matchInfoList != null) {
			list = matches.matchInfoList;
			mMPageListView.setAdapter(new BaseAdapter() {
				public int getCount() {
					return list.size();
				}

				public Object getItem(int i) {
					return list.get(i);
				}

				public long getItemId(int i) {
					return i;
				}

				public View getView(int i, View v, ViewGroup parent) {
					if (v == null) {
						v = PtsaishizhiboListson.getView(getContext(), parent);
					}
					((PtsaishizhiboListson) v.getTag()).set(list.get(i), i);
					return v;
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
	}
}
