/*
 * Binds a list of MPet records to rows showing name, category, age, a head image and a badge.
 * getView inflates the row layout only when no recycled view is given, and keeps the child views
 * in a ListItemView stored as the view's tag. It then fills every field from the item at that
 * position, so a reused row keeps no values from its previous pet. refreshData swaps in a new list
 * and asks the list view to redraw.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.MPet;

import java.util.List;

public class ChongwuAdapter extends BaseAdapter {
	private Context context;// 运行上下文
	List<MPet> msgList; // 信息集合
	private LayoutInflater listContainer; // 视图容器
	/**
	 * Holder for the row currently being bound; getView reassigns it on every call, so its value
	 * only means something within a single call.
	 */
	ListItemView listItemView = null;

	private ListView listView; // 列表对象
	int friend_id = 0;
	int myid = 0;
	int id = 0;
	int str = 1;
	int requestNum = 0;
	private AbImageLoader mAbImageLoader = null;
	String jsonString_delete;// json字符串

	// 初始化构造函数
	public ChongwuAdapter(Context context, List<MPet> listItems,
			ListView msgListView) {
		this.context = context;
		this.msgList = listItems;
		listView = msgListView;
		listContainer = LayoutInflater.from(context);
		// One loader obtained through getInstance and shared by every row for its head image.
		mAbImageLoader = AbImageLoader.getInstance(context);
	}

	public int getCount() {
		return msgList.size();
	}

	public Object getItem(int position) {
		return msgList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// 如果缓存convertView为空，则创建convertView
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.zhurenziliao_chongwu,
					null);
			listItemView = new ListItemView();

			listItemView.name = (TextView) convertView
					.findViewById(R.id.friendname);
			listItemView.titleimg = (ImageView) convertView
					.findViewById(R.id.titleimg);
			listItemView.itemsText1 = (TextView) convertView
					.findViewById(R.id.itemsText1);
			listItemView.titleage = (TextView) convertView
					.findViewById(R.id.titleage);
			listItemView.chongwu_bg = (RelativeLayout) convertView
					.findViewById(R.id.chongwu_bg);
			listItemView.isbindjinghuan = (ImageView) convertView
					.findViewById(R.id.isbindjinghuan);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		MPet appInfo = msgList.get(position);
		listItemView.name.setText(appInfo.getName());
		listItemView.itemsText1.setText(appInfo.getCateName());
		listItemView.titleage.setText(appInfo.getAge());
		// The badge shows only when mid is non-null and non-empty. Both branches set visibility,
		// so a recycled row that had the badge loses it.
		if (appInfo.getMid() != null && !appInfo.getMid().equals("")) {
			listItemView.isbindjinghuan.setVisibility(View.VISIBLE);
		} else {
			listItemView.isbindjinghuan.setVisibility(View.GONE);
		}
		View loadingView = convertView.findViewById(R.id.progressBar);
		// The URL is the download address with the pet's headImg appended as the id. The loader is
		// asked for a 150 by 150 image and gets the row's progress bar as its loading view.
		String url = "http://img.petapp.example/newPetTime/download.do?id="
				+ appInfo.getHeadImg();
		mAbImageLoader.display(listItemView.titleimg, loadingView, url, 150, 150);
		// Sex 1 picks the sex2 icon and background; any other value, including 0, falls through to
		// the sex1 pair.
		if (appInfo.getSex() == 1) {
			listItemView.itemsText1.setCompoundDrawablesRelativeWithIntrinsicBounds(
					R.drawable.fujinchongwu_sex2, 0, 0, 0);
			listItemView.chongwu_bg
					.setBackgroundResource(R.drawable.fujinchongwu_sexbg2);
		} else {
			listItemView.itemsText1.setCompoundDrawablesRelativeWithIntrinsicBounds(
					R.drawable.fujinchongwu_sex1, 0, 0, 0);
			listItemView.chongwu_bg
					.setBackgroundResource(R.drawable.fujinchongwu_sexbg);
		}

		return convertView;
	}

	public void refreshData(List<MPet> listItems) {
		// Keeps the caller's list reference rather than a copy, so later changes the caller makes
		// to listItems show up on the next redraw.
		msgList = listItems;
		notifyDataSetChanged();
	}

	static class ListItemView { // 自定义控件集合
		public TextView name;
		public TextView titleage;
		public ImageView titleimg;
		public TextView itemsText1;
		public RelativeLayout chongwu_bg;
		public ImageView isbindjinghuan;
	}

}
