/* Stand-in for the AChartEngine chart library: a line chart whose x values are times in ms, labelled with a date format. */
package org.achartengine.chart;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeChart extends LineChart {
	private final SimpleDateFormat format;

	public TimeChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String format) {
		super(dataset, renderer);
		this.format = new SimpleDateFormat(format == null ? "MM/dd" : format);
	}

	@Override
	protected String xLabel(double v) {
		return format.format(new Date((long) v));
	}
}
