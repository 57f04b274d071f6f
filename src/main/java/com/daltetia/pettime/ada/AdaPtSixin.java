package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.pettime.model.ModelAll;
import com.daltetia.pettime.item.PtSixin;

import java.util.List;

/**
 * Rows of the conversation list; each row opens and deletes its own conversation.
 */
public class AdaPtSixin extends MAdapter<ModelAll> {
	public AdaPtSixin(Context context, List<ModelAll> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = new PtSixin(getContext());
		}
		((PtSixin) v).set(get(position), position);
		return v;
	}
}
