/*
 * Shows a line chart of seven daily values for the day held in DeviceDataActivity.time. onCreate
 * builds seven MM.dd labels ending on that day into xlist, starts downTask and wires the back
 * button in initView. downTask requests GetChartsData with option 3; on a zero result code the
 * parsed ChartsData is passed through a Handler to GetChartsData, which splits the comma-separated
 * daily string into ylist and calls loadLine. loadLine turns xlist and ylist into one AChartEngine
 * series, sizes the y axis from the largest value, and adds the chart view to showlay1.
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

public class ZhexianXiaohao extends AbActivity {
	public static final String EXTRAS_ZHEXIAN_XIAOHAO = "ZHEXIAN_XIAOHAO";

	private String title;
	private ImageView btn_back;
	LinearLayout showlay1;
	private AbHttpUtil httpUtil;

	/**
	 * Largest daily value seen, later padded by an eighth; setChartSettings uses it as the y-axis
	 * maximum. It is only ever raised, never reset, so it carries over if loadLine runs again.
	 */
	private double maxValue = 0;

	String daily = null;
	String rank = null;
	String score = null;
	String activitydataToday = null;
	String activitydataYesterday = null;

	/**
	 * Axis labels in chart order; the label at index i is drawn at x = i + 1, matching the x
	 * values built in loadLine.
	 */
	List<String> xlist = new ArrayList<String>();
	/**
	 * Raw daily values as strings, appended in GetChartsData and never cleared, then parsed to
	 * doubles in loadLine.
	 */
	List<String> ylist = new ArrayList<String>();
	private String petId;
	ChartsData chartdata;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.zhexian_xiaohao);
		httpUtil = AbHttpUtil.getInstance(ZhexianXiaohao.this);

		// x axis labels: the seven days ending on the selected day, oldest first
		{
			// The selected day must be a yyyyMMdd string; it is parsed as local midnight and then
			// handled as epoch seconds.
			String sDt = DeviceDataActivity.time;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

			long lTime = 0;
			Date dt2 = null;
			try {
				dt2 = sdf.parse(sDt);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			lTime = dt2.getTime() / 1000;
			Date d = new Date(lTime * 1000);
			SimpleDateFormat sdf1 = new SimpleDateFormat("MM.dd");
			System.out.println("Date对象输出时间:" + sdf1.format(d));
			// Each step moves back 86400 seconds, one day; after the six steps d is six days
			// before the selected day, and the printed lines only log each date.
			lTime -= 86400 * 1;
			d = new Date(lTime * 1000);
			System.out.println("Date对象输出时间:" + sdf1.format(d));
			lTime -= 86400 * 1;
			d = new Date(lTime * 1000);
			System.out.println("Date对象输出时间:" + sdf1.format(d));
			lTime -= 86400 * 1;
			d = new Date(lTime * 1000);
			System.out.println("Date对象输出时间:" + sdf1.format(d));
			lTime -= 86400 * 1;
			d = new Date(lTime * 1000);
			System.out.println("Date对象输出时间:" + sdf1.format(d));
			lTime -= 86400 * 1;
			d = new Date(lTime * 1000);
			System.out.println("Date对象输出时间:" + sdf1.format(d));
			lTime -= 86400 * 1;
			d = new Date(lTime * 1000);
			System.out.println("Date对象输出时间:" + sdf1.format(d));

			// Walking forward again from the oldest day, the seven adds give labels from six days
			// before up to the selected day, in ascending order.
			xlist.add(sdf1.format(d) + "");
			lTime += 86400 * 1;
			d = new Date(lTime * 1000);
			xlist.add(sdf1.format(d) + "");
			lTime += 86400 * 1;
			d = new Date(lTime * 1000);
			xlist.add(sdf1.format(d) + "");
			lTime += 86400 * 1;
			d = new Date(lTime * 1000);
			xlist.add(sdf1.format(d) + "");
			lTime += 86400 * 1;
			d = new Date(lTime * 1000);
			xlist.add(sdf1.format(d) + "");
			lTime += 86400 * 1;
			d = new Date(lTime * 1000);
			xlist.add(sdf1.format(d) + "");
			lTime += 86400 * 1;
			d = new Date(lTime * 1000);
			xlist.add(sdf1.format(d) + "");

		}

		getIntent();
		
		// The chart is not drawn here; it is built later from the request's success callback.
		downTask();
		initView();
	}

	public void downTask() {
		// The query carries the session values from SeriConstant, the pet id in FrgPtTongbudata.s2
		// and the selected day; only the option value differs from the sibling chart screen, which
		// sends 1.
		String urlString = "https://api.server.example/newPetTime/mobile" + "?methodno=GetChartsData&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify + "&uId="
				+ SeriConstant.UserId + "&petId="+FrgPtTongbudata.s2+"&day="
				+ DeviceDataActivity.time + "&option=" + 3;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");

				AbbaseResult result = new AbbaseResult(content);

				// Only a zero result code leads to a chart; any other code, and onFailure, leave
				// showlay1 without a chart view.
				if (result.getResultCode() == 0) {

					System.out.println("验证码发送成功");

					// The same response body is parsed a second time, now into ChartsDataResult,
					// to reach the chart payload.
					chartdata = AbJsonUtil.fromJson(
							content, ChartsDataResult.class).getData();

					// GetChartsData is run as a posted message on the looper of the thread running
					// onSuccess rather than being called inline.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							GetChartsData();
						}
					});

				}

			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
			}
		});

	}

	public void GetChartsData() {
		chartdata.getMsgbox();
		daily = chartdata.getDaily();
		// daily is a comma-separated list of numbers and each piece becomes one y point in the
		// given order, so "3,0,5,2,8,1,4" yields seven points.
		String[] dailyValues = daily.split(",");
		for (int z = 0; z < dailyValues.length; z++) {
			ylist.add(dailyValues[z]);
		}
		loadLine();
	}

	private void initView() {
		btn_back = (ImageView) this.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ZhexianXiaohao.this.finish();
			}
		});

	}

	public void loadLine() {
		showlay1 = (LinearLayout) findViewById(R.id.showlay1);
		// The series title comes from the launching Intent's "title" extra and is null if that
		// extra is absent.
		title = getIntent().getStringExtra("title");

		String[] titles = new String[] { title };

		List<double[]> x = new ArrayList<double[]>();
		// x positions are 1 to n for n labels, so seven labels give 1 to 7, the same positions
		// used by addXTextLabel.
		double[] xInfo = new double[xlist.size()];
		int count = 1;

		for (int j = 0; j < xlist.size(); j++) {
			xInfo[j] = count;
			count++;
		}
		for (int i = 0; i < titles.length; i++) {

			x.add(xInfo);
		}
		// Every daily piece must parse as a double, otherwise parseDouble throws
		// NumberFormatException.
		double[] yValue = new double[ylist.size()];
		for (int j = 0; j < yValue.length; j++) {

			yValue[j] = Double.parseDouble(ylist.get(j));
			if (yValue[j] > maxValue) {
				maxValue = yValue[j];
			}
		}

		// Adds an eighth as headroom above the top point: a maximum of 80 becomes 90. An empty or
		// all-zero list leaves 0, which is replaced by 1 so the y axis still has a range.
		maxValue += maxValue / 8;
		if (maxValue <= 0)
			maxValue = 1;
		List<double[]> values = new ArrayList<double[]>();
		values.add(yValue);

		int[] colors = new int[] { Color.rgb(236, 145, 158) };
		PointStyle[] styles = new PointStyle[] { PointStyle.DIAMOND };
		// One series renderer is created per color, here a single pink one.
		XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
		int length = renderer.getSeriesRendererCount();
		for (int i = 0; i < length; i++) {
			((XYSeriesRenderer) renderer.getSeriesRendererAt(i))
					.setFillPoints(true);
		}
		// setChartSettings sets x from 0.5 to 10 and y from 0 to maxValue itself, so maxValue must
		// be final before this call.
		setChartSettings(renderer, title, "", "", 0.5, 12.5, -10, 40,
				Color.LTGRAY, Color.LTGRAY);
		// Runs after setChartSettings and so replaces its false setting for the zoom buttons.
		renderer.setZoomButtonsVisible(true);

		View view1 = ChartFactory.getLineChartView(this,
				buildDataset(titles, x, values), renderer);
		view1.setBackgroundColor(Color.WHITE);
		// Full width and a fixed height of 220 pixels.
		view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 220));
		showlay1.addView(view1);
	}

	/**
	 * Combines a new multi-series renderer with the settings applied in setRenderer.
	 */
	private XYMultipleSeriesRenderer buildRenderer(int[] colors,
			PointStyle[] styles) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		setRenderer(renderer, colors, styles);
		return renderer;
	}

	/**
	 * Adds one XYSeriesRenderer per color, taking the point style at the same index, so styles
	 * needs at least as many entries as colors. The label size of 12 set here is later replaced by
	 * 20 in setChartSettings.
	 */
	private void setRenderer(XYMultipleSeriesRenderer renderer, int[] colors,
			PointStyle[] styles) {
		renderer.setAxisTitleTextSize(16);
		renderer.setChartTitleTextSize(20);
		renderer.setLabelsTextSize(12);
		renderer.setLegendTextSize(15);
		renderer.setPointSize(5f);
		// Margins in AChartEngine's top, left, bottom, right order.
		renderer.setMargins(new int[] { 20, 30, 15, 20 });
		int length = colors.length;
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
		// x runs from 0.5 to 10 while points sit at 1 to 7, leaving room on the right; y starts at
		// 0, so negative values fall below the visible area.
		renderer.setXAxisMin(0.5);
		renderer.setXAxisMax(10);
		renderer.setYAxisMin(0);
		renderer.setYAxisMax(maxValue);
		renderer.setDisplayChartValues(true);
		renderer.setShowGrid(true);
		// Zero automatic labels on both axes, so the x axis shows only the text labels added below
		// and the y axis shows none.
		renderer.setXLabels(0);
		renderer.setBarSpacing(0.1);
		renderer.setYLabels(0);
		// 设置是否缩放

		renderer.setZoomButtonsVisible(false);
		renderer.setClickEnabled(false);
		renderer.setZoomEnabled(false);
		// 设置坐标不可滑动
		renderer.setPanEnabled(false, false);
		renderer.setZoomEnabled(false, false);

		// 设置margin颜色
		renderer.setMarginsColor(Color.WHITE);
		// 是否显示legend文字说明
		renderer.setShowLegend(false);
		// 标签字体大小
		renderer.setLabelsTextSize(20);
		// Label i is placed at x = i + 1, lining up with xInfo in loadLine.
		int labelX = 1;
		for (int i = 0; i < xlist.size(); i++) {

			renderer.addXTextLabel(labelX, xlist.get(i));
			labelX++;
		}

	}

	/**
	 * Builds a dataset on scale 0 from parallel lists of titles, x arrays and y arrays.
	 */
	private XYMultipleSeriesDataset buildDataset(String[] titles,
			List<double[]> xValues, List<double[]> yValues) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		addXYSeries(dataset, titles, xValues, yValues, 0);
		return dataset;
	}

	private void addXYSeries(XYMultipleSeriesDataset dataset, String[] titles,
			List<double[]> xValues, List<double[]> yValues, int scale) {
		int length = titles.length;
		// Series i pairs xValues.get(i) with yValues.get(i); the x array's length decides how many
		// points are added, so each y array must be at least that long, and extra y values are not
		// plotted though they still count toward maxValue.
		for (int i = 0; i < length; i++) {
			XYSeries series = new XYSeries(titles[i], scale);
			double[] xV = xValues.get(i);
			double[] yV = yValues.get(i);
			int seriesLength = xV.length;
			for (int k = 0; k < seriesLength; k++) {
				series.add(xV[k], yV[k]);
			}
			dataset.addSeries(series);
		}
	}
}
