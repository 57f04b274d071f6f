/*
 * Holds many values as private fields behind getters and setters, with no logic between them: msg
 * is the only int, and every other value, even those named as scores, times and dates, is a
 * String. Callers must parse those Strings themselves before comparing or adding them, and each
 * field stays null, or 0 for msg, until its setter runs. Setting one field never touches another,
 * so related pairs such as sleepTime and sleepTimeReference must be set separately.
 */
package com.daltetia.pettime.jsonbean;

public class TransferData {
	/**
	 * This is the only primitive field, so it reads 0 rather than null when never set.
	 */
	private int msg;
	private String msgbox;
	/**
	 * Stored as free text; no date format is enforced here.
	 */
	private String day;
	/**
	 * This is a String, not a number; parse it before comparing two scores.
	 */
	private String moodScore;
	/**
	 * Kept apart from sleepTime; nothing here checks one against the other.
	 */
	private String sleepTimeReference;
	private String sleepTime;
	private String deepsleep;
	/**
	 * Pairs with walkplayTime the same way, with no check between them.
	 */
	private String walkplayTimeReference;
	private String walkplayTime;
	/**
	 * Also a String, like moodScore; a non-numeric value passes through unchanged.
	 */
	private String healthScore;
	private String activityConsumption;
	private String deepswalk;
	/**
	 * Stored as text even if it holds a count, so summing needs parsing first.
	 */
	private String totalcount;
	private String lightswalk;
	private String activitydata;
	private String deepsleepTime;
	private String walkplaySummary;
	private String lightsleepTime;
	private String healthSummary;
	private String lightsleep;
	/**
	 * Stored as free text, so ordering two of these as Strings may not match date order.
	 */
	private String lastDate;
	private String sleepSummary;
	private String moodSummary;

	/**
	 * Returns 0 when setMsg was never called.
	 */
	public int getMsg() {
		return msg;
	}

	public void setMsg(int msg) {
		this.msg = msg;
	}

	public String getMsgbox() {
		return msgbox;
	}

	public void setMsgbox(String msgbox) {
		this.msgbox = msgbox;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getMoodScore() {
		return moodScore;
	}

	public void setMoodScore(String moodScore) {
		this.moodScore = moodScore;
	}

	public String getSleepTimeReference() {
		return sleepTimeReference;
	}

	public void setSleepTimeReference(String sleepTimeReference) {
		this.sleepTimeReference = sleepTimeReference;
	}

	public String getSleepTime() {
		return sleepTime;
	}

	public void setSleepTime(String sleepTime) {
		this.sleepTime = sleepTime;
	}

	public String getDeepsleep() {
		return deepsleep;
	}

	public void setDeepsleep(String deepsleep) {
		this.deepsleep = deepsleep;
	}

	public String getWalkplayTimeReference() {
		return walkplayTimeReference;
	}

	public void setWalkplayTimeReference(String walkplayTimeReference) {
		this.walkplayTimeReference = walkplayTimeReference;
	}

	public String getWalkplayTime() {
		return walkplayTime;
	}

	public void setWalkplayTime(String walkplayTime) {
		this.walkplayTime = walkplayTime;
	}

	public String getHealthScore() {
		return healthScore;
	}

	public void setHealthScore(String healthScore) {
		this.healthScore = healthScore;
	}

	public String getActivityConsumption() {
		return activityConsumption;
	}

	public void setActivityConsumption(String activityConsumption) {
		this.activityConsumption = activityConsumption;
	}

	public String getDeepswalk() {
		return deepswalk;
	}

	public void setDeepswalk(String deepswalk) {
		this.deepswalk = deepswalk;
	}

	public String getTotalcount() {
		return totalcount;
	}

	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}

	public String getLightswalk() {
		return lightswalk;
	}

	public void setLightswalk(String lightswalk) {
		this.lightswalk = lightswalk;
	}

	public String getActivitydata() {
		return activitydata;
	}

	public void setActivitydata(String activitydata) {
		this.activitydata = activitydata;
	}

	public String getDeepsleepTime() {
		return deepsleepTime;
	}

	public void setDeepsleepTime(String deepsleepTime) {
		this.deepsleepTime = deepsleepTime;
	}

	public String getWalkplaySummary() {
		return walkplaySummary;
	}

	public void setWalkplaySummary(String walkplaySummary) {
		this.walkplaySummary = walkplaySummary;
	}

	public String getLightsleepTime() {
		return lightsleepTime;
	}

	public void setLightsleepTime(String lightsleepTime) {
		this.lightsleepTime = lightsleepTime;
	}

	public String getHealthSummary() {
		return healthSummary;
	}

	public void setHealthSummary(String healthSummary) {
		this.healthSummary = healthSummary;
	}

	public String getLightsleep() {
		return lightsleep;
	}

	public void setLightsleep(String lightsleep) {
		this.lightsleep = lightsleep;
	}

	public String getLastDate() {
		return lastDate;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public String getSleepSummary() {
		return sleepSummary;
	}

	public void setSleepSummary(String sleepSummary) {
		this.sleepSummary = sleepSummary;
	}

	public String getMoodSummary() {
		return moodSummary;
	}

	/**
	 * Plain assignment with no validation; null or empty text is stored as given.
	 */
	public void setMoodSummary(String moodSummary) {
		this.moodSummary = moodSummary;
	}
}
