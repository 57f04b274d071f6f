/*
 * Holds a list of MIndexPet in data, but its accessors are named getUserList and setUserList
 * instead of following the field name.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.MIndexPet;

import java.util.List;

public class MIndexPetList{
	private List<MIndexPet> data;

	public List<MIndexPet> getUserList() {
		return data;
	}

	public void setUserList(List<MIndexPet> data) {
		this.data = data;
	}
}
