/*
 * Shows group members in a grid, each cell holding a member's avatar and nickname from an SUser.
 * Cells are recycled through a ListItemView tag. Avatars are fetched with Universal Image Loader,
 * using error-drawable placeholders and memory and disc caching configured in the constructor. A
 * nested listener fades an avatar in only the first time its URI finishes loading.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.SUser;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GridqunAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater listContainer; // 视图容器
	/**
	 * Members in grid order; getView reads headImg and nickName from each.
	 */
	List<SUser> slist;
	ListItemView listItemView = null;
	private AbImageLoader mAbImageLoader = null;
	ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions options;

	public GridqunAdapter(Context c, List<SUser> sUserlist) {
		mContext = c;
		listContainer = LayoutInflater.from(mContext);
		this.mAbImageLoader = AbImageLoader.getInstance(mContext);
		slist = sUserlist;
		// Configures the ImageLoader singleton with defaults so displayImage in getView can run.
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		// ic_error is shown while loading, when the URI is empty and when the load fails.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_error)
				.showImageForEmptyUri(R.drawable.ic_error)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory()
				.cacheOnDisc().build();
	}

	@Override
	public int getCount() {
		return slist.size();
	}

	/**
	 * Returns null, and getItemId returns a constant, so click handling must look members up in
	 * slist by position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// New cells inflate item_qunchengyuan and cache both widgets in the tag; recycled cells
		// take them from the tag.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.item_qunchengyuan,
					null);
			listItemView = new ListItemView();
			listItemView.mMImageView = (ImageView) convertView
					.findViewById(R.id.mMImageView);
			listItemView.qunchengyuan = (TextView) convertView
					.findViewById(R.id.qunchengyuan);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		final SUser user = slist.get(position);
		convertView.findViewById(R.id.progressBar);
		// Builds the avatar address by appending headImg as the id parameter of the download
		// endpoint.
		String imageUrl = "http://app.petsite.example/newPetTime/download.do?id="
				+ user.headImg;
		imageLoader.displayImage(imageUrl, listItemView.mMImageView, options,
				animateFirstListener);
		// Set on every call, because a recycled cell still carries the previous member's name.
		listItemView.qunchengyuan.setText(user.nickName);
		return convertView;
	}

	static class ListItemView { // 自定义控件集合 只保留一份
		public TextView qunchengyuan;
		public ImageView mMImageView;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Belongs to this nested class, so it is separate from the list in GriddianzanAdapter;
		 * being static, it is shared by every GridqunAdapter.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A URI fades in over 500 ms only on its first successful load and is then recorded; a
			// null bitmap records nothing, so a later successful load still fades.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
