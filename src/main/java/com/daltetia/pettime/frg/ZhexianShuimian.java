/*
 * Activity that draws a seven-day line chart. onCreate parses DeviceDataActivity.time as yyyyMMdd
 * and builds "MM.dd" labels for that day and the six days before it, oldest first. It then
 * requests GetChartsData with option=3 for pet FrgPtTongbudata.s2. When the reply has result code
 * 0, GetChartsData splits the comma-separated daily string into ylist, and loadLine builds an
 * AChartEngine renderer and dataset and adds the chart view to showlay1. The shared field maxValue
 * is computed in loadLine before setChartSettings reads it for the top of the y-axis.
 */
package com.daltetia.pettime.frg;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.ChartsData;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChartsDataResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ZhexianShuimian extends AbActivity {
	private ImageView btn_back;
	/**
	 * Top of the y-axis; loadLine sets it to the largest y value plus headroom before the chart
	 * settings are applied.
	 */
	private double maxValue = 0;
	private String petId;
	private AbHttpUtil httpUtil;
	ChartsData chartdata;
	String daily = null, rank = null, score = null, activitydataToday = null,
			activitydataYesterday = null;
	/**
	 * Labels in xlist and value strings in ylist pair by index: entry i of each becomes the point
	 * at x = i + 1.
	 */
	List<String> xlist = new ArrayList();
	List<String> ylist = new ArrayList();
	LinearLayout showlay1;
	public static final String EXTRAS_ZHEXIAN_SLEEP = "ZHEXIAN_SLEEP";
	private String title;//标题
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.zhexian_shuimian);
		httpUtil = AbHttpUtil.getInstance(this);

		// 格式：年月日
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// 要解析的日期
		String sDt= DeviceDataActivity.time;
		// 日期字符串转换为Date
		Date dt2 = null;
		try {
			// The day string must match yyyyMMdd exactly; the parsed Date marks midnight of that
			// day in the default time zone.
			dt2 = sdf.parse(sDt);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Works in whole seconds, so each step below subtracts 86400 (one day) before converting
		// back to milliseconds for formatting.
		long lTime = dt2.getTime() / 1000;
		// 将毫秒转换为Date
		Date d = new Date(lTime * 1000);
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM.dd");
		System.out.println("Date对象输出时间:" + sdf1.format(d));
		// lTime1 through lTime6 are one to six days before the parsed day.
		long lTime1 = lTime - 86400;
		// 将毫秒转换为Date
		Date d1 = new Date(lTime1 * 1000);
		System.out.println("Date对象输出时间:" + sdf1.format(d1));
		long lTime2 = lTime1 - 86400;
		// 将毫秒转换为Date
		Date d2 = new Date(lTime2 * 1000);
		System.out.println("Date对象输出时间:" + sdf1.format(d2));
		long lTime3 = lTime2 - 86400;
		// 将毫秒转换为Date
		Date d3 = new Date(lTime3 * 1000);
		System.out.println("Date对象输出时间:" + sdf1.format(d3));
		long lTime4 = lTime3 - 86400;
		// 将毫秒转换为Date
		Date d4 = new Date(lTime4 * 1000);
		System.out.println("Date对象输出时间:" + sdf1.format(d4));
		long lTime5 = lTime4 - 86400;
		// 将毫秒转换为Date
		Date d5 = new Date(lTime5 * 1000);
		System.out.println("Date对象输出时间:" + sdf1.format(d5));
		long lTime6 = lTime5 - 86400;
		// 将毫秒转换为Date
		Date d6 = new Date(lTime6 * 1000);
		System.out.println("Date对象输出时间:" + sdf1.format(d6));
		// Labels are added oldest first, so position 1 is six days before the parsed day and
		// position 7 is the parsed day itself.
		xlist.add(sdf1.format(d6)+"");
		xlist.add(sdf1.format(d5)+"");
		xlist.add(sdf1.format(d4)+"");
		xlist.add(sdf1.format(d3)+"");
		xlist.add(sdf1.format(d2)+"");
		xlist.add(sdf1.format(d1)+"");
		xlist.add(sdf1.format(d)+"");
		
		getIntent();
		// The request only starts here; GetChartsData runs later from the response callback, after
		// initView has already wired the back button.
		downTask();
		initView();
	}

	public void downTask() {

		String url = "https://app.pettime.example/newPetTime/mobile?methodno=GetChartsData&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&uId="
				+ SeriConstant.UserId + "&petId=" + FrgPtTongbudata.s2 + "&day=" + DeviceDataActivity.time + "&option=3";
		httpUtil.get(url, new AbStringHttpResponseListener() {

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult abbaseResult = new AbbaseResult(content);
				// Only result code 0 builds the chart; any other code or a network failure leaves
				// showlay1 empty.
				if (abbaseResult.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					chartdata = AbJsonUtil.fromJson(
							content, ChartsDataResult.class).getData();
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							GetChartsData();
						}
					});
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

		});
	}

	public void GetChartsData() {
		chartdata.getMsgbox();
		daily = chartdata.getDaily();
		// For example, "3,0,5" adds three strings; loadLine parses them with Double.parseDouble,
		// so every piece must be numeric.
		String[] dailyValues = daily.split(",");
		for (int i = 0; i < dailyValues.length; i++) {
			ylist.add(dailyValues[i]);
		}
		// ylist is appended to, not cleared, so the chart reflects every value added since the
		// activity was created.
		loadLine();
	}

	private void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	public void loadLine() {
		showlay1 = (LinearLayout) findViewById(R.id.showlay1);
		// The title extra names the single series and is passed to setChartSettings.
		title = getIntent().getStringExtra("title");
		String[] titles = new String[] { title };
		List<double[]> x = new ArrayList<double[]>();
		// The x positions run 1, 2, …, n, matching the text labels that setChartSettings places at
		// the same positions.
		double[] xInfo = new double[xlist.size()];
		int count =1;
		for (int i = 0; i < xlist.size(); i++) {
			xInfo[i] = count;
			count++;
		}
		// titles has one entry, so x holds one copy of xInfo, paired with the single y array in
		// values.
		for (int i = 0; i<titles.length;i++) {
			x.add(xInfo);
		}
		double[] yValue = new double[ylist.size()];
		for (int i = 0; i < yValue.length; i++) {
			yValue[i] = Double.parseDouble(ylist.get(i));
			if (yValue[i] > maxValue)
				maxValue = yValue[i];
		}
		// Adds one eighth as headroom: a largest value of 8 gives an axis top of 9. If every value
		// is zero or below, the top falls back to 1 so the axis still has a range.
		maxValue = maxValue + maxValue / 8;
		if (maxValue <= 0)
			maxValue = 1;
		List<double[]> values = new ArrayList<double[]>();
		values.add(yValue);
		int[] colors = { Color.rgb(0x77, 0x66, 0xb8) };
		PointStyle[] styles = new PointStyle[] { PointStyle.DIAMOND };
		XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
		int length = renderer.getSeriesRendererCount();
		// Turns on filled markers for each series renderer that buildRenderer created (one per
		// color).
		for (int i = 0; i < length; i++) {
			((XYSeriesRenderer) renderer.getSeriesRendererAt(i))
					.setFillPoints(true);
		}
		// setChartSettings applies its own axis limits instead of these numeric arguments.
		setChartSettings(renderer, title, "", "", 0.5, 12.5, -10, 40,
				Color.LTGRAY, Color.LTGRAY);
		// This call comes after setChartSettings, so it overrides that method's
		// setZoomButtonsVisible(false).
		renderer.setZoomButtonsVisible(true);
		View view1 = ChartFactory.getLineChartView(this,
				buildDataset(titles, x, values), renderer);
		view1.setBackgroundColor(Color.WHITE);// 设置背景色为白色
		view1.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 220));
		showlay1.addView(view1);
	}

	private XYMultipleSeriesRenderer buildRenderer(int[] colors,
			PointStyle[] styles) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		setRenderer(renderer, colors, styles);
		return renderer;
	}

	private void setRenderer(XYMultipleSeriesRenderer renderer, int[] colors,
			PointStyle[] styles) {
		renderer.setAxisTitleTextSize(16);// 设置轴标题文字的大小
		renderer.setChartTitleTextSize(20);// 设置图表标题文字的大小
		renderer.setLabelsTextSize(12);// 设置标签的文字大小
		renderer.setLegendTextSize(15);// 设置图例文本大小
		renderer.setPointSize(5f);// 设置点的大小
		// Margins in AChartEngine order: top, left, bottom, right.
		renderer.setMargins(new int[] { 20, 30, 15, 20 });
		
		int length = colors.length;
		// One series renderer per color, taking the style at the same index, so styles must be at
		// least as long as colors.
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);
			r.setPointStyle(styles[i]);
			renderer.addSeriesRenderer(r);
		}
	}

	private void setChartSettings(XYMultipleSeriesRenderer renderer,
			String title, String xTitle, String yTitle, double xMin,
			double xMax, double yMin, double yMax, int axesColor,
			int labelsColor) {
		// 有关对图表的渲染可参看api文档
		renderer.setXAxisMin(0.5);
		renderer.setXAxisMax(10);
		renderer.setYAxisMin(0);
		renderer.setYAxisMax(maxValue);
		renderer.setDisplayChartValues(true);
		renderer.setShowGrid(true);
		// Zero x and y label counts hide the automatic numeric labels, leaving only the date
		// labels added below.
		renderer.setXLabels(0);
		renderer.setBarSpacing(0.1);
		renderer.setYLabels(0);
		renderer.setZoomButtonsVisible(false);
		renderer.setClickEnabled(false);
		renderer.setZoomEnabled(false);
		renderer.setPanEnabled(false, false);
		renderer.setZoomEnabled(false, false);
		renderer.setMarginsColor(Color.WHITE);// 设置边距背景颜色
		renderer.setShowLegend(false);
		// Overrides the label size of 12 set in setRenderer.
		renderer.setLabelsTextSize(20);
		int labelX = 1;
		// Labels go at x = 1, 2, …, the same positions loadLine gives the data points.
		for (int i = 0; i < xlist.size(); i++) {
			renderer.addXTextLabel(labelX, xlist.get(i));
			labelX += 1;
		}
	}

	private XYMultipleSeriesDataset buildDataset(String[] titles,
			List<double[]> xValues, List<double[]> yValues) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		addXYSeries(dataset, titles, xValues, yValues, 0);
		return dataset;
	}

	private void addXYSeries(XYMultipleSeriesDataset dataset, String[] titles,
			List<double[]> xValues, List<double[]> yValues, int scale) {
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			// Each series uses scale 0, the only scale buildDataset asks for.
			XYSeries series = new XYSeries(titles[i], scale);
			double[] xV = xValues.get(i);
			double[] yV = yValues.get(i);
			// Points are paired by index up to the length of the x array, so each x position needs
			// a y value at the same index.
			int seriesLength = xV.length;
			for (int k = 0; k < seriesLength; k++) {
				series.add(xV[k], yV[k]);
			}
			dataset.addSeries(series);
		}
	}

}
