/*
 * Binds a list of Meirongshi entries to list rows and reuses each inflated row through a
 * ViewHolder kept in the view's tag. getView takes the avatar and nickname from the entry's user,
 * formats the distance, and fills the description and the pet shop name; avatars load through
 * AbImageLoader at 150x150. The constructor keeps the caller's list object itself, so
 * updateListView's clear and addAll change that same list before the list widget is notified.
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
import com.daltetia.pettime.jsonbean.MeirongUser;
import com.daltetia.pettime.jsonbean.Meirongshi;

import java.util.List;

public class ChongwumeironglistAdapter extends BaseAdapter {
	private Context mContext;
	private List<Meirongshi> list = null;
	private int last_item;
	private AbImageLoader mAbImageLoader = null;

	public ChongwumeironglistAdapter(Context pContext,
			List<Meirongshi> pMeirongshis, int pLast_item) {
		mContext = pContext;
		list = pMeirongshis;
		// The loader is fetched once per adapter, and every row's avatar goes through it.
		mAbImageLoader = AbImageLoader.getInstance(mContext);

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
	public View getView(int position, View convertView, ViewGroup arg2) {
		Meirongshi entity = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_chongwumeirong, null);
			holder.cityName = (TextView) convertView
					.findViewById(R.id.city_name);

			holder.itemsIcon = (ImageView) convertView
					.findViewById(R.id.itemsIcon);
			holder.itemsText = (TextView) convertView
					.findViewById(R.id.itemsText);
			holder.chongwudian = (TextView) convertView
					.findViewById(R.id.chongwudian);

			holder.distance = (TextView) convertView
					.findViewById(R.id.distance);
			holder.jianjie = (TextView) convertView
					.findViewById(R.id.jianjie);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MeirongUser user = entity.user;
		// The progress bar is looked up on every bind rather than kept in the holder, and it is
		// handed to the loader as the loading indicator for the avatar.
		View loadingView = convertView.findViewById(R.id.progressBar);
		if (user != null) {

			String imageUrl = "http://app.petapi.example/newPetTime/download.do?id=" + user.headImg;
			mAbImageLoader.display(holder.itemsIcon, loadingView,
					imageUrl, 150, 150);
			holder.cityName.setText(user.nickName);

		} else {
			// A recycled row would otherwise keep the previous entry's avatar and nickname, so
			// both are cleared when the entry has no user.
			holder.itemsIcon.setImageDrawable(null);
			holder.cityName.setText("");
		}
		if (entity != null) {
			// distance must be an integer string of meters; a value above 1000 is shown in whole
			// kilometers with truncation (for example "2500" becomes 2千米), and 1000 or less is
			// shown as given with 米.
			if (Integer.parseInt(entity.distance) > 1000) {
				int dis = Integer.parseInt(entity.distance) / 1000;
				holder.distance.setText(dis + "千米");
			} else {
				holder.distance.setText(entity.distance + "米");

			}
			holder.jianjie.setText(entity.disc);
			ChongwudianInfo chongwudian = entity.petShopDetail;
			if (chongwudian != null && !"".equals(chongwudian)) {
				holder.chongwudian.setText(chongwudian.name);

			} else {
				// Cleared so a recycled row does not keep the previous entry's shop name.
				holder.chongwudian.setText("");
			}
		}

		return convertView;

	}

	public void updateListView(List<Meirongshi> list) {
		// Because list is the object passed to the constructor, the caller's list is emptied and
		// refilled here.
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	final static class ViewHolder {
		ImageView itemsIcon;
		TextView cityName;
		TextView itemsText, distance, chongwudian, jianjie;
	}

}
