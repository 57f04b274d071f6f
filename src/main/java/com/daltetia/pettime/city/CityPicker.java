/*
 * Three equal-width WheelViews for province, city and district, all fed from AreaData through
 * their own ListWheelAdapter. Changing the province wheel rebuilds the city list and, through
 * fillCities, the district list; changing the city wheel rebuilds only the districts.
 * getCity_string reads the three current indices against the same lists, so each list must stay
 * the one its wheel shows.
 */
package com.daltetia.pettime.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.daltetia.pettime.wheelview.OnWheelChangedListener;
import com.daltetia.pettime.wheelview.WheelAdapter;
import com.daltetia.pettime.wheelview.WheelView;

import java.util.List;

/**
 * Three wheels side by side: province, city and district. Turning a wheel refills the wheels to
 * its right from their first item.
 */
public class CityPicker extends LinearLayout {
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private List<String> provinces;
	private List<String> cities;
	private List<String> districts;

	public CityPicker(Context context) {
		super(context);
		init();
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
		provinceWheel = addWheel();
		cityWheel = addWheel();
		districtWheel = addWheel();
		provinces = AreaData.getProvinces();
		provinceWheel.setAdapter(new ListWheelAdapter(provinces));
		// Reads the province wheel's current item, so it runs only after the province adapter is
		// set; it fills the districts too.
		fillCities();
		provinceWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				fillCities();
			}
		});
		cityWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				fillDistricts();
			}
		});
	}

	private WheelView addWheel() {
		WheelView wheel = new WheelView(getContext());
		// Width 0 with weight 1 gives the three wheels equal shares of the row.
		addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	private void fillCities() {
		cities = AreaData.getCities(provinces.get(provinceWheel.getCurrentItem()));
		cityWheel.setAdapter(new ListWheelAdapter(cities));
		fillDistricts();
	}

	private void fillDistricts() {
		// A city with no line in AreaData yields an empty list, leaving the district wheel empty.
		districts = AreaData.getDistricts(cities.get(cityWheel.getCurrentItem()));
		districtWheel.setAdapter(new ListWheelAdapter(districts));
	}

	/**
	 * The chosen area as one text, e.g. "广东省深圳市南山区"; a municipality is named once
	 * ("北京市东城区").
	 */
	public String getCity_string() {
		String province = provinces.get(provinceWheel.getCurrentItem());
		String city = cities.get(cityWheel.getCurrentItem());
		String district = districts.get(districtWheel.getCurrentItem());
		// The province is dropped only when its text equals the city's exactly, which holds for
		// the four lines in AreaData whose province and city are the same.
		return (province.equals(city) ? "" : province) + city + district;
	}

	private static class ListWheelAdapter implements WheelAdapter {
		private final List<String> items;

		ListWheelAdapter(List<String> items) {
			this.items = items;
		}

		@Override
		public int getItemsCount() {
			return items.size();
		}

		@Override
		public String getItem(int index) {
			// An index outside the list gives null instead of throwing.
			return index >= 0 && index < items.size() ? items.get(index) : null;
		}

		@Override
		public int getMaximumLength() {
			// Length of the longest item in characters; 0 for an empty list.
			int max = 0;
			for (String s : items) {
				max = Math.max(max, s.length());
			}
			return max;
		}
	}
}
