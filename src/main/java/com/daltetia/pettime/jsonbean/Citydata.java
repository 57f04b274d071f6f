package com.daltetia.pettime.jsonbean;

public class Citydata {
	public String id;// ID
	public String name;// 名称
	/**
	 * A string, so plain comparison puts "10" before "9".
	 */
	public String sort;// 排序
	public String type;// 类别 1直辖市 2省 3地级市 4县级市
}
