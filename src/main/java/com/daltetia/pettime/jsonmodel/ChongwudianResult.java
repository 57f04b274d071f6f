/*
 * Holds a list of ChongwudianInfo entries in data, a public field that also has getData and
 * setData.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.ChongwudianInfo;

import java.util.List;

public class ChongwudianResult{
	public List<ChongwudianInfo> data;

	public List<ChongwudianInfo> getData() {
		return data;
	}

	public void setData(List<ChongwudianInfo> data) {
		this.data = data;
	}
	
	
}
