/* Stand-in for the AChartEngine chart library: builds chart views from a dataset and a renderer with one series renderer per series. */
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.chart.LineChart;
import org.achartengine.chart.TimeChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
	public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		check(dataset, renderer);
		return new GraphicalView(context, new LineChart(dataset, renderer));
	}

	public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		check(dataset, renderer);
		return new GraphicalView(context, new BarChart(dataset, renderer, type));
	}

	public static GraphicalView getTimeChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, String format) {
		check(dataset, renderer);
		return new GraphicalView(context, new TimeChart(dataset, renderer, format));
	}

	private static void check(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		if (dataset == null || renderer == null || dataset.getSeriesCount() != renderer.getSeriesRendererCount())
			throw new IllegalArgumentException(
					"Dataset and renderer should be not null and should have the same number of series");
	}
}
