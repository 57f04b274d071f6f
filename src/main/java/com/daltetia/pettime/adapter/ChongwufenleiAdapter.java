package com.daltetia.pettime.adapter;

import android.content.Context;

import com.daltetia.pettime.R;
import com.daltetia.pettime.model.Petinfo;

import java.util.List;

/**
 * The A-Z sorted pet categories: each row shows the category name, and the first row of each
 * letter shows that letter above it.
 */
public class ChongwufenleiAdapter extends LetterListAdapter<Petinfo> {

	public ChongwufenleiAdapter(Context mContext, List<Petinfo> list) {
		super(mContext, list, R.layout.item_chongwufenlei);
	}

	@Override
	protected String nameOf(Petinfo info) {
		return info.getName();
	}

	@Override
	protected String letterOf(Petinfo info) {
		return info.getFirstLetter();
	}
}
