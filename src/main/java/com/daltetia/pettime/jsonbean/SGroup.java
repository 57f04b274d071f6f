package com.daltetia.pettime.jsonbean;

public class SGroup {
	public String gname;// 群名称
	public String gid;// 群ID
	public String descr;// 群描述
	public String headImg;// 群头像
	public String createUid;// 创始人
	public String crateDate;// 创建时间
	/**
	 * lat and lng are strings; parse them before any distance math.
	 */
	public String lat;
	public String lng;
	public String position;
	
}
