/*
 * Binds each MGoodsComment to a PtProductDetailPingjia row. PtProductDetailPingjia.getView creates
 * a row whose tag is its binder. A recycled row reads that binder back and is rebound to the
 * comment at position.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MGoodsComment;
import com.daltetia.pettime.item.PtProductDetailPingjia;

import java.util.List;

/**
 * Review rows under a goods item.
 */
public class AdaPtProductDetailPingjia extends MAdapter<MGoodsComment> {
	public AdaPtProductDetailPingjia(Context context, List<MGoodsComment> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = PtProductDetailPingjia.getView(getContext(), parent);
		}
		PtProductDetailPingjia mPtProductDetailPingjia = (PtProductDetailPingjia) v.getTag();
		mPtProductDetailPingjia.set(get(position));
		return v;
	}
}
