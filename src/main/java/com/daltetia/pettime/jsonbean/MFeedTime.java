package com.daltetia.pettime.jsonbean;

/**
 * JSON twin of the Wire message proto.MFeedTime: one automatic feeding at hour:min of weight grams.
 */
public class MFeedTime {
	public int hour;
	public int min;
	public int weight;
}
