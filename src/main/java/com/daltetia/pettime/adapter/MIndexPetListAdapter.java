/*
 * Binds a list of MIndexPet records to list rows, inflating a new item_fujinchongwu layout for
 * every row. getView looks up the record by position and loads the owner and pet pictures through
 * the shared AbImageLoader from download URLs built from their image ids. It then fills the name,
 * category, age, remark, owner name and distance text, and picks the sex drawables from the
 * record's sex codes. The holder field is replaced on each getView call, so it always points at
 * the views of the row built last, and the click listener reads it.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.MIndexPet;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;

import java.util.List;

public class MIndexPetListAdapter extends BaseAdapter {
	private List<MIndexPet> lst;
	LayoutInflater inflater;
	Context context;
	int last_item;
	int[] image;
	private int selectedPosition = -1;// 选中的位置
	private AbImageLoader mAbImageLoader = null;

	public MIndexPetListAdapter(Context context, List<MIndexPet> petList,
			int last_item) {
		this.context = context;
		lst = petList;
		this.last_item = last_item;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// One loader instance serves both images of every row.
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
		// convertView is not consulted: view starts as null, so every call inflates a fresh row
		// and builds a new holder.
		View view = null;
		
		// 每次都重新创建条目视图
		if (view == null) {
			view = inflater.inflate(R.layout.item_fujinchongwu, null);
			holder = new ViewHolder();
			holder.itemsIcon1 = (ImageView) view.findViewById(R.id.itemsIcon1);
			holder.petname = (TextView) view.findViewById(R.id.petname);
			holder.petzhonglei = (TextView) view
					.findViewById(R.id.itemsText1);
			holder.petage = (TextView) view.findViewById(R.id.petage);
			holder.petjianjie = (TextView) view.findViewById(R.id.petjianjie);
			holder.username = (TextView) view.findViewById(R.id.username);
			holder.distance=(TextView) view.findViewById(R.id.distance);
			holder.itemsIcon =(ImageView) view.findViewById(R.id.itemsIcon);

			holder.chongwusex_bg = (RelativeLayout) view
					.findViewById(R.id.chongwusex_bg);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}
		// position must lie in 0..getCount()-1, since lst.get throws outside that range.
		MIndexPet indexpet = lst.get(position);
			String petImageUrl = "http://app.server.example/newPetTime/download.do?id="
				+ indexpet.getHeadImg() ;
		String userImageUrl = "http://app.server.example/newPetTime/download.do?id="
			+ indexpet.getUserImg() ;
			
			// Both requests ask for 150 by 150; the owner picture goes to itemsIcon and the pet
			// picture to itemsIcon1.
			mAbImageLoader.display(holder.itemsIcon, userImageUrl, 150, 150);
			mAbImageLoader.display(holder.itemsIcon1, petImageUrl, 150, 150);
			holder.petname.setText(indexpet.getName());
			holder.petzhonglei.setText(indexpet.getCateName());
			holder.petage.setText(indexpet.getAge());
			holder.petjianjie.setText(indexpet.getRemark());
			holder.username.setText(indexpet.getUserName());
			
			// Distances above 1000 are shown in whole kilometres by integer division, e.g. 2500
			// gives "2km" and 1999 gives "1km". 1000 and below stay in metres, e.g. "1000m".
			if (indexpet.getDistance()>1000) {
				int dis=indexpet.getDistance()/1000;
				holder.distance.setText(dis+"km");
			}else {
				holder.distance.setText(indexpet.getDistance()+"m");
			}
			
			// Sex 1 selects the sex2 icon and the sexbg2 bar background; every other value,
			// including 0, selects sex1 and sexbg.
			if (indexpet.getSex() == 1) {
				holder.petzhonglei
						.setCompoundDrawablesRelativeWithIntrinsicBounds(
								R.drawable.fujinchongwu_sex2, 0, 0, 0);
				holder.chongwusex_bg
						.setBackgroundResource(R.drawable.fujinchongwu_sexbg2);
			} else {
				holder.petzhonglei
						.setCompoundDrawablesRelativeWithIntrinsicBounds(
								R.drawable.fujinchongwu_sex1, 0, 0, 0);
				holder.chongwusex_bg
						.setBackgroundResource(R.drawable.fujinchongwu_sexbg);
			}
			
			// The owner's sex works the same way: 1 selects chongwuquan_sex, any other value
			// chongwuquan_fsex.
			if (indexpet.getUserSex()==1) {
				holder.username.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chongwuquan_sex, 0, 0, 0);
			}else {
				holder.username.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chongwuquan_fsex, 0, 0, 0);
			}
			
		return view;
	}

	/**
	 * Written by every getView call and read by lvButtonListener.onClick, so it holds the views of
	 * the most recently built row.
	 */
	ViewHolder holder = null;

	public static class ViewHolder {

		public ImageView itemsIcon; // 用户头像

		public ImageView itemsIcon1; // 宠物头像

		public TextView petname; // 宠物名字

		public TextView petzhonglei; // 宠物种类

		public TextView petage; // 宠物年龄

		public TextView petjianjie; // 宠物简介

		public TextView username; // 用户名

		public TextView distance; // 距离

		public RelativeLayout chongwusex_bg; // 宠物名字下面横条

	}

	/**
	 * Keeps the row position it was created with. onClick logs when the clicked view's id equals
	 * the owner-avatar id of the last-built holder, then always starts ZhurenziliaoActivity from
	 * the adapter's context with no extras.
	 */
	class lvButtonListener implements View.OnClickListener {
		private int position;

		lvButtonListener(int pos) {
			position = pos;
		}

		@Override
		public void onClick(View v) {
			// 监听器
			int vid = v.getId();
			if (vid == holder.itemsIcon.getId()) {
				Log.i("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!",
						"终于响应了！！！");
			}
			Intent intent = new Intent(context,
					ZhurenziliaoActivity.class);
			context.startActivity(intent);
		}
	}
}
