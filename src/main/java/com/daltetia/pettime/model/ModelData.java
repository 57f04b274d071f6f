package com.daltetia.pettime.model;

/**
 * A friend row's tick, sent from the row to the choosing screen: whose row, and whether ticked.
 */
public class ModelData {

	private String userId;
	private boolean cheked;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean isCheked() {
		return cheked;
	}

	public void setCheked(boolean cheked) {
		this.cheked = cheked;
	}
}
