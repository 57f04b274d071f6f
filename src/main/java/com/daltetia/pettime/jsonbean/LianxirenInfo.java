package com.daltetia.pettime.jsonbean;

/**
 * One contact of the A-Z contact list (SMyFriendsBySort userList).
 */
public class LianxirenInfo {

	private String id;
	private String nickName;
	private String headImg;

	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadImg() {
		return headImg;
	}
}
