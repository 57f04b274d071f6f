/*
 * Draws a line chart of this month's eaten and fed amounts for a pet, using the same layout and
 * flow as the daily chart. create formats the current month as yyyyMM and requests a report with
 * FrgPtYingyong.erweima and the flag "1". MGetReport splits the comma-separated eatWeight and
 * feedWeight strings into ylist and ylist1, sets maxValue from both, and calls showChart, which
 * builds the data set and renderer and adds the chart view to the layout. Unlike the daily chart,
 * the X axis length follows the number of eaten values returned.
 */
package com.daltetia.pettime.frg;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MReport;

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

/***
 * 折线图 - 宠物本月的数据
 */
public class ZhexianbenyueData extends FrgBase {

	LinearLayout chart;
	GraphicalView chartView;

	private String petId;
	private String title;
	/**
	 * Set in MGetReport from both series plus headroom and read by getRefender, so the report must
	 * arrive before the chart is built.
	 */
	private double maxValue = 0;// Y轴最大值

	String time;
	String initDateTime;

	String daily = null;
	String rank = null;
	String score = null;
	String activitydataToday = null;
	String activitydataYesterday = null;

	List<String> ylist = new ArrayList<String>();
	List<String> ylist1 = new ArrayList<String>();
	/**
	 * Values from both series, pooled only to find the Y axis maximum.
	 */
	List<String> list_maxvalue = new ArrayList<String>();

	@Override
	public void create(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhexian_benri);

		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");// 设置日期格式
		// Year and month only, without the day that the daily chart adds.
		initDateTime = sdf.format(c.getTime());

		initView();

