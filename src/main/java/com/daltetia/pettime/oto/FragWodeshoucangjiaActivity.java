/*
 * Shows a favourites screen where a GalleryFlow of five images picks which adapter fills the
 * ListView beneath it. When the gallery selects position 0 to 4, the selection listener builds one
 * of five adapters and attaches it to the same list. Positions 0, 1, 2 and 4 show the shared
 * string list mlist, while position 3 shows a list of Meirongshi items rebuilt on each selection.
 * initView sets up the gallery and its listener, selects position 2, then fills mlist and directly
 * attaches the adapter that position 2 uses. The back image finishes the activity.
 */
package com.daltetia.pettime.oto;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwumeironglistAdapter;
import com.daltetia.pettime.adapter.ImageAdapter;
import com.daltetia.pettime.adapter.ShoucangjiachongwuAdapter;
import com.daltetia.pettime.adapter.WodepingjiaAdapter;
import com.daltetia.pettime.adapter.WodeshangchengAdapter;
import com.daltetia.pettime.adapter.WodeyouhuiAdapter;
import com.daltetia.pettime.jsonbean.Meirongshi;
import com.daltetia.pettime.utils.Utility;
import com.daltetia.pettime.view.GalleryFlow;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏家
 */
public class FragWodeshoucangjiaActivity extends AbActivity implements
		View.OnClickListener {
	private Context context;
	private AbHttpUtil httpUtil;
	private ListView mListView;


	WodeshangchengAdapter wodeshangchengadapter;
	WodeyouhuiAdapter wodeyouhuiAdapter;
	WodepingjiaAdapter wodepingjiaadapter;
	ChongwumeironglistAdapter myListViewAdapter;
	ShoucangjiachongwuAdapter shoucangjiachongwuadapter;
	/**
	 * Holds two fixed strings, added near the end of initView, and shared by every adapter except
	 * the one for position 3.
	 */
	private List<String> mlist = new ArrayList<String>();
	/**
	 * Used only by the position 3 branch, which clears and refills it on each selection.
	 */
	private List<Meirongshi> list=new ArrayList<Meirongshi>();
	private ImageView btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_wodeshoucangjia);
		context = this;
		httpUtil = AbHttpUtil.getInstance(context);
		initView();
		setClick();

	}

	private void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		mListView = (ListView) findViewById(R.id.listView);
		// The five entries give gallery positions 0 to 4, which are the only positions handled in
		// onItemSelected.
		Integer[] images = { R.drawable.img1, R.drawable.img2, R.drawable.img3,
				R.drawable.img4, R.drawable.img5 };
		ImageAdapter adapter = new ImageAdapter(this, images);
			// The reflected images are prepared before the adapter is handed to the gallery.
			adapter.createReflectedImages();
		GalleryFlow galleryFlow = (GalleryFlow) findViewById(R.id.Gallery01);



		// Disables the faded edges and puts 100 pixels between gallery items.
		galleryFlow.setFadingEdgeLength(0);
		galleryFlow.setSpacing(100);
		galleryFlow.setAdapter(adapter);

		// The checks are separate ifs, but at most one can match a given position, so each
		// selection attaches exactly one adapter. Any position outside 0 to 4 leaves the list
		// unchanged.
		galleryFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if (position == 0) {
					wodeshangchengadapter = new WodeshangchengAdapter(
							FragWodeshoucangjiaActivity.this, mlist, mListView);
					wodeshangchengadapter.refreshData(mlist);
					mListView.setAdapter(wodeshangchengadapter);

					wodeshangchengadapter.notifyDataSetChanged();
				}
				if (position == 1) {

					wodeyouhuiAdapter = new WodeyouhuiAdapter(
							FragWodeshoucangjiaActivity.this, mlist, mListView);
					wodeyouhuiAdapter.refreshData(mlist);
					mListView.setAdapter(wodeyouhuiAdapter);
					wodeyouhuiAdapter.notifyDataSetChanged();
				}
				if (position == 2) {

					// Positions 2 and 4 pass the context field, while 0, 1 and 3 pass
					// FragWodeshoucangjiaActivity.this; both refer to the same activity, since
					// onCreate sets the field before initView.
					wodepingjiaadapter = new WodepingjiaAdapter(context, mlist,
							mListView);
					wodepingjiaadapter.refreshData(mlist);
					mListView.setAdapter(wodepingjiaadapter);
					wodepingjiaadapter.notifyDataSetChanged();
				}
				// list is cleared here, so each time position 3 is selected, it holds a single "aaa"
				// entry.
				if (position == 3) {
					list.clear();
					Meirongshi meirong = new Meirongshi();
					meirong.name = "aaa";
					meirong.distance = "1000";
					list.add(meirong);
					myListViewAdapter = new ChongwumeironglistAdapter(
							FragWodeshoucangjiaActivity.this, list,-1);
					// Unlike the other branches there is no refreshData call here; this adapter
					// receives its data only through the constructor.
					mListView.setAdapter(myListViewAdapter);
					myListViewAdapter.notifyDataSetChanged();

				}
				if (position == 4) {

					shoucangjiachongwuadapter = new ShoucangjiachongwuAdapter(
							context, mlist, mListView);
					shoucangjiachongwuadapter.refreshData(mlist);
					mListView.setAdapter(shoucangjiachongwuadapter);
					shoucangjiachongwuadapter.notifyDataSetChanged();
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Position 2 matches the WodepingjiaAdapter attached just below, so the highlighted
		// gallery item and the list contents start out in agreement.
		galleryFlow.setSelection(2);

		// mlist is filled only after the listener is registered, and nothing clears it, so every
		// branch that reads it sees these two entries.
		mlist.add("5");
		mlist.add("10");
		wodepingjiaadapter = new WodepingjiaAdapter(context, mlist, mListView);
		wodepingjiaadapter.refreshData((mlist));
		mListView.setAdapter(wodepingjiaadapter);
		wodepingjiaadapter.notifyDataSetChanged();
		// The height is computed only here, for the initial adapter; the selection branches do not
		// recompute it after a swap.
		Utility.setListViewHeightBasedOnChildren(mListView);
	}

	private void setClick() {
		btn_back.setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}

		});
	}

	/**
	 * Only the back image is registered with this listener, so every other id falls to the empty
	 * default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();

			break;

		default:
			break;
		}

	}


}
