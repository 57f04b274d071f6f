/*
 * Binds Mlingyang records to rows with a thumbnail, title, location, category, supply text, a
 * relative posting time and a price. getView reuses recycled rows through a ViewHolder tag and
 * builds the image URL from the first id in imgs. It then turns createTime into text such as
 * minutes, hours or days ago. The held list is the constructor's argument, and updateListView
 * refills it in place.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChongwulingyanglistAdapter extends BaseAdapter {

	private Context mContext;
	// 列表数据源
	private List<Mlingyang> list = null;
	private AbImageLoader mAbImageLoader = null;
	private int last_item;

	/**
	 * 自定义构造函数
	 */
	public ChongwulingyanglistAdapter(Context context, List<Mlingyang> data,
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

	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		Mlingyang item = list.get(position);
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_chongwulingyang, null);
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
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		View loadingView = convertView.findViewById(R.id.progressBar);

		String str = item.imgs;

		if (str != null) {
			String url;
			// Only the first comma-separated id is loaded, so "5,6" loads id 5.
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

		viewHolder.cityName.setText(item.title);
		viewHolder.city_address.setText(item.location);
		viewHolder.itemsText.setText(item.cateName);
		viewHolder.issupply.setText(item.issupply);
		String sDt = item.createTime;
		// createTime must match this pattern. If parsing fails, createDate stays null and the
		// raw createTime text is shown as-is.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date createDate = null;
		try {
			createDate = sdf.parse(sDt);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// On a failed parse the method returns early, which skips the later price line, so the
		// price is also set here.
		if (createDate == null) {
			viewHolder.createTime.setText(sDt);
			viewHolder.pricetxt.setText(item.price + "元");
			return convertView;
		}
		// Both instants are cut to whole seconds, so the gap can be compared directly with the
		// minute, hour and day thresholds below.
		long createSeconds = createDate.getTime() / 1000;

		System.out.println("" + createSeconds);
		long nowSeconds = Calendar.getInstance().getTimeInMillis() / 1000;
		System.out.println("当前时间秒值:" + nowSeconds);

		// Gaps up to 60 s show as just now. This includes a negative gap, when the creation time
		// is later than the device clock.
		if (nowSeconds - createSeconds <= 60) {
			viewHolder.createTime.setText("刚刚");

		} else if (nowSeconds - createSeconds > 60 && nowSeconds - createSeconds <= 60 * 60) {
			// Integer division floors the value, so 150 s gives 2 minutes and exactly 3600 s still
			// lands here as 60 minutes.
			int it = (int) ((nowSeconds - createSeconds) / 60);
			viewHolder.createTime.setText(it + "分钟前");
		} else if (nowSeconds - createSeconds > 60 * 60
				&& nowSeconds - createSeconds <= 60 * 60 * 24) {
			// 7200 s gives 2 hours, and exactly 86400 s gives 24 hours because the bound is
			// inclusive.
			int it = (int) ((nowSeconds - createSeconds) / (60 * 60));
			viewHolder.createTime.setText(it + "小时前");
		} else if (nowSeconds - createSeconds > 60 * 60 * 24
				&& nowSeconds - createSeconds <= 60 * 60 * 24 * 30) {
			// Covers gaps up to 30 days inclusive, that is 2,592,000 s; for example, 90000 s shows
			// as 1 day.
			int it = (int) ((nowSeconds - createSeconds) / (60 * 60 * 24));
			viewHolder.createTime.setText(it + "天前");
		} else {
			// Anything older than 30 days shows the text before the first space, which is the date
			// part of the yyyy-MM-dd HH:mm:ss value.
			String[] s = item.createTime.split(" ");
			viewHolder.createTime.setText(s[0]);
		}
		viewHolder.pricetxt.setText(item.price + "元");

		return convertView;
	}

	public void updateListView(List<Mlingyang> list) {
		// The constructor's list is emptied and refilled, so the argument must be a separate list
		// object.
		this.list.clear();
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}
}
