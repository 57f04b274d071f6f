/*
 * Builds menu rows with TextRowAdapter (pop_list_item, text in name), then recolours each row on
 * every getView, so the row at selectedPosition is grey and every other row is transparent.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.daltetia.pettime.R;

import java.util.List;

/**
 * The options of a pop-up menu, one a row; the row last chosen (setSelectedPosition) is shown
 * highlighted.
 */
public class myadapter extends TextRowAdapter {

	private int selectedPosition;

	public myadapter(Context context, List<String> list, int selectedPosition) {
		super(context, list, null, R.layout.pop_list_item, R.id.name);
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Only stores the index; rows already on screen keep their colour until getView runs for them
	 * again.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		if (position == selectedPosition) {
			// Both branches are needed because convertView is reused: a recycled row that was grey
			// would otherwise stay grey.
			convertView.setBackgroundColor(Color.rgb(209, 209, 209));
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}
}
