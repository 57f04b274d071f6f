/*
 * Holds one pet as read from JSON, and is passed between screens as Serializable. Every field has
 * a getter, and the editable ones have setters. id, birthday and mid have no setter.
 */
package com.daltetia.pettime.jsonbean;

import java.io.Serializable;

/**
 * A pet (MPetList, MPet). sex 1 = male, 0 = female; age and weight are text as shown;
 * mid is the id of the device bound to the pet, empty when none.
 */
public class MPet implements Serializable {

	/**
	 * The pet's own id, which is separate from mid, the id of the device.
	 */
	private String id;
	private String name;
	private String headImg;
	private int sex;
	/**
	 * age is kept as text next to birthday, and this class derives neither from the other.
	 */
	private String age;
	private String birthday;
	private String weight;
	private String cateCode;
	private String cateName;
	private String remark;
	/**
	 * There is no setter, so binding or unbinding a device cannot change this value on an existing
	 * object.
	 */
	private String mid;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getCateCode() {
		return cateCode;
	}

	public void setCateCode(String cateCode) {
		this.cateCode = cateCode;
	}

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMid() {
		return mid;
	}
}
