package com.daltetia.pettime.Expandtabview;

import android.content.Context;

/**
 * Drop-down panel of the current city's districts under "全部" (all, id ""); a district's id is its
 * name. Picking a row reports its text and id.
 */
public class ViewMiddle1 extends ViewMiddle {

	public ViewMiddle1(Context context) {
		super(context, "全部");
	}
}
