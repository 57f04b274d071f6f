package com.daltetia.pettime.jsonbean;

/**
 * A friend or nearby user in the choose-friends lists. ischoose is the row's tick, kept on
 * the client only.
 */
public class HaoyouInfo {

	private String id;
	private String nickName;
	private String headImg;
	public boolean ischoose;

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
