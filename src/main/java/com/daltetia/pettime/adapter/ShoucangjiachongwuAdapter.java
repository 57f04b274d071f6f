package com.daltetia.pettime.adapter;

import android.content.Context;
import android.widget.ListView;

import com.daltetia.pettime.R;

import java.util.List;

/**
 * The saved pets of the favourites screen, one entry a row.
 */
public class ShoucangjiachongwuAdapter extends TextRowAdapter {

	public ShoucangjiachongwuAdapter(Context context, List<String> msgList, ListView msgListView) {
		super(context, msgList, msgListView, R.layout.item_pt_shoucangjiachongwu, R.id.name);
	}
}
