/*
 * Four public string fields with no logic. Unlike the download form, it has no numeric object_id.
 */
package com.velravik.video.sdk.platform.response;

/**
 * @description 获取平台上传文件信息
 *
 */
public class NewVerGetUpLoadObjectInfoResponse {
	
	public String  object_name ;
	public	String  cloud_object_name ;
	public	String  site_path ;
	public	String  site_url ;
}
