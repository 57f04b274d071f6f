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
 * Drop-down panel of the current city's districts under "全部" (all, id ""); a district's id is its
 * name. Picking a row reports its text and id.
 */
public class ViewMiddle1 extends LinearLayout implements ViewBaseAction {

	public interface OnSelectListener {
		void getValue(String showText, String showId);
	}

	private List<String> texts = new ArrayList<String>();
	private List<String> ids = new ArrayList<String>();
	private String showText = "全部";
	private OnSelectListener mOnSelectListener;

	public ViewMiddle1(Context context) {
		super(context);
		texts.add(showText);
		ids.add("");
		for (String d : AreaData.getDistricts(SeriConstant.city)) {
			texts.add(d);
			ids.add(d);
		}
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, texts));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}
}
