/*
 * Serializable user record with public fields, nested as lz in PinglunInfo and Wendainfo; balance
 * is a double here, unlike the int in ChongwudianxqUser.
 */
package com.daltetia.pettime.jsonbean;

import java.io.Serializable;

public class SUser implements Serializable {
	public String nickName;
	public String device;
	public String location;
	public String password;
	public String account;
	public String headImg;
	public String id;// 主键id
	public int sex;// 性别 1男2女3未知
	public int bannedPost;
	public int age;
	public double balance;
	public int state;// 状态
	public String receive;
	public String remark;// 个人简介
	public String imgs;// 背景图
	public String modifyTime;
	public String lng;
	public String lat;
	public String createTime;// 创建时间
	/**
	 * The explicit 0 matches the int default, so a missing count reads as zero.
	 */
	public int focusNum = 0;// 关注数
	public int taregetNum = 0;// 被关注数
	
}
