/*
 * Holds feedWeight and eatWeight as Strings, so callers must parse them before comparing or
 * subtracting; both are null until set.
 */
package com.daltetia.pettime.jsonbean;

public class MReport {
	private String feedWeight;
	private String eatWeight;
	public String getFeedWeight() {
		return feedWeight;
	}
	public void setFeedWeight(String feedWeight) {
		this.feedWeight = feedWeight;
	}
	public String getEatWeight() {
		return eatWeight;
	}
	public void setEatWeight(String eatWeight) {
		this.eatWeight = eatWeight;
	}
	
}
