/*
 * Serializable record of public fields; price and viewNum are ints, while age, sex and the other
 * values stay Strings.
 */
package com.daltetia.pettime.jsonbean;

import java.io.Serializable;

public class Mlingyang implements Serializable {
	public String cateName;
	public String title;
	public int viewNum;
	public int price;
	public String imgs;
	public String disc;
	public String category;
	public String id;
	public String src;
	public String issupply;
	public String createTime;
	/**
	 * Fabuzhe is Serializable too, so serializing this record also carries it.
	 */
	public Fabuzhe fbz;
	public String userid;
	public String contactname;
	public String age;
	public String location;
	public String contactnumber;
	public String vaccine;
	public String hasbloodline;
	public String sex;
}
