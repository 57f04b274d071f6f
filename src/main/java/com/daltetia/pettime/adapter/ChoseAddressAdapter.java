package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltetia.pettime.R;
import com.daltetia.pettime.model.ModelAddress;

import java.util.List;

/**
 * The places found near the user: each row shows the place's name and its street address.
 */
public class ChoseAddressAdapter extends BaseAdapter {

	private Context mContext;
	private List<ModelAddress> list;

	public ChoseAddressAdapter(Context mContext, List<ModelAddress> list, int lastItem) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.address_list_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.address = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ModelAddress model = list.get(position);
		viewHolder.name.setText(model.getName());
		viewHolder.address.setText(model.getAddress());
		return convertView;
	}

	static final class ViewHolder {
		TextView name;
		TextView address;
	}
}
