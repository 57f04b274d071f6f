package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.item.PtCFAcatrangeListson;
import com.daltetia.pettime.proto.MCatRanges;
import com.daltetia.pettime.proto.MCatRangesList;
import com.daltetia.psocial.view.Headlayout;

import java.util.ArrayList;
import java.util.List;

/**
 * CFA ranking of one class: the "type" extra (1 kittens, 2 championship, 3 premiership) is sent to
 * MGetCatRange, the "title" extra heads the page.
 */
public class FrgPtCFAcatrange extends FrgBase {
	public Headlayout mHeadlayout;
	public MPageListView mMPageListView;
	private List<MCatRanges> list = new ArrayList<MCatRanges>();

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_remenghuodong);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		mHeadlayout.setTitle(getActivity().getIntent().getStringExtra("title"));
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		ApisFactory.getApiMGetCatRange().load(getContext(), this, "MGetCatRange",
				getActivity().getIntent().getStringExtra("type"));
	}

	public void MGetCatRange(MCatRangesList ranges, Son son) {
		if (son.getError() == 0 && ranges.catRangesInfoList != null) {
			list = ranges.catRangesInfoList;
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
						v = PtCFAcatrangeListson.getView(getContext(), parent);
					}
					((PtCFAcatrangeListson) v.getTag()).set(list.get(i), i);
					return v;
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
	}
}
