/*
 * Shows a category picker: the sorted groups in FrgPtChongwuFenleiSon1.ss are flattened into
 * parallel lists, wrapped as CityModel rows and shown in a ListView beside a letter index bar.
 * Touching a letter jumps to the first row of that group and flashes an overlay TextView, which
 * lives in its own window and is hidden again after 1.5 seconds. Tapping a row sends the chosen
 * name, and in some cases its code, to the screens registered in Frame.HANDLES; which screens
 * depends on whether FrgPtChongwuFenlei.from is set. Data must be loaded before the models and
 * adapter are built, and the overlay is added and removed as the view enters and leaves its
 * window.
 */
package com.daltetia.pettime.item;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtChongwuFenlei;
import com.daltetia.pettime.frg.FrgPtChongwuFenleiSon;
import com.daltetia.pettime.frg.FrgPtChongwuFenleiSon1;
import com.daltetia.pettime.model.CityModel;
import com.daltetia.pettime.proto.MCategory;
import com.daltetia.pettime.proto.MSortCategory;
import com.daltetia.pettime.view.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Category picker list with a letter index bar. Rows come from FrgPtChongwuFenleiSon1.ss,
 * flattened so that row i, categoryNames[i], sortKeys[i] and categoryCodes[i] all describe one
 * category.
 */
public class PtPetfenlei extends LinearLayout {

	/**
	 * Set only by the (Context, int) constructor; a view built from XML keeps 0.
	 */
	public int type = 0;
	Context context;
	/**
	 * categoryNames holds names, sortKeys the group sort key and categoryCodes the code. All three
	 * must keep the same length and order.
	 */
	java.util.List<String> categoryNames = new ArrayList<String>();
	java.util.List<String> sortKeys = new ArrayList<String>();
	java.util.List<String> categoryCodes = new ArrayList<String>();
	java.util.List<String> l4 = new ArrayList<String>();

	int poss = 0;

	/**
	 * One model per category, in the flattened order produced by getCitylbData.
	 */
	private ArrayList<CityModel> mCityNames;
	private ListView city_list;
	private MyLetterListView cityLetterListView;
	private BaseAdapter adapter;
	private TextView overlay;
	private OverlayThread overlayThread;
	/**
	 * True while the overlay is added to the window manager, so it is never added twice or removed
	 * when absent.
	 */
	private boolean overlayShown = false;

	private AlertDialog ad;
	private Handler handler;

	/**
	 * Maps a sort key to the index of the first row with that key; the map made in initView is
	 * replaced by the one the ListAdapter constructor builds.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * Same length as the row list; only a row that starts a group holds its key, and every other
	 * slot stays null.
	 */
	private String[] sections;
	CityModel cityModel;

	public PtPetfenlei(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
		initView();
	}

