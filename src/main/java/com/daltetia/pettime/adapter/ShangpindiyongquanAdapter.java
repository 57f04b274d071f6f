package com.daltetia.pettime.adapter;

import android.content.Context;
import android.widget.ListView;

import com.daltetia.pettime.R;

import java.util.List;

/**
 * The vouchers of the wallet, one value a row.
 */
public class ShangpindiyongquanAdapter extends TextRowAdapter {

	public ShangpindiyongquanAdapter(Context context, List<String> msgList, ListView msgListView) {
		super(context, msgList, msgListView, R.layout.item_pt_diyongquan, R.id.diyongquanprice);
	}
}
