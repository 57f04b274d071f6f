package com.daltetia.pettime.adapter;

import android.content.Context;
import android.widget.ListView;

import com.daltetia.pettime.R;

import java.util.List;

/**
 * The goods of an order on the order screen, one name a row.
 */
public class ShangpindingdanAdapter extends TextRowAdapter {

	public ShangpindingdanAdapter(Context context, List<String> msgList, ListView msgListView) {
		super(context, msgList, msgListView, R.layout.chongwudian_shangpindingdan, R.id.shangpinname);
	}
}
