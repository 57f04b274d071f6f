/* Stand-in for the AChartEngine chart library: draws the series as bars, side by side around each x value (type DEFAULT). */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class BarChart extends XYChart {
	/**
	 * This stub's Type has only DEFAULT, and the type passed in is stored but never read;
	 * AChartEngine's BarChart.Type also offers STACKED.
	 */
	public enum Type {
		DEFAULT
	}

	private final Type type;

	public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
		super(dataset, renderer);
		this.type = type;
	}

	@Override
	protected void drawSeries(Canvas canvas, Paint paint, XYSeries series, SimpleSeriesRenderer r, int index) {
		int most = 1;
		for (int i = 0; i < dataset.getSeriesCount(); i++)
			most = Math.max(most, dataset.getSeriesAt(i).getItemCount());
		int count = Math.max(1, Math.min(dataset.getSeriesCount(), renderer.getSeriesRendererCount()));
		float group = (float) ((right - left) / most / (1 + renderer.getBarSpacing()));
		float bar = group / count;
		float base = toY(Math.max(yMin, Math.min(0, yMax)));
		float lastX = -Float.MAX_VALUE;
		for (int k = 0; k < series.getItemCount(); k++) {
			float l = toX(series.getX(k)) - group / 2 + index * bar;
			float py = toY(series.getY(k));
			paint.setStyle(Paint.Style.FILL);
			fill(canvas, paint, r.getColor(), l, Math.min(py, base), l + bar, Math.max(py, base));
			lastX = drawValue(canvas, paint, r, l + bar / 2, py, series.getY(k), lastX);
		}
	}
}
