package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Base of the shop lists that show one string a row: each subclass names its row layout and the
 * TextView in it that shows the string.
 */
public abstract class TextRowAdapter extends BaseAdapter {

	private LayoutInflater listContainer;
	private int layoutId;
	private int textId;
	List<String> msgList;

	TextRowAdapter(Context context, List<String> msgList, ListView msgListView,
			int layoutId, int textId) {
		this.msgList = msgList;
		this.layoutId = layoutId;
		this.textId = textId;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			convertView = listContainer.inflate(layoutId, null);
			name = (TextView) convertView.findViewById(textId);
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		name.setText(msgList.get(position));
		return convertView;
	}

	/**
	 * Stores the given list reference and redraws.
	 */
	public void refreshData(List<String> listItems) {
		msgList = listItems;
		notifyDataSetChanged();
	}
}
