/*
 * Provides the cell view for a strip of people. Subclasses say how to read a nickname and an image
 * id from an item. getView inflates or recycles a cell, sets the nickname text and asks the shared
 * AbImageLoader to show the image downloaded by that id.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.mdx.framework.adapter.MAdapter;
import com.daltetia.pettime.R;

import java.util.List;

/**
 * Base of the horizontal strips of people: each cell (item_qunchengyuan) shows the avatar and the
 * nickname that the subclass reads from its item.
 */
public abstract class AvatarNameAdapter<T> extends MAdapter<T> {

	private AbImageLoader mAbImageLoader;

	public AvatarNameAdapter(Context mContext, List<T> list) {
		super(mContext, list);
		mAbImageLoader = AbImageLoader.getInstance(mContext);
	}

	protected abstract String nickName(T item);

	protected abstract String headImg(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The ViewHolder stored as the tag on first inflation spares findViewById on recycled
		// cells.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_qunchengyuan, null);
			viewHolder.mMImageView = (ImageView) convertView.findViewById(R.id.mMImageView);
			viewHolder.qunchengyuan = (TextView) convertView.findViewById(R.id.qunchengyuan);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		T item = get(position);
		viewHolder.qunchengyuan.setText(nickName(item));
		// The image address is the server's download endpoint with the item's image id appended,
		// so headImg must return that file id, not a full address.
		mAbImageLoader.display(viewHolder.mMImageView,
				"http://app.petsite.example/newPetTime/download.do?id=" + headImg(item));
		return convertView;
	}

	static final class ViewHolder {
		ImageView mMImageView;
		TextView qunchengyuan;
	}
}
