package com.daltetia.pettime.jsonbean;

/**
 * A user who liked a post.
 */
public class PraiseListInfo {
	public String nickName;
	public String headImg;

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