	public PtPetfenlei(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public void initView() {
		LayoutInflater.from(getContext())
				.inflate(R.layout.item_pull_list, this);

		city_list = (ListView) findViewById(R.id.city_list);
		cityLetterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
		city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int i,
					long arg3) {
				// Row index i is used directly on categoryNames and categoryCodes. This holds only because
				// the adapter list is built from categoryNames and sortKeys in the same order.
				FrgPtChongwuFenleiSon.position = i;
				// With from set, only FrgPtChongwuFenleiSon1 gets the [name, code] list as message
				// 1. Otherwise each listed screen that has a registered handle is notified, and
				// then both category screens get message 0 with null.
				if (FrgPtChongwuFenlei.from != null) {
					java.util.List<String> stringlist = new ArrayList<>();
					stringlist.add(categoryNames.get(i));
					stringlist.add(categoryCodes.get(i));
					// Takes the first registered handle under that name, so one must exist when
					// from is non-null.
					Frame.HANDLES.get("FrgPtChongwuFenleiSon1")
							.get(0).sent(1, stringlist);

				} else {
					if (Frame.HANDLES.get("FrgPtWanshanziliao").size() > 0) {
						java.util.List<String> stringlist = new ArrayList<>();
						stringlist.add(categoryNames.get(i));
						stringlist.add(categoryCodes.get(i));
						Frame.HANDLES.get("FrgPtWanshanziliao").get(
								0).sent(0, stringlist);
					}
					if (Frame.HANDLES.get("FrgPtShaixuan").size() > 0) {
						java.util.List<String> stringlist = new ArrayList<>();
						stringlist.add(categoryNames.get(i));
						stringlist.add(categoryCodes.get(i));
						Frame.HANDLES.get("FrgPtShaixuan").get(0)
								.sent(0, stringlist);
					}
					// These two screens receive only the name as a String, not the two-element
					// list.
					if (Frame.HANDLES.get("FrgPtTieZiShaixuan").size() > 0) {
						Frame.HANDLES.get("FrgPtTieZiShaixuan")
								.get(0).sent(0, categoryNames.get(i));
					}
					if (Frame.HANDLES.get("FraFaBu").size() > 0) {
						Frame.HANDLES.get("FraFaBu").get(0).sent(2,
								categoryNames.get(i));
					}
					// These two sends are not guarded by a size check, so both handles must be
					// registered in this branch.
					Frame.HANDLES.get("FrgPtChongwuFenleiSon1")
							.get(0).sent(0, null);
					Frame.HANDLES.get("FrgPtChongwuFenlei").get(0)
							.sent(0, null);
				}
			}

		});

		// Must run before getCityNames, which reads categoryNames and sortKeys. A JSONException is only
		// logged, leaving the lists as filled so far.
		try {
			getCitylbData();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mCityNames = getCityNames();
		cityLetterListView
				.setOnTouchingLetterChangedListener(new LetterListViewListener());
		// Replaced again by the ListAdapter constructor that setAdapter runs below.
		alphaIndexer = new HashMap<String, Integer>();
		handler = new Handler();
		overlayThread = new OverlayThread();
		// Adds the overlay now and sets overlayShown, so the first onAttachedToWindow does not add
		// a second one.
		initOverlay();
		setAdapter(mCityNames);

	}

	private class LetterListViewListener implements
			MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {
			// Letters with no group are ignored. Example: keys A, A, B give alphaIndexer {A:0,
			// B:2}, so touching B selects row 2 and the overlay shows sections[2], which is B.
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				city_list.setSelection(position);
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				// Dropping the pending hide first restarts the timer for each new letter, so the
				// overlay stays up while the finger moves.
				handler.removeCallbacks(overlayThread);
				// 延迟1.5秒后执行，让overlay为不可见
				handler.postDelayed(overlayThread, 1500);
			}
		}
	}

	// 设置overlay不可见
	private class OverlayThread implements Runnable {

		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}

	}

	/**
	 * Builds one model per entry in categoryNames, so sortKeys must be at least as long.
	 */
	private ArrayList<CityModel> getCityNames() {
		ArrayList<CityModel> names = new ArrayList<CityModel>();

		for (int i = 0; i < categoryNames.size(); i++) {
			CityModel cityModel = new CityModel();
			cityModel.setCityName(categoryNames.get(i));
			cityModel.setNameSort(sortKeys.get(i));

			names.add(cityModel);
		}
		return names;
	}

	/**
	 * A null list leaves the current adapter and the letter index as they were.
	 */
	private void setAdapter(java.util.List<CityModel> list) {
		if (list != null) {
			adapter = new ListAdapter(context, list);
			city_list.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	private void initOverlay() {
		LayoutInflater inflater = LayoutInflater.from(context);
		overlay = (TextView) inflater.inflate(R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		// The overlay floats above the app but takes neither focus nor touches, so the list and
		// letter bar keep getting input.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
		overlayShown = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-adds the overlay after a detach; on the first attach initView has already added it.
		if (!overlayShown) {
			initOverlay();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (overlayShown) {
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			// Removing it on detach stops the overlay window from outliving the view.
			windowManager.removeView(overlay);
			overlayShown = false;
		}
	}

	/**
	 * Appends to the three lists rather than replacing them, so a second call duplicates every
	 * row. Example: ss = [{sort A, [x, y]}, {sort B, [z]}] gives names [x, y, z], keys [A, A, B]
	 * and codes in the same order.
	 */
	public java.util.List<String> getCitylbData() throws JSONException {

		java.util.List<String> mList = new ArrayList<String>();
		for (int i = 0; i < FrgPtChongwuFenleiSon1.ss.size(); i++) {
			MSortCategory item = FrgPtChongwuFenleiSon1.ss.get(i);
			String sortKey = item.sort;
			java.util.List<MCategory> categoryList = item.mCategory;
			for (int j = 0; j < categoryList.size(); j++) {
				MCategory categoryItem = categoryList.get(j);
				String name = categoryItem.name;
				String code = categoryItem.code;
				categoryNames.add(name);
				sortKeys.add(sortKey);
				categoryCodes.add(code);

			}
		}
		return mList;
	}

	/**
	 * Its constructor also rebuilds the shared alphaIndexer and sections, so the letter bar always
	 * matches the list last given to setAdapter.
	 */
	private class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private java.util.List<CityModel> list;

		public ListAdapter(Context context, java.util.List<CityModel> list) {
			this.inflater = LayoutInflater.from(context);
			this.list = list;
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// 当前汉语拼音首字母
				String currentStr = list.get(i).getNameSort();
				// 上一个汉语拼音首字母，如果不存在为" "
				String previewStr = (i - 1) >= 0 ? list.get(i - 1)
						.getNameSort() : " ";
				// A row starts a group when its key differs from the row above. Row 0 is compared
				// with " ", so it starts a group unless its key is a single space.
				if (!previewStr.equals(currentStr)) {
					String name = list.get(i).getNameSort();
					// If keys are not contiguous, as in A, B, A, the later A overwrites index 0
					// with 2.
					alphaIndexer.put(name, i);
					sections[i] = name;
				}
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in the tag, so the child views are looked
			// up only once per row view.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_petlist,
						null);
				holder = new ViewHolder();
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.mMImageView = (MImageView) convertView
						.findViewById(R.id.mMImageView);
				holder.mTextView_peo_distance = (TextView) convertView
						.findViewById(R.id.mTextView_peo_distance);
				holder.mTextView_peo_location = (TextView) convertView
						.findViewById(R.id.mTextView_peo_location);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.name.setText(this.list.get(position).getCityName());
			String currentStr = list.get(position).getNameSort();
			// The image comes from categoryCodes by position, so this list must mirror categoryNames
			// order.
			holder.mMImageView.setObj(categoryCodes.get(position));
			String previewStr = (position - 1) >= 0 ? list.get(position - 1)
					.getNameSort() : " ";
			// Uses the same group-start rule as the constructor, so a header letter shows on
			// exactly the rows that have an entry in sections.
			if (!previewStr.equals(currentStr)) {
				holder.alpha.setVisibility(View.VISIBLE);
				holder.alpha.setText(currentStr);
			} else {
				holder.alpha.setVisibility(View.GONE);
			}
			return convertView;
		}

		private class ViewHolder {
			TextView alpha;
			TextView name;
			MImageView mMImageView;
			TextView mTextView_peo_distance;
			TextView mTextView_peo_location;
		}
	}

	class CityListOnItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
				long arg3) {
			cityModel = (CityModel) city_list.getAdapter().getItem(pos);
		}
	}
}
