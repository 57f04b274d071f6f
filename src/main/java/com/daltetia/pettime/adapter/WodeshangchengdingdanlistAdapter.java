/*
 * Lists my shop orders through TextRowAdapter, one string a row, each set into the dingdanprice
 * view of its row layout.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.widget.ListView;

import com.daltetia.pettime.R;

import java.util.List;

/**
 * My shop orders, one entry a row.
 */
public class WodeshangchengdingdanlistAdapter extends TextRowAdapter {

	/**
	 * The ListView is passed on to TextRowAdapter, which does not keep it.
	 */
	public WodeshangchengdingdanlistAdapter(Context context, List<String> msgList, ListView msgListView) {
		super(context, msgList, msgListView, R.layout.item_pt_wodeshangchengdingdanlist, R.id.dingdanprice);
	}
}
