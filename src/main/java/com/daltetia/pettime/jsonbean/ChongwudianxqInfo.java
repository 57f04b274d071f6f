/*
 * Pairs one ChongwudianInfo with a list of ChongwudianxqUser as both public fields and
 * getter/setter pairs, so either route reads the same value.
 */
package com.daltetia.pettime.jsonbean;

import java.io.Serializable;
import java.util.List;

public class ChongwudianxqInfo implements Serializable {
	public ChongwudianInfo petShopDetail;
	public List<ChongwudianxqUser> users;
	
	public ChongwudianInfo getPetShopDetail() {
		return petShopDetail;
	}
	public void setPetShopDetail(ChongwudianInfo petShopDetail) {
		this.petShopDetail = petShopDetail;
	}
	/**
	 * Returns the stored list itself, so changes made through it alter this object.
	 */
	public List<ChongwudianxqUser> getUsers() {
		return users;
	}
	public void setUsers(List<ChongwudianxqUser> users) {
		this.users = users;
	}
	
}
