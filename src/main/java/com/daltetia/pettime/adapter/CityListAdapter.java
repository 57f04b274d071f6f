package com.daltetia.pettime.adapter;

import android.content.Context;

import com.ab.util.AbCharacterParser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.Citydata;

import java.util.List;

/**
 * The cities in the order the server gives them: each row shows the city name, and the first
 * row of each pinyin initial shows that letter above it.
 */
public class CityListAdapter extends LetterListAdapter<Citydata> {

	public CityListAdapter(Context mContext, List<Citydata> list) {
		super(mContext, list, R.layout.city_list_item);
	}

	@Override
	protected String nameOf(Citydata info) {
		return info.name;
	}

	/** The first letter of the name's pinyin, upper case; "#" for anything else. */
	@Override
	protected String letterOf(Citydata info) {
		String pinyin = AbCharacterParser.getInstance().getSelling(info.name);
		String letter = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "";
		return letter.matches("[A-Z]") ? letter : "#";
	}
}
