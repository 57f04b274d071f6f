package com.daltetia.pettime.jsonbean;

/**
 * JSON twin of the Wire message proto.PetOwner (same field names): the owner of a ranked pet.
 * sex 0 = female.
 */
public class PetOwner {

	private String id;
	private String nickName;
	private String headImg;
	private int sex;
	private int isFocus;
	private String location;
	private String imgs;
	private String remark;
	private String distance;
	private String device;
	private int age;

	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public int getSex() {
		return sex;
	}
}
