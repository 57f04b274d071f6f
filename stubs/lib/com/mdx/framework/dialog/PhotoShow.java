/* Stand-in for the mdx framework's PhotoShow: a full-screen dialog that pages through pictures,
 * starting at the current one; a tap closes it; written from the app's callers. */
package com.mdx.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mdx.framework.widget.MImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoShow {
	private final Context context;
	private final List<String> urls;
	private final String current;

	public PhotoShow(Context context, List<String> urls, String current) {
		this.context = context;
		this.urls = urls == null ? new ArrayList<String>() : urls;
		this.current = current;
	}

	public void show() {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				MImageView v = new MImageView(context);
				v.setScaleType(ImageView.ScaleType.FIT_CENTER);
				v.setObj(urls.get(position));
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				container.addView(v);
				return v;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		int i = urls.indexOf(current);
		pager.setCurrentItem(i < 0 ? 0 : i);
		dialog.setContentView(pager);
		dialog.show();
	}
}
