package com.daltetia.pettime.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ab.util.AbCharacterParser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.Citydata;

import java.util.List;

/**
 * The cities in the order the server gives them: each row shows the city name, and the first
 * row of each pinyin initial shows that letter above it.
 */
public class CityListAdapter extends BaseAdapter {

	private Context mContext;
	private List<Citydata> list;

	public CityListAdapter(Context mContext, List<Citydata> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.city_list_item, null);
			viewHolder.alpha = (TextView) convertView.findViewById(R.id.alpha);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Citydata info = list.get(position);
		viewHolder.name.setText(info.name);
		String letter = letterOf(info.name);
		if (position == 0 || !TextUtils.equals(letter, letterOf(list.get(position - 1).name))) {
			viewHolder.alpha.setVisibility(View.VISIBLE);
			viewHolder.alpha.setText(letter);
		} else {
			viewHolder.alpha.setVisibility(View.GONE);
		}
		return convertView;
	}

	/** The first letter of the name's pinyin, upper case; "#" for anything else. */
	private static String letterOf(String name) {
		String pinyin = AbCharacterParser.getInstance().getSelling(name);
		String letter = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "";
		return letter.matches("[A-Z]") ? letter : "#";
	}

	/**
	 * Shows the given entries instead: the list given to the constructor is refilled with them.
	 */
	public void updateListView(List<Citydata> list) {
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	static final class ViewHolder {
		TextView alpha;
		TextView name;
	}
}
