package com.daltetia.pettime.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.LianxirenInfo;
import com.daltetia.pettime.jsonbean.LianxirenInfoList;

import java.util.List;

/**
 * The contacts grouped by letter: each row shows the contact's avatar and nickname, and the first
 * row of each group shows the group's letter (desc) above it.
 */
public class LianxirenListAdapter extends BaseAdapter {

	private Context mContext;
	private List<LianxirenInfoList> list;
	private AbImageLoader mAbImageLoader;

	public LianxirenListAdapter(Context mContext, List<LianxirenInfoList> list) {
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.lianxiren_list_item, null);
			viewHolder.alpha = (TextView) convertView.findViewById(R.id.alpha);
			viewHolder.avator = (ImageView) convertView.findViewById(R.id.lianxiren_avator);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		LianxirenInfoList item = list.get(position);
		LianxirenInfo info = item.getInfo();
		viewHolder.name.setText(info.getNickName());
		mAbImageLoader.display(viewHolder.avator,
				"http://app.petsite.example/newPetTime/download.do?id=" + info.getHeadImg());
		if (position == 0 || !TextUtils.equals(item.getDesc(), list.get(position - 1).getDesc())) {
			viewHolder.alpha.setVisibility(View.VISIBLE);
			viewHolder.alpha.setText(item.getDesc());
		} else {
			viewHolder.alpha.setVisibility(View.GONE);
		}
		return convertView;
	}

	static final class ViewHolder {
		TextView alpha;
		ImageView avator;
		TextView name;
	}
}
