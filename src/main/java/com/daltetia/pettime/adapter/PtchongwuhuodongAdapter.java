/*
 * Shows a ranked list of pets, each row carrying the rank, the pet's avatar, nickname and score,
 * and its owner's avatar and nickname with a sex icon. Row views are inflated once and reused
 * through a ViewHolder kept as the view tag. Both progress views are looked up again on every
 * bind.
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
import com.daltetia.pettime.jsonbean.PetOwner;
import com.daltetia.pettime.jsonmodel.Huodongpet;

import java.util.List;

public class PtchongwuhuodongAdapter extends BaseAdapter {
	private List<Huodongpet> list = null;
	private Context mContext;
	private int last_item;
	private AbImageLoader mAbImageLoader = null;
	public PtchongwuhuodongAdapter(Context mContext, List<Huodongpet> list,
			int last_item) {
		this.mContext = mContext;
		this.list = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final Huodongpet item = list.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_pt_huodongpaihang_listson, null);
			viewHolder.paimingnumlay = (TextView) convertView
					.findViewById(R.id.paimingnumlay);
			viewHolder.mMImageView = (ImageView) convertView
					.findViewById(R.id.mMImageView);
			viewHolder.nickname = (TextView) convertView
					.findViewById(R.id.nickname);
			viewHolder.zonghepingfen = (TextView) convertView
					.findViewById(R.id.zonghepingfen);
			viewHolder.mMImageView_owner = (ImageView) convertView
					.findViewById(R.id.mMImageView_owner);
			viewHolder.owner_nickname = (TextView) convertView
					.findViewById(R.id.owner_nickname);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// These two progress views are not kept in the holder, so they are found on each bind and
		// passed to the image loader with each 150 by 150 request.
		final View progressBar = convertView.findViewById(R.id.progressBar);
		final View progressBar1 = convertView.findViewById(R.id.progressBar1);
		
		String url = "http://files.petapp.example/newPetTime/download.do?id="+item.getHeadImg();
		mAbImageLoader.display(viewHolder.mMImageView, progressBar, url,150,150);
		// The rank is the position plus one, added before the string join, so position 0 shows 1
		// and position 9 shows 10, not 91.
		viewHolder.paimingnumlay.setText(position+1+"");
		viewHolder.nickname.setText(item.getNickName());
		viewHolder.zonghepingfen.setText(item.getScore());
		// Every entry needs an owner, because its fields are read here with no null check.
		PetOwner petOwner=item.getPetOwner();
		
		String url1 = "http://files.petapp.example/newPetTime/download.do?id="+petOwner.getHeadImg();
		mAbImageLoader.display(viewHolder.mMImageView_owner, progressBar1, url1,150,150);
		viewHolder.owner_nickname.setText(petOwner.getNickName());
		
		// Sex 0 puts ic_nv at the end of the owner's nickname, and any other value puts ic_nan
		// there. Both branches set the icon, so a recycled row never keeps the previous one.
		if ( petOwner.getSex() == 0) {
			viewHolder.owner_nickname.setCompoundDrawablesRelativeWithIntrinsicBounds(
					0, 0, R.drawable.ic_nv, 0);
		} else {
			viewHolder.owner_nickname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
					R.drawable.ic_nan, 0);
		}
		return convertView;
	}

	/**
	 * This refills the adapter's own list object in place and redraws; passing that same object
	 * leaves it empty, because clear runs before addAll.
	 */
	public void updateListView(List<Huodongpet> list) {
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	static final class ViewHolder {
		TextView paimingnumlay;
		ImageView mMImageView;
		TextView nickname;
		TextView zonghepingfen;
		ImageView mMImageView_owner;
		TextView owner_nickname;
	}
}
