package com.daltetia.pettime.adapter;

import android.content.Context;
import android.widget.ListView;

import com.daltetia.pettime.R;

import java.util.List;

/**
 * The goods categories of the shopping list, one name a row.
 */
public class GoumaifenleiAdapter extends TextRowAdapter {

	public GoumaifenleiAdapter(Context context, List<String> msgList, ListView msgListView) {
		super(context, msgList, msgListView, R.layout.chongwudian_goumaifenlei, R.id.fenleiname);
	}
}
