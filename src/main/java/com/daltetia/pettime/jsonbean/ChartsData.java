package com.daltetia.pettime.jsonbean;

/**
 * JSON twin of the Wire message proto.ChartsData (same field names): the chart data of a pet
 * wearable (GetChartsData). daily is a comma-separated series of values.
 */
public class ChartsData {

	private String daily;
	private String rank;
	private String score;
	private String activitydataToday;
	private String activitydataYesterday;
	private int msg;
	private String msgbox;

	public String getDaily() {
		return daily;
	}

	public String getRank() {
		return rank;
	}

	public String getScore() {
		return score;
	}

	public String getMsgbox() {
		return msgbox;
	}
}
