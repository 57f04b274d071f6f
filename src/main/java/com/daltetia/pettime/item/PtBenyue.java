/*
 * Holder for the month chart page. The constructor finds the chart container and at once requests
 * MGetReport, type 1, for the current month of FrgPtYingyong.erweima. On result code 0, showChart
 * turns the comma lists of eaten and fed weights into two day-numbered series, sizes the axes from
 * them, and adds an achartengine line chart to the container. Each construction sends its own
 * request.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtYingyong;
import com.daltetia.pettime.jsonbean.MReport;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MReportResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Page of this month's eating and feeding of the current feeder (FrgPtYingyong.erweima): the
 * month report (MGetReport, type 1, day = yyyyMM) as two lines, one point a day.
 */
public class PtBenyue {
	private Context context;
	private View contentview;
	private LinearLayout chart;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		// The view is inflated with no parent, so parent is unused and the view gets no layout
		// params from it.
		View convertView = LayoutInflater.from(context).inflate(R.layout.zhexian_benri, null);
		convertView.setTag(new PtBenyue(convertView));
		return convertView;
	}

	public PtBenyue(View view) {
		contentview = view;
		context = contentview.getContext();
		chart = (LinearLayout) contentview.findViewById(R.id.chart);
		// The request starts inside the constructor, so chart must already be found when the reply
		// arrives.
		downTask();
	}

	private void downTask() {
		// Formats the current time as a four-digit year followed by a two-digit month, using the
		// default locale and time zone.
		String month = new SimpleDateFormat("yyyyMM").format(Calendar.getInstance().getTime());
		String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=MGetReport" + "&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&id="
				+ FrgPtYingyong.erweima + "&day=" + month + "&type=" + 1;
		// Only onSuccess is overridden, and the chart is added only from there, so a failed
		// request adds no chart.
		AbHttpUtil.getInstance(context).get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				// A nonzero result code adds nothing to the container.
				if (new AbbaseResult(content).getResultCode() == 0) {
					showChart(AbJsonUtil.fromJson(content, MReportResult.class).getData());
				}
			}
		});
	}

	private void showChart(MReport report) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		double max = addSeries(dataset, "食用量", report.getEatWeight());
		max = Math.max(max, addSeries(dataset, "喂食量", report.getFeedWeight()));
		// The day count comes from the eaten series, which addSeries added first, at index 0.
		int days = dataset.getSeriesAt(0).getItemCount();
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(Color.WHITE);
		renderer.setMarginsColor(Color.WHITE);
		renderer.setLabelsTextSize(14);
		renderer.setLegendTextSize(16);
		renderer.setYAxisMin(0);
		// Leaves an eighth of headroom above the top value, so a max of 80 gives 90. Empty or
		// all-zero data gives 1, so the axis still has a range.
		renderer.setYAxisMax(max > 0 ? max + max / 8 : 1);
		renderer.setXAxisMin(0);
		// Keeps one unit of margin on each side, so 30 days gives an x range of 0 to 31.
		renderer.setXAxisMax(days + 1);
		renderer.setXTitle("日期");
		renderer.setYTitle("食量");
		// setXLabels(0) turns off the automatic numeric labels, so only the day labels added below
		// are drawn.
		renderer.setXLabels(0);
		renderer.setXLabelsAlign(Paint.Align.CENTER);
		for (int i = 1; i <= days; i++) {
			renderer.addXTextLabel(i, String.valueOf(i));
		}
		renderer.setPanEnabled(false);
		renderer.setZoomEnabled(false);
		// Renderers pair with series in the order they were added: orange with the eaten series,
		// purple with the fed series.
		renderer.addSeriesRenderer(seriesRenderer(Color.rgb(243, 160, 0)));
		renderer.addSeriesRenderer(seriesRenderer(Color.rgb(119, 102, 184)));
		chart.addView(ChartFactory.getLineChartView(context, dataset, renderer));
	}

	/** Adds the comma-separated values as points 1..n; returns the largest value. */
	private double addSeries(XYMultipleSeriesDataset dataset, String title, String values) {
		XYSeries series = new XYSeries(title);
		double max = 0;
		// A null or empty string gives an empty series. "12, 7.5" gives the points (1,12) and
		// (2,7.5) and returns 12. max starts at 0, so the result is never below 0. A part that is
		// not a number makes Double.parseDouble throw.
		String[] parts = values == null || values.length() == 0 ? new String[0] : values.split(",");
		for (int i = 0; i < parts.length; i++) {
			double v = Double.parseDouble(parts[i].trim());
			series.add(i + 1, v);
			max = Math.max(max, v);
		}
		dataset.addSeries(series);
		return max;
	}

	private XYSeriesRenderer seriesRenderer(int color) {
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setPointStyle(PointStyle.CIRCLE);
		r.setColor(color);
		// Prints each point's value on the chart.
		r.setDisplayChartValues(true);
		return r;
	}
}
