package com.daltetia.pettime.adapter;

import android.content.Context;
import android.widget.ListView;

import com.daltetia.pettime.R;

import java.util.List;

/**
 * The goods of the shopping list, one name a row.
 */
public class GoumaishangpinAdapter extends TextRowAdapter {

	public GoumaishangpinAdapter(Context context, List<String> msgList, ListView msgListView) {
		super(context, msgList, msgListView, R.layout.chongwudian_goumaishangpin, R.id.shangpinname);
	}
}
