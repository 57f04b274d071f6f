/*
 * Fetches a daily feeding report over HTTP and draws it as a 24-point line chart inside an
 * inflated row view. getView inflates the layout and builds an instance, whose constructor fills
 * the hour labels, records today's date and starts downTask at once. A successful response is
 * parsed into report, then MGetReport is posted through a Handler; it splits the two
 * comma-separated value strings into ylist and ylist1, derives maxValue, and calls showChart.
 * showChart combines getDataSet and getRefender and adds the resulting chart view to the chart
 * container, so maxValue must be set before that call.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.fragment.AbLoadDialogFragment;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class Ptguanzhu {

	GraphicalView chartView;
	LinearLayout chart;
	/**
	 * Y-axis ceiling. MGetReport raises it to the largest parsed value plus one-eighth headroom,
	 * and getRefender reads it.
	 */
	private double maxValue = 0;

	private Context context;
	private View contentview;
	private AbHttpUtil httpUtil;
	MReport report;
	String daily = null;
	String rank = null;
	String score = null;
	String time;
	String initDateTime;
	String activitydataToday = null;
	String activitydataYesterday = null;
	private ListView mListView;
	List<String> xlist = new ArrayList<String>();
	/**
	 * ylist holds the eaten amounts and ylist1 the fed amounts, in response order. list_maxvalue
	 * collects both so one loop can find the overall maximum.
	 */
	List<String> ylist = new ArrayList<String>();
	List<String> ylist1 = new ArrayList<String>();
	List<String> list_maxvalue = new ArrayList<String>();
	private AbLoadDialogFragment mDialogFragment = null;
	private String petId;
	private String title;

	/**
	 * Building an instance starts the network request immediately through initView, so each
	 * instance issues one fetch.
	 */
	public Ptguanzhu(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		// The instance is stored as the view's tag, which keeps it reachable for as long as the
		// returned view exists.
		View convertView = LayoutInflater.from(context).inflate(R.layout.zhexian_benri, null);
		convertView.setTag(new Ptguanzhu(convertView));
		return convertView;
	}

	private void initView() {
		httpUtil = AbHttpUtil.getInstance(context);
		chart = (LinearLayout) contentview.findViewById(R.id.chart);
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Today's date as an eight-digit year-month-day string, sent as the day parameter of the
		// request.
		initDateTime = sdf.format(c.getTime());
		// Adds the labels "1" through "24"; the bound 25 is exclusive.
		for (int i = 1; i < 25; i++) {
			xlist.add(i + "");
		}
		downTask();

	}

	public void downTask() {

		String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=MGetReport" + "&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&id="
				+ FrgPtYingyong.erweima + "&day=" + initDateTime + "&type=" + 0;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// Only result code 0 is parsed and charted. Other codes end silently; only
				// onFailure shows a toast.
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					MReportResult reportResult = AbJsonUtil.fromJson(content, MReportResult.class);
					report = reportResult.getData();
					// Defers chart building to a Handler created on the thread running this
					// callback, so MGetReport runs later on that thread's looper.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							MGetReport();
						}
					});
				}
			}

			@Override
			public void onStart() {

			}

			// 完成后调用，失败，成功
			@Override
			public void onFinish() {

			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
			}

		});
	}

	private void showChart() {
		XYMultipleSeriesDataset mDataSet = getDataSet();
		XYMultipleSeriesRenderer mRefender = getRefender();
		chartView = ChartFactory.getLineChartView(context, mDataSet, mRefender);
		chart.addView(chartView);
	}

	/**
	 * Both strings are split on commas, so "2,5,8" gives three points. Values are appended to the
	 * lists, not replacing them, and the maximum is searched over the trimmed numbers of both
	 * series together.
	 */
	public void MGetReport() {
		daily = report.getEatWeight();
		String eatWeights[] = daily.split(",");
		for (int i = 0; i < eatWeights.length; i++) {
			ylist.add(eatWeights[i]);
			list_maxvalue.add(eatWeights[i]);
		}
		String feedWeights[] = report.getFeedWeight().split(",");
		for (int i = 0; i < feedWeights.length; i++) {
			ylist1.add(feedWeights[i]);
			list_maxvalue.add(feedWeights[i]);
		}
		for (int i = 0; i < list_maxvalue.size(); i++) {
			double v = Double.parseDouble(list_maxvalue.get(i).trim());
			if (v > maxValue) {
				maxValue = v;
			}
		}
		// leave some headroom above the highest point
		maxValue = maxValue + maxValue / 8;
		// When every value is zero, the ceiling is forced to 1 so the y-axis still has a positive
		// range.
		if (maxValue <= 0)
			maxValue = 1;
		showChart();
	}

	/**
	 * The i-th value is plotted at x = i + 1, so the first reading lands on hour label 1. Series
	 * are added eaten-first, matching the renderer order in getRefender.
	 */
	private XYMultipleSeriesDataset getDataSet() {
		XYMultipleSeriesDataset seriesDataset = new XYMultipleSeriesDataset();
		XYSeries xySeries1 = new XYSeries("食用量");
		for (int i = 0; i < ylist.size(); i++) {
			xySeries1.add((i + 1), Double.parseDouble(ylist.get(i)));
		}
		seriesDataset.addSeries(xySeries1);

		XYSeries xySeries2 = new XYSeries("喂食量");
		for (int i = 0; i < ylist1.size(); i++) {
			xySeries2.add((i + 1), Double.parseDouble(ylist1.get(i)));
		}
		seriesDataset.addSeries(xySeries2);
		return seriesDataset;
	}

	/**
	 * Fixes the axes at 0..maxValue and 0..25, so points 1–24 sit inside the frame. setXLabels(0)
	 * turns off automatic x labels in favour of the explicit text labels 1–24. Zoom, pan and
	 * clicks are disabled, which keeps the chart static inside the row.
	 */
	private XYMultipleSeriesRenderer getRefender() {
		XYMultipleSeriesRenderer seriesRenderer = new XYMultipleSeriesRenderer();
		seriesRenderer.setApplyBackgroundColor(true);
		seriesRenderer.setBackgroundColor(Color.WHITE);
		seriesRenderer.setAxisTitleTextSize(16);
		seriesRenderer.setChartTitleTextSize(20);
		seriesRenderer.setLabelsTextSize(14);
		seriesRenderer.setLegendTextSize(16);
		seriesRenderer.setMargins(new int[] { 40, 30, 30, 20 });
		seriesRenderer.setYAxisMin(0);
		seriesRenderer.setYAxisMax(maxValue);
		seriesRenderer.setXAxisMin(0);
		seriesRenderer.setXAxisMax(25);
		seriesRenderer.setLabelsColor(0xff85848d);
		seriesRenderer.setZoomButtonsVisible(false);
		seriesRenderer.setZoomEnabled(false);
		seriesRenderer.setPanEnabled(false);
		seriesRenderer.setPointSize(3f);
		seriesRenderer.setXTitle("时间");
		seriesRenderer.setYTitle("食量");
		seriesRenderer.setMarginsColor(Color.WHITE);
		seriesRenderer.setClickEnabled(false);
		seriesRenderer.setXLabelsAlign(Paint.Align.CENTER);
		seriesRenderer.setYLabelsAlign(Paint.Align.LEFT);
		seriesRenderer.setXLabels(0);
		for (int i = 1; i < 25; i++) {
			seriesRenderer.addXTextLabel(i, i + "");
		}
		XYSeriesRenderer xySeriesRenderer1 = new XYSeriesRenderer();
		xySeriesRenderer1.setPointStyle(PointStyle.CIRCLE);
		xySeriesRenderer1.setColor(Color.rgb(243, 160, 0));
		xySeriesRenderer1.setDisplayChartValues(true);
		xySeriesRenderer1.setDisplayChartValuesDistance(25);
		xySeriesRenderer1.setChartValuesTextSize(12f);
		XYSeriesRenderer xySeriesRenderer2 = new XYSeriesRenderer();
		xySeriesRenderer2.setPointStyle(PointStyle.CIRCLE);
		xySeriesRenderer2.setColor(Color.rgb(119, 102, 184));
		xySeriesRenderer2.setDisplayChartValues(true);
		xySeriesRenderer2.setDisplayChartValuesDistance(25);
		xySeriesRenderer2.setChartValuesTextSize(12f);
		// Renderers are matched to series by position: the orange one draws the first series
		// (eaten) and the purple one the second (fed).
		seriesRenderer.addSeriesRenderer(xySeriesRenderer1);
		seriesRenderer.addSeriesRenderer(xySeriesRenderer2);
		return seriesRenderer;
	}

}
