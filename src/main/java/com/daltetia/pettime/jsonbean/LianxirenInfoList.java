/*
 * Pairs a desc string with a single LianxirenInfo, unlike LianxirenList, which carries a list of
 * them; both fields start null.
 */
package com.daltetia.pettime.jsonbean;

public class LianxirenInfoList {

	private String desc;
	private LianxirenInfo info;
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public LianxirenInfo getInfo() {
		return info;
	}
	public void setInfo(LianxirenInfo info) {
		this.info = info;
	}
	
}
