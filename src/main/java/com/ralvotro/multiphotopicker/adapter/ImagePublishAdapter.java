package com.ralvotro.multiphotopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvotro.multiphotopicker.model.ImageItem;

import java.util.List;

/**
 * The photos picked for a post, in a grid, followed by one "add" cell (position == list size).
 * The list of the adapter built or refreshed last is the list the photo picker screens add to and
 * delete from: each publishing screen builds its adapter in onCreate and refreshes it in onResume.
 */
public class ImagePublishAdapter extends BaseAdapter {

	private static List<ImageItem> shownList;
	private LayoutInflater inflater;
	private List<ImageItem> mDataList;
	private AbImageLoader mAbImageLoader;

	public ImagePublishAdapter(Context context, List<ImageItem> dataList) {
		this.inflater = LayoutInflater.from(context);
		this.mDataList = dataList;
		mAbImageLoader = AbImageLoader.getInstance(context);
		shownList = dataList;
	}

	/** The list of the publishing screen shown last. */
	public static List<ImageItem> getShownList() {
		return shownList;
	}

	@Override
	public void notifyDataSetChanged() {
		shownList = mDataList;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < mDataList.size() ? mDataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_publish, null);
			image = (ImageView) convertView.findViewById(R.id.item_grid_image);
			convertView.setTag(image);
		} else {
			image = (ImageView) convertView.getTag();
		}
		if (position < mDataList.size()) {
			mAbImageLoader.display(image, "file://" + mDataList.get(position).sourcePath);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(image);
			image.setImageResource(R.drawable.btn_press_add2);
		}
		return convertView;
	}
}
