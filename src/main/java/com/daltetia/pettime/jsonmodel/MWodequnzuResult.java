/*
 * Extends AbResult with a private list of MqunzuInfo entries in data, added to the fields that
 * AbResult provides.
 */
package com.daltetia.pettime.jsonmodel;

import com.ab.model.AbResult;
import com.daltetia.pettime.jsonbean.MqunzuInfo;

import java.util.List;

public class MWodequnzuResult extends AbResult {
	private List<MqunzuInfo> data;

	public List<MqunzuInfo> getData() {
		return data;
	}

	public void setData(List<MqunzuInfo> data) {
		this.data = data;
	}
}
