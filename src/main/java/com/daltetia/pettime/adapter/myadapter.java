package com.daltetia.pettime.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltetia.pettime.R;

import java.util.List;

/**
 * The options of a pop-up menu, one a row; the row last chosen (setSelectedPosition) is shown
 * highlighted.
 */
public class myadapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> list;
	private int selectedPosition;

	public myadapter(Context context, List<String> list, int selectedPosition) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.selectedPosition = selectedPosition;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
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
			convertView = inflater.inflate(R.layout.pop_list_item, null);
			name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		name.setText(list.get(position));
		if (position == selectedPosition) {
			convertView.setBackgroundColor(Color.rgb(209, 209, 209));
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}
}
