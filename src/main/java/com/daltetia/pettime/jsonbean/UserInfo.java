package com.daltetia.pettime.jsonbean;

/**
 * A user's profile (SGetUserInfo) with counts and the caller's relation to them:
 * isFocus 1 = followed, isFriend 1 = friend. sex 1 = male.
 */
public class UserInfo {

	private String id;
	private String nickName;
	private String headImg;
	private int sex;
	private String location;
	public int focusNum;
	public int taregetNum;
	public int isFocus;
	public int isFriend;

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

	public String getLocation() {
		return location;
	}
}
