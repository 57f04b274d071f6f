package com.daltetia.pettime.jsonbean;

public class ChatUser {

	public String id;// 主键id
	public String headImg;// 图像URL
	public String nickName;// 昵称
	/**
	 * 0, the int default, is none of the listed codes, so it means unset.
	 */
	public int sex;// 性别 1男2女3未知
	public String remark;// 个人简介
	public String imgs;// 背景图
	public String location;// 所在地址
	public int age;// 年龄
	public int focusNum;// 关注数
	public int taregetNum;// 被关注数
	public int isFocus;
	public int friendNum;// 朋友数量
	
}
