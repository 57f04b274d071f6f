/*
 * Binds MNearbygroup records to item_fujinqun rows. It reuses convertView when the list supplies
 * one and keeps the looked-up views in a ViewHolder stored as the row's tag. For each position it
 * loads the group's head image through AbImageLoader, with the row's progress bar passed as the
 * loading indicator. It then fills the group name, description, position text, member count and
 * distance.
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
import com.daltetia.pettime.jsonbean.MNearbygroup;

import java.util.List;

public class MNeargroupListAdapter extends BaseAdapter {
	private List<MNearbygroup> lst;
	LayoutInflater inflater;
	Context context;
	int last_item;
	int[] image;
	private int selectedPosition = -1;// 选中的位置
	private AbImageLoader mAbImageLoader = null;

	public MNeargroupListAdapter(Context context, List<MNearbygroup> groupList,
			int last_item) {
		this.context = context;
		lst = groupList;
		this.last_item = last_item;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The same loader instance is used for every row's head image.
		mAbImageLoader = AbImageLoader.getInstance(context);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return lst.size();
	}

	@Override
	public Object getItem(int position) {
		return lst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a new row inflates and runs findViewById; a recycled row gets its holder back from
		// the tag. Every field is rewritten below, so a recycled row never keeps the previous
		// group's text or image.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_fujinqun, null);
			holder = new ViewHolder();
			holder.itemsIcon = (ImageView) convertView.findViewById(R.id.itemsIcon);
			holder.itemsTitle = (TextView) convertView.findViewById(R.id.itemsTitle);
			holder.itemsText1 = (TextView) convertView.findViewById(R.id.itemsText1);
			holder.itemsText = (TextView) convertView.findViewById(R.id.itemsText);
			holder.chengyuannum = (TextView) convertView.findViewById(R.id.chengyuannum);
			holder.distance=(TextView) convertView.findViewById(R.id.distance);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MNearbygroup group = lst.get(position);
		// The progress bar is looked up again on each call rather than kept in the holder, and it
		// is handed to display as the view shown while loading.
		View loadingView = convertView.findViewById(R.id.progressBar);
		String imageUrl = "http://app.server.example/newPetTime/download.do?id="
				+ group.getHeadImg() ;
		mAbImageLoader.display(holder.itemsIcon,loadingView, imageUrl,150, 150);
		holder.itemsTitle.setText(group.getGname());
		holder.itemsText1.setText(group.getDescr());
		holder.itemsText.setText(group.getPosition());
		// The member count is shown against a fixed 500, e.g. 37 gives "37/500".
		holder.chengyuannum.setText(group.getNumber()+"/500");
		// The distance is concatenated with an empty string, so the raw number shows without a
		// unit.
		holder.distance.setText(group.getDistance()+"");

		return convertView;
	}

	/**
	 * Replaced on each getView call; it refers to the holder of the row bound last.
	 */
	ViewHolder holder = null;

	public static class ViewHolder {

		public ImageView itemsIcon;

		public TextView itemsTitle;
		
		public TextView itemsText1;

		public TextView itemsText;

		public TextView chengyuannum; // 会员数

		public TextView distance; // 距离

	}
}
