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
import com.daltetia.pettime.jsonbean.SUser;

import java.util.List;

/**
 * The users I follow, in a horizontal strip: each cell shows the avatar and the nickname.
 */
public class HorizonguanzhuAdapter extends BaseAdapter {

	private Context mContext;
	private List<SUser> list;
	private AbImageLoader mAbImageLoader;

	public HorizonguanzhuAdapter(Context mContext, List<SUser> list, int position) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qunchengyuan, null);
			viewHolder.mMImageView = (ImageView) convertView.findViewById(R.id.mMImageView);
			viewHolder.qunchengyuan = (TextView) convertView.findViewById(R.id.qunchengyuan);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SUser user = list.get(position);
		viewHolder.qunchengyuan.setText(user.nickName);
		mAbImageLoader.display(viewHolder.mMImageView,
				"http://app.petsite.example/newPetTime/download.do?id=" + user.headImg);
		return convertView;
	}

	static final class ViewHolder {
		ImageView mMImageView;
		TextView qunchengyuan;
	}
}
