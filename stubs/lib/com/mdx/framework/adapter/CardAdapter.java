/* Stand-in for the mdx framework's CardAdapter: a list of Cards, each building its own row; a
 * recycled view is handed back only to a card of the same type; written from the app's callers. */
package com.mdx.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CardAdapter extends MAdapter<Card<?>> {
	private final Map<View, Integer> types = new WeakHashMap<View, Integer>();

	public CardAdapter(Context context, List<Card<?>> cards) {
		super(context, cards);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Card<?> card = get(position);
		Integer t = convertView == null ? null : types.get(convertView);
		View v = card.getView(getContext(), t != null && t == card.type ? convertView : null);
		if (v != null) {
			types.put(v, card.type);
		}
		return v;
	}
}
