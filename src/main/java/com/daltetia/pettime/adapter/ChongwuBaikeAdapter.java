/*
 * Binds Wendainfo entries to rows with a thumbnail, title, source, content, date and a hot badge.
 * getView inflates a new row and ViewHolder for every position, then fills it from the entry.
 * updateListView refills the held list in place and triggers a redraw. The list held is the same
 * object passed to the constructor, so the caller sees those changes too.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.Wendainfo;

import java.util.List;

public class ChongwuBaikeAdapter extends BaseAdapter {

	private Context mContext;
	// 列表数据源
	private List<Wendainfo> list = null;
	private AbImageLoader mAbImageLoader = null;
	private int last_item;

	/**
	 * 自定义构造函数
	 */
	public ChongwuBaikeAdapter(Context context, List<Wendainfo> data,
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
		TextView itemsText;
		TextView issupply;
		TextView createTime;
		TextView pricetxt;
		ImageView itemsIcon;
		RelativeLayout teji;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		Wendainfo wenda = list.get(position);
		// a fresh item view is inflated every time, the recycled one is not used
		if (true) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_chongwubaike, null);
			viewHolder.cityName = (TextView) convertView
					.findViewById(R.id.city_name);
			viewHolder.itemsIcon = (ImageView) convertView
					.findViewById(R.id.itemsIcon);
			viewHolder.city_address = (TextView) convertView
					.findViewById(R.id.city_address);
			viewHolder.itemsText = (TextView) convertView
					.findViewById(R.id.itemsText);
			viewHolder.issupply = (TextView) convertView
					.findViewById(R.id.issupply);
			viewHolder.createTime = (TextView) convertView
					.findViewById(R.id.createTime);
			viewHolder.pricetxt = (TextView) convertView
					.findViewById(R.id.pricetxt);
			viewHolder.teji = (RelativeLayout) convertView
					.findViewById(R.id.teji);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		View loadingView = convertView.findViewById(R.id.progressBar);

		String str = wenda.images;

		// When images is null no load starts and the icon is cleared, so a recycled row does not
		// keep the previous entry's picture.
		if (str != null) {
			String url;
			// When images holds comma-separated ids, only the first is loaded, so "12,34" gives a
			// URL ending in id=12. A value without commas is appended whole.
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
			viewHolder.itemsIcon.setImageDrawable(null);
		}

		viewHolder.cityName.setText(wenda.title);
		viewHolder.city_address.setText(wenda.src);
		viewHolder.itemsText.setText(wenda.content);
		// create_time must be non-null. When it contains a space, only the text before the first
		// space is shown, which is the date part of a date-time value. Without a space, the da
		// field is shown instead.
		if(wenda.create_time.contains(" ")){
			String[] create_times = wenda.create_time.split(" ");
			viewHolder.createTime.setText(create_times[0]);
		}else{
			viewHolder.createTime.setText(wenda.da);
		}
		// hot must be non-null. "2" and "1" pick the hot and ordinary backgrounds, "0" hides the
		// badge, and any other value leaves the layout's default look.
		if (wenda.hot.equals("2")) {
			viewHolder.teji.setBackgroundResource(R.drawable.btn_baikehot);
		} else if (wenda.hot.equals("1")) {
			viewHolder.teji.setBackgroundResource(R.drawable.btn_baikeyiban);
		} else if (wenda.hot.equals("0")) {
			viewHolder.teji.setVisibility(View.GONE);

		}

		return convertView;
	}

	public void updateListView(List<Wendainfo> list) {
		// Empties the held list, which is the constructor's argument, and then copies the new
		// items in. The argument is read after the clear, so it needs to be a separate list object
		// from the one held.
		this.list.clear();
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}
}
