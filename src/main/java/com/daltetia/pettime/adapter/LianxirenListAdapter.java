package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.LianxirenInfoList;

import java.util.List;

/**
 * The contacts grouped by letter: each row shows the contact's avatar and nickname, and the first
 * row of each group shows the group's letter (desc) above it.
 */
public class LianxirenListAdapter extends LetterListAdapter<LianxirenInfoList> {

	private AbImageLoader mAbImageLoader;

	public LianxirenListAdapter(Context mContext, List<LianxirenInfoList> list) {
		super(mContext, list, R.layout.lianxiren_list_item);
		mAbImageLoader = AbImageLoader.getInstance(mContext);
	}

	@Override
	protected String nameOf(LianxirenInfoList item) {
		return item.getInfo().getNickName();
	}

	@Override
	protected String letterOf(LianxirenInfoList item) {
		return item.getDesc();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		mAbImageLoader.display((ImageView) convertView.findViewById(R.id.lianxiren_avator),
				"http://app.petsite.example/newPetTime/download.do?id=" + get(position).getInfo().getHeadImg());
		return convertView;
	}
}
