/*
 * Public fields only, with no logic: a numeric object id plus cloud name, site path and site URL
 * strings.
 */
package com.velravik.video.sdk.platform.response;

/**
 * @description 获取平台下载文件信息返回的消息体
 *
 */
public class NewVerGetDownLoadObjectInfoResponese {
	public  long object_id ;
	public  String cloud_object_name ;
	public  String site_path ;
	public  String site_url ;
}
