/*
 * Small user summary nested as the lz field of Repalydata.
 */
package com.daltetia.pettime.jsonbean;

public class Replaylz {
	public String id;
	public String headImg;// 用户头像
	public int sex;
	public String nickName;// 用户昵称
}
