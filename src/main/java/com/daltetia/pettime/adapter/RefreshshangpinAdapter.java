/*
 * Feeds a ListView with LunboIndex entries, inflating one pop_list_shangpin row per item and
 * filling in a cover image, title, price and old price. Rows are recycled through a ViewHolder
 * stored as the view's tag, so findViewById runs only when a row is first inflated. Cover images
 * go through the shared Universal Image Loader singleton, which the constructor configures with
 * defaults and display options. The static AnimateFirstDisplayListener fades each URL in only the
 * first time it finishes loading. The adapter keeps the caller's list object, so the caller must
 * call notifyDataSetChanged after changing that list.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.LunboIndex;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RefreshshangpinAdapter extends BaseAdapter {
	Context context;
	List<LunboIndex> lst1;
	LayoutInflater layoutInflater;
	/**
	 * Starts at -1, meaning no row has been chosen, and only setSelectedPosition changes it.
	 */
	private int selectedPosition = -1;
	// 异步加载
	private AbImageLoader mAbImageLoader = null;

	/**
	 * One listener instance serves every row, and the set of URLs it has already shown is static,
	 * so that set is shared with every other adapter instance.
	 */
	ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public ImageLoader imageLoader = ImageLoader.getInstance();

	public DisplayImageOptions options;

	public RefreshshangpinAdapter(Context context, List<LunboIndex> lst1) {
		this.context = context;
		this.lst1 = lst1;

		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 图片加载和缓存工具初始化
		mAbImageLoader = AbImageLoader.getInstance(context);

		// The singleton must have a configuration before displayImage is called in getView, so it
		// is set up here in the constructor.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

		// The error drawable is shown while an image loads, when the URI is empty and after a
		// failed load. Loaded bitmaps are cached in memory and on disc, so rows that scroll back
		// into view do not fetch again.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_error)
				.showImageForEmptyUri(R.drawable.ic_error)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory()
				.cacheOnDisc().build();
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return lst1.size();
	}

	@Override
	public Object getItem(int position) {
		return lst1.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;

		// A null convertView means no recycled row is available, so a new row is inflated and its
		// child views are looked up once and kept in the tag. Otherwise the holder already in the
		// tag is reused.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.pop_list_shangpin,
					null);
			viewHolder = new ViewHolder();
			viewHolder.imageavator = (ImageView) convertView
					.findViewById(R.id.imageavator);
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.price = (TextView) convertView.findViewById(R.id.price);
			viewHolder.oldprice = (TextView) convertView
					.findViewById(R.id.oldprice);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		LunboIndex shangpin = lst1.get(position);
		View progressBar = convertView.findViewById(R.id.progressBar);
		// The address is a fixed download path followed by the item's img value. String
		// concatenation turns a null img into the text "null" at the end of the URL.
		String imageUrl = "http://app.vendor.example/newPetTime/download.do?id=" + shangpin.img;  // 封面id
		imageLoader.displayImage(imageUrl, viewHolder.imageavator, options,
				animateFirstListener);
		viewHolder.textView
				.setText(shangpin.title);
		// Appending an empty string makes setText receive a String. A numeric price therefore uses
		// the String overload and is not passed to setText(int), which would treat it as a
		// resource id.
		viewHolder.price.setText(shangpin.price + "");
		viewHolder.oldprice.setText(shangpin.oldprice + "");
		
		return convertView;
	}

	/**
	 * Holds a row's child views after they are found once, so a recycled row skips the lookups.
	 */
	public static class ViewHolder {
		public ImageView imageavator;
		public TextView textView;
		public LinearLayout layout;
		public TextView oldprice;
		public TextView price;
		public ListView listView;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		/**
		 * Wrapped in a synchronized list so concurrent load callbacks can check it and add to it.
		 * Entries are never removed, and contains is a linear scan.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap gets no animation. The first time a URI completes, the image fades in
			// over 500 ms and the URI is recorded. Later completions of the same URI, for example
			// when a recycled row shows it again, appear without fading.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500); // 淡入效果
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
