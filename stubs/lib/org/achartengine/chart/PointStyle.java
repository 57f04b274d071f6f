/* Stand-in for the AChartEngine chart library: the marker drawn at each point of a line. */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE, DIAMOND, SQUARE
}
