/*
 * Public fields only, with no logic. object_size is a double and create_time is a long.
 */
package com.velravik.video.sdk.platform.response;

/**
 * @description 获取文件列表返回的信息
 *
 */
public class NewVerGetObjectsListResponse {
	public  long id ;
	public  String object_name ;
	public  int  object_type ;
	public  double object_size ;
	public  long pre_dir_id ;
	public  long create_time ;
	public  String flag ;
}
