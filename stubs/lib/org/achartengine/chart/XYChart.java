/*
 * Stand-in for the AChartEngine chart library: draws what line, bar and time charts share: background, margins, grid, axes, axis
 * labels (numeric and the renderer's text labels), titles and legend; the subclasses draw the
 * series. Written from the app's callers.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.Map;

public abstract class XYChart {
	protected final XYMultipleSeriesDataset dataset;
	protected final XYMultipleSeriesRenderer renderer;
	/** plot area and shown range, set by draw() */
	protected float left, top, right, bottom;
	protected double xMin, xMax, yMin, yMax;

	protected XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		this.dataset = dataset;
		this.renderer = renderer;
	}

	protected abstract void drawSeries(Canvas canvas, Paint paint, XYSeries series, SimpleSeriesRenderer r, int index);

	public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
		XYMultipleSeriesRenderer rd = renderer;
		int[] m = rd.getMargins();
		boolean legend = rd.isShowLegend() && dataset.getSeriesCount() > 0;
		left = x + m[1];
		top = y + m[0];
		right = x + width - m[3];
		bottom = y + height - m[2] - (legend ? rd.getLegendTextSize() * 1.5f : 0);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		if (rd.isApplyBackgroundColor())
			fill(canvas, paint, rd.getBackgroundColor(), x, y, x + width, y + height);
		if (Color.alpha(rd.getMarginsColor()) != 0) {
			fill(canvas, paint, rd.getMarginsColor(), x, y, x + width, top);
			fill(canvas, paint, rd.getMarginsColor(), x, bottom, x + width, y + height);
			fill(canvas, paint, rd.getMarginsColor(), x, top, left, bottom);
			fill(canvas, paint, rd.getMarginsColor(), right, top, x + width, bottom);
		}
		if (right <= left || bottom <= top)
			return;
		range();
		drawLabels(canvas, paint);
		if (rd.isShowAxes()) {
			paint.setColor(rd.getAxesColor());
			canvas.drawLine(left, bottom, right, bottom, paint);
			canvas.drawLine(left, top, left, bottom, paint);
		}
		canvas.save();
		canvas.clipRect(left, y, right + 1, bottom + 1);
		int n = Math.min(dataset.getSeriesCount(), rd.getSeriesRendererCount());
		for (int i = 0; i < n; i++)
			drawSeries(canvas, paint, dataset.getSeriesAt(i), rd.getSeriesRendererAt(i), i);
		canvas.restore();
		drawTitles(canvas, paint, x, y, height);
		if (legend)
			drawLegend(canvas, paint, x, y + height - m[2]);
	}

	protected float toX(double v) {
		return (float) (left + (v - xMin) * (right - left) / (xMax - xMin));
	}

	protected float toY(double v) {
		return (float) (bottom - (v - yMin) * (bottom - top) / (yMax - yMin));
	}

	/** Text of a numeric x label. */
	protected String xLabel(double v) {
		return number(v);
	}

	protected static String number(double v) {
		if (v == Math.rint(v))
			return String.valueOf((long) v);
		return String.format(java.util.Locale.US, "%.2f", v).replaceAll("0+$", "");
	}

	protected static void fill(Canvas canvas, Paint paint, int color, float l, float t, float r, float b) {
		paint.setColor(color);
		canvas.drawRect(l, t, r, b, paint);
	}

	/** The renderer's range; bounds it leaves open come from the data. */
	private void range() {
		// All series share one x and y range in this stub, and each series' scale number is
		// ignored, whereas AChartEngine keeps a separate range and y axis for each scale.
		double[] d = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			XYSeries s = dataset.getSeriesAt(i);
			for (int k = 0; k < s.getItemCount(); k++) {
				d[0] = Math.min(d[0], s.getX(k));
				d[1] = Math.max(d[1], s.getX(k));
				d[2] = Math.min(d[2], s.getY(k));
				d[3] = Math.max(d[3], s.getY(k));
			}
		}
		boolean none = d[0] > d[1];
		xMin = pick(renderer.getXAxisMin(), none ? 0 : d[0]);
		xMax = pick(renderer.getXAxisMax(), none ? 1 : d[1]);
		yMin = pick(renderer.getYAxisMin(), none ? 0 : d[2]);
		yMax = pick(renderer.getYAxisMax(), none ? 1 : d[3]);
		if (xMax <= xMin)
			xMax = xMin + 1;
		if (yMax <= yMin)
			yMax = yMin + 1;
	}

	private static double pick(double set, double data) {
		return Double.isNaN(set) ? data : set;
	}

	private void drawLabels(Canvas canvas, Paint paint) {
		XYMultipleSeriesRenderer rd = renderer;
		float size = rd.getLabelsTextSize();
		paint.setTextSize(size);
		paint.setTextAlign(rd.getXLabelsAlign());
		if (rd.getXLabels() > 0)
			for (double v : steps(xMin, xMax, rd.getXLabels()))
				xMark(canvas, paint, v, xLabel(v));
		for (Map.Entry<Double, String> e : rd.getXTextLabels().entrySet())
			if (e.getKey() >= xMin && e.getKey() <= xMax)
				xMark(canvas, paint, e.getKey(), e.getValue());
		if (rd.getYLabels() <= 0)
			return;
		Align align = rd.getYLabelsAlign();
		paint.setTextAlign(align);
		float tx = align == Align.LEFT ? left + 4 : align == Align.RIGHT ? left - 4 : left - rd.getMargins()[1] / 2f;
		for (double v : steps(yMin, yMax, rd.getYLabels())) {
			float py = toY(v);
			grid(canvas, paint, left, py, right, py);
			paint.setColor(rd.getYLabelsColor(0));
			canvas.drawText(number(v), tx, py + size / 3, paint);
		}
	}

	private void xMark(Canvas canvas, Paint paint, double v, String text) {
		float px = toX(v);
		grid(canvas, paint, px, top, px, bottom);
		paint.setColor(renderer.getXLabelsColor());
		canvas.drawText(text, px, bottom + renderer.getLabelsTextSize() * 1.2f, paint);
	}

	private void grid(Canvas canvas, Paint paint, float x1, float y1, float x2, float y2) {
		if (!renderer.isShowGrid())
			return;
		// The grid colour is fixed in this stub; AChartEngine takes it from the renderer's grid
		// colour setting.
		paint.setColor(Color.argb(0x50, 0x80, 0x80, 0x80));
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	/** About count round values between min and max. */
	private static java.util.List<Double> steps(double min, double max, int count) {
		java.util.List<Double> out = new java.util.ArrayList<Double>();
		double raw = (max - min) / count;
		double mag = Math.pow(10, Math.floor(Math.log10(raw)));
		double step = raw <= mag ? mag : raw <= 2 * mag ? 2 * mag : raw <= 5 * mag ? 5 * mag : 10 * mag;
		for (double v = Math.ceil(min / step) * step; v <= max + step / 1000; v += step)
			out.add(Math.abs(v) < step / 1000 ? 0 : v);
		return out;
	}

	private void drawTitles(Canvas canvas, Paint paint, int x, int y, int height) {
		XYMultipleSeriesRenderer rd = renderer;
		paint.setColor(rd.getLabelsColor());
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(rd.getChartTitleTextSize());
		if (rd.getChartTitle() != null && rd.getChartTitle().length() > 0)
			canvas.drawText(rd.getChartTitle(), (left + right) / 2, y + rd.getChartTitleTextSize(), paint);
		float size = rd.getAxisTitleTextSize();
		paint.setTextSize(size);
		if (rd.getXTitle() != null && rd.getXTitle().length() > 0)
			canvas.drawText(rd.getXTitle(), (left + right) / 2, bottom + rd.getLabelsTextSize() * 1.2f + size * 1.2f, paint);
		if (rd.getYTitle() != null && rd.getYTitle().length() > 0) {
			canvas.save();
			canvas.rotate(-90, x + size, (top + bottom) / 2);
			canvas.drawText(rd.getYTitle(), x + size, (top + bottom) / 2, paint);
			canvas.restore();
		}
	}

	private void drawLegend(Canvas canvas, Paint paint, int x, float baseline) {
		float size = renderer.getLegendTextSize();
		paint.setTextSize(size);
		paint.setTextAlign(Align.LEFT);
		float px = left;
		int n = Math.min(dataset.getSeriesCount(), renderer.getSeriesRendererCount());
		for (int i = 0; i < n; i++) {
			String title = dataset.getSeriesAt(i).getTitle();
			fill(canvas, paint, renderer.getSeriesRendererAt(i).getColor(), px, baseline - size * 0.8f, px + size * 0.8f, baseline);
			paint.setColor(renderer.getLabelsColor());
			canvas.drawText(title == null ? "" : title, px + size, baseline, paint);
			px += size * 2 + paint.measureText(title == null ? "" : title);
		}
	}

	/** The y value above a point, when the series shows values and the last one is far enough. */
	protected float drawValue(Canvas canvas, Paint paint, SimpleSeriesRenderer r, float px, float py, double v, float lastX) {
		if (!r.isDisplayChartValues() || Math.abs(px - lastX) < r.getDisplayChartValuesDistance())
			return lastX;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(r.getColor());
		paint.setTextSize(r.getChartValuesTextSize());
		paint.setTextAlign(r.getChartValuesTextAlign());
		canvas.drawText(number(v), px, py - r.getChartValuesTextSize() / 2, paint);
		return px;
	}
}
