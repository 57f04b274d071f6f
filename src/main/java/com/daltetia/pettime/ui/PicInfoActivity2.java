/*
 * Builds its own full-screen layout in code: a black FrameLayout holding a ViewPager of
 * MImageViews, with a page counter centred at the bottom. The picture list is fixed once in
 * onCreate from one of three sources, tried in order: the "pengyouquanimg" extra, the list saved
 * in the state bundle, or a copy of Constant.imageList_goumai. onSaveInstanceState stores the
 * list, so a recreated screen does not need the static list, which is emptied after copying.
 */
package com.daltetia.pettime.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.globle.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures full screen, one a page, starting at the tapped one. The pictures come as the
 * extras "pengyouquanimg" (list) and "pengyouquannum" (index), or else from
 * Constant.imageList_goumai, which is taken and emptied, with the index in "position".
 * A tap on a picture closes the screen.
 */
public class PicInfoActivity2 extends Activity {
	private List<String> images;
	private TextView mTextView_num;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int position;
		if (getIntent().hasExtra("pengyouquanimg")) {
			images = new ArrayList<String>((List<String>) getIntent().getSerializableExtra("pengyouquanimg"));
			position = getIntent().getIntExtra("pengyouquannum", 0);
		} else if (savedInstanceState != null && savedInstanceState.containsKey("images")) {
			images = savedInstanceState.getStringArrayList("images");
			position = getIntent().getIntExtra("position", 0);
		} else {
			images = new ArrayList<String>(Constant.imageList_goumai);
			// The list is cleared right after copying. A later opening without extras therefore
			// shows no pictures unless the list is filled again.
			Constant.imageList_goumai.clear();
			position = getIntent().getIntExtra("position", 0);
		}
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		ViewPager pager = new ViewPager(this);
		root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mTextView_num = new TextView(this);
		mTextView_num.setTextColor(Color.WHITE);
		mTextView_num.setPadding(0, 0, 0, 24);
		root.addView(mTextView_num, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(root);
		pager.setAdapter(new ImageAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int page) {
				showNum(page);
			}
		});
		// The pager clamps an out-of-range index. For example, position 5 with three pictures
		// lands on page 2, and reading getCurrentItem then shows 3/3. The direct showNum call
		// labels the starting page.
		pager.setCurrentItem(position);
		showNum(pager.getCurrentItem());
	}

	private void showNum(int page) {
		// Pages count from 0 and the label from 1, so page 0 of 4 reads 1/4. An empty list leaves
		// the label blank.
		mTextView_num.setText(images.isEmpty() ? "" : (page + 1) + "/" + images.size());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList("images", new ArrayList<String>(images));
	}

	private class ImageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page view is built on demand and removed in destroyItem. The view itself serves
			// as the page key, which isViewFromObject compares by identity.
			MImageView image = new MImageView(PicInfoActivity2.this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setObj(images.get(position));
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
