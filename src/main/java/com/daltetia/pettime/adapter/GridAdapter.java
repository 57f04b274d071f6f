/*
 * Adapts an array of server file ids to a grid of images. The count and items are the array
 * itself, and the item id is the position. Each cell loads its picture through AbImageLoader from
 * the download endpoint plus the id.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;

/**
 * The pictures of a post, review or question in a grid: one cell a picture, given by its file
 * id on the server.
 */
public class GridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] imgs;
	private AbImageLoader mAbImageLoader;

	public GridAdapter(Context context, String[] imgs) {
		this.inflater = LayoutInflater.from(context);
		this.imgs = imgs;
		mAbImageLoader = AbImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		return imgs.length;
	}

	@Override
	public Object getItem(int position) {
		return imgs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image;
		// The cell's ImageView is kept as the view's tag, so a recycled cell gets its image view
		// without a lookup and is simply pointed at the new id.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_grid_image, null);
			image = (ImageView) convertView.findViewById(R.id.item_grid_image);
			convertView.setTag(image);
		} else {
			image = (ImageView) convertView.getTag();
		}
		mAbImageLoader.display(image,
				"http://app.petsite.example/newPetTime/download.do?id=" + imgs[position]);
		return convertView;
	}
}
