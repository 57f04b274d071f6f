/*
 * Holds a list of LunboIndex entries in data, a public field that also has getData and setData.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.LunboIndex;

import java.util.List;

public class LunboResult {
	public List<LunboIndex> data;

	public List<LunboIndex> getData() {
		return data;
	}

	public void setData(List<LunboIndex> data) {
		this.data = data;
	}
}
