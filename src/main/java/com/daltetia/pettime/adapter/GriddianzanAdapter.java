/*
 * Fills a grid with the avatars of users who gave a like, one image per PraiseListInfo. Cells are
 * recycled through a ListItemView tag, and each avatar is loaded with Universal Image Loader using
 * placeholder and caching options built once in the constructor. A nested listener fades an image
 * in the first time its URI finishes loading and shows later loads of that URI without the
 * animation.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.PraiseListInfo;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GriddianzanAdapter extends BaseAdapter {

	/**
	 * One grid cell per entry; getCount returns its size.
	 */
	List<PraiseListInfo> praiseList;
	private Context mContext;
	private LayoutInflater listContainer; // 视图容器
	ListItemView listItemView = null;
	ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions options;

	public GriddianzanAdapter(Context c, List<PraiseListInfo> praiseList) {
		mContext = c;
		listContainer = LayoutInflater.from(mContext);
		this.praiseList = praiseList;
		// Gives the ImageLoader singleton a default configuration before getView calls
		// displayImage.
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		// The same avatar drawable stands in while loading, for an empty URI and on failure;
		// loaded images are cached in memory and on disc.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.dianzai_avator)
				.showImageForEmptyUri(R.drawable.dianzai_avator)
				.showImageOnFail(R.drawable.dianzai_avator).cacheInMemory()
				.cacheOnDisc().build();

	}

	@Override
	public int getCount() {
		return praiseList.size();
	}

	/**
	 * Returns null, so code handling a cell click must read praiseList by position itself.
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

		// A recycled cell supplies its ImageView through the tag, avoiding another findViewById.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.item_chongwuquandianzan, null);
			listItemView = new ListItemView();
			listItemView.mMImageView = (ImageView) convertView
					.findViewById(R.id.mMImageView);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		PraiseListInfo praise = praiseList.get(position);
		// The avatar URL appends headImg as the id parameter of the server's download endpoint.
		String imageUrl = "http://app.petsite.example/newPetTime/download.do?id="
				+ praise.headImg;
		imageLoader.displayImage(imageUrl, listItemView.mMImageView, options,
				animateFirstListener);

		return convertView;
	}

	static class ListItemView {
		public ImageView mMImageView;

	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so URIs already faded in are remembered across all adapters using this listener;
		 * wrapping with synchronizedList makes each contains or add call atomic.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// Example: the first successful load of a URI fades in over 500 ms and records it; a
			// later load of that URI, as in a recycled cell, appears without fading. A null bitmap
			// records nothing.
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
