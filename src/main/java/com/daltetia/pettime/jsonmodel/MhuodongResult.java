/*
 * Holds a list of huodongInfo entries in data, a public field that also has getData and setData.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.huodongInfo;

import java.util.List;

public class MhuodongResult {
	public List<huodongInfo> data;

	public List<huodongInfo> getData() {
		return data;
	}

	public void setData(List<huodongInfo> data) {
		this.data = data;
	}
	
}
