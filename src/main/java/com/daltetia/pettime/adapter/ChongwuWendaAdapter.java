/*
 * Binds Wendainfo questions to rows with a thumbnail, title, location, content, time text and an
 * urgency badge. getView reuses the recycled view when one is given and reads its ViewHolder from
 * the tag; otherwise it inflates a row and caches the child views there. Every bound field is
 * written on each call, so nothing from a previous item survives recycling. updateListView refills
 * the held list in place and redraws.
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

public class ChongwuWendaAdapter extends BaseAdapter {

	private Context mContext;
	// 列表数据源
	private List<Wendainfo> list = null;
	private AbImageLoader mAbImageLoader = null;
	private int last_item;

	/**
	 * 自定义构造函数
	 */
	public ChongwuWendaAdapter(Context context, List<Wendainfo> data,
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
		TextView tejitxt;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		Wendainfo item = list.get(position);
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_chongwuwenda, null);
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
			viewHolder.tejitxt = (TextView) convertView
					.findViewById(R.id.tejitxt);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row always carries a ViewHolder, because only this method inflates rows
			// and it sets the tag right after doing so.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		View loadingView = convertView.findViewById(R.id.progressBar);

		String str = item.images;

		if (str != null) {
			String url;
			// Only the first of several comma-separated ids is loaded, so "12,34" loads id 12.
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
			// Clearing the icon stops a recycled row from showing the previous question's picture
			// when this one has no images.
			viewHolder.itemsIcon.setImageDrawable(null);
		}

		viewHolder.cityName.setText(item.title);
		viewHolder.city_address.setText(item.location);
		viewHolder.itemsText.setText(item.content);
		// da is shown as given, with no splitting or date formatting.
		viewHolder.createTime.setText(item.da);
		// hot must not be null. Values "3", "2" and "1" set both badge background and text, and
		// any other value clears them on this view.
		if (item.hot.equals("3")) {
			viewHolder.teji.setBackgroundResource(R.drawable.btn_wendateji);
			viewHolder.tejitxt.setText("特急");
		} else if (item.hot.equals("2")) {
			viewHolder.teji.setBackgroundResource(R.drawable.btn_wendajinji);
			viewHolder.tejitxt.setText("紧急");
		} else if (item.hot.equals("1")) {
			viewHolder.teji.setBackgroundResource(R.drawable.btn_wendayiban);
			viewHolder.tejitxt.setText("一般");

		} else {
			viewHolder.teji.setBackgroundResource(0);
			viewHolder.tejitxt.setText("");
		}

		return convertView;
	}

	public void updateListView(List<Wendainfo> list) {
		// Clears the held list, which is the same object the constructor received, then adds the
		// new items. Because the clear runs first, the argument must be a different list object or
		// nothing is copied.
		this.list.clear();
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}
}
