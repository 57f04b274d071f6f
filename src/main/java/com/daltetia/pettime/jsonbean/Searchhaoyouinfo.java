package com.daltetia.pettime.jsonbean;

/**
 * A user in search and fan lists; isFocus 1 = the caller follows them.
 */
public class Searchhaoyouinfo {

	private String id;
	private String nickName;
	private String headImg;
	private int isFocus;

	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public int getIsFocus() {
		return isFocus;
	}
}
