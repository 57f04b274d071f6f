/*
 * Pairs a desc string with a list of LianxirenInfo; the getter returns the stored list itself, so
 * edits through it change this object.
 */
package com.daltetia.pettime.jsonbean;

import java.util.List;

public class LianxirenList {
	
	private String desc;
	private List<LianxirenInfo> userList;
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public List<LianxirenInfo> getUserList() {
		return userList;
	}
	public void setUserList(List<LianxirenInfo> userList) {
		this.userList = userList;
	}

}
