/*
 * Fills each row of address_list_item with the name and address of the ModelAddress at that
 * position.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.pettime.R;
import com.daltetia.pettime.model.ModelAddress;

import java.util.List;

/**
 * The places found near the user: each row shows the place's name and its street address.
 */
public class ChoseAddressAdapter extends MAdapter<ModelAddress> {

	public ChoseAddressAdapter(Context mContext, List<ModelAddress> list, int lastItem) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// On first use the row is inflated and its two TextViews are cached in a ViewHolder tag.
		// Recycled rows read the holder back instead of searching the layout again.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.address_list_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.address = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both fields are set on every call, so a recycled row never keeps text from the place it
		// showed before.
		ModelAddress model = get(position);
		viewHolder.name.setText(model.getName());
		viewHolder.address.setText(model.getAddress());
		return convertView;
	}

	static final class ViewHolder {
		TextView name;
		TextView address;
	}
}
