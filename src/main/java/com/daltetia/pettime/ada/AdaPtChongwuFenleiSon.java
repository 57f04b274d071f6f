/*
 * Shows pet sub-categories and highlights the row whose index equals the static
 * FrgPtChongwuFenleiSon.position. A tap stores that index and passes the chosen category to other
 * screens through their message handles in Frame.HANDLES, keyed by screen name.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.Frame;
import com.mdx.framework.adapter.MAdapter;
import com.daltetia.pettime.frg.FrgPtChongwuFenlei;
import com.daltetia.pettime.frg.FrgPtChongwuFenleiSon;
import com.daltetia.pettime.item.PtChongwuFenleiSon;
import com.daltetia.pettime.proto.MCategory;

import java.util.List;

public class AdaPtChongwuFenleiSon extends MAdapter<MCategory> {
	public AdaPtChongwuFenleiSon(Context context, List<MCategory> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = PtChongwuFenleiSon.getView(getContext(), parent);
		}
		PtChongwuFenleiSon mPtChongwuFenleiSon = (PtChongwuFenleiSon) v.getTag();
		// The selection is held in a static field, so it carries over between instances of this
		// adapter.
		if (position == FrgPtChongwuFenleiSon.position) {
			mPtChongwuFenleiSon.set(get(position), true);
		} else {
			mPtChongwuFenleiSon.set(get(position), false);

		}

		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FrgPtChongwuFenleiSon.position = position;
				// When FrgPtChongwuFenlei.from is set, the category goes only to the sub-category
				// screen as message 1.
				if(FrgPtChongwuFenlei.from != null){
					Frame.HANDLES.get("FrgPtChongwuFenleiSon").get(0).sent(1,get(position));
				}else{
					// Each optional receiver gets the category only if it has a registered handle;
					// the publish screen receives code 2, and the others receive 0.
					if(Frame.HANDLES.get("FrgPtWanshanziliao").size()>0)
						Frame.HANDLES.get("FrgPtWanshanziliao").get(0).sent(0,get(position));
					if(Frame.HANDLES.get("FrgPtShaixuan").size()>0)
						Frame.HANDLES.get("FrgPtShaixuan").get(0).sent(0,get(position));
					if(Frame.HANDLES.get("FrgPtTieZiShaixuan").size()>0)
						Frame.HANDLES.get("FrgPtTieZiShaixuan").get(0).sent(0,get(position));
					if(Frame.HANDLES.get("FraFaBu").size()>0)
						Frame.HANDLES.get("FraFaBu").get(0).sent(2,get(position));
					// Unlike the receivers above, these two lookups are unguarded, so both screens
					// must have a handle registered before a row is tapped.
					Frame.HANDLES.get("FrgPtChongwuFenleiSon").get(0).sent(0, null);
					Frame.HANDLES.get("FrgPtChongwuFenlei").get(0).sent(0, null);
				} 
			}
		});
		return v;
	}
}
