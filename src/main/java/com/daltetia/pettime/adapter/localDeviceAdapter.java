package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltetia.pettime.R;

import java.util.List;

/**
 * The devices found on the local network, one device id a row.
 */
public class localDeviceAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> list;

	public localDeviceAdapter(Context context, List<String> list) {
		this.inflater = LayoutInflater.from(context);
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
		TextView name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_device, null);
			name = (TextView) convertView.findViewById(R.id.device_name);
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		name.setText(list.get(position));
		return convertView;
	}
}
