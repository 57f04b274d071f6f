/* Stand-in for the AChartEngine chart library: draws each series as a line through its points, with markers and optional values. */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChart extends XYChart {
	public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(dataset, renderer);
	}

	@Override
	protected void drawSeries(Canvas canvas, Paint paint, XYSeries series, SimpleSeriesRenderer r, int index) {
		int n = series.getItemCount();
		Path line = new Path();
		for (int k = 0; k < n; k++) {
			if (k == 0)
				line.moveTo(toX(series.getX(k)), toY(series.getY(k)));
			else
				line.lineTo(toX(series.getX(k)), toY(series.getY(k)));
		}
		paint.setColor(r.getColor());
		paint.setStyle(Paint.Style.STROKE);
		// The line width is fixed at 2 in this stub, whereas AChartEngine takes it from the series
		// renderer's line width setting.
		paint.setStrokeWidth(2);
		canvas.drawPath(line, paint);
		paint.setStrokeWidth(0);
		float lastX = -Float.MAX_VALUE;
		for (int k = 0; k < n; k++) {
			float px = toX(series.getX(k)), py = toY(series.getY(k));
			if (r instanceof XYSeriesRenderer)
				point(canvas, paint, (XYSeriesRenderer) r, px, py);
			lastX = drawValue(canvas, paint, r, px, py, series.getY(k), lastX);
		}
	}

	private void point(Canvas canvas, Paint paint, XYSeriesRenderer r, float px, float py) {
		if (r.getPointStyle() == null)
			return;
		float s = renderer.getPointSize();
		paint.setColor(r.getColor());
		paint.setStyle(r.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
		// This stub draws only the three markers its PointStyle lists; AChartEngine's PointStyle
		// has more, such as X and TRIANGLE.
		switch (r.getPointStyle()) {
		case CIRCLE:
			canvas.drawCircle(px, py, s, paint);
			break;
		case SQUARE:
			canvas.drawRect(px - s, py - s, px + s, py + s, paint);
			break;
		case DIAMOND:
			Path d = new Path();
			d.moveTo(px, py - s);
			d.lineTo(px + s, py);
			d.lineTo(px, py + s);
			d.lineTo(px - s, py);
			d.close();
			canvas.drawPath(d, paint);
			break;
		}
	}
}
