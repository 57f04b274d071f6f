/*
 * Holds a list of MNearbygroup in data, but its accessors are named getUserList and setUserList
 * instead of following the field name.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.MNearbygroup;

import java.util.List;

public class MNearbygroupList{
	private List<MNearbygroup> data;

	public List<MNearbygroup> getUserList() {
		return data;
	}

	public void setUserList(List<MNearbygroup> data) {
		this.data = data;
	}
}
