/*
 * Lets the user pick device photos in two levels of this same activity and appends them to a list
 * owned by the publishing screen. onCreate always reads every image row from MediaStore into
 * buckets. It then shows the folder list when there is no "bucket_id" extra, or one folder's grid
 * when there is. A folder tap starts a new instance of the running class for a result, passing the
 * same limit and that id. The grid's finish button appends ImageItems to targetList() and returns
 * RESULT_OK, and onActivityResult then finishes the folder level too. Subclasses change only
 * targetList().
 */
package com.ralvotro.multiphotopicker.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.ralvotro.multiphotopicker.adapter.ImagePublishAdapter;
import com.ralvotro.multiphotopicker.model.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Photo picker. Started with "can_add_image_size" (how many photos may still be added), it lists
 * the folders (buckets) of the device's pictures; a tap opens the folder's pictures (this screen
 * again, with "bucket_id"), where the user ticks up to that many. "完成" adds the ticked ones to
 * the list of the publishing screen (targetList()) and closes both levels.
 */
public class ImageBucketChooseActivity extends AbActivity {

	/**
	 * Both levels are instances of this class, so the sender and the reader of each extra share
	 * these keys.
	 */
	private static final String EXTRA_SIZE = "can_add_image_size";
	private static final String EXTRA_BUCKET = "bucket_id";

	/**
	 * Upper bound on ticked pictures, given by the caller; a missing extra gives 0, and then every
	 * tick is refused with the toast.
	 */
	private int availableSize;
	private AbImageLoader mAbImageLoader;
	/** Bucket id to the paths of its pictures, in the order MediaStore gives them. */
	private Map<String, List<String>> buckets = new LinkedHashMap<String, List<String>>();
	/**
	 * Bucket id to the display name read from the first row seen for that bucket.
	 */
	private Map<String, String> bucketNames = new LinkedHashMap<String, String>();
	/**
	 * The pictures of the bucket being shown. It stays empty on the folder level or when the id is
	 * not found, which leaves an empty grid.
	 */
	private List<String> paths = new ArrayList<String>();
	/**
	 * Paths ticked on this level in tick order, which is also the order in which addChosen appends
	 * them.
	 */
	private List<String> chosen = new ArrayList<String>();
	/**
	 * Set only on the grid level; showCount dereferences it, so showCount and toggle are reached
	 * only from showPictures.
	 */
	private Button finishBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAbImageLoader = AbImageLoader.getInstance(this);
		availableSize = getIntent().getIntExtra(EXTRA_SIZE, 0);
		// Both levels load every image, because the grid level finds its folder's paths in the
		// same map.
		loadBuckets();
		String bucketId = getIntent().getStringExtra(EXTRA_BUCKET);
		if (bucketId == null) {
			showBuckets();
		} else {
			showPictures(bucketId);
		}
	}

	/** The list the chosen photos go to: that of the publishing screen shown last. */
	protected List<ImageItem> targetList() {
		return ImagePublishAdapter.getShownList();
	}

	/**
	 * Rows come sorted by DATE_MODIFIED DESC. Each bucket's list therefore starts with its newest
	 * picture, and the LinkedHashMap keeps buckets in the order of their newest picture. A null
	 * cursor leaves both maps empty and the folder list blank.
	 */
	private void loadBuckets() {
		String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String path = cursor.getString(0);
			String id = cursor.getString(1);
			// A bucket is created together with its first path, so no bucket list is ever empty
			// and its name is read only once.
			if (!buckets.containsKey(id)) {
				buckets.put(id, new ArrayList<String>());
				bucketNames.put(id, cursor.getString(2));
			}
			buckets.get(id).add(path);
		}
		cursor.close();
	}

	private void showBuckets() {
		setAbContentView(R.layout.act_image_bucket_choose);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// A snapshot of the keys, so a row position maps to one bucket id.
		final List<String> ids = new ArrayList<String>(buckets.keySet());
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new BucketAdapter(this, ids));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getClass() rather than the literal class, so a subclass opens its own grid
				// level, whose addChosen uses that subclass's targetList().
				Intent intent = new Intent(ImageBucketChooseActivity.this,
						ImageBucketChooseActivity.this.getClass());
				intent.putExtra(EXTRA_SIZE, availableSize);
				intent.putExtra(EXTRA_BUCKET, ids.get(position));
				startActivityForResult(intent, 0);
			}
		});
	}

	/**
	 * The grid level returns RESULT_OK only after appending; pressing back there returns no
	 * result, which leaves the folder list open for another choice.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			finish();
		}
	}

	private void showPictures(String bucketId) {
		setAbContentView(R.layout.act_image_choose);
		if (buckets.containsKey(bucketId)) {
			paths = buckets.get(bucketId);
		}
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		finishBtn = (Button) findViewById(R.id.finish_btn);
		showCount();
		finishBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addChosen();
			}
		});
		GridView gridView = (GridView) findViewById(R.id.gridview);
		final PictureAdapter adapter = new PictureAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter reads the same paths list, so a grid position maps straight to its
				// path.
				toggle(paths.get(position));
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * A ticked path is unticked; an unticked one is added only below the limit. With availableSize
	 * 3 and three ticked, a fourth tap shows the toast and changes nothing.
	 */
	private void toggle(String path) {
		if (chosen.contains(path)) {
			chosen.remove(path);
		} else if (chosen.size() < availableSize) {
			chosen.add(path);
		} else {
			Toast.makeText(this, "最多选择" + availableSize + "张图片", Toast.LENGTH_SHORT).show();
		}
		showCount();
	}

	private void showCount() {
		finishBtn.setText("完成(" + chosen.size() + "/" + availableSize + ")");
	}

	/**
	 * Appends to the target with no size or duplicate check, so the caller's limit is what keeps
	 * the total in range. RESULT_OK then makes the folder level finish as well.
	 */
	private void addChosen() {
		List<ImageItem> target = targetList();
		for (String path : chosen) {
			ImageItem item = new ImageItem();
			item.sourcePath = path;
			target.add(item);
		}
		setResult(RESULT_OK);
		finish();
	}

	/** One row a bucket: its newest picture, its name and how many pictures it holds. */
	private class BucketAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<String> ids;

		BucketAdapter(Context context, List<String> ids) {
			this.inflater = LayoutInflater.from(context);
			this.ids = ids;
		}

		@Override
		public int getCount() {
			return ids.size();
		}

		@Override
		public Object getItem(int position) {
			return ids.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows have every field set again below, so no stale bucket shows.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_bucket_list, null);
			}
			String id = ids.get(position);
			List<String> pictures = buckets.get(id);
			((TextView) convertView.findViewById(R.id.name)).setText(bucketNames.get(id));
			((TextView) convertView.findViewById(R.id.count)).setText(String.valueOf(pictures.size()));
			// get(0) always has an element, because every bucket holds its first path; it is the
			// newest picture of the bucket.
			mAbImageLoader.display((ImageView) convertView.findViewById(R.id.image),
					"file://" + pictures.get(0));
			return convertView;
		}
	}

	/** One cell a picture of the bucket; a ticked picture shows its mark. */
	private class PictureAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		PictureAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_image_list, null);
			}
			String path = paths.get(position);
			mAbImageLoader.display((ImageView) convertView.findViewById(R.id.image), "file://" + path);
			// Visibility is set in both cases because recycled cells may carry the mark of another
			// picture.
			convertView.findViewById(R.id.image_selected_bg)
					.setVisibility(chosen.contains(path) ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}
	}
}
