package com.daltetia.pettime.jsonbean;

import java.io.Serializable;

/**
 * JSON twin of the Wire message proto.PUser (same field names): a user a device is shared
 * with (MShareUserList), with the share rule. Passed on as the "mPUser" extra.
 */
public class PUser implements Serializable {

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
	private String rule;

	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getRule() {
		return rule;
	}
}
