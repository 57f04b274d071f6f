package com.daltetia.pettime.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltetia.pettime.R;
import com.daltetia.pettime.model.Petinfo;

import java.util.List;

/**
 * The A-Z sorted pet categories: each row shows the category name, and the first row of each
 * letter shows that letter above it.
 */
public class ChongwufenleiAdapter extends BaseAdapter {

	private Context mContext;
	private List<Petinfo> list;

	public ChongwufenleiAdapter(Context mContext, List<Petinfo> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chongwufenlei, null);
			viewHolder.alpha = (TextView) convertView.findViewById(R.id.alpha);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Petinfo info = list.get(position);
		viewHolder.name.setText(info.getName());
		String letter = info.getFirstLetter();
		if (position == 0 || !TextUtils.equals(letter, list.get(position - 1).getFirstLetter())) {
			viewHolder.alpha.setVisibility(View.VISIBLE);
			viewHolder.alpha.setText(letter);
		} else {
			viewHolder.alpha.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Shows the given entries instead: the list given to the constructor is refilled with them.
	 */
	public void updateListView(List<Petinfo> list) {
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	static final class ViewHolder {
		TextView alpha;
		TextView name;
	}
}
