/*
 * Lists popular events, and tapping a row opens the event detail screen with the event id as
 * "mid". Row views are reused, and the holder stored in the tag is rebound to the current MAct.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.MAct;
import com.daltetia.pettime.frg.FraHuoDongDetail;
import com.daltetia.pettime.item.PtRemenghuodong;

import java.util.List;

public class AdaPtRemenghuodong extends MAdapter<MAct> {
	public AdaPtRemenghuodong(Context context, List<MAct> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = PtRemenghuodong.getView(getContext(), parent);
		}
		
		PtRemenghuodong mPtRemenghuodong = (PtRemenghuodong) v.getTag();
		mPtRemenghuodong.set(get(position));
		
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The id comes from the item at this index when the click happens, so it follows
				// the list's contents at that moment.
				Helper.startActivity(getContext(), FraHuoDongDetail.class, NoTitleAct.class,"mid",get(position).id);
			}
		});

		return v;
	}
}
