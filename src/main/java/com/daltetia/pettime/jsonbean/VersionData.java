package com.daltetia.pettime.jsonbean;

public class VersionData {

	public int msg;// 消息
	public String msgbox;// 消息框
	public String versionPath;// 更新包路径
	/**
	 * A string, so compareTo orders "1.10" before "1.9".
	 */
	public String version;// 版本号
	
}
