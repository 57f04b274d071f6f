/*
 * Pages through the photos passed as a serialized list and deletes the shown one from both that
 * copy and the publishing screen's list. The extra arrives deserialized, so mDataList is a
 * separate list from targetList(). deleteShown removes from the local copy by position and from
 * the target by matching sourcePath. showPages rebuilds every page after each change and finishes
 * once the local list is empty, including when no list was passed.
 */
package com.ralvotro.multiphotopicker.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.MyViewPagerAdapter;
import com.ralvotro.multiphotopicker.adapter.ImagePublishAdapter;
import com.ralvotro.multiphotopicker.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picked photos ("image_list") one a page, starting at "current_img_position". "删除"
 * takes the photo shown off the list of the publishing screen (targetList()); the screen closes
 * when none is left.
 */
public class ImageZoomActivity extends AbActivity {

	private ViewPager pager;
	private List<ImageItem> mDataList;
	private AbImageLoader mAbImageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.act_zoom);
		mAbImageLoader = AbImageLoader.getInstance(this);
		// A missing extra becomes an empty list, and showPages then closes the screen.
		mDataList = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
		if (mDataList == null) {
			mDataList = new ArrayList<ImageItem>();
		}
		pager = (ViewPager) findViewById(R.id.viewpager);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button delete = (Button) findViewById(R.id.photo_bt_del);
		delete.setText("删除");
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteShown();
			}
		});
		showPages(getIntent().getIntExtra("current_img_position", 0));
	}

	/** The list the photos are deleted from: that of the publishing screen shown last. */
	protected List<ImageItem> targetList() {
		return ImagePublishAdapter.getShownList();
	}

	/**
	 * The page is clamped to the last one. A start position of 5 with 3 photos shows page 2, and
	 * deleting the last page shows the one before it.
	 */
	private void showPages(int position) {
		if (mDataList.isEmpty()) {
			finish();
			return;
		}
		List<View> views = new ArrayList<View>();
		for (ImageItem item : mDataList) {
			ImageView image = new ImageView(this);
			mAbImageLoader.display(image, "file://" + item.sourcePath);
			views.add(image);
		}
		pager.setAdapter(new MyViewPagerAdapter(views));
		pager.setCurrentItem(Math.min(position, mDataList.size() - 1));
	}

	private void deleteShown() {
		if (mDataList.isEmpty()) {
			return;
		}
		int position = pager.getCurrentItem();
		ImageItem item = mDataList.remove(position);
		List<ImageItem> target = targetList();
		// The search is skipped when both lists are the same object. Otherwise only the first
		// target item with the same path is removed, so one of two duplicate entries stays.
		if (target != mDataList) {
			for (int i = 0; i < target.size(); i++) {
				if (target.get(i).sourcePath.equals(item.sourcePath)) {
					target.remove(i);
					break;
				}
			}
		}
		showPages(position);
	}
}
