/*
 * Binds Mlingyang records to compact rows with a thumbnail, title and location. getView reuses a
 * recycled row through the ViewHolder stored in its tag; otherwise it inflates one and caches its
 * three child views. updateListView empties the held list, which is the constructor's argument,
 * and refills it before redrawing.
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
import com.daltetia.pettime.jsonbean.Mlingyang;

import java.util.List;

public class ChongwujiyangAdapter1 extends BaseAdapter {

	private Context mContext;
	// 列表数据源
	private List<Mlingyang> list = null;
	private AbImageLoader mAbImageLoader = null;

	/**
	 * 自定义构造函数
	 */
	public ChongwujiyangAdapter1(Context context, List<Mlingyang> data) {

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
		ImageView itemsIcon;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		Mlingyang item = list.get(position);
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_chongwujiyang, null);
			viewHolder.cityName = (TextView) convertView
					.findViewById(R.id.city_name);
			viewHolder.itemsIcon = (ImageView) convertView
					.findViewById(R.id.itemsIcon);
			viewHolder.city_address = (TextView) convertView
					.findViewById(R.id.city_address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		View loadingView = convertView.findViewById(R.id.progressBar);

		String str = item.imgs;

		if (str != null) {
			String url;
			// Only the first id of a comma-separated imgs value is loaded, so "7,8,9" loads id 7.
			// A value without commas is used whole.
			if (str.contains(",")) {
				String[] sArray = str.split(",");
				url = "http://img.petapp.example/newPetTime/download.do?id="
						+ sArray[0];
			} else {
				url = "http://img.petapp.example/newPetTime/download.do?id="
						+ str;
			}
			mAbImageLoader.display(viewHolder.itemsIcon, loadingView, url, 150,
					150);
		} else {
			// With no imgs the icon is cleared, so a recycled row does not show the previous
			// record's picture.
			viewHolder.itemsIcon.setImageDrawable(null);
		}

		viewHolder.cityName.setText(item.title);
		viewHolder.city_address.setText(item.location);

		return convertView;
	}

	public void updateListView(List<Mlingyang> list) {
		// The clear runs before addAll, so the argument must be a different list object than the
		// held one or nothing is copied.
		this.list.clear();
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}
}
