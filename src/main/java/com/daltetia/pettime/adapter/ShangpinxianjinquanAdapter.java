package com.daltetia.pettime.adapter;

import android.content.Context;
import android.widget.ListView;

import com.daltetia.pettime.R;

import java.util.List;

/**
 * The cash coupons of the wallet, one value a row.
 */
public class ShangpinxianjinquanAdapter extends TextRowAdapter {

	public ShangpinxianjinquanAdapter(Context context, List<String> msgList, ListView msgListView) {
		super(context, msgList, msgListView, R.layout.item_pt_xianjinquan, R.id.xianjinquanprice);
	}
}
