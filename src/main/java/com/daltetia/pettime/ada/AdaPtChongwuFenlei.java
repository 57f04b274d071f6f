/*
 * Lists pet categories as rows, and tapping one opens the sub-category screen with the tapped
 * MCategory as its "item" extra. Row views are reused, and the holder stored in each view's tag is
 * rebound to the current category.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.frg.FrgPtChongwuFenleiSon1;
import com.daltetia.pettime.item.PtChongwuFenlei;
import com.daltetia.pettime.proto.MCategory;

import java.util.List;

public class AdaPtChongwuFenlei extends MAdapter<MCategory> {
	public AdaPtChongwuFenlei(Context context, List<MCategory> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = PtChongwuFenlei.getView(getContext(), parent);
		}
		PtChongwuFenlei mPtChongwuFenlei = (PtChongwuFenlei) v.getTag();
		mPtChongwuFenlei.set(get(position));

		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The whole category object goes as the extra rather than an id, and it is taken
				// from the list when the click happens.
				Helper.startActivity(getContext(), FrgPtChongwuFenleiSon1.class, NoTitleAct.class, "item",get(position));
			}
		});
		return v;
	}

}
