package com.daltetia.psocial.model;

/**
 * A row position with the id of the reply it is about.
 */
public class ModelTest {
	private int position;
	private String uid;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