		// Same request as the daily chart except for the shorter date and the flag "1"; the reply
		// reaches MGetReport below.
		ApisFactory.getApiMGetReport().load(getContext(), this, "MGetReport",
				FrgPtYingyong.erweima, initDateTime, "1");
	}

	public void initView() {
		chart = (LinearLayout) findViewById(R.id.chart);
	}

	/** 展示折线图 */
	private void showChart() {
		XYMultipleSeriesDataset mDataSet = getDataSet();
		XYMultipleSeriesRenderer mRefender = getRefender();
		chartView = ChartFactory.getLineChartView(getContext(), mDataSet,
				mRefender);
		chart.addView(chartView);
	}

	public void MGetReport(MReport model, Son son) {
		// A response with a nonzero error draws nothing.
		if (son.getError() == 0) {
			daily = model.eatWeight;
			// An eatWeight of "2,4" gives ylist ["2","4"], drawn at x positions 1 and 2.
			String[] eatWeights = daily.split(",");
			for (int i = 0; i < eatWeights.length; i++) {
				ylist.add(eatWeights[i]);
				list_maxvalue.add(eatWeights[i]);
			}
			
			String[] feedWeights = model.feedWeight.split(",");
			for (int j = 0; j < feedWeights.length; j++) {
				ylist1.add(feedWeights[j]);
				list_maxvalue.add(feedWeights[j]);
			}
			
			// The maximum starts from 0, so the axis never gets a negative top.
			for(int n = 0; n < list_maxvalue.size(); n++){
				double max = Double.parseDouble(list_maxvalue.get(n).trim());
				if(max > maxValue)
					maxValue = max;
			}
			// Adds one eighth as headroom, so 80 becomes 90. If every value is 0, the axis top
			// becomes 1 so the axis keeps a range.
			maxValue += maxValue/8;
			if (maxValue <= 0)
				maxValue = 1;
			
			showChart();
		}
	}

	/** 设置数据 */
	private XYMultipleSeriesDataset getDataSet() {
		XYMultipleSeriesDataset seriesDataset = new XYMultipleSeriesDataset();// 数据集容器
		XYSeries xySeries = new XYSeries("食用量");
		for (int i = 0; i < ylist.size(); i++) {
			// Day values start at x = 1 so that they line up with the labels added in getRefender.
			xySeries.add(i + 1, Double.parseDouble(ylist.get(i)));
		}
		seriesDataset.addSeries(xySeries);

		XYSeries xySeries1 = new XYSeries("喂食量");
		for (int j = 0; j < ylist1.size(); j++) {
			xySeries1.add(j + 1, Double.parseDouble(ylist1.get(j)));
		}
		// achartengine pairs this second series with the second renderer added in getRefender.
		seriesDataset.addSeries(xySeries1);
		return seriesDataset;
	}

	/** 设置显示样式 */
	private XYMultipleSeriesRenderer getRefender() {
		XYMultipleSeriesRenderer seriesRenderer = new XYMultipleSeriesRenderer();

		seriesRenderer.setApplyBackgroundColor(true);
		seriesRenderer.setBackgroundColor(Color.WHITE);
		seriesRenderer.setAxisTitleTextSize(16);
		seriesRenderer.setChartTitleTextSize(20);
		seriesRenderer.setLabelsTextSize(14);
		seriesRenderer.setLegendTextSize(16);
		int[] margins = { 40, 30, 30, 20 };// 上左下右
		seriesRenderer.setMargins(margins);

		// Y轴最小值
		seriesRenderer.setYAxisMin(0d);
		// Y轴最大值
		seriesRenderer.setYAxisMax(maxValue);
		// X轴最小值
		seriesRenderer.setXAxisMin(0d);
		// X轴最大值
		seriesRenderer.setXAxisMax(ylist.size()+1);

		seriesRenderer.setLabelsColor(0xff85848d);

		// 设置是否可以进行平移缩放 - NO
		seriesRenderer.setZoomButtonsVisible(false);
		// Zoom and pan are off, so the axis ranges set above stay fixed.
		seriesRenderer.setZoomEnabled(false);
		seriesRenderer.setPanEnabled(false);
		//设置点样式大小
		seriesRenderer.setPointSize(3f);
		
		// 设置轴标题
		seriesRenderer.setXTitle("时间");
		seriesRenderer.setYTitle("食量");

		// 空白处的背景色
		seriesRenderer.setMarginsColor(Color.WHITE);

		// 设置点击时的设置
		seriesRenderer.setClickEnabled(false);// //设置是否可以点击
		// 设置字体的位置
		seriesRenderer.setXLabelsAlign(Paint.Align.CENTER);
		seriesRenderer.setYLabelsAlign(Paint.Align.LEFT);

		// 设置显示多少X轴的名称 - 0不显示
		seriesRenderer.setXLabels(0);

		// With 30 eaten values the labels run from 1 to 30 and the X axis, set to ylist.size() +
		// 1, spans 0 to 31, leaving one unit at each end; both the labels and the axis length
		// depend on ylist alone.
		for (int i = 0; i < ylist.size(); i++) {
			seriesRenderer.addXTextLabel(i + 1, String.valueOf(i + 1));
		}

		// 曲线一渲染
		XYSeriesRenderer xySeriesRenderer = new XYSeriesRenderer();
		// Orange line for the eaten amounts, with printed values spaced at least 18 apart, which
		// is closer than the daily chart's 25 because a month has more points.
		xySeriesRenderer.setPointStyle(PointStyle.CIRCLE);
		xySeriesRenderer.setColor(Color.rgb(243, 160, 0));
		xySeriesRenderer.setDisplayChartValues(true);
		xySeriesRenderer.setDisplayChartValuesDistance(18);
		xySeriesRenderer.setChartValuesTextSize(12);
		
		// 曲线二渲染
		XYSeriesRenderer xySeriesRenderer1 = new XYSeriesRenderer();
		// Purple line for the fed amounts, styled the same way as the first line.
		xySeriesRenderer1.setPointStyle(PointStyle.CIRCLE);
		xySeriesRenderer1.setColor(Color.rgb(119, 102, 184));
		xySeriesRenderer1.setDisplayChartValues(true);
		xySeriesRenderer1.setDisplayChartValuesDistance(18);
		xySeriesRenderer1.setChartValuesTextSize(12);
		
		// 将这条曲线添加到renderer中
		seriesRenderer.addSeriesRenderer(xySeriesRenderer);
		// Added in the same order as the series in getDataSet, so each color stays with its
		// series.
		seriesRenderer.addSeriesRenderer(xySeriesRenderer1);
		return seriesRenderer;
	}

	/**
	 * Overrides the base click handler with no action.
	 */
	@Override
	public void onClick(View v) {
	}

}
