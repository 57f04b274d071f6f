package com.daltetia.pettime.jsonbean;

/**
 * A pet of the public pet feed (MIndexPetList) with its owner. distance is in metres;
 * sex and userSex 1 = male.
 */
public class MIndexPet {

	private String userId;
	private String userName;
	private String userImg;
	private int userSex;
	private String name;
	private String headImg;
	private int sex;
	private String age;
	private String cateName;
	private int distance;
	private String remark;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserImg() {
		return userImg;
	}

	public int getUserSex() {
		return userSex;
	}

	public String getName() {
		return name;
	}

	public String getHeadImg() {
		return headImg;
	}

	public int getSex() {
		return sex;
	}

	public String getAge() {
		return age;
	}

	public String getCateName() {
		return cateName;
	}

	public int getDistance() {
		return distance;
	}

	public String getRemark() {
		return remark;
	}
}
