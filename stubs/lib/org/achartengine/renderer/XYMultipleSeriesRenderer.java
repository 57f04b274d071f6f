/*
 * Stand-in for the AChartEngine chart library: the look of a whole x/y chart (titles, axes, ranges, labels, colours, margins, legend)
 * plus one renderer per series; written from the app's callers. Zoom, pan and click settings are
 * kept but the plain chart view does not act on them.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
	private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	private final TreeMap<Double, String> xTextLabels = new TreeMap<Double, String>();
	private String chartTitle = "";
	private String xTitle = "";
	private String yTitle = "";
	private float chartTitleTextSize = 15;
	private float axisTitleTextSize = 12;
	private float labelsTextSize = 10;
	private float legendTextSize = 12;
	private float pointSize = 3;
	private int[] margins = { 20, 30, 10, 20 };
	private int marginsColor = Color.TRANSPARENT;
	private int backgroundColor = Color.BLACK;
	private boolean applyBackgroundColor;
	private int axesColor = Color.LTGRAY;
	private int labelsColor = Color.LTGRAY;
	private int xLabelsColor = Color.LTGRAY;
	private int yLabelsColor = Color.LTGRAY;
	private Align xLabelsAlign = Align.CENTER;
	private Align yLabelsAlign = Align.CENTER;
	private int xLabels = 5;
	private int yLabels = 5;
	private double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
	private double barSpacing;
	private boolean showGrid, showAxes = true, showLegend = true;
	boolean zoomEnabled = true, zoomButtonsVisible, panEnabled = true, clickEnabled, inScroll;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	/** Turns the value labels on or off for the series renderers added so far. */
	public void setDisplayChartValues(boolean display) {
		for (SimpleSeriesRenderer r : renderers)
			r.setDisplayChartValues(display);
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public TreeMap<Double, String> getXTextLabels() {
		return xTextLabels;
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public String getXTitle() {
		return xTitle;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public String getYTitle() {
		return yTitle;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public float getChartTitleTextSize() {
		return chartTitleTextSize;
	}

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
	}

	public float getAxisTitleTextSize() {
		return axisTitleTextSize;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public float getLegendTextSize() {
		return legendTextSize;
	}

	public void setLegendTextSize(float size) {
		legendTextSize = size;
	}

	public float getPointSize() {
		return pointSize;
	}

	public void setPointSize(float size) {
		pointSize = size;
	}

	/** top, left, bottom, right, in pixels */
	public int[] getMargins() {
		return margins;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public int getAxesColor() {
		return axesColor;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	/** Colour of the titles and legend, and of the axis labels unless those are set apart. */
	public void setLabelsColor(int color) {
		labelsColor = color;
		xLabelsColor = color;
		yLabelsColor = color;
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	/**
	 * The scale argument is ignored in this stub, so every scale gets one colour, whereas
	 * AChartEngine keeps a y label colour for each scale.
	 */
	public int getYLabelsColor(int scale) {
		return yLabelsColor;
	}

	public void setYLabelsColor(int scale, int color) {
		yLabelsColor = color;
	}

	public Align getXLabelsAlign() {
		return xLabelsAlign;
	}

	public void setXLabelsAlign(Align align) {
		xLabelsAlign = align;
	}

	public Align getYLabelsAlign() {
		return yLabelsAlign;
	}

	public void setYLabelsAlign(Align align) {
		yLabelsAlign = align;
	}

	/** Approximate number of numeric x labels; 0 shows only the text labels. */
	public int getXLabels() {
		return xLabels;
	}

	public void setXLabels(int count) {
		xLabels = count;
	}

	public int getYLabels() {
		return yLabels;
	}

	public void setYLabels(int count) {
		yLabels = count;
	}

	public double getXAxisMin() {
		return xMin;
	}

	public void setXAxisMin(double min) {
		xMin = min;
	}

	public double getXAxisMax() {
		return xMax;
	}

	public void setXAxisMax(double max) {
		xMax = max;
	}

	public double getYAxisMin() {
		return yMin;
	}

	public void setYAxisMin(double min) {
		yMin = min;
	}

	public double getYAxisMax() {
		return yMax;
	}

	public void setYAxisMax(double max) {
		yMax = max;
	}

	/** x min, x max, y min, y max */
	public void setRange(double[] range) {
		setXAxisMin(range[0]);
		setXAxisMax(range[1]);
		setYAxisMin(range[2]);
		setYAxisMax(range[3]);
	}

	/** Gap between bar groups, as a share of a bar's width. */
	public double getBarSpacing() {
		return barSpacing;
	}

	public void setBarSpacing(double spacing) {
		barSpacing = spacing;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setShowGrid(boolean show) {
		showGrid = show;
	}

	public boolean isShowAxes() {
		return showAxes;
	}

	public void setShowAxes(boolean show) {
		showAxes = show;
	}

	public boolean isShowLegend() {
		return showLegend;
	}

	public void setShowLegend(boolean show) {
		showLegend = show;
	}

	public void setZoomEnabled(boolean enabled) {
		zoomEnabled = enabled;
	}

	/**
	 * This stub merges the two flags into one; AChartEngine keeps separate x and y zoom settings.
	 */
	public void setZoomEnabled(boolean x, boolean y) {
		zoomEnabled = x || y;
	}

	public void setZoomButtonsVisible(boolean visible) {
		zoomButtonsVisible = visible;
	}

	public void setPanEnabled(boolean enabled) {
		panEnabled = enabled;
	}

	/**
	 * This stub merges the two flags into one; AChartEngine keeps separate x and y pan settings.
	 */
	public void setPanEnabled(boolean x, boolean y) {
		panEnabled = x || y;
	}

	public void setClickEnabled(boolean enabled) {
		clickEnabled = enabled;
	}

	public void setInScroll(boolean inScroll) {
		this.inScroll = inScroll;
	}
}
