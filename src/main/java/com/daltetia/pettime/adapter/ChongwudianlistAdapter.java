/*
 * Binds ChongwudianInfo records to rows showing a top image, name, address and distance. getView
 * reuses recycled rows through a ViewHolder tag and passes topImg directly to the loader as the
 * image URL. The distance arrives in meters and is turned into a string with a unit.
 * updateListView refills the held list in place.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.ChongwudianInfo;

import java.text.DecimalFormat;
import java.util.List;

public class ChongwudianlistAdapter extends BaseAdapter {

	private Context mContext;
	// 列表数据源
	private List<ChongwudianInfo> list = null;
	private AbImageLoader mAbImageLoader = null;
	private int last_item;

	/**
	 * 自定义构造函数
	 */
	public ChongwudianlistAdapter(Context context, List<ChongwudianInfo> data,
			int last_item) {

		this.mContext = context;
		this.list = data;
		mAbImageLoader = AbImageLoader.getInstance(context);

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

	static final class ViewHolder {
		TextView cityName;
		TextView city_address;
		TextView distance;
		ImageView itemsIcon;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		ChongwudianInfo item = list.get(position);
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_chongwuyiyuan, null);
			viewHolder.cityName = (TextView) convertView
					.findViewById(R.id.city_name);
			viewHolder.itemsIcon = (ImageView) convertView
					.findViewById(R.id.itemsIcon);
			viewHolder.city_address = (TextView) convertView
					.findViewById(R.id.city_address);
			viewHolder.distance = (TextView) convertView
					.findViewById(R.id.distance);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		View loadingView = convertView.findViewById(R.id.progressBar);

		// topImg is used as a complete URL; no download address is built from an id here.
		String imageUrl = item.topImg;
		mAbImageLoader.display(viewHolder.itemsIcon, loadingView, imageUrl,
				150, 150);
		viewHolder.cityName.setText(item.name);
		viewHolder.city_address.setText(item.address);
		// distance must parse as a double, or parseDouble throws. Values above 1000 are divided by
		// 1000 and shown with two decimals, so "1500" becomes 1.50km. Values of 1000 or less keep
		// the raw text, so "800" shows 800m.
		DecimalFormat df = new DecimalFormat("0.00");
		double meters = Double.parseDouble(item.distance);
		if (meters > 1000) {
			double kilometers = meters / 1000;
			viewHolder.distance.setText(df.format(kilometers) + "km");
		} else {
			viewHolder.distance.setText(item.distance + "m");
		}

		return convertView;
	}

	public void updateListView(List<ChongwudianInfo> list) {
		// The clear runs before addAll on the constructor's list, so the argument has to be a
		// separate list object.
		this.list.clear();
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}
}
