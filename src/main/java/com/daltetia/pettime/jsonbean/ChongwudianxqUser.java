/*
 * Serializable user holder with public fields; it has eid, disc and isVerify, which SUser lacks,
 * and it keeps balance as an int rather than a double.
 */
package com.daltetia.pettime.jsonbean;

import java.io.Serializable;

public class ChongwudianxqUser implements Serializable {
	public String nickName;
	public String device;
	public String location;
	public String password;
	public String account;
	public String headImg;
	public String id;
	public int sex;
	public int bannedPost;
	public String eid;
	public int age;
	public int balance;
	public int state;
	public String receive;
	public String disc;
	public int isVerify;
	public String imgs;
	public String modifyTime;
	public String lng;
	public String lat;
	public String createTime;
	/**
	 * The explicit 0 equals Java's int default, so an absent count reads as zero.
	 */
	public int focusNum = 0;// 关注数
	public int taregetNum = 0;// 被关注数
	public String remark;
	
}
