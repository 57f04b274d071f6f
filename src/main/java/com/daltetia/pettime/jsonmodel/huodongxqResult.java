/*
 * Holds one huodongInfo in data, where MhuodongResult holds a list of the same type.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.huodongInfo;

public class huodongxqResult{
	public huodongInfo data;

	public huodongInfo getData() {
		return data;
	}

	public void setData(huodongInfo data) {
		this.data = data;
	}
}
