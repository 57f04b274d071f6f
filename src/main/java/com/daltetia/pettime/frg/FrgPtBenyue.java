/*
 * Fetches a daily report and draws its feed and eat amounts as a two-line time chart in the
 * screen's content container. create binds the container and then calls loaddata, which asks
 * ApisFactory's report API for data with 2.0 and FrgPtYingyong.erweima and names MReport as the
 * handler. MReport turns each entry into two points at x positions 1..n, stores MM-dd day labels
 * in the test field and passes everything to xychar. xychar reads test for its x-axis text, so
 * test must be filled before xychar runs.
 */
package com.daltetia.pettime.frg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mdx.framework.server.api.Son;
import com.daltetia.pettime.R;
import com.daltetia.pettime.act.AbstractDemoChart;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.proto.MDayReports;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class FrgPtBenyue extends AbstractDemoChart {
	/**
	 * Holds one MM-dd label per report entry, in list order. It stays null until MReport runs.
	 */
	public String[] test;
	public LinearLayout mLinearLayout_content;

	/**
	 * initView must run before loaddata, because the report handler adds the chart to the
	 * container that initView binds.
	 */
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_pt_benyue);
		super.create(savedInstanceState);
		initView();
		loaddata();
	}

	private void initView() {
		mLinearLayout_content = (LinearLayout) findViewById(R.id.mLinearLayout_content);
	}

	public void MReport(MDayReports mModel, Son son) {
		// An empty report list draws nothing. Each non-empty result adds one more chart view to
		// the container.
		if (mModel.report.size() > 0) {
			int nValue = 5;// y轴刻度个数
			int[] colors = new int[] { Color.BLUE, Color.GREEN };
			String[] titles = new String[] { "喂食量", "食用量" };
			double[] feedValues = new double[mModel.report.size()]; // y轴坐标值
			double[] eatValues = new double[mModel.report.size()];
			int[] lable = new int[mModel.report.size()];
			// Sets the visible range: x runs from 0 to n + 0.5 and y is fixed from 0 to 500. For 7
			// entries this is {0, 7.5, 0, 500}.
			double[] nZoom = new double[] { 0.00, mModel.report.size() + 0.5,
					0, 500 };
			test = new String[mModel.report.size()];
			if (mModel.report.size() <= 15) {
				for (int i = 0; i < mModel.report.size(); i++) {
					// intValue cuts feed and eat to whole numbers before they are stored as
					// doubles. Entry i is plotted at x = i + 1.
					feedValues[i] = mModel.report.get(i).feed.intValue();
					eatValues[i] = mModel.report.get(i).eat.intValue();
					lable[i] = 1 + i;
					test[i] = FrgPtBenzhou.replaceTime(mModel.report.get(i).day
							+ "");
				}
			} else {
				for (int i = 0; i < mModel.report.size(); i++) {
					feedValues[i] = mModel.report.get(i).feed.intValue();
					eatValues[i] = mModel.report.get(i).eat.intValue();
					lable[i] = 1 + i;
					test[i] = FrgPtBenzhou.replaceTime(mModel.report.get(i).day
							+ "");
				}
			}
			ArrayList<double[]> values = new ArrayList<double[]>();
			values.add(feedValues);
			values.add(eatValues);
			// Passes 0 x labels and 5 y labels. The day names come from test instead.
			GraphicalView mGraphicalView = xychar(titles, values, colors,
					0, nValue, nZoom, lable, "", true);
			mLinearLayout_content.addView(mGraphicalView,
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT));

		}
	}

	public void loaddata() {
		ApisFactory.getApiMReport2().load(getContext(), this, "MReport", 2.0,
				FrgPtYingyong.erweima);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * @param mstr
	 *            曲线名的集合
	 * @param morph
	 *            ArrayList<double[]>类型 与曲线名一一对应：morph[0]对应mstr数组的第一个元素
	 *            如:morph.add(new double[]{1,2,3,4})
	 * @param color
	 *            各曲线对应的颜色
	 * @param mX_point_num
	 *            X轴坐标的个数
	 * @param nY_point_num
	 *            Y轴坐标的个数
	 * @param fCenterZoom
	 *            (里面四个数值区间的意义是) x坐标的最小值,x坐标的最大值,y坐标的最小值,y坐标的最大值
	 * @param mLable
	 *            int[]类型 每个点对应的x轴坐标
	 * @param xtitle
	 *            图表标题
	 * @param showValues
	 *            是否显示点的数值
	 * @return GraphicalView 返回一张图 可粘帖到布局中
	 */
	public GraphicalView xychar(String mstr[], ArrayList<double[]> morph,
			int[] color, int mX_point_num, int nY_point_num,
			double[] fCenterZoom, int mLable[], String xtitle, boolean showValues) {
		XYMultipleSeriesRenderer to_get = new XYMultipleSeriesRenderer();// 获得一个要显示的renderer,用setpointstyle()和setfillpoints（）方法来确定点的形状和空心实心
		XYMultipleSeriesDataset data = new XYMultipleSeriesDataset();// 一个合集的图
		// Series i takes its name from mstr[i], its points from morph.get(i) and its colour from
		// color[i]. So morph and color need at least mstr.length entries, and mLable must be at
		// least as long as each points array.
		for (int i = 0; i < mstr.length; i++) {
			XYSeries xySeries = new XYSeries(mstr[i]);
			double morph_point[] = morph.get(i);// 得到点
			for (int ii = 0; ii < morph_point.length; ii++) {
				xySeries.add(mLable[ii], morph_point[ii]);// 设置点，注意，这里是对每一根线
			}
			data.addSeries(xySeries);
			XYSeriesRenderer xy = new XYSeriesRenderer();
			xy.setColor(color[i]);
			xy.setPointStyle(PointStyle.SQUARE);// 设置点的形状
			to_get.addSeriesRenderer(xy);
		}
		// Text label k sits at x = k, which matches the positions 1..n that MReport puts in
		// mLable.
		for (int i = 0; i < test.length; i++)
			to_get.addXTextLabel(i + 1, test[i]);
		to_get.setXLabels(mX_point_num);
		to_get.setYLabels(nY_point_num);
		// With mX_point_num 0 this sets the x maximum to -0.5. setRange below replaces both the x
		// and y limits with fCenterZoom, so the range passed in is what shows.
		to_get.setXAxisMax(mX_point_num - 0.5);
		to_get.setAxesColor(Color.BLACK);// 轴的颜色
		to_get.setXLabelsAlign(Align.CENTER);// 轴对其
		to_get.setYLabelsAlign(Align.RIGHT);
		to_get.setShowGrid(true);
		to_get.setShowAxes(true);// 显示轴
		to_get.setBarSpacing(0.2);// 设置空隙
		to_get.setInScroll(false);
		to_get.setPanEnabled(false, false);
		to_get.setClickEnabled(false);

		to_get.setXLabelsColor(Color.RED);
		to_get.setYLabelsColor(0, Color.RED);
		int length_of_rendler = to_get.getSeriesRendererCount();
		// 设置渲染图
		for (int i = 0; i < length_of_rendler; i++)
			((XYSeriesRenderer) to_get.getSeriesRendererAt(i))
					.setFillPoints(true);
		// 折线图的顶部
		to_get.setChartTitle(xtitle);
		to_get.setLabelsColor(Color.RED);// 设置颜色
		to_get.setLegendTextSize(18f);// 设置字体大小
		// 设置区域放大
		to_get.setRange(fCenterZoom);// 设置显示的矩形区域大小
		// 点显示文本设置
		to_get.setMarginsColor(Color.GRAY);
		// showValues turns the value text on or off for every point of every series.
		for (int i = 0; i < length_of_rendler; i++) {
			SimpleSeriesRenderer ssr = to_get.getSeriesRendererAt(i);
			ssr.setChartValuesTextAlign(Align.RIGHT);
			ssr.setChartValuesTextSize(12);
			ssr.setDisplayChartValues(showValues);
		}
		return ChartFactory.getTimeChartView(getContext(),
				data, to_get, "");
	}

	/**
	 * getName, getDesc and execute only satisfy AbstractDemoChart and return null.
	 */
	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getDesc() {
		return null;
	}

	@Override
	public Intent execute(Context context) {
		return null;
	}
}
