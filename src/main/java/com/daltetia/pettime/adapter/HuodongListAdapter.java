/*
 * Builds rows for a list of huodongInfo items, each showing a title, a start-to-end date range, a
 * nickname and one image. getView parses the item's endTime with the pattern yyyy-MM-dd HH:mm:ss
 * and compares it with the current clock in whole seconds to choose which of two status layouts is
 * visible. updateListView refills the list held since construction, so new data reaches the view
 * through that call rather than by swapping the list.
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
import com.daltetia.pettime.jsonbean.huodongInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HuodongListAdapter extends BaseAdapter {
	private Context mContext;
	private List<huodongInfo> list = null;
	private AbImageLoader mAbImageLoader = null;
	private int last_item;

	public HuodongListAdapter(Context context, List<huodongInfo> list,
			int last_item) {
		mContext = context;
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

	/**
	 * Creates or reuses a tagged holder, then on every call recomputes the status layouts, image,
	 * title, date range and nickname for this row.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		huodongInfo item = list.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_chongwuhuodong1, null);
			viewHolder.cityName = (TextView) convertView
					.findViewById(R.id.city_name);
			viewHolder.itemsIcon = (ImageView) convertView
					.findViewById(R.id.itemsIcon);
			viewHolder.city_address = (TextView) convertView
					.findViewById(R.id.city_address);
			viewHolder.huodongjianjie = (TextView) convertView
					.findViewById(R.id.huodongjianjie);
			viewHolder.isjinxinglay = (RelativeLayout) convertView
					.findViewById(R.id.isjinxinglay);
			viewHolder.isjieshulay = (RelativeLayout) convertView
					.findViewById(R.id.isjieshulay);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String sDt = item.endTime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date endDate = null;
		try {
			endDate = sdf.parse(sDt);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Both times are reduced to whole seconds before being compared.
		long endSeconds = (endDate.getTime() / 1000);
		System.out.println(endSeconds + "");

		Calendar calendar = Calendar.getInstance();
		long nowSeconds = calendar.getTimeInMillis() / 1000;
		System.out.println("当前时间秒值:" + nowSeconds);

		// If the end is 60 seconds ahead, nowSeconds - endSeconds is -60, so isjinxinglay shows;
		// at or after the end time the difference is 0 or more and isjieshulay shows instead.
		if (nowSeconds - endSeconds < 0) {
			viewHolder.isjinxinglay.setVisibility(View.VISIBLE);
			viewHolder.isjieshulay.setVisibility(View.GONE);
		} else {
			viewHolder.isjinxinglay.setVisibility(View.GONE);
			viewHolder.isjieshulay.setVisibility(View.VISIBLE);
		}

		View loadingView = convertView.findViewById(R.id.progressBar);
		String imgs = item.imgs;

		// imgs may hold several comma-separated ids and only the first is loaded, so "a,b" loads
		// id a; when imgs is null no load starts and a recycled row keeps the image it last
		// showed.
		if (imgs != null) {
			String imageUrl;
			if (imgs.contains(",")) {
				String[] sa = imgs.split(",");
				imageUrl = "http://app.petserver.example/newPetTime/download.do?id="
						+ sa[0];
			} else {
				imageUrl = "http://app.petserver.example/newPetTime/download.do?id="
						+ imgs;
			}
			mAbImageLoader.display(viewHolder.itemsIcon, loadingView, imageUrl,
					150, 150);
		}

		viewHolder.cityName.setText(item.title);
		// Each time string keeps only the text before its first space, so the row reads start
		// date, the 至 separator, then end date, with the clock times dropped.
		String[] begin = item.beignTimeStr.split(" ");
		String[] end = item.endTimeStr.split(" ");
		String time = begin[0] + "至" + end[0];

		viewHolder.city_address.setText(time);
		viewHolder.huodongjianjie.setText(item.nickName);
		return convertView;
	}

	static final class ViewHolder {
		TextView cityName;
		TextView city_address;
		ImageView itemsIcon;
		TextView huodongjianjie;
		RelativeLayout isjinxinglay;
		RelativeLayout isjieshulay;
	}

	/**
	 * The argument must be a different list object from the one held, because clear() runs before
	 * addAll().
	 */
	public void updateListView(List<huodongInfo> list) {
		this.list.clear();
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}
}
