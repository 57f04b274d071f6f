/* Stand-in for the mdx framework's MImageView: an ImageView that loads the picture named by
 * setObj (URL, "file:" path, "ASSETS:" name or a backend file id) through Universal Image Loader,
 * optionally cut to a circle; written from the app's callers. */
package com.mdx.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mdx.framework.config.BaseConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class MImageView extends ImageView {
	private boolean circle;
	private Object obj;

	public MImageView(Context context) {
		super(context);
	}

	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setCircle(boolean circle) {
		this.circle = circle;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
		ImageLoader loader = ImageLoader.getInstance();
		if (obj == null || obj.toString().length() == 0) {
			if (loader.isInited()) {
				loader.cancelDisplayTask(this);
			}
			setImageDrawable(null);
			return;
		}
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(getContext().getApplicationContext()));
		}
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true);
		if (circle) {
			b.displayer(new RoundedBitmapDisplayer(Integer.MAX_VALUE / 2));
		}
		loader.displayImage(toUri(obj.toString()), this, b.build());
	}

	/** Turns what the app passes into an address the loader reads. */
	public static String toUri(String s) {
		if (s.contains("://")) {
			return s;
		}
		if (s.startsWith("file:")) {
			return "file://" + s.substring(5);
		}
		if (s.startsWith("ASSETS:")) {
			return "assets://" + s.substring(7);
		}
		if (s.startsWith("/")) {
			return "file://" + s;
		}
		return BaseConfig.getUri() + "/download.do?id=" + s;
	}
}
