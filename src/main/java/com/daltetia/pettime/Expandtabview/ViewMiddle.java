/*
 * Shows a single-column list whose rows are a leading catch-all entry followed by the districts
 * AreaData returns for SeriConstant.city. texts and ids are filled in step, so a row's position
 * indexes both. A tap records the row's text as showText and passes the text and id to the
 * listener if one is set.
 */
package com.daltetia.pettime.Expandtabview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.city.AreaData;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down panel of the current city's areas: first the whole city (id ""), then each district
 * (id = the district's name). Picking a row reports its text and id.
 */
public class ViewMiddle extends LinearLayout implements ViewBaseAction {

	public interface OnSelectListener {
		void getValue(String showText, String showId);
	}

	private List<String> texts = new ArrayList<String>();
	private List<String> ids = new ArrayList<String>();
	private String showText;
	private OnSelectListener mOnSelectListener;

	public ViewMiddle(Context context) {
		// With no city set, the leading row reads "全部" instead of an empty name.
		this(context, SeriConstant.city == null || SeriConstant.city.length() == 0 ? "全部" : SeriConstant.city);
	}

	/** The panel with first (id "") above the districts. */
	protected ViewMiddle(Context context, String first) {
		super(context);
		texts.add(first);
		ids.add("");
		for (String d : AreaData.getDistricts(SeriConstant.city)) {
			texts.add(d);
			ids.add(d);
		}
		showText = first;
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, texts));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// showText is updated even when no listener is set, so getShowText reflects the
				// last pick; before any pick it is the leading row's text.
				showText = texts.get(position);
				if (mOnSelectListener != null) {
					mOnSelectListener.getValue(showText, ids.get(position));
				}
			}
		});
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public String getShowText() {
		return showText;
	}

	/**
	 * Left empty: ExpandTabView calls show and hide around its popup, and this panel needs no work
	 * there.
	 */
	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}
}
