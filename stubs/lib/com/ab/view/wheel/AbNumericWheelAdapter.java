/* Stand-in for the andbase library's AbNumericWheelAdapter: the whole numbers from min to max as
 * the items of an AbWheelView; written from the app's callers. */
package com.ab.view.wheel;

public class AbNumericWheelAdapter {

	private final int minValue;
	private final int maxValue;

	public AbNumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	public String getItem(int index) {
		return index >= 0 && index < getItemsCount() ? Integer.toString(minValue + index) : null;
	}
}
