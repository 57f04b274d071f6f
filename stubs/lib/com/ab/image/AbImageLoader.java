/* Stand-in for the andbase library's AbImageLoader: loads an image URL into an ImageView off the
 * main thread, handed on to Universal Image Loader (initialised here once if the app has not);
 * an optional loading view shows while the image loads. Written from the app's callers. */
package com.ab.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

public class AbImageLoader {

	private static AbImageLoader instance;
	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true).build();

	private AbImageLoader(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public static synchronized AbImageLoader getInstance(Context context) {
		if (instance == null || !ImageLoader.getInstance().isInited()) {
			instance = new AbImageLoader(context);
		}
		return instance;
	}

	public void display(ImageView imageView, String url) {
		display(imageView, null, url, 0, 0);
	}

	public void display(ImageView imageView, String url, int desiredWidth, int desiredHeight) {
		display(imageView, null, url, desiredWidth, desiredHeight);
	}

	/** The view's own size bounds the decoded size. */
	public void display(ImageView imageView, final View loadingView, String url, int desiredWidth, int desiredHeight) {
		if (imageView == null) {
			return;
		}
		ImageLoader.getInstance().displayImage(url, imageView, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						show(loadingView, View.VISIBLE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						show(loadingView, View.GONE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						show(loadingView, View.GONE);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						show(loadingView, View.GONE);
					}
				});
	}

	private static void show(View v, int visibility) {
		if (v != null) {
			v.setVisibility(visibility);
		}
	}
}
