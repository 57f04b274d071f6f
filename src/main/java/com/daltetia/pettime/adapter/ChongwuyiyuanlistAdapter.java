/*
 * Binds a list of shop records to list rows, showing for each a cover image loaded at 150×150 with
 * a progress view, a name, an address and a distance. Rows are inflated once and then reused
 * through a ViewHolder stored in the row's tag. updateListView refills the list object given to
 * the constructor and then asks the view to redraw.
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

public class ChongwuyiyuanlistAdapter extends BaseAdapter {
	private Context mContext;
	private List<ChongwudianInfo> list = null;
	private int last_item;
	private AbImageLoader mAbImageLoader = null;

	public ChongwuyiyuanlistAdapter(Context mContext,
			List<ChongwudianInfo> list, int last_item) {
		super();
		this.mContext = mContext;
		// The list is kept by reference, so updateListView's clear and addAll also change the
		// caller's list.
		this.list = list;
		this.mAbImageLoader = AbImageLoader.getInstance(mContext);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChongwudianInfo item = list.get(position);
		ViewHolder viewHolder = null;
		// A null convertView means no row can be recycled, so the layout is inflated and its views
		// are cached in a holder. Otherwise the cached holder is reused, which avoids calling
		// findViewById for each field.
		if (convertView == null) {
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

		String imageUrl = item.topImg;
		mAbImageLoader.display(viewHolder.itemsIcon, loadingView, imageUrl, 150,
				150);
		viewHolder.cityName.setText(item.name);
		viewHolder.city_address.setText(item.address);

		// 保留两位小数  
		DecimalFormat df=new DecimalFormat("0.00");
		// The distance is a string of meters. Double.parseDouble throws if the string is null or
		// not numeric. Because the test is strictly greater, "1000" shows as "1000m", while "2500"
		// shows as 2.5 km, formatted "2.50km".
		double meters=Double.parseDouble(item.distance);
		if (meters>1000) {
			double kilometers=meters/1000;
			viewHolder.distance.setText(df.format(kilometers)+"km");
		}else {
			viewHolder.distance.setText(item.distance+"m");
		}

		return convertView;
	}

	static final class ViewHolder {
		TextView cityName;
		TextView city_address;
		TextView distance;
		ImageView itemsIcon;
	}

	/**
	 * The argument must be a different list object: if it were this same list, clear would empty
	 * it before addAll ran.
	 */
	public void updateListView(List<ChongwudianInfo> list) {
		this.list.clear();
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}
}
