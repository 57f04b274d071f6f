/* Stand-in for the AChartEngine chart library: how one series is drawn (colour and value labels); written from the app's callers. */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint.Align;

public class SimpleSeriesRenderer {
	private int color = Color.BLUE;
	private boolean displayChartValues;
	private float chartValuesTextSize = 10;
	private Align chartValuesTextAlign = Align.CENTER;
	private int displayChartValuesDistance = 100;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public boolean isDisplayChartValues() {
		return displayChartValues;
	}

	public void setDisplayChartValues(boolean display) {
		displayChartValues = display;
	}

	public float getChartValuesTextSize() {
		return chartValuesTextSize;
	}

	public void setChartValuesTextSize(float size) {
		chartValuesTextSize = size;
	}

	public Align getChartValuesTextAlign() {
		return chartValuesTextAlign;
	}

	public void setChartValuesTextAlign(Align align) {
		chartValuesTextAlign = align;
	}

	/** Smallest horizontal distance in pixels between two shown values. */
	public int getDisplayChartValuesDistance() {
		return displayChartValuesDistance;
	}

	public void setDisplayChartValuesDistance(int distance) {
		displayChartValuesDistance = distance;
	}
}
