package com.daltetia.pettime.adapter;

import android.content.Context;
import android.widget.ListView;

import com.daltetia.pettime.R;

import java.util.List;

/**
 * The coupons of a shop, one name a row.
 */
public class YouhuiquanAdapter extends TextRowAdapter {

	public YouhuiquanAdapter(Context context, List<String> msgList, ListView msgListView) {
		super(context, msgList, msgListView, R.layout.chongwudian_youhuiquan, R.id.youhuiname);
	}
}
