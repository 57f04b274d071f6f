/* Stand-in for the AChartEngine chart library: the view that shows a chart; it redraws the chart to its size. */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.XYChart;

public class GraphicalView extends View {
	private final XYChart chart;
	private final Paint paint = new Paint();

	public GraphicalView(Context context, XYChart chart) {
		super(context);
		this.chart = chart;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		chart.draw(canvas, 0, 0, getWidth(), getHeight(), paint);
	}
}
